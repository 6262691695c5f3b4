/*
 * Stand-in for React Native's DefaultNewArchitectureEntryPoint: the new architecture's settings,
 * with Fabric on and the release level that the app sets at start.
 */
package com.facebook.react.defaults;

import com.facebook.react.common.ReleaseLevel;

public final class DefaultNewArchitectureEntryPoint {
  public static boolean fabricEnabled = true;
  public static ReleaseLevel releaseLevel;

  private DefaultNewArchitectureEntryPoint() {}
}
