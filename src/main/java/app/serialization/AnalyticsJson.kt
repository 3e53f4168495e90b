package app.serialization

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of the Json that encodes analytics step data: defaults are written, nulls left out.
 */
internal val analyticsJsonBuilder: JsonBuilder.() -> Unit = {
    encodeDefaults = true
    explicitNulls = false
}
