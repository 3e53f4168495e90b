package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The flow as joinRoom sends it. Every key may be missing. documentIds holds one list of
 * document ids per input group; customDocuments maps each "custom-" id to its configuration.
 */
@Serializable
data class VerificationFlowResponse(
    val clientId: String? = null,
    val flowId: String? = null,
    val verbose: Boolean? = null,
    val flowToken: String? = null,
    val cbUrls: List<String>? = null,
    val inputsFlowToken: String? = null,
    val ipValidation: IpValidationResponse? = null,
    val verificationPatterns: VerificationPatternsResponse? = null,
    val locationAccuracy: LocationAccuracyParams? = null,
    val documentIds: List<List<String>>? = null,
    val customDocuments: JsonObject? = null,
    val electronicSignature: ElectronicSignatureResponse? = null,
    val branding: String? = null,
    val logo: String? = null,
)
