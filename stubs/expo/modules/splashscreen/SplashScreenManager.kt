/*
 * Stand-in for expo-splash-screen's SplashScreenManager. The splash is the activity's window
 * background from its theme, kept until JavaScript hides it; no JavaScript runs here, so it
 * stays, and the manager only keeps the activity it was registered on.
 */
package expo.modules.splashscreen

import android.app.Activity
import java.lang.ref.WeakReference

object SplashScreenManager {
  var activity: WeakReference<Activity>? = null
    private set

  fun registerOnActivity(activity: Activity) {
    this.activity = WeakReference(activity)
  }
}
