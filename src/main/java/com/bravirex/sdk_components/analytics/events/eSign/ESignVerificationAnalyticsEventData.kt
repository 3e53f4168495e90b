/*
 * Serializable holder of an upload state as raw JSON, a documents-to-sign count and a nullable
 * message.
 */
package com.bravirex.sdk_components.analytics.events.eSign

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class ESignVerificationAnalyticsEventData(
    private val uploadState: JsonElement,
    private val documentsToSignCount: Int,
    private val message: String?,
)
