/*
 * The app's React Native packages, as React Native's autolinking generates this class into an app:
 * the Expo package that carries the app's Expo modules.
 */
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import expo.modules.ExpoModulesPackage;

public class PackageList {
  private final Application application;

  public PackageList(Application application) {
    this.application = application;
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new ExpoModulesPackage()));
  }
}
