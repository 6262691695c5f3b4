/*
 * Casts five positional arguments to String or Long, widening numbers with toLong, and runs
 * install on the IO dispatcher.
 */
package expo.modules.picketappupdates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PicketAppUpdatesModuleDefinitionLambda18Coroutine6(
  module: PicketAppUpdatesModule,
  os: Array<Any?>,
): Unit = withContext(Dispatchers.IO) {
  module.install(
    os[0] as String,
    (os[1] as Number).toLong(),
    os[2] as String,
    (os[3] as Number).toLong(),
    os[4] as String,
  )
}
