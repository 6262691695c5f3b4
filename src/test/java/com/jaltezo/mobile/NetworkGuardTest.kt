/*
 * The network guard's job: React Native's clients drop their idle connections when the default
 * network changes.
 */
package com.jaltezo.mobile

import android.net.ConnectivityManager
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient
import okhttp3.Request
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

/**
 * Checks that one network event reaches every client React Native's provider hands out.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkGuardTest {
  private val server = MockWebServer()

  @After
  fun stopServer() {
    server.shutdown()
  }

  @Test
  fun newDefaultNetworkEvictsIdleConnectionsOfEveryClient() {
    // Two clients from the provider, each of which must have its idle connection dropped.
    val clients = listOf(OkHttpClientProvider.createClient(), OkHttpClientProvider.createClient())
    clients.forEach { fetch(it) }
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

    // The network id 7 has no meaning of its own; the callback gets no earlier onAvailable in this
    // test.
    shadowOf(connectivity).networkCallbacks.single().onAvailable(ShadowNetwork.newInstance(7))

    // Both pools must report zero connections after the single event.
    assertEquals(listOf(0, 0), clients.map { it.connectionPool.connectionCount() })
  }

  private fun fetch(client: OkHttpClient) {
    server.enqueue(MockResponse().setBody("ok"))
    // The body is read fully so the connection goes back to the pool idle, which the count of 1
    // then confirms.
    client.newCall(Request.Builder().url(server.url("/")).build()).execute().use { it.body!!.string() }
    assertEquals(1, client.connectionPool.connectionCount())
  }
}
