/*
 * Adapts Android's LocationManager to LocationProvider. start picks the best enabled
 * coarse-accuracy provider, replays its last known fix and then registers this listener for
 * updates. Fixes and provider loss go to a weakly held callback until stop unregisters the
 * listener and drops the callback.
 */
package location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import app.media.PermissionHelper
import app.location.model.LocationDataFactory
import java.lang.ref.WeakReference

internal class LocationManagerProvider(
    private val context: Application,
) : LocationProvider, LocationListener {
    private var locationManager: LocationManager? = null
    /**
     * Held weakly so this object never keeps the callback alive; once it is collected or cleared,
     * fixes and errors are dropped silently.
     */
    private var callbackRef: WeakReference<LocationCallback>? = null

    /**
     * Assumes location permission was already granted; nothing here checks it.
     */
    @SuppressLint("MissingPermission")
    override fun start(callback: LocationCallback) {
        callbackRef = WeakReference(callback)
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        // Null means no enabled provider matches, which is reported as an error and no updates are
        // registered.
        val bestProvider = manager.getBestProvider(criteria, true)
        if (bestProvider != null) {
            // Delivered synchronously, so the callback can fire before start returns.
            manager.getLastKnownLocation(bestProvider)?.let { onLocationChanged(it) }
            // At least 1 second and 0.1 meters between updates.
            manager.requestLocationUpdates(
                bestProvider,
                1000L,
                0.1f,
                this
            )
        } else {
            callbackRef?.get()?.onError(ProviderUnavailableException())
        }
    }

    override fun stop() {
        locationManager?.removeUpdates(this)
        clearState()
    }

    override fun onLocationChanged(location: Location) {
        // Stamps the fix with the time it reached this listener.
        val timestamp = System.currentTimeMillis()
        callbackRef?.get()?.onLocation(
            LocationDataFactory.fromLocation(
                location,
                PermissionHelper.getDeviceName(),
                PermissionHelper.getVersionName(), timestamp
            )
        )
    }

    override fun onProviderDisabled(provider: String) {
        callbackRef?.get()?.onError(ProviderUnavailableException())
    }

    private fun clearState() {
        locationManager = null
        // Clears the referent, so late deliveries find null and are dropped.
        callbackRef?.clear()
    }
}
