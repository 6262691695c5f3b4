/*
 * Sends the user to the system screen where this app can be allowed to install packages, picking
 * the screen by API level.
 */
package expo.modules.picketappupdates

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

internal class OpenUnknownSourcesSettings(private val module: PicketAppUpdatesModule)
{
    suspend operator fun invoke()
  {
        // Android 8+ grants install permission per app; older versions use the global security setting
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package URI opens the screen on this app's own entry.
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${module.context.packageName}"))
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        // NEW_TASK lets startActivity run from a non-Activity context.
        module.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
