/*
 * Wraps the response's location accuracy parameters in a location intelligence verification step.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.socket.response.join_room.LocationAccuracyParams

fun LocationAccuracyParams.toLocationStep(): LocationIntelligenceStep {
    // collectAccurateLocation is always true here, while accuracy and timeout are copied
    // unchanged.
    val locationFlowData = LocationIntelligenceFlowData(
        collectAccurateLocation = true,
        accuracy = this.accuracy,
        timeout = this.timeout
    )

    return LocationIntelligenceStep(data = locationFlowData)
}
