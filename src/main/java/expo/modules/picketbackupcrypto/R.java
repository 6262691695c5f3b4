package expo.modules.picketbackupcrypto;

public final class R {
  private R() {
  }

}
