/*
 * A session outcome: a resolved string value or a rejection code.
 */
package expo.modules.picketappupdates

sealed class SessionOutcome {
  data class Resolved(
    val value: String,
  ) : SessionOutcome()

  data class Rejected(
    val code: String,
  ) : SessionOutcome()
}
