/*
 * Turns event data into JSON. Subclasses build a data object in createData, and toJsonElement
 * encodes it with the serializer passed to the constructor. Each instance has its own lenient Json
 * that ignores unknown keys. createData runs again on every toJsonElement call.
 */
package analytics.upload

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

abstract class SerializableEvent<T>(private val serializer: KSerializer<T>) : BaseEvent() {

    abstract fun createData(): T

    private val json = Json {
        JsonConfigurator.configure(this)
    }

    override fun toJsonElement(): JsonElement = json.encodeToJsonElement(serializer, createData())

    private object JsonConfigurator {
        fun configure(builder: JsonBuilder) {
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
        }
    }
}
