/*
 * The device's part that Robolectric leaves out, for the start and the tests: this machine's ABI
 * and the installed app's signing certificate and install permission; an archive's signing
 * certificates, verified with apksig where Robolectric's parser cannot collect them; and a system
 * installer that answers a committed install session with its id and status.
 */
package com.jaltezo.mobile.start

import android.app.Application
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.android.apksig.ApkVerifier
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.util.ReflectionHelpers

object Device {
  private val committed = LinkedHashMap<Int, IntentSender>()

  fun prepare(application: Application, certificate: ByteArray?, canInstall: Boolean) {
    val arch = System.getProperty("os.arch")
    ShadowBuild.setSupportedAbis(arrayOf(if (arch == "aarch64" || arch == "arm64") "arm64-v8a" else "x86_64"))
    val packageManager = shadowOf(application.packageManager)
    if (certificate != null) {
      packageManager.getInternalMutablePackageInfo(application.packageName).signingInfo = signingInfo(listOf(certificate))
    }
    packageManager.setCanRequestPackageInstalls(canInstall)
  }

  fun signingInfo(certificates: List<ByteArray>): SigningInfo = Shadow.newInstanceOf(SigningInfo::class.java).also {
    Shadow.extract<ShadowSigningInfo>(it).setSignatures(certificates.map(::Signature).toTypedArray())
  }

  internal fun commit(sessionId: Int, statusReceiver: IntentSender) {
    synchronized(committed) { committed[sessionId] = statusReceiver }
  }

  /**
   * Answers each committed session with a status. Pending user action carries the installer's
   * confirmation intent, as the system sends it to an app that may not install silently.
   */
  fun answerCommittedSessions(status: Int, message: String? = null) {
    val sessions = synchronized(committed) { committed.toMap().also { committed.clear() } }
    for ((sessionId, receiver) in sessions) {
      val result = Intent()
        .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
        .putExtra(PackageInstaller.EXTRA_STATUS, status)
        .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message)
      if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
        result.putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL").putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId))
      }
      receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, result, null, null)
    }
  }
}

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ArchiveSigningShadow : ShadowApplicationPackageManager() {
  @Implementation
  override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? {
    val signing = flags and PackageManager.GET_SIGNING_CERTIFICATES != 0
    val info = super.getPackageArchiveInfo(archiveFilePath, flags and PackageManager.GET_SIGNING_CERTIFICATES.inv())
    if (info == null || !signing) return info
    val verified = ApkVerifier.Builder(File(archiveFilePath)).build().verify()
    // An archive whose signature does not verify is not a package, as on a device.
    if (!verified.isVerified) return null
    info.signingInfo = Device.signingInfo(verified.signerCertificates.map { it.encoded })
    return info
  }
}

@Implements(PackageInstaller.Session::class)
class InstallSessionShadow : ShadowPackageInstaller.ShadowSession() {
  @Implementation
  override fun commit(statusReceiver: IntentSender) {
    check(!ReflectionHelpers.getField<Boolean>(this, "outputStreamOpen")) { "Output stream still open" }
    Device.commit(ReflectionHelpers.getField(this, "sessionId"), statusReceiver)
  }
}
