/*
 * Shows a credit-check consent screen whose message names the business from the first prefetched
 * consent entry, and lets the user upload consent only while a checkbox is ticked. On creation it
 * moves to the next step at once when the consent view model says consent cannot be uploaded. Once
 * the view exists it collects the view model's UI state: Initial wires up the views, Loading shows
 * the progress bar, Success hides it and advances, and Error hides it and replaces this screen
 * with an error screen.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentConsentBinding
import analytics.ErrorScreenAnalyticsFactory
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.media.FileProviderAuthority
import document.viewmodel.ConsentViewModel

internal class DocumentConsentFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_document_consent) {
    /**
     * Separate from the viewModel member used for step navigation; this one only checks and
     * uploads consent and publishes the upload state.
     */
    private val consentViewModel: ConsentViewModel by viewModel()
    private val binding: MetamapFragmentDocumentConsentBinding by ViewBindingDelegate(ConsentBindingProvider())

    override val screenName: String = "DocumentConsentFragment"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setCloseImageVisible(true)
        toolbar.setBackImageVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the screen is skipped without waiting for the state
        // stream.
        if (!consentViewModel.canUploadConsent()) {
            viewModel.goToNextStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConsentUploadState()
    }

    /**
     * The same name fills all three format arguments; with no consent data, every slot gets an
     * empty name.
     */
    private fun buildCreditCheckText(businessName: String): String =
        getString(
            StringResourceIds.metamap_credit_check_text_label,
            businessName,
            businessName,
            businessName
        )

    /**
     * navigateUp is called before the error destination is requested, so this screen is left and
     * the error screen takes its place; heading, sub-heading and button text all come from string
     * resources held by the error type.
     */
    private fun handleError(error: VerificationError) {
        setProgressVisible(false)
        viewModel.navigateUp()
        val errorType = error.type
        viewModel.navigate(
            BaseErrorFragment.createNavigation(
                ErrorScreenInputData(
                    drawableResource = errorType.iconRes,
                    heading = getString(errorType.titleRes),
                    subHeading = getString(errorType.descriptionRes),
                    verificationError = errorType,
                    primaryButtonName = getString(errorType.buttonRes),
                    analytics = ErrorScreenAnalyticsFactory.create()
                )
            )
        )
    }

    private fun onUploadCompleted() {
        setProgressVisible(false)
        viewModel.goToNextStep()
    }

    /**
     * Runs on each Initial state; reading isChecked here means a checkbox restored as ticked
     * enables the button at once.
     */
    private fun setupViews() {
        // Read once here because the getter walks the prefetched data on every access.
        val businessName = businessName
        binding.apply {
            tvConsentMessage.text = buildCreditCheckText(businessName)
            setContinueEnabled(cbUserConsent.isChecked)
            btnAction.setOnClickListener {
                consentViewModel.uploadConsent(FileProviderAuthority.authority())
            }
            cbUserConsent.setOnCheckedChangeListener { _, checked ->
                setContinueEnabled(checked)
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.pbProgress.isVisible = visible
    }

    private fun setContinueEnabled(enabled: Boolean) {
        binding.btnAction.isEnabled = enabled
    }

    /**
     * Text of the first consent entry, or empty when the list is null or empty or that entry has
     * no text.
     */
    private val businessName: String
        get() = verificationManager
            .prefetchedData
            .consentData
            ?.firstOrNull()
            ?.text
            .orEmpty()

    private fun observeConsentUploadState() {
        // Bound to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed, so the binding is only touched while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            consentViewModel.getUiState().collect { state ->
                when (state) {
                    is ConsentViewModel.UiState.Initial -> setupViews()
                    is ConsentViewModel.UiState.Error -> handleError(state.error)
                    is ConsentViewModel.UiState.Loading -> setProgressVisible(true)
                    is ConsentViewModel.UiState.Success -> onUploadCompleted()
                }
            }
        }
    }

    companion object {
        /**
         * No arguments are needed, so the bundle stays empty.
         */
        fun createNavigation(): MetamapDestination =
            MetamapDestination(ViewIds.toDocumentConsent, Bundle())
    }
}
