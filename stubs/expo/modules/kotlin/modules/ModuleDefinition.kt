/*
 * Stand-in for Expo's module definition DSL: Name, AsyncFunction and OnDestroy. Each async function
 * is kept in Expo's general form, argument types as functions of () -> KType and a suspend body
 * that takes the argument array; the typed-lambda forms are turned into it. JavaScript numbers
 * arrive as Double and become the parameter's Int, Long or Double.
 */
package expo.modules.kotlin.modules

import kotlin.reflect.KType
import kotlin.reflect.typeOf

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name: String? = null
    private set
  val functions = HashMap<String, suspend (Array<Any?>) -> Any?>()
  var onDestroy: (() -> Unit)? = null
    private set

  init {
    block()
  }

  fun Name(name: String) {
    this.name = name
  }

  fun AsyncFunction(name: String, argTypes: Array<out () -> KType>, body: suspend (Array<Any?>) -> Any?) {
    functions[name] = { args ->
      require(args.size == argTypes.size) { "$name takes ${argTypes.size} arguments" }
      body(Array(args.size) { convert(args[it], argTypes[it]()) })
    }
  }

  fun AsyncFunction(name: String, body: () -> Any?) = AsyncFunction(name, emptyArray()) { body() }

  inline fun <reified R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) =
    AsyncFunction(name, arrayOf({ typeOf<P0>() })) { body(it[0] as P0) }

  inline fun <reified R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    AsyncFunction(name, arrayOf({ typeOf<P0>() }, { typeOf<P1>() })) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified R, reified P0, reified P1, reified P2, reified P3, reified P4, reified P5> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2, P3, P4, P5) -> R,
  ) = AsyncFunction(
    name,
    arrayOf({ typeOf<P0>() }, { typeOf<P1>() }, { typeOf<P2>() }, { typeOf<P3>() }, { typeOf<P4>() }, { typeOf<P5>() }),
  ) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3, it[4] as P4, it[5] as P5) }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  private fun convert(value: Any?, type: KType): Any? = when (type.classifier) {
    Int::class -> (value as Number).toInt()
    Long::class -> (value as Number).toLong()
    Double::class -> (value as Number).toDouble()
    else -> value
  }
}
