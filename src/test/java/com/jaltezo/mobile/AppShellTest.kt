/*
 * The app shell's jobs: start with the splash, new intents, back at the task root, and
 * configuration changes reaching Expo.
 */
package com.jaltezo.mobile

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.View
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Each test builds MainActivity through Robolectric, which starts the app the same way a launch
 * does.
 */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
  @Test
  fun startsWithTheSplash() {
    // setup() drives the activity through create, start and resume, so the host and splash wiring
    // has already run when the assertions start.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // Checks the start wiring: stable release level, the loaded entry point, and the application
    // and activity handed to Expo. The delegate must be Expo's wrapper with the new architecture,
    // the component name main, and Fabric enabled.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertTrue(ReactNativeApplicationEntryPoint.isLoaded())
    assertSame(activity.application, ApplicationLifecycleDispatcher.application)
    assertSame(activity, SplashScreenManager.activity?.get())
    val wrapper = activity.reactActivityDelegate as ReactActivityDelegateWrapper
    assertTrue(wrapper.isNewArchitectureEnabled)
    assertEquals("main", wrapper.mainComponentName)
    assertTrue((wrapper.delegate as DefaultReactActivityDelegate).isFabricEnabled)

    // The window is laid out at 320x480 and drawn into a bitmap. The corner pixel at (5,5) must
    // equal the splash background color resource, and the centre pixel at (160,240) one exact
    // opaque color, so the middle is drawn over the background.
    val view = activity.window.decorView
    view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 320, 480)
    val window = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(window))
    assertEquals(activity.getColor(R.color.splashscreen_background), window.getPixel(5, 5))
    assertEquals(0xFF2E7D5B.toInt(), window.getPixel(160, 240))
  }

  @Test
  fun newIntentBecomesTheIntent() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The deep-link URI only makes this intent a distinct object; assertSame checks that the
    // activity keeps that very instance.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("picket://receipt/1"))

    controller.newIntent(intent)

    assertSame(intent, controller.get().intent)
  }

  @Test
  fun backAtTheRootMovesTheTaskBackThroughR() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // SDK_INT is forced to R to reach the pre-S back branch. The finally block resets it to 35
    // even if onBackPressed throws, so later tests run at that level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      activity.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
    // At the task root on R, back moves the task behind other tasks and leaves the activity alive
    // instead of finishing it.
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    assertFalse(activity.isFinishing)
  }

  @Test
  fun backOnSRunsTheDefault() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // At the runner's own level the default back handling runs, which finishes the activity and
    // keeps the task in place.
    activity.onBackPressed()
    assertFalse(shadowOf(activity).isTaskMovedToBack)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun configurationChangeReachesExpo() {
    val application = RuntimeEnvironment.getApplication()
    val landscape = Configuration(application.resources.configuration).apply {
      orientation = Configuration.ORIENTATION_LANDSCAPE
    }

    // assertSame shows that the application passes Expo the same Configuration object, not a copy.
    application.onConfigurationChanged(landscape)

    assertSame(landscape, ApplicationLifecycleDispatcher.configuration)
  }
}
