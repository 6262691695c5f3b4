/*
 * Hands a verified package file to the system installer once install permission is confirmed. The
 * file is exposed through a FileProvider content URI, and the intent grants read access so the
 * installer can open it.
 */
package expo.modules.picketappupdates

import android.content.ClipData
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

internal class InstallDownloadedFile(private val module: PicketAppUpdatesModule, private val file: File)
{
    suspend operator fun invoke()
  {
        // Stops before any URI or intent is built if permission is missing.
        if (!module.canInstall()) throw IllegalStateException("Install permission required")
        val uri = FileProvider.getUriForFile(
            module.context,
            "${module.context.packageName}.picketupdates",
            file,
        )
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(
            uri,
            "application/vnd.android.package-archive",
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Also attaching the URI as clip data carries the read grant with it.
        intent.clipData = ClipData.newRawUri("Picket update", uri)
        module.context.startActivity(intent)
    }
}
