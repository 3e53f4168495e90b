/*
 * Serializable payload holding one arbitrary JSON element, serialized under key uploadState.
 */
package com.bravirex.sdk_components.analytics.events.peltaZo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class PeltaZoAnalyticsEventData(

    private val uploadState: JsonElement,

    )
