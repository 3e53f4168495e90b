/*
 * Base for events whose JSON form is only their state name, a string primitive rather than an
 * object.
 */
package analytics.upload

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

abstract class StateEvent(private val state: String) : BaseEvent() {
    override fun toJsonElement(): JsonElement = JsonPrimitive(state)
}
