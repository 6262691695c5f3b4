/*
 * Casts five positional arguments to String or Long, widening numbers with toLong, and runs
 * install on the IO dispatcher.
 */
package expo.modules.picketappupdates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun installInBackground(
  module: PicketAppUpdatesModule,
  args: Array<Any?>,
): Unit = withContext(Dispatchers.IO) {
  module.install(
    args[0] as String,
    (args[1] as Number).toLong(),
    args[2] as String,
    (args[3] as Number).toLong(),
    args[4] as String,
  )
}
