package errors

import analytics.ErrorScreenAnalyticsFactory
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData

/**
 * Input of the generic error screen built from texts that are already resolved, with the error
 * screen's analytics names.
 */
internal fun createInputData(
    drawableResource: Int,
    heading: String,
    subHeading: String?,
    primaryButtonName: String,
): ErrorScreenInputData = ErrorScreenInputData(
    drawableResource = drawableResource,
    heading = heading,
    subHeading = subHeading,
    primaryButtonName = primaryButtonName,
    analytics = ErrorScreenAnalyticsFactory.create(),
)
