/*
 * Serializable holder of a raw JSON upload state and a code retry count that defaults to null.
 */
package com.bravirex.sdk_components.analytics.events.email

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class EmailVerificationAnalyticsEventData(
    private val uploadState: JsonElement,
    private val codeRetriesCount: Int? = null,
)
