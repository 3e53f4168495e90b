/*
 * Lets the user pick the issuing country, and for some documents a state or province, before
 * capturing a document. The skip view model's state stream drives the screen: the initial state
 * renders the form, loading locks it, skipped moves to the next step, and an error shows a toast
 * and resets. The selected country and region live in two fields that survive recreation through
 * the saved-instance bundle. Each change to them refreshes the region field and the primary
 * button. A valid choice is written into the document before navigating to the hint screen.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import app.synoto.DocSkipViewModel
import app.document.getDocumentIcon
import app.document.getDocumentLabel
import app.media.loadImageResource
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectCountryBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.searchable_dialog.SearchableCountryDialog
import com.bravirex.sdk_components.featue_common.ui.searchable_dialog.SearchableStringDialog
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import documents.CountriesRepository
import regions.CaProvince
import regions.UsState
import events.AnalyticsEvent
import events.AnalyticsParam
import events.ClickAnalyticsData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SelectCountryFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_country),
    SearchableStringDialog.OnStringSelectedListener,
    SearchableCountryDialog.OnCountrySelectedListener {

    /**
     * Builds the navigation destination and carries the document, group and skip flag as fragment
     * arguments. The lazy properties below read these back.
     */
    companion object Factory {
        private const val ARG_DOCUMENT = "ARG_DOCUMENT"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_SKIPPABLE = "ARG_SKIPPABLE"

        /**
         * skippable defaults to false, so the skip link stays hidden unless a caller asks for it.
         */
        fun create(document: Document, documentGroup: Int, skippable: Boolean = false) =
            MetamapDestination(
                R.id.toSelectCountry, Bundle().apply {
                    putParcelable(ARG_DOCUMENT, document)
                    putInt(ARG_DOCUMENT_GROUP, documentGroup)
                    putBoolean(ARG_SKIPPABLE, skippable)
                }
            )
    }

    /**
     * The non-null assertion throws on first access if the destination was created without a
     * document.
     */
    private val document by lazy { requireArguments().getParcelable<Document>(ARG_DOCUMENT)!! }
    private val documentGroup by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    private val skippable by lazy { requireArguments().getBoolean(ARG_SKIPPABLE) }

    /**
     * Binds to the existing view, so it must only be used between onViewCreated and view
     * destruction.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentSelectCountryBinding.bind(fragment.requireView())
    }
    private val docSkipViewModel by viewModel<DocSkipViewModel>()
    private val countryRepository by inject<CountriesRepository>()

    /**
     * The current selection. Listeners, the region view and the next-button logic all read or
     * change these fields.
     */
    private var country: Country? = null
    private var region: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored selection wins, and otherwise the document's default country is used. The
        // region is only ever restored, never defaulted.
        country = savedInstanceState?.getParcelable("selected_country") ?: document.defaultCountry()
        region = savedInstanceState?.getString("selected_region")
    }

    /**
     * Keeps the selection across configuration changes, so onCreate can restore it without asking
     * again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("selected_country", country)
        outState.putString("selected_region", region)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    // Next is enabled once a country is picked and, where the document needs one, a region
    private fun updateNextButton(country: String?, region: String?) {
        val enabled = when {
            country == null -> false
            // A country for which isDocumentSupported is true also shows the region field, so Next
            // stays disabled until a region is chosen there.
            countryRepository.isDocumentSupported(country, document) && region == null -> false
            else -> true
        }
        binding.btnActionPrimary.isEnabled = enabled
        // The listener is replaced on every call and captures this call's enabled value. Because
        // of that, each selection change must call this method again. Clicks are tracked even
        // while disabled.
        binding.btnActionPrimary.setOnClickListener {
            trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "nextButton"))
            if (enabled) {
                // Uses the Country field, while the parameter only holds its code. The region
                // string is mapped through the enum lookups for US and CA, and every other country
                // stores a null region.
                document.country = this.country
                document.region = when (country) {
                    "US" -> UsState.fromStateCode(region)
                    "CA" -> CaProvince.fromProvinceCode(region)
                    else -> null
                }

                // Goes to the hint screen for page 1 of the document, keeping the same document
                // group.
                viewModel.navigate(
                    DocumentHintFragment.Destination.create(
                        DocPage(document, 1), documentGroup,
                    ),
                )
            }
        }
    }

    /**
     * The click listener is only attached when skippable, so a hidden link never triggers a skip.
     */
    private fun updateSkipButton() {
        binding.utvSkip.isVisible = skippable
        if (skippable) {
            binding.utvSkip.setDebouncedClickListener {
                docSkipViewModel.skip(document.id, documentGroup)
            }
        }
    }

    private fun updateCountryView(availableCountries: List<Country>) {
        // True for any count other than one, including zero. Example: a single-country list puts
        // "label\ncountry" in the title, hides the country field and makes its click do nothing.
        val hasCountries = availableCountries.size != 1
        if (country != null) {
            if (hasCountries) {
                with(binding.tvCountryName) {
                    text = country?.name
                    isVisible = true
                }
            } else {
                binding.tvTitle.text = String.format(
                    "%s\n%s",
                    getDocumentLabel(requireContext(), document), country!!.name
                )
                binding.tvCountryName.isVisible = false
            }
            // Refreshes the region field for the chosen country, which may disable and unbind the
            // country field.
            updateRegionView(country!!.code)
        } else {
            // With no country chosen yet, the title shows only the document label, and the country
            // field shows a prompt instead of a name.
            binding.tvTitle.text = getDocumentLabel(requireContext(), document)
            binding.tvCountryName.isVisible = true
            binding.tvCountryName.text =
                requireContext().getString(R.string.metamap_label_select_country_of_document)
        }
        // The picker opens only when there is more than one choice (or none). A single available
        // country is never offered as a choice.
        binding.tvCountryName.setOnClickListener {
            if (hasCountries) {
                showCountryDialog(availableCountries)
            }
        }
    }

    /**
     * Undoes showLoading's state, then rebuilds title, image, country list and buttons from the
     * current selection.
     */
    private fun renderContent() {
        binding.pbProgress.isInvisible = true
        binding.btnActionPrimary.isVisible = true
        updateSkipButton()
        binding.tvCountryName.isEnabled = true
        binding.tvCountryRegion.isEnabled = true

        binding.tvTitle.text = getDocumentLabel(requireContext(), document)
        binding.ivMain.loadImageResource(getDocumentIcon(document))
        // Maps the verification manager's country codes to known countries.
        val availableCountries =
            countryRepository.countriesFor(verificationManager.getCountryCodes())
        // Null when the country code the inputs hold matches no known country.
        val preselectedCountry = countryRepository.findByCode(verificationManager.getCountryCode())?.code
        val ipValidation = verificationFlow.ipValidation
        // Without IP validation the allowed-regions list is empty. The filtered result decides
        // whether the country picker is offered at all.
        val filteredCountries = countryRepository.filterCountries(availableCountries, preselectedCountry, ipValidation?.allowedRegions ?: emptyList())
        updateCountryView(filteredCountries)
        updateNextButton(country?.code, region)
    }

    /**
     * Takes a country code. When isDocumentSupported is true, it shows the region field and locks
     * the country field by disabling it and removing its click listener.
     */
    private fun updateRegionView(country: String) {
        val shouldBeVisible = countryRepository.isDocumentSupported(country, document)
        if (shouldBeVisible) {
            binding.tvCountryRegion.isVisible = true
            binding.tvCountryName.isEnabled = false
            binding.tvCountryName.setOnClickListener(null)
        } else {
            binding.tvCountryRegion.isVisible = false
        }

        // With no region yet, it shows a prompt: state for US, province for CA, and empty text for
        // other codes. Otherwise it shows the chosen region string.
        binding.tvCountryRegion.text = if (region == null) {
            when (this.country!!.code) {
                "US" -> requireContext().getString(R.string.metamap_label_select_state_of_document)
                "CA" -> requireContext().getString(R.string.metamap_label_select_province)
                else -> ""
            }
        } else {
            region
        }
        binding.tvCountryRegion.setOnClickListener {
            // Offers each enum value's renderableValue. Other codes get an empty list, though the
            // dialog still opens.
            val places: List<String> = when (country) {
                "US" -> UsState.values().map { it.renderableValue }
                "CA" -> CaProvince.values().map { it.renderableValue }
                else -> emptyList()
            }

            showRegionDialog(places)
        }
    }

    /**
     * The list is copied into an ArrayList for newInstance. This fragment implements
     * OnCountrySelectedListener, whose callback handles the choice.
     */
    private fun showCountryDialog(availableCountries: List<Country>) {
        SearchableCountryDialog.newInstance(ArrayList(availableCountries)).apply {
            setTitle(this@SelectCountryFragment.requireContext()
                .getString(R.string.metamap_label_select_country_of_document))
            show(
                this@SelectCountryFragment.childFragmentManager,
                "TAG"
            )
        }
    }

    private fun showLoading() {
        // INVISIBLE keeps the skip link's layout space while loading. GONE applies when skipping
        // isn't offered at all.
        binding.utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
        binding.pbProgress.isVisible = true
        binding.btnActionPrimary.isInvisible = true
        binding.tvCountryName.isEnabled = false
        binding.tvCountryRegion.isEnabled = false
        binding.btnActionPrimary.isEnabled = false
    }

    private fun showRegionDialog(places: List<String>) {
        // Returns without showing anything when the fragment is no longer attached to an activity.
        activity ?: return

        val dialog = SearchableStringDialog.newInstance(ArrayList(places))
        // Only US and CA get a title, matching the only two countries that offer places.
        if (country!!.code == "US") {
            dialog.setTitle(requireContext().getString(R.string.metamap_label_select_state_of_document))
        } else if (country!!.code == "CA") {
            dialog.setTitle(requireContext().getString(R.string.metamap_label_select_province))
        }
        dialog.show(childFragmentManager, "TAG")
    }

    override fun onCountrySelected(item: Country) {
        // Picking the same country again changes nothing. A new country clears the region, so a
        // state from one country can't carry over to another.
        if (country != item) {
            region = null
            country = item
            trackEvent(AnalyticsEvent(AnalyticsParam(item.code), screenName, "documentSelector"))
            binding.tvCountryName.text = item.name
            updateRegionView(item.code)
            updateNextButton(country?.code, region)
        }
    }

    override fun onStringSelected(item: String) {
        // Picking the same region again does not re-track the event or refresh the button.
        if (region != item) {
            region = item
            trackEvent(AnalyticsEvent(AnalyticsParam(item), screenName, "documentSelector"))
            binding.tvCountryRegion.text = region
            updateNextButton(country?.code, region)
        }
    }

    private fun observeViewModel() {
        // Collection runs with the view's lifecycle and pauses below STARTED, so binding access
        // happens only while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            docSkipViewModel.getState().collect {
                when (it) {
                    is DocSkipViewModel.DocSkipState.InitialState -> renderContent()
                    is DocSkipViewModel.DocSkipState.LoadingState -> showLoading()
                    is DocSkipViewModel.DocSkipState.SkippedState -> viewModel.goToNextStep()
                    is DocSkipViewModel.DocSkipState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.metamap_label_something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                        // Asks the view model to reset after showing the error toast, so the next
                        // emitted state can redraw the screen.
                        docSkipViewModel.reset()
                    }
                }
            }
        }
    }

    /**
     * Screen name attached to every analytics event sent from this screen.
     */
    override val screenName: String = "documentCountrySelect"
}
