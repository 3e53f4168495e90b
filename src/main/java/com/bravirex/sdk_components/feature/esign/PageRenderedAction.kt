/*
 * Scroll-listener callback that marks the fragment's document as loaded, enables Next, and tracks
 * a scrolled-to-end event with the document count.
 */
package com.bravirex.sdk_components.feature.esign

import analytics.trackEvent
import analytics2.ESignVerificationAnalyticsEvent
import analytics2.ScrolledToEndAnalyticsEvent

internal class PageRenderedAction(
    private val fragment: SignDocFragment,
) : () -> Unit {

    override fun invoke() {
        onDocumentReady()
    }

    fun onDocumentReady() {
        fragment.documentLoaded = true
        fragment.binding.btnNext.isEnabled = true
        // Sign is enabled only if a name is already typed, the same test the name field's watcher
        // applies.
        fragment.binding.btnSign.isEnabled = fragment.binding.etName.text.toString()
            .isNotEmpty()
        trackEvent(
            ESignVerificationAnalyticsEvent(
                ScrolledToEndAnalyticsEvent(),
                verificationStep = fragment.eSignViewModel.documentCount
            )
        )
    }
}
