/*
 * Converts a document page into analytics data, returning null when the page or its document is
 * absent. Custom documents add their title and title resource, proof-of-residency documents add
 * their type key as the subtype, and the document's country, if any, is copied into a country
 * record whose availability is the inverse of its disabled flag.
 */
package analytics.document

import analytics.model.PageAnalyticsData
import com.bravirex.sdk_components.analytics.events.document.DocumentCountryAnalyticsData
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency

fun toAnalyticsData(page: DocPage<*>?): PageAnalyticsData? {
    if (page == null) return null
    val pageDoc = page.document ?: return null

    val (customDocTitle, customDocTitleResId) = if (pageDoc is CustomDoc) {
        pageDoc.title to pageDoc.titleRes
    } else {
        null to null
    }

    val country = pageDoc.country?.let {
        val isoA3Code = it.code
        val label = it.name
        val id = it.id
        val isAvailable = !it.isDisabled

        DocumentCountryAnalyticsData(label, isoA3Code, id, isAvailable)
    }

    val pageData = PageAnalyticsData(
        isCompleted = page.isCompleted,
        docType = pageDoc.typeKey,
        altName = customDocTitle,
        altTitleResId = customDocTitleResId,
        subType = (pageDoc as? ProofOfResidency)?.porType?.key,
        region = pageDoc.region,
        country = country
    )

    return pageData
}
