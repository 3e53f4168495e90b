/*
 * Reports an upload failure as FailedData with state "failed", the error code, the attempt count
 * and an optional reason, in that order.
 */
package analytics.upload

import com.bravirex.sdk_components.analytics.events.uploadState.FailedData
import kotlinx.serialization.serializer

class FailedEvent(
    private val errorCode: String,
    private val reason: String?,
    private val attempts: Int
) : SerializableEvent<FailedData>(serializer<FailedData>()) {

    override fun createData(): FailedData {
        return FailedData("failed", errorCode, attempts, reason)
    }
}
