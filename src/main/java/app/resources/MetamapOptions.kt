/*
 * Splits builder entries by key into two JSON objects, parses the reserved-key object into a
 * Config, and stores all other entries on that Config as a metadata JSON string.
 */
package app.resources

import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import org.json.JSONObject

class MetamapOptions internal constructor(
    private val clintConfig: Config
) {
    internal val config: Config
        get() = clintConfig

    private val json: JSONObject by lazy { config.toJson() }

    class Builder {
        private val metadataJson: JSONObject = JSONObject()
        private val metadata: JSONObject = JSONObject()

        fun with(key: String, value: Any): Builder {
            put(key, value)
            return this
        }

        fun put(key: String, value: Any): Builder {

            // Exact, case-sensitive match against reservedKeys; putting the same key again
            // replaces its earlier value.
            if (reservedKeys.contains(key)) {
                metadataJson.put(key, value)
            } else {
                metadata.put(key, value)
            }
            return this
        }

        fun build(): MetamapOptions {
            // For example, with("sdkType", t).with("foo", 1) parses a Config from {"sdkType":t},
            // then sets its metadata to {"foo":1}.
            val jsonDescription = Config.fromJson(metadataJson.toString())
            return MetamapOptions(
                jsonDescription.copy(
                    metadata = metadata.toString()
                )
            )
        }


    }

    companion object {
        val reservedKeys = listOf(
            "MetaMapServer",
            "sdkType",
            "identityId",
            "showAnalyticsLogs",
            "fixedLanguage",
            "buttonColor",
            "buttonTextColor"
        )
    }
}
