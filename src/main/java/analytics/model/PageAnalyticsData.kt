package analytics.model

import com.bravirex.sdk_components.analytics.events.document.DocumentCountryAnalyticsData
import kotlinx.serialization.Serializable

/**
 * One document page as sent with document upload events. altName and altTitleResId are set only
 * for custom documents, subType only for proof of residency.
 */
@Serializable
class PageAnalyticsData(
    private val isCompleted: Boolean,
    private val docType: String,
    private val altName: String?,
    private val altTitleResId: Int?,
    private val subType: String?,
    private val region: String?,
    private val country: DocumentCountryAnalyticsData?,
)
