/*
 * Supplies the reflected KType for String each time it is invoked.
 */
package expo.modules.picketappupdates

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ReflectedStringType : Function0<KType> {
  override fun invoke(): KType = typeOf<String>()
}
