/*
 * Streams a downloaded APK into an existing PackageInstaller session, checking size and SHA-256
 * while copying, then commits the session. The result arrives later as a broadcast to
 * PicketInstallResultReceiver, matched by session id.
 */
package expo.modules.picketappupdates

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build

import expo.modules.kotlin.exception.CodedException

import java.io.File
import java.io.FileInputStream

internal suspend fun PicketAppUpdatesModule.installWithSession(
  installer: PackageInstaller,
  sessionId: Int,
  apk: File,
  size: Long,
  expectedSha256: String,
) {
  val session = installer.openSession(sessionId)
  session.use { openedSession ->
    openedSession.openWrite("picket-update.apk", 0, size).use { out ->
      try {
        copyVerifiedUpdate(
          FileInputStream(apk),
          output = out,
          expectedBytes = size,
          expectedHash = expectedSha256,
        )
      } catch (error: IllegalArgumentException) {
        // An IllegalArgumentException from the checked copy becomes ERR_UPDATE_VERIFICATION, so
        // the session is never committed.
        throw CodedException("ERR_UPDATE_VERIFICATION", error.message, error)
      }
      openedSession.fsync(out)
    }
    val intent = Intent(context, PicketInstallResultReceiver::class.java)
      .setPackage(context.packageName)
    // The installer adds the status extras to this intent, so it must stay mutable.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    // Using sessionId as the request code gives each session its own PendingIntent, so one session
    // cannot overwrite another's.
    val pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, flags)
    openedSession.commit(pendingIntent.intentSender)
  }
}
