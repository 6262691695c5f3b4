/*
 * Unpacks five positional arguments and passes them to the module's installWithSession, returning
 * its result unchanged.
 */
package expo.modules.picketappupdates

internal class InstallWithSessionFlow(private val module: PicketAppUpdatesModule)
{
    suspend operator fun invoke(args: Array<Any?>): Any?
  {
        val uri = args[0] as String
        // A short array or a wrong type throws here, before the module is called.
        val bytes = (args[1] as Number).toLong()
        val hash = args[2] as String
        val expectedCode = (args[3] as Number).toLong()
        val version = args[4] as String
        return module.installWithSession(uri, bytes, hash, expectedCode, version)
    }
}
