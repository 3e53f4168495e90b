/*
 * Shows a searchable list of dialing codes, preselecting the country held by the verification
 * manager, and stores the user's pick in the phone verification repo before navigating back. The
 * countries come from the repository, which is given the selected code and the IP validation's
 * allowed regions as priority codes. The adapter takes search queries from the search view and
 * reports the chosen country through an observable value that is tied to the view lifecycle.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectDialingCodeBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

import documents.CountriesRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.navigation.MetamapDestination

import org.koin.android.ext.android.inject

import ui.phonecode.CountryCodeAdapter

import phone.verification.repo.PhoneVerificationRepo

internal class SelectPhoneCodeFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_dialing_code) {

    companion object NavigationFactory {
        fun createNavigation() = MetamapDestination(R.id.toSelectPhoneCode, Bundle())
    }

    /**
     * Bound from requireView(), so the binding is only usable between view creation and view
     * destruction.
     */
    private val binding by ViewBindingDelegate { fragment ->
        MetamapFragmentSelectDialingCodeBinding.bind(fragment.requireView())
    }

    private val phoneVerificationRepo: PhoneVerificationRepo by inject()

    private val countryRepository: CountriesRepository by inject()

    override val screenName: String = "selectDialingCode"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the stored country code has no match in the repository.
        val selectedCode = countryRepository.findByCode(verificationManager.getCountryCode())?.code
        val priorityCountries = verificationFlow.ipValidation?.allowedRegions ?: emptyList()

        val filteredCountries = countryRepository.getCountries(
            selectedCountryCode = selectedCode,
            priorityCountryCodes = priorityCountries
        )

        // Without a matched code, the first country in the returned list starts out selected.
        val selectedCountryCode = selectedCode ?: filteredCountries.first().code
        val rvAdapter = CountryCodeAdapter(
            viewLifecycleOwner,
            filteredCountries,
            selectedCountryCode
        )
        binding.rvPhoneCode.adapter = rvAdapter

        // Each emitted selection is saved to the repo and closes this screen.
        rvAdapter.selectedCountry
            .observe(viewLifecycleOwner) {
                phoneVerificationRepo.setCountry(it)
                viewModel.navigateUp()
            }

        binding.svSearch.apply {
            requestFocus()
            // Open the keyboard shortly after the search field takes focus
            viewLifecycleOwner.lifecycleScope.launch {
                delay(50)
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.toggleSoftInput(1, 0)
            }
            // The adapter itself handles query text, so typing drives the list filtering.
            setOnQueryTextListener(rvAdapter)
        }
    }

}
