/*
 * Defines the common contract for upload events: each must render itself as a JSON element.
 */
package analytics.upload

import kotlinx.serialization.json.JsonElement

abstract class BaseEvent {
    abstract fun toJsonElement(): JsonElement
}
