package com.jaltezo.mobile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

/**
 * Main React Native activity. It registers itself with expo-splash-screen
 * when it is created.
 */
class MainActivity : ReactActivity() {

  /**
   * Receives intents delivered while the activity is already running. The new
   * intent is stored so that later reads of the activity's intent see it.
   */
  override fun onNewIntent(intent: Intent) {
    // Stored before calling super so that anything reacting to the new intent, including during
    // super, reads this one rather than the launch intent.
    setIntent(intent)
    super.onNewIntent(intent)
  }

  /**
   * Registration happens before super so the splash manager is attached before React Native sets
   * up its views.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Register so expo-splash-screen can manage the splash for this activity.
    SplashScreenManager.registerOnActivity(this)

    // The saved state is deliberately not passed on, so React Native always
    // starts fresh.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate].
   *
   * The delegate is wrapped by Expo with the new Architecture enabled.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled,
          ) {}
      )

  /**
   * Align the back button behavior with Android S
   * where moving root activities to background instead of finishing activities.
   */
  override fun invokeDefaultOnBackPressed() {
      // Through Android R, a root activity is moved to the background instead of being finished,
      // so the app process and JS state survive.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
          // moveTaskToBack returns false when this activity is not the task root, and only then is
          // it finished.
          if (!moveTaskToBack(false)) {
              // For non-root activities, use the default implementation to finish them.
              super.invokeDefaultOnBackPressed()
          }
          // Returning here keeps the default implementation from also running after the task was
          // already moved back.
          return
      }

      // Use the default back button implementation on Android S.
      super.invokeDefaultOnBackPressed()
  }
}
