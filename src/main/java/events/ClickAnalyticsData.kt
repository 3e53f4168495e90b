package events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A click on a button, written as {"type": "click"}.
 */
@Serializable
@SerialName("click")
class ClickAnalyticsData : UserActionData()
