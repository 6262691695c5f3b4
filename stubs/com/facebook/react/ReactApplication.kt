/*
 * Stand-in for React Native's ReactApplication: the Application that owns the app's ReactHost.
 */
package com.facebook.react

interface ReactApplication {
  val reactHost: ReactHost
}
