package analytics

import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenAnalyticsData

/**
 * Analytics names of the generic error screen: its screen name and the name of its primary button.
 */
internal object ErrorScreenAnalyticsFactory {

    fun create(): ErrorScreenAnalyticsData = ErrorScreenAnalyticsData(
        primaryButtonName = "primaryButton",
        errorScreenName = "error"
    )
}
