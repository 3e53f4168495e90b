package events

import kotlinx.serialization.Serializable

/**
 * What the user did on a screen element; each kind is written with its "type".
 */
@Serializable
sealed class UserActionData
