/*
 * Hands one JavaScript-style call, `Module.function(arg, ...)` with JSON arguments, to the Expo
 * host as JavaScript would (numbers as Double), and gives its result as JSON or
 * `error CODE: message`. While a call is pending, the caller keeps the main looper running.
 */
package com.jaltezo.mobile.start

import android.os.Looper
import expo.modules.ExpoReactHost
import expo.modules.kotlin.exception.CodedException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

object Calls {
  private val CALL = Regex("""\s*(\w+)\.(\w+)\((.*)\)\s*""")

  fun run(host: ExpoReactHost, line: String, whileWaiting: () -> Unit = {}): String {
    val (module, function, args) = CALL.matchEntire(line)?.destructured
      ?: return "error ERR_SYNTAX: expected Module.function(arg, ...)"
    val json = JSONArray("[$args]")
    val values = (0 until json.length()).map { index ->
      when (val value = json.get(index)) {
        JSONObject.NULL -> null
        is Number -> value.toDouble()
        else -> value
      }
    }
    return try {
      toJson(await(host.call(module, function, values), whileWaiting))
    } catch (error: CodedException) {
      "error ${error.code}: ${error.message}"
    }
  }

  /**
   * Waits for a promise of the host, running the main looper and whileWaiting meanwhile; a
   * rejection is thrown.
   */
  fun await(promise: CompletableFuture<Any?>, whileWaiting: () -> Unit = {}): Any? {
    while (true) {
      whileWaiting()
      shadowOf(Looper.getMainLooper()).idle()
      try {
        return promise.get(10, TimeUnit.MILLISECONDS)
      } catch (timeout: TimeoutException) {
        continue
      } catch (error: ExecutionException) {
        throw error.cause!!
      }
    }
  }

  private fun toJson(value: Any?): String = when (value) {
    null -> "null"
    is String -> JSONObject.quote(value)
    is Map<*, *> -> JSONObject(value).toString()
    is List<*> -> JSONArray(value).toString()
    else -> value.toString()
  }
}
