/*
 * Reports that media was obtained, serialized as MediaObtainedData with state "mediaObtained" and
 * the given source string.
 */
package analytics.upload

import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtainedData
import kotlinx.serialization.serializer

class MediaObtainedEvent(private val source: String) :
    SerializableEvent<MediaObtainedData>(serializer<MediaObtainedData>()) {

    override fun createData(): MediaObtainedData {
        return MediaObtainedData("mediaObtained", source)
    }
}
