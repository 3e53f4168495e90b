package com.bravirex.sdk_components.analytics.events.document

import kotlinx.serialization.Serializable

/**
 * The document's country; isAvailable is false for disabled countries.
 */
@Serializable
class DocumentCountryAnalyticsData(
    private val label: String,
    private val isoA3Code: String,
    private val id: String,
    private val isAvailable: Boolean,
)
