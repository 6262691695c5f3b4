/*
 * Stand-in for React Native's OkHttpClientProvider: hands React Native's networking its OkHttp
 * clients, from the app's factory when one is set, else built by createClientBuilder.
 */
package com.facebook.react.modules.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
  private static OkHttpClientFactory sFactory;

  private OkHttpClientProvider() {}

  public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
    sFactory = factory;
  }

  public static OkHttpClient createClient() {
    if (sFactory != null) return sFactory.createNewNetworkModuleClient();
    return createClientBuilder().build();
  }

  public static OkHttpClient.Builder createClientBuilder() {
    // No client-wide timeouts: React Native's networking sets them per request.
    return new OkHttpClient.Builder()
        .connectTimeout(0, TimeUnit.MILLISECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS);
  }

  public static OkHttpClient.Builder createClientBuilder(Context context) {
    // React Native adds an HTTP cache in the context's cache folder; no caller here needs it.
    return createClientBuilder();
  }
}
