/*
 * PicketAppUpdates' jobs through the host, on update APKs made by src/test/resources/updates/make.sh:
 * verify, install, installWithSession, openUnknownSourcesSettings and cleanPendingUpdates.
 */
package expo.modules.picketappupdates

import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.provider.Settings
import com.jaltezo.mobile.start.Calls
import com.jaltezo.mobile.start.Device
import com.jaltezo.mobile.startApp
import expo.modules.kotlin.exception.CodedException
import java.io.File
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts the app, seeds the device, and calls the module by name through the host, the
 * way JavaScript reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdatesTest {
  /**
   * Kotlin runs property initializers and the init block in declaration order, so the app starts,
   * the folder exists, and only then is the device prepared.
   */
  private val host = startApp()
  private val application = RuntimeEnvironment.getApplication()
  /**
   * The same cacheDir/picket-updates folder the module accepts downloads from; mkdirs lets
   * download write into it.
   */
  private val updates = File(application.cacheDir, "picket-updates").apply { mkdirs() }

  init {
    // Device.prepare gets the certificate resource and canInstall = true before any test calls the
    // module.
    Device.prepare(application, javaClass.getResource("/updates/app.der")!!.readBytes(), canInstall = true)
  }

  /**
   * Copies the named resource into the update folder under the same file name, as a finished
   * download would be.
   */
  private fun download(name: String) = File(updates, name).apply { writeBytes(AppUpdatesTest::class.java.getResource("/updates/$name")!!.readBytes()) }

  /**
   * Lowercase hex, the same form the module compares against.
   */
  private fun sha256(file: File) = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

  /** The five arguments of a download, numbers as JavaScript sends them. */
  private fun args(file: File, bytes: Long = file.length(), hash: String = sha256(file), code: Long = 2, version: String = "1.1.0") =
    listOf(Uri.fromFile(file).toString(), bytes.toDouble(), hash, code.toDouble(), version)

  /**
   * The installer lambda goes to Calls.await with the pending call; the session test uses it to
   * answer committed sessions, and other calls pass the default no-op.
   */
  private fun call(function: String, args: List<Any?> = emptyList(), installer: () -> Unit = {}) =
    Calls.await(host.call("PicketAppUpdates", function, args), installer)

  @Test
  fun verifyResolvesForAGoodUpdate() {
    // A good update passes every check and verify resolves with no value.
    assertNull(call("verify", args(download("update.apk"))))
  }

  @Test
  fun verifyRejectsEachFailedCheck() {
    // Each case breaks exactly one check: a wrong hash, too small a size, a malformed hash, a file
    // outside the folder, old.apk with its own code and version, a version the archive does not
    // carry, another signing key, and an ABI the device lacks.
    val update = download("update.apk")
    val outside = File(application.cacheDir, "update.apk").apply { writeBytes(update.readBytes()) }
    val cases = mapOf(
      args(update, hash = sha256(download("old.apk"))) to "Update integrity mismatch",
      args(update, bytes = 100) to "Update exceeds expected size",
      args(update, hash = "ABC") to "Invalid update metadata",
      args(outside) to "Update file is outside private cache",
      args(download("old.apk"), code = 1, version = "1.0.0") to "Update package or version mismatch",
      args(update, version = "1.2.0") to "Update package or version mismatch",
      args(download("other-key.apk")) to "Update signing mismatch",
      args(download("mips.apk")) to "Unsupported update ABI",
    )
    for ((args, message) in cases) {
      // Only the message is compared, since every check surfaces its own require text.
      val error = assertThrows(CodedException::class.java) { call("verify", args) }
      assertEquals(message, error.message)
    }
  }

  @Test
  fun installStartsTheSystemInstallerWithTheProvidersUri() {
    val update = download("update.apk")

    // A permitted install starts an ACTION_VIEW with the APK MIME type and a content URI from the
    // app's provider authority, and reading that URI back must give the file's exact bytes.
    call("install", args(update))

    val intent = shadowOf(application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("application/vnd.android.package-archive", intent.type)
    assertEquals("com.jaltezo.mobile.picketupdates", intent.data!!.authority)
    assertArrayEquals(update.readBytes(), application.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() })
    // Revoking the permission makes the same call fail before any activity starts.
    shadowOf(application.packageManager).setCanRequestPackageInstalls(false)
    val error = assertThrows(CodedException::class.java) { call("install", args(update)) }
    assertEquals("Install permission required", error.message)
  }

  @Test
  fun installWithSessionSettlesFromTheInstallersBroadcast() {
    val update = args(download("update.apk"))

    // Three runs in sequence, each answered with a different installer status. Pending user action
    // also starts the confirm-install activity, captured right after.
    val installed = call("installWithSession", update) { Device.answerCommittedSessions(PackageInstaller.STATUS_SUCCESS) }
    val pending = call("installWithSession", update) { Device.answerCommittedSessions(PackageInstaller.STATUS_PENDING_USER_ACTION) }
    val confirmation = shadowOf(application).nextStartedActivity
    val failure = assertThrows(CodedException::class.java) {
      call("installWithSession", update) { Device.answerCommittedSessions(PackageInstaller.STATUS_FAILURE, "INSTALL_FAILED_INVALID_APK") }
    }

    assertEquals("success", installed)
    assertEquals("pendingUserAction", pending)
    assertEquals("android.content.pm.action.CONFIRM_INSTALL", confirmation.action)
    assertEquals("ERR_INSTALL_FAILED", failure.code)
    // A failure keeps the installer's message and takes its code from the module, not from the
    // installer.
    assertEquals("INSTALL_FAILED_INVALID_APK", failure.message)
  }

  @Test
  fun openUnknownSourcesSettingsStartsTheAppsScreen() {
    // The settings screen is opened for this app through a package: URI.
    call("openUnknownSourcesSettings")

    val intent = shadowOf(application).nextStartedActivity
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
    assertEquals("package:com.jaltezo.mobile", intent.dataString)
  }

  @Test
  fun cleanPendingUpdatesEmptiesTheFolder() {
    download("update.apk")
    download("old.apk")

    // After cleaning, the folder still exists but holds no files.
    call("cleanPendingUpdates")

    assertEquals(0, updates.listFiles()!!.size)
  }
}
