/*
 * Stand-in for React Native's ReactNativeApplicationEntryPoint. There are no native libraries to
 * load here; it records that React Native was loaded, which the host requires before it starts.
 */
package com.facebook.react;

import android.content.Context;

public final class ReactNativeApplicationEntryPoint {
  private static boolean sLoaded;

  private ReactNativeApplicationEntryPoint() {}

  public static void loadReactNative(Context context) {
    sLoaded = true;
  }

  public static boolean isLoaded() {
    return sLoaded;
  }
}
