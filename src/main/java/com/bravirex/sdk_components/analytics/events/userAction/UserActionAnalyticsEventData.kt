package com.bravirex.sdk_components.analytics.events.userAction

import events.UserActionData
import kotlinx.serialization.Serializable

/**
 * action is written with its "type" (click or select) and, for a select, the chosen value.
 */
@Serializable
class UserActionAnalyticsEventData(
    private val action: UserActionData,
    private val screenName: String,
    private val elementName: String,
)
