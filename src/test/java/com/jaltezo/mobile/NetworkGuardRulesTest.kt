/*
 * The network guard's rules: repeated and stale network events evict nothing, validation counts
 * once per network, a connection taken before a change empties its pool when released, and a
 * second install registers nothing more.
 */
package com.jaltezo.mobile

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Every test starts the app through Robolectric, which registers the guard's single network
 * callback that these tests drive by hand.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkGuardRulesTest {
  private val server = MockWebServer()
  /**
   * A client from React Native's provider; its connection pool is what the guard is expected to
   * empty.
   */
  private val client = OkHttpClientProvider.createClient()

  @After
  fun stopServer() {
    server.shutdown()
  }

  @Test
  fun onlyRealChangesEvict() {
    val application = RuntimeEnvironment.getApplication()
    val connectivity = application.getSystemService(ConnectivityManager::class.java)
    // single() fails unless exactly one callback is registered, which also underpins the
    // second-install check at the end.
    val callback = shadowOf(connectivity).networkCallbacks.single()
    val wifi = ShadowNetwork.newInstance(1)
    val cellular = ShadowNetwork.newInstance(2)
    val validated = ShadowNetworkCapabilities.newInstance()
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    // The first onAvailable sets wifi as the current network; nothing is asserted for it.
    callback.onAvailable(wifi)
    // Order matters, as each step builds on the guard's state. A repeated wifi and the loss of a
    // network that is not current keep the pool. Capabilities without validation keep it, and the
    // first validated report evicts, so count 0. A second validated report keeps it, and losing
    // wifi evicts.
    assertPoolAfter(1) { callback.onAvailable(wifi) }
    assertPoolAfter(1) { callback.onLost(cellular) }
    assertPoolAfter(1) { callback.onCapabilitiesChanged(wifi, ShadowNetworkCapabilities.newInstance()) }
    assertPoolAfter(0) { callback.onCapabilitiesChanged(wifi, validated) }
    assertPoolAfter(1) { callback.onCapabilitiesChanged(wifi, validated) }
    assertPoolAfter(0) { callback.onLost(wifi) }

    // The held response keeps its connection in use, so the change to cellular cannot evict it;
    // count stays 1 until close releases it, and then it is not pooled.
    server.enqueue(MockResponse().setBody("held"))
    val held = call()
    callback.onAvailable(cellular)
    assertEquals(1, client.connectionPool.connectionCount())
    held.close()
    assertEquals(0, client.connectionPool.connectionCount())

    // Installing again must not add a second callback.
    PicketNetworkGuard.install(application)
    assertEquals(1, shadowOf(connectivity).networkCallbacks.size)
  }

  /** Leaves one idle connection in the pool, runs the event, then checks the pool's count. */
  private fun assertPoolAfter(expected: Int, event: () -> Unit) {
    server.enqueue(MockResponse().setBody("ok"))
    // Reading the body to its end lets OkHttp return the connection to the pool as idle; without
    // it the connection would still be in use when the event runs.
    call().use { it.body!!.string() }
    event()
    assertEquals(expected, client.connectionPool.connectionCount())
  }

  private fun call(): Response = client.newCall(Request.Builder().url(server.url("/")).build()).execute()
}
