/*
 * Holds one download's arguments and, when invoked, passes them unchanged to the module's
 * verifiedFile check.
 */
package expo.modules.picketappupdates

internal class VerifyDownloadedFile(
  private val module: PicketAppUpdatesModule,
  private val uri: String,
  private val bytes: Long,
  private val hash: String,
  private val expectedCode: Long,
  private val version: String,
)
{
    suspend operator fun invoke()
  {
        // The value this call returns is dropped here.
        module.verifiedFile(uri, bytes, hash, expectedCode, version)
    }
}
