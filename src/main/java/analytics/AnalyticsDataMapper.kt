package analytics

import com.bravirex.sdk_components.featue_common.analyticsMapper.JsonBuilderConfig
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Turns a tracking event into the JSON that the stats socket sends: the event's name and its
 * payload, encoded with the event's own serializer.
 */
class AnalyticsDataMapper : EventSerializer {

    private val json = Json { JsonBuilderConfig.configure(this) }

    override fun <T> serialize(event: TrackingEvent<T>): JSONObject = JSONObject()
        .put("name", event.name)
        .put("payload", JSONObject(json.encodeToString(event.serializer, event.buildPayload())))
}
