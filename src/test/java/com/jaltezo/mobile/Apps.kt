/*
 * Starts the app as the start does and gives its Expo host.
 */
package com.jaltezo.mobile

import com.facebook.react.ReactApplication
import expo.modules.ExpoReactHost
import org.robolectric.Robolectric

fun startApp(): ExpoReactHost {
  val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  return (activity.application as ReactApplication).reactHost as ExpoReactHost
}
