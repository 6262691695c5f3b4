/*
 * Sets up the process-wide React Native host and application lifecycle. onCreate installs the
 * network guard, sets the release level, loads React Native, then notifies Expo's lifecycle
 * dispatcher; configuration changes are forwarded to the same dispatcher.
 */
package com.jaltezo.mobile

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * Built on first access, so the package list and host are created only when React Native first
   * asks for the host.
   */
  override val reactHost: ReactHost by lazy {
    val packages = PackageList(this).packages
    ExpoReactHostFactory.getDefaultReactHost(
        context = applicationContext,
        packageList = packages,
    )
  }

  override fun onCreate() {
    super.onCreate()
    // Installed before loadReactNative, so the OkHttp client factory is in place before React
    // Native is loaded.
    PicketNetworkGuard.install(this)
    // "stable".uppercase() gives "STABLE"; if valueOf rejects it, the catch also picks STABLE.
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
