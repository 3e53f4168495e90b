package events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A choice made in a selector; value is the chosen item (country, document, language or dialing
 * code).
 */
@Serializable
@SerialName("select")
class AnalyticsParam(private val value: String) : UserActionData()
