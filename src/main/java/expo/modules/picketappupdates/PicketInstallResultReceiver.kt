/*
 * Receives the installer's status broadcast for a committed session. When the installer needs the
 * user to confirm, it launches the supplied activity intent. It then always passes the status and
 * message to InstallSessionResults by session id.
 */
package expo.modules.picketappupdates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build

class PicketInstallResultReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // A missing status counts as STATUS_FAILURE, and a missing session id becomes -1.
    val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
    val sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
      val confirmation = confirmIntent(intent)
      if (confirmation != null) {
        try {
          // NEW_TASK is needed because a receiver's context has no activity task to start in.
          context.startActivity(confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (error: Exception) {
          // The result is still delivered below.
        }
      }
    }
    InstallSessionResults.deliver(
      sessionId,
      SessionResult(
        status = status,
        message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE),
      ),
    )
  }

  private fun confirmIntent(intent: Intent): Intent? {
    // On API 33 and above the typed overload is used, and below it the deprecated untyped one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
    }
  }
}
