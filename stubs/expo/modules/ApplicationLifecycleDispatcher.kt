/*
 * Stand-in for Expo's ApplicationLifecycleDispatcher. Expo hands these events on to its packages'
 * lifecycle listeners; the app's packages have none, so it keeps the latest of each.
 */
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  var application: Application? = null
    private set
  var configuration: Configuration? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    this.application = application
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    configuration = newConfig
  }
}
