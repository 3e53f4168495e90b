/*
 * Builds a location intelligence request body from LocationData. It narrows latitude and longitude
 * to Float, passes accuracy, altitude and speed through, and stamps the current wall-clock
 * milliseconds with a fixed platform label.
 */
package location.intelligence

import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceData
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import app.location.model.LocationData

fun LocationData.toLocationRequestBody(): LocationIntelligenceRequestBody {
    // A null latitude or longitude stays null instead of getting a default.
    return LocationIntelligenceRequestBody(
        data = LocationIntelligenceData(
            horizontalAccuracy = accuracyInMeter,
            latitude = latitude?.toFloat(),
            longitude = longitude?.toFloat(),
            altitude = altitude,
            speed = speed,
            checksum = "",
            timestamp = System.currentTimeMillis(),
            platform = "android"
        )
    )
}
