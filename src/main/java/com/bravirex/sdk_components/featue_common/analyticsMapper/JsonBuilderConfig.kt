package com.bravirex.sdk_components.featue_common.analyticsMapper

import kotlinx.serialization.json.JsonBuilder

/**
 * Shared parsing rules for any Json built with this builder.
 */
internal object JsonBuilderConfig {
    fun configure(builder: JsonBuilder) {
        builder.apply {
            // Accept loosely formatted JSON and skip keys without a matching property
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
}
