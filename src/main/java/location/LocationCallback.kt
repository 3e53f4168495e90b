/*
 * Receives location fixes or errors delivered by a LocationProvider.
 */
package location

import app.location.model.LocationData

internal interface LocationCallback {
    fun onLocation(location: LocationData)
    fun onError(error: Exception)
}
