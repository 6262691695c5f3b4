/*
 * Runs the whole install path for one update from a raw argument array. It unpacks five positional
 * values, verifies the file on the IO dispatcher, and only then starts the installer on the main
 * dispatcher.
 */
package expo.modules.picketappupdates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InstallUpdateFlow(private val module: PicketAppUpdatesModule)
{
    suspend operator fun invoke(args: Array<Any?>)
  {
        val uri = args[0] as String
        // Numbers may arrive as any Number type, so toLong normalises them; a Double 1024.0
        // becomes 1024.
        val bytes = (args[1] as Number).toLong()
        val hash = args[2] as String
        val expectedCode = (args[3] as Number).toLong()
        val version = args[4] as String
        // Verify off the main thread, then launch the installer on the main thread
        val file = withContext(Dispatchers.IO) {
            VerifiedFileLookup(module, uri, bytes, hash, expectedCode, version).invoke()
        }
        withContext(Dispatchers.Main) {
            InstallDownloadedFile(module, file).invoke()
        }
    }
}
