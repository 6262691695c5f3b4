/*
 * Stand-in for Expo's AppContext: what a module reads of the running app, its React context.
 */
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context?)
