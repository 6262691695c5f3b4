/*
 * Exposes a one-at-a-time receipt image session to JavaScript through an Expo module. "open"
 * builds a ReceiptImageSession from a URI and returns its info. The other functions find that
 * session by id and pass the call on. Every call runs under one lock, so calls never overlap.
 */
package expo.modules.picketreceiptocr

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class PicketReceiptOcrModule : Module() {
  private var session: ReceiptImageSession? = null
  private val lock = Any()

  override fun definition() = ModuleDefinition {
    Name("PicketReceiptOcr")

    AsyncFunction("open") { uri: String ->
      synchronized(lock) {
        // A closed session may be replaced, but a still-open one makes open fail with OCR_BUSY.
        if (session != null && !session!!.isClosed()) throw IllegalStateException("OCR_BUSY")
        val context = requireNotNull(appContext.reactContext)
        session = ReceiptImageSession(context, uri)
        return@synchronized session!!.info()
      }
    }

    AsyncFunction("select") { id: String, side: Int ->
      synchronized(lock) { current(id).select(side) }
    }

    AsyncFunction("direction") { id: String, clockwise: Int ->
      synchronized(lock) { current(id).direction(clockwise) }
    }

    AsyncFunction("inspect") { id: String, max: Int ->
      synchronized(lock) { current(id).inspect(max) }
    }

    AsyncFunction("crop") { id: String, srcLeft: Int, srcTop: Int, srcRight: Int, srcBottom: Int, size: Int ->
      synchronized(lock) { current(id).crop(srcLeft, srcTop, srcRight, srcBottom, size) }
    }

    AsyncFunction("close") { id: String ->
      synchronized(lock) { current(id).close() }
    }

    AsyncFunction("prepare") { ReceiptImageSession.warmUp() }

    OnDestroy {
      // Close the open session and shared resources on a background daemon thread.
      Thread {
        // This runs on its own thread, so waiting for the lock here does not hold up the destroy
        // callback.
        synchronized(lock) { session?.close() }
        ReceiptImageSession.closeShared()
      }.apply { isDaemon = true }.start()
    }

  }

  private fun current(id: String): ReceiptImageSession {
    // No session, or any id but the current one, gives OCR_INVALID_SESSION.
    session?.takeIf { it.id() == id }?.let { return it }
    throw IllegalStateException("OCR_INVALID_SESSION")
  }
}
