/*
 * Immutable location snapshot: coordinates, accuracy, browser, altitude and speed may be null,
 * while device, update time, platform and version are always required.
 */
package app.location.model

data class LocationData(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyInMeter: Float? = null,
    val browser: String? = null,
    val device: String,
    val locationUpdateTime: Long,
    val platform: String,
    val version: String,
    val altitude: Double? = null,
    val speed: Float? = null,
) {
    /**
     * The string leaves out altitude and speed.
     */
    override fun toString(): String =
        "MetaMapLocationData(lat=$latitude, long=$longitude, accuracyInMeter=$accuracyInMeter, browser=$browser" +
            ", device=$device, locationUpdateTime=$locationUpdateTime, platform=$platform, version=$version)"
}
