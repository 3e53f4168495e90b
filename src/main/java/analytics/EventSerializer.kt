/*
 * Declares how a tracking event becomes a JSON object.
 */
package analytics

import org.json.JSONObject

interface EventSerializer {
    fun <T> serialize(event: TrackingEvent<T>): JSONObject
}
