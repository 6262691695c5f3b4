/*
 * Forwards the stored download details to the module's verifiedFile check and returns the File it
 * yields.
 */
package expo.modules.picketappupdates

import java.io.File

internal class VerifiedFileLookup(
  private val module: PicketAppUpdatesModule,
  private val uri: String,
  private val bytes: Long,
  private val hash: String,
  private val expectedCode: Long,
  private val version: String,
)
{
    suspend operator fun invoke(): File
  {
        return module.verifiedFile(uri, bytes, hash, expectedCode, version)
    }
}
