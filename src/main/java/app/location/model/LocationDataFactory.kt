/*
 * Builds LocationData with the platform fixed to "android", either from an
 * android.location.Location fix or as a record with only device, OS version and time when no fix
 * exists.
 */
package app.location.model

import android.location.Location

internal object LocationDataFactory {

    /**
     * locationUpdateTime is the caller's currentTime, not the fix time stored in the Location.
     */
    fun fromLocation(
        location: Location,
        deviceName: String,
        osVersion: String,
        currentTime: Long,
    ) = LocationData(
        latitude = location.latitude,
        longitude = location.longitude,
        accuracyInMeter = location.accuracy,
        device = deviceName,
        locationUpdateTime = currentTime,
        platform = "android",
        version = osVersion,
        altitude = location.altitude,
        speed = location.speed,
    )

    /**
     * Coordinates, accuracy, altitude, speed and browser all stay null here.
     */
    fun createDefault(
        deviceName: String,
        osVersion: String,
        currentTime: Long,
    ) = LocationData(
        device = deviceName,
        locationUpdateTime = currentTime,
        platform = "android",
        version = osVersion,
    )
}
