package com.bravirex.sdk_components.analytics.events.document

import analytics.model.PageAnalyticsData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * uploadState is raw JSON; documentGroup and page are null when the event has none.
 */
@Serializable
class DocumentUploadAnalyticsEventData(
    private val uploadState: JsonElement,
    private val documentGroup: Int?,
    private val page: PageAnalyticsData?,
)
