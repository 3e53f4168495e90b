/*
 * Exposes the device's advertising ID to JavaScript as a React Native bridge method that answers
 * through a promise. Every path that cannot produce an ID resolves the promise with null and does
 * not reject it: no application on the current activity, a null context from the host lookup,
 * limited ad tracking, or either caught exception.
 */
package com.dorvatro

import android.util.Log
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import kb.a_2
import md.d_2
import md.e_2

@a_2(name = DorvaTroModule.NAME)
class DorvaTroModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  @Throws(e_2::class)
  fun getAdvertisingId(promise: Promise) {
    val application = currentActivity?.application

    if (application == null) {
      promise.resolve(null)
      return
    }

    val reactApplication = (currentActivity?.application as ReactApplication)
    val reactHost = reactApplication.a()

    val context = reactHost?.l()?.E()
    if (context == null) {
      promise.resolve(null)
      return
    }

    try {
      val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)

      // When the user has limited ad tracking, the ID is withheld and JavaScript receives null
      // instead.
      if (adInfo.isLimitAdTrackingEnabled) {
        promise.resolve(null)
        return
      }

      val advertisingId = adInfo.id
      promise.resolve(advertisingId.toString())
    } catch (ex: d_2) {
      Log.d(this.name, ex.toString())
      promise.resolve(null)
    } catch (e: IOException) {
      Log.d(this.name, e.toString())
      promise.resolve(null)
    }
  }

  companion object {
    /**
     * getName returns this value, so it is the name JavaScript uses to find the module.
     */
    const val NAME = "DorvaTro"
  }
}
