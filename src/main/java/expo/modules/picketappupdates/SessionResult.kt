/*
 * Installer status code and optional message delivered for one install session.
 */
package expo.modules.picketappupdates

data class SessionResult(
  val status: Int,
  val message: String?,
)
