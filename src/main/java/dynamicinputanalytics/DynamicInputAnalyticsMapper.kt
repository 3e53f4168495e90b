package dynamicinputanalytics

import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest

/**
 * The analytics copy of a fields request: the same skipped flag, fields and document type.
 */
internal object DynamicInputAnalyticsMapper {
    fun map(request: DynamicInputUpdateRequest): DynamicInputUpdateRequestBody =
        DynamicInputUpdateRequestBody(
            isDynamicInputRequired = request.isDynamicInputRequired,
            data = request.data,
            type = request.type,
        )
}
