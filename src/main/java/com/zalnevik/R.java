package com.zalnevik;

public final class R {
  private R() {}
}
