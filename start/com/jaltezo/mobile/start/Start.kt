/*
 * The app's start under Robolectric: the Application from the manifest, MainActivity launched and
 * resumed, a PNG of its window written to the path given, then JavaScript-style calls read from
 * standard input, one a line, each answered on standard output. End of input destroys the host.
 */
package com.jaltezo.mobile.start

import android.app.Activity
import android.content.pm.PackageInstaller
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.facebook.react.ReactApplication
import com.jaltezo.mobile.MainActivity
import expo.modules.ExpoReactHost
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

object Start {
  @JvmStatic
  fun main(args: Array<String>) {
    System.setProperty("start.png", args.firstOrNull() ?: "target/window.png")
    val result = JUnitCore().run(AppStart::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
  }
}

@RunWith(RobolectricTestRunner::class)
class AppStart {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val png = File(System.getProperty("start.png"))
    writeWindow(activity, png)
    System.err.println("window: $png")
    val application = activity.application
    Device.prepare(
      application,
      System.getenv("PICKET_APP_CERTIFICATE")?.let { File(it).readBytes() },
      System.getenv("PICKET_INSTALL_PERMISSION") == "granted",
    )
    // The app's private cache, where its downloads go.
    System.err.println("cache: ${application.cacheDir}")
    val host = (application as ReactApplication).reactHost as ExpoReactHost
    System.`in`.bufferedReader().lineSequence()
      .filter { it.isNotBlank() }
      .forEach { line ->
        // The system installer asks the user to confirm, as it does for an app like this one.
        println(Calls.run(host, line) { Device.answerCommittedSessions(PackageInstaller.STATUS_PENDING_USER_ACTION) })
        // What the device shows next: each activity that was started, on standard error.
        generateSequence { shadowOf(application).nextStartedActivity }.forEach { System.err.println("started: ${it.toUri(0)}") }
      }
    host.destroy()
  }

  private fun writeWindow(activity: Activity, file: File) {
    val view = activity.window.decorView
    if (view.width == 0) {
      val metrics = activity.resources.displayMetrics
      view.measure(
        View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
      )
      view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.absoluteFile.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
