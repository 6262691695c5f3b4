/*
 * Stand-in for Expo's ExpoReactHostFactory and the React Native host it builds. On start it creates
 * each module of the app's Expo packages, gives it the application context and reads its
 * definition. call() runs a function by module and function name with JavaScript values on the
 * modules' background thread, and settles the returned future as JavaScript's promise would be:
 * resolved with the result, or rejected with a CodedException (ERR_UNEXPECTED for any other
 * exception). destroy() runs each module's OnDestroy.
 */
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ExpoReactHost(context, packageList)
}

class ExpoReactHost(private val context: Context, private val packages: List<ReactPackage>) : ReactHost {
  private val definitions = LinkedHashMap<String, ModuleDefinition>()
  private val queue = Executors.newSingleThreadExecutor { Thread(it, "expo.modules.AsyncFunctionQueue") }
  private val scope = CoroutineScope(SupervisorJob() + queue.asCoroutineDispatcher())
  private var started = false

  @Synchronized
  override fun start() {
    if (started) return
    check(ReactNativeApplicationEntryPoint.isLoaded()) { "React Native is not loaded" }
    for (pkg in packages.filterIsInstance<ExpoModulesPackage>()) {
      for (moduleClass in pkg.modulesProvider.modulesMap.keys) {
        val module = moduleClass.getDeclaredConstructor().newInstance()
        module.appContext = AppContext(context.applicationContext)
        val definition = module.definition()
        definitions[requireNotNull(definition.name)] = definition
      }
    }
    started = true
  }

  fun call(moduleName: String, functionName: String, args: List<Any?>): CompletableFuture<Any?> {
    val promise = CompletableFuture<Any?>()
    val function = synchronized(this) { definitions[moduleName]?.functions?.get(functionName) }
    scope.launch {
      try {
        requireNotNull(function) { "No function $moduleName.$functionName" }
        promise.complete(function(args.toTypedArray()).takeUnless { it == Unit })
      } catch (error: CodedException) {
        promise.completeExceptionally(error)
      } catch (error: Throwable) {
        promise.completeExceptionally(CodedException("ERR_UNEXPECTED", error.message, error))
      }
    }
    return promise
  }

  @Synchronized
  override fun destroy() {
    definitions.values.forEach { it.onDestroy?.invoke() }
    definitions.clear()
    scope.cancel()
    queue.shutdown()
    started = false
  }
}
