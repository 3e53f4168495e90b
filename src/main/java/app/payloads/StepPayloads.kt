package app.payloads

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Step descriptions for the "verification" analytics event, one per kind of step that has no
 * data of its own (biometry and document steps are described by their own data classes).
 */
internal class SmsVerificationStepPayload {
    fun toJson(): JsonElement = buildJsonObject { put("type", "phoneVerification") }
}

internal class ESignVerificationStepPayload {
    fun toJson(): JsonElement = buildJsonObject { put("type", "esign") }
}

internal class EmailVerificationStep {
    fun toJson(): JsonElement = buildJsonObject { put("type", "emailVerification") }
}

internal class PeltaZoStepPayload(private val stepId: String) {
    fun toJson(): JsonElement = buildJsonObject {
        put("type", "webContainer")
        put("stepId", stepId)
    }
}

internal class ConsentVerificationStepPayload {
    fun toJson(): JsonElement = buildJsonObject { put("type", "consent") }
}

internal class LocationIntelligenceStepPayload {
    fun toJson(): JsonElement = buildJsonObject { put("type", "locationIntelligence") }
}
