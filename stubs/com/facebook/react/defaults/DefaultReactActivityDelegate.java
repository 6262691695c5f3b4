/*
 * Stand-in for React Native's DefaultReactActivityDelegate: a delegate that also says whether
 * Fabric, the new renderer, is enabled.
 */
package com.facebook.react.defaults;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;

public class DefaultReactActivityDelegate extends ReactActivityDelegate {
  private final boolean mFabricEnabled;

  public DefaultReactActivityDelegate(Activity activity, String mainComponentName, boolean fabricEnabled) {
    super(activity, mainComponentName);
    mFabricEnabled = fabricEnabled;
  }

  public boolean isFabricEnabled() {
    return mFabricEnabled;
  }
}
