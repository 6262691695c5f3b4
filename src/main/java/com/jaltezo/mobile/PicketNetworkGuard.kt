/*
 * Makes React Native's HTTP connections follow the system default network. install replaces React
 * Native's OkHttp client factory with one that attaches an event listener and records each
 * client's connection pool, then registers a default-network callback. Callback events bump a
 * shared generation under one lock and evict idle connections from every recorded pool. On
 * release, a connection tagged with an older generation causes its own pool to evict idle
 * connections. Example: Wi-Fi becomes available (generation 1) and then validated (generation 2),
 * so a connection acquired at 1 and released at 2 triggers eviction.
 */
package com.jaltezo.mobile

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import androidx.annotation.GuardedBy
import com.facebook.react.modules.network.OkHttpClientProvider
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.ConnectionPool
import okhttp3.EventListener

/**
 * Tracks the system default network for the whole process. Every change of
 * the default network, its loss, or its validation bumps a generation counter
 * and evicts idle connections from all React Native OkHttp pools. Each
 * connection records the generation on acquire; if the generation has changed
 * by the time it is released, its pool is emptied.
 */
internal object PicketNetworkGuard {
  private val lock = Any()

  /**
   * Weak references, so pools of discarded clients can be collected; dead entries are pruned
   * whenever the list is touched.
   */
  @GuardedBy("lock") private val pools = mutableListOf<WeakReference<ConnectionPool>>()
  /**
   * Weak keys, so entries vanish once a connection is garbage collected.
   */
  @GuardedBy("lock") private val connectionGenerations = WeakHashMap<Connection, Long>()
  @GuardedBy("lock") private var currentNetwork: Network? = null
  @GuardedBy("lock") private var validatedNetwork: Network? = null
  @GuardedBy("lock") private var generation = 0L
  @GuardedBy("lock") private var installed = false

  fun install(context: Context) {
    val appContext = context.applicationContext
    // Returns before setting installed, so a later call can still try again.
    val connectivityManager = appContext.getSystemService(ConnectivityManager::class.java) ?: return

    synchronized(lock) {
      // Makes repeated install calls no-ops.
      if (installed) return
      installed = true
    }

    OkHttpClientProvider.setOkHttpClientFactory {
      // Assigned once build returns, which is before the client can run any call and so before the
      // listener reads it.
      lateinit var pool: ConnectionPool
      val client = OkHttpClientProvider.createClientBuilder(appContext)
        .eventListenerFactory {
          object : EventListener() {
            override fun connectionAcquired(call: Call, connection: Connection) {
              synchronized(lock) {
                // getOrPut keeps the first generation seen, so a reused connection keeps its
                // original tag and becomes stale after any later change.
                connectionGenerations.getOrPut(connection) { generation }
              }
            }

            override fun connectionReleased(call: Call, connection: Connection) {
              val stale = synchronized(lock) {
                (connectionGenerations[connection] ?: generation) != generation
              }
              if (stale) pool.evictAll()
            }
          }
        }
        .build()
      pool = client.connectionPool
      synchronized(lock) {
        pools.removeAll { it.get() == null }
        pools += WeakReference(pool)
      }
      client
    }

    // If registration throws, only a warning is logged; the factory stays installed, but the
    // generation then never advances.
    try {
      connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
          val changed = synchronized(lock) {
            // A repeat report for the current network changes nothing.
            if (currentNetwork == network) return@synchronized false
            currentNetwork = network
            // A new network starts unvalidated, so its later validation bumps the generation
            // again.
            validatedNetwork = null
            ++generation
            true
          }
          if (changed) evictIdle()
        }

        override fun onLost(network: Network) {
          val changed = synchronized(lock) {
            // Losses of networks other than the current one are ignored.
            if (currentNetwork != network) return@synchronized false
            currentNetwork = null
            validatedNetwork = null
            ++generation
            true
          }
          if (changed) evictIdle()
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
          val changed = synchronized(lock) {
            // Only the first validation of the current network counts; further capability updates
            // are ignored.
            if (currentNetwork != network || validatedNetwork == network ||
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) return@synchronized false
            validatedNetwork = network
            ++generation
            true
          }
          if (changed) evictIdle()
        }
      })
    } catch (error: RuntimeException) {
      Log.w("PicketNetworkGuard", "Network-change monitoring unavailable")
    }
  }

  private fun evictIdle() {
    synchronized(lock) {
      pools.removeAll { it.get() == null }
      // Live pools are collected under the lock, but evictAll runs after it is released, so the
      // lock is not held while connections close.
      pools.mapNotNull { it.get() }
    }.forEach { pool -> pool.evictAll() }
  }
}
