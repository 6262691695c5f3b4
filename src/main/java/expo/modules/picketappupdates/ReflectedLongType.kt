/*
 * Supplies the reflected KType for Long each time it is invoked.
 */
package expo.modules.picketappupdates

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ReflectedLongType : Function0<KType> {
  override fun invoke(): KType = typeOf<Long>()
}
