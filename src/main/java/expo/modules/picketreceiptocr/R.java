package expo.modules.picketreceiptocr;

public final class R {
  private R() {
  }

}
