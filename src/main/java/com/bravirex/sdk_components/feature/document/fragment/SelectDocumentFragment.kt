/*
 * Lets the user pick a country and then a document type for one document verification step, or
 * skip the step when every document allows it. The step arrives as a fragment argument, and the
 * skip flag is worked out from it when the fragment is created. After that, states from
 * DocSkipViewModel drive the screen. The initial state builds the skip button and the country
 * picker, loading disables the screen, skipped logs analytics and moves on, and an error shows a
 * toast. The shared selectedCountry is set by auto-selection, by the dialog callback or from saved
 * state, and each time it is set the document list is rebuilt before a tap routes to the next
 * screen.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import analytics.document.toAnalyticsData
import analytics.upload.SkippedEvent
import events.AnalyticsEvent
import events.AnalyticsParam
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectDocumentBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.searchable_dialog.SearchableCountryDialog
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import documents.CountriesRepository
import app.synoto.DocSkipViewModel
import ui.documents.DocumentAdapter
import events.DocumentUploadEvent
import app.navigation.MetamapDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefetch.PrefetchDataHolder
import app.media.setDebouncedClickListener

internal class SelectDocumentFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_document),
    SearchableCountryDialog.OnCountrySelectedListener {

    companion object {
        /**
         * Bundle key for saving and restoring selectedCountry across instance state; its string
         * value differs from the constant's name.
         */
        private const val SELECTED_STATE_COUNTRY = "SAVED_STATE_COUNTRY"
        private const val ARG_DOCUMENT_VERIFICATION_STEP = "ARG_DOCUMENT_VERIFICATION_STEP"

        /**
         * Puts the step into the arguments bundle that verificationStep reads back, so the
         * fragment must be opened through this method.
         */
        fun create(step: DocumentVerificationStep): MetamapDestination = MetamapDestination(
            R.id.toSelectDocument,
            Bundle().apply { putParcelable(ARG_DOCUMENT_VERIFICATION_STEP, step) }
        )
    }

    override val screenName: String = "documentSelect"
    private val binding by ViewBindingDelegate { fragment ->
        MetamapFragmentSelectDocumentBinding.bind(fragment.requireView())
    }

    /**
     * The lazy read throws if the argument is missing, so the fragment cannot work without
     * create().
     */
    private val verificationStep by lazy {
        requireArguments().getParcelable<DocumentVerificationStep>(ARG_DOCUMENT_VERIFICATION_STEP)!!
    }
    private val countryRepository: PrefetchDataHolder by inject()
    /**
     * Stays true until updateSkipFlag runs in onCreate.
     */
    private var skippable: Boolean = true

    private val viewModel2: DocSkipViewModel by viewModel()
    private val countryFilter: CountriesRepository by inject()

    private fun updateSkipFlag() {
        // True only when every document is a CustomDoc marked skippable, and also true for an
        // empty list. Example: [CustomDoc(skippable = true), NationalId] gives false.
        skippable = verificationStep.documents.none { it !is CustomDoc || !it.skippable }
    }

    private val adapter: DocumentAdapter by lazy {
        DocumentAdapter(::onDocumentChosen)
    }

    private var selectedCountry: Country? = null

    private fun onDocumentChosen(document: Document) {
        // Taps are ignored until a country has been chosen.
        val country = selectedCountry ?: return
        trackEvent(AnalyticsEvent(AnalyticsParam(document.id), screenName, "documentSelector"))
        // Sets the country on the passed document object itself instead of on a copy.
        document.country = country

        // Countries whose documents need a region (US state, CA province) get the country screen
        // to pick it; otherwise it goes straight to the hint for page 1.
        val hasAnySubTypesAvailable = countryFilter.isDocumentSupported(country.code, document)
        if (hasAnySubTypesAvailable) {
            viewModel.navigate(
                SelectCountryFragment.create(document, verificationStep.documentGroup)
            )
        } else {
            viewModel.navigate(
                DocumentHintFragment.Destination.create(
                    docPage = DocPage(document, 1),
                    documentGroup = verificationStep.documentGroup
                )
            )
        }
    }

    /**
     * isInvisible keeps the list's layout space when it is hidden, and each show rebuilds the list
     * from the current country.
     */
    private fun setListVisible(visible: Boolean) {
        if (visible) {
            binding.rvDocuments.isVisible = true
            updateDocumentList()
        } else {
            binding.rvDocuments.isInvisible = true
        }
    }

    /**
     * Shared by auto-selection, the dialog callback and state restore, and each of them refreshes
     * the document list.
     */
    private fun selectCountry(country: Country) {
        selectedCountry = country
        binding.tvSelectedCountry.text = country.name

        setListVisible(true)
    }

    private fun setupCountryPicker() {
        // When the flow has no ipValidation, the allowed regions become an empty list.
        val allCountries = countryFilter.getCountries(null, verificationFlow.ipValidation?.allowedRegions ?: emptyList())
        // The country from verificationManager's code is passed to filterCountries as the detected
        // country.
        val countryFromPin = countryFilter.findByCode(verificationManager.getCountryCode())
        val detectedCountryAlpha2 = countryFromPin?.code
        val accessibleCountries = countryFilter.filterCountries(
            allCountries,
            detectedCountryAlpha2,
            verificationFlow.ipValidation?.allowedRegions
                ?: emptyList()
        )

        // With exactly one accessible country, it is chosen automatically, shown in the label, and
        // the clickable country text is hidden.
        if (accessibleCountries.size == 1) {
            accessibleCountries.first().also {
                selectCountry(it)
                binding.tvLabelCountry.text = "${requireContext().getString(R.string.metamap_label_country)}: ${it.name}"
                binding.tvSelectedCountry.isVisible = false
                binding.tvSelectedCountry.text = it.name
            }
        } else {
            binding.tvSelectedCountry.isVisible = true
        }

        // A country restored in onViewCreated survives here, so the list is shown without a new
        // pick. With no selection, the list is hidden and the prompt text is shown.
        if (selectedCountry == null) {
            binding.tvSelectedCountry.text = requireContext().getString(R.string.metamap_label_select_country)
            setListVisible(false)
        } else {
            binding.tvSelectedCountry.text = selectedCountry?.name
            setListVisible(true)
        }
        // Turned back on here because showErrorState disables it.
        binding.tvSelectedCountry.isEnabled = true
        binding.tvSelectedCountry.setOnClickListener {
            showCountryDialog(accessibleCountries)
        }
    }

    /**
     * Rebuilt from the step's documents on every call, so earlier subtype expansions never add up.
     */
    private fun updateDocumentList() {
        val newDocuments = mutableListOf<Document>()
        newDocuments.addAll(verificationStep.documents)

        // Only the first NationalId is expanded. If the prefetched countries are null or none
        // matches the selected code, it stays unchanged. Example: subtypes [A, B] turn
        // [NationalId, X] into [X, NationalId(A), NationalId(B)]. An empty subtype list removes it
        // altogether.
        val nationalId = verificationStep.documents.find { it is NationalId } as NationalId?
        if (nationalId != null) {
            val subTypes = countryRepository.countries?.find {
                selectedCountry?.code == it.code
            }?.documentSubtypes

            if (subTypes != null) {
                newDocuments.remove(nationalId)
                subTypes.forEach { subType ->
                    newDocuments.add(
                        nationalId.withSubtype(subType.text)
                    )
                }
            }
        }

        adapter.submitList(newDocuments)
    }

    private fun setupSkipButton() {
        // The listener is attached only when the step is skippable, and the skip request uses the
        // first document's id.
        binding.utvSkip.isVisible = skippable

        if (skippable) {
            binding.utvSkip.setDebouncedClickListener {
                viewModel2.skip(
                    verificationStep.documents.first().id,
                    verificationStep.documentGroup
                )
            }
        }
    }

    /**
     * Runs on every InitialState, which hides the progress bar and rebuilds the skip button and
     * the picker.
     */
    private fun setupViews() {
        binding.tvTitle.text = requireContext().getString(R.string.metamap_label_select_document)
        binding.pbProgress.isInvisible = true
        setupSkipButton()
        setupCountryPicker()
    }

    private fun showCountryDialog(accessibleCountries: List<Country>) {
        // Does nothing when the fragment is detached or no country is accessible.
        if (activity == null) return
        if (accessibleCountries.isNotEmpty()) {
            SearchableCountryDialog.newInstance(ArrayList(accessibleCountries)).also {
                it.setTitle(requireContext().getString(R.string.metamap_label_select_country))
            }.show(childFragmentManager, "TAG")
        }
    }

    /**
     * Used for LoadingState. It keeps the skip button's space when skippable and removes it
     * otherwise, shows progress, and blocks both the list and the country picker.
     */
    private fun showErrorState() {
        binding.utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
        binding.pbProgress.isVisible = true
        setListVisible(false)
        binding.tvSelectedCountry.isEnabled = false
    }

    private fun setObservers() {
        // Tied to the view lifecycle, so collection pauses below STARTED and stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel2.getState().collect { state ->
                when (state) {
                    is DocSkipViewModel.DocSkipState.InitialState -> {
                        setupViews()
                    }
                    is DocSkipViewModel.DocSkipState.LoadingState -> {
                        showErrorState()
                    }
                    is DocSkipViewModel.DocSkipState.SkippedState -> {
                        // The skip is logged as page 1 of the first document before the shared
                        // view model moves to the next step.
                        val document = verificationStep.documents.first()
                        trackEvent(
                            DocumentUploadEvent(
                                SkippedEvent(),
                                verificationStep.documentGroup,
                                toAnalyticsData(
                                    DocPage(document, 1)
                                )
                            )
                        )
                        viewModel.goToNextStep()
                    }
                    is DocSkipViewModel.DocSkipState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.metamap_label_something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel2.reset()
                    }
                }
            }
        }
    }

    override fun onCountrySelected(item: Country) {
        // Logs the chosen country code before applying the selection.
        trackEvent(AnalyticsEvent(AnalyticsParam(item.code), screenName, "documentSelector"))
        selectCountry(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Computed early so the flag is ready before any view state arrives. onViewCreated
        // computes it again from the same arguments.
        updateSkipFlag()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null country is saved as well, and restore then ignores it.
        outState.putParcelable(SELECTED_STATE_COUNTRY, selectedCountry)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restore runs before setObservers, so setupCountryPicker sees the restored country.
        // The list it submits lands in the same lazy adapter that is attached just below.
        savedInstanceState?.let {
            val country = it.getParcelable<Country>(SELECTED_STATE_COUNTRY)
            if (country != null) selectCountry(country)
        }
        updateSkipFlag()
        setObservers()
        binding.rvDocuments.adapter = adapter
    }

    /**
     * The copy carries country, region and the idNumber only; any other metadata is not
     * copied.
     */
    private fun NationalId.withSubtype(subtype: String): NationalId {
        return NationalId(
            this.country,
            this.region,
            subtype,
            DocMetadata(
                idNumber = this.metadata?.idNumber
            )
        )
    }
}
