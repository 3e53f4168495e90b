/*
 * A screen lets the user pick the proof-of-address type for a residency document page, then passes
 * a copy of the page with that choice to the hint screen. The page and group arrive as arguments
 * in the bundle that destination() builds. The chosen type is kept in mPorType. onCreate restores
 * it from saved state by enum name, or defaults to UTILITY_BILL, and the spinner listener updates
 * it whenever the user picks an item. onCreate runs before onViewCreated, so the spinner setup
 * always reads an initialized value.
 */
package com.bravirex.sdk_components.feature.document.fragment

import analytics.trackEvent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectPorTypeBinding
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import app.document.getDocumentLabel
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.navigation.MetamapDestination
import app.verification.model.ProofOfAddressType

internal class SelectPorTypeFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_por_type) {
    /**
     * Written in onCreate and by the spinner listener, and read when Next is tapped.
     */
    private lateinit var mPorType: ProofOfAddressType
    private val binding: MetamapFragmentSelectPorTypeBinding by ViewBindingDelegate {
        MetamapFragmentSelectPorTypeBinding.bind(it.requireView())
    }
    /**
     * The non-null assertion requires the fragment to be opened through destination(); otherwise
     * the first access throws.
     */
    private val page: DocPage<ProofOfResidency> by lazy { requireArguments().getParcelable(ARG_DOC_PAGE)!! }
    private val documentGroup: Int by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    override val screenName: String = "SelectProofOfResidencyType"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws if the saved name matches no constant. With no saved state the choice
        // falls back to UTILITY_BILL.
        mPorType =
            savedInstanceState?.getString(ARG_DOCUMENT_TYPE)?.let { ProofOfAddressType.valueOf(it) }
                ?: ProofOfAddressType.UTILITY_BILL
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_DOCUMENT_TYPE, mPorType.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPorTypeSpinner()
        val page = page
        page.document.apply {
            binding.tvTitle.text = getDocumentLabel(requireContext(), page.document)
            // Shows "Country" alone, or "Country, Region" when a region is present, such as
            // "Mexico, Jalisco"; country must be non-null or the assertion throws.
            binding.tvLocation.text = if (region.isNullOrEmpty()) {
                String.format("%s", country!!.name)
            } else {
                String.format("%s, %s", country!!.name, region)
            }
        }
        binding.btnNext.setOnClickListener {
            onNextClicked(it)
        }

    }

    private fun setupPorTypeSpinner() {
        // Spinner positions follow enum declaration order, so a position indexes straight back
        // into items.
        val items = ProofOfAddressType.values()
        binding.spinnerProofOfOptionList.adapter = ArrayAdapter(
            requireContext(), R.layout.metamap_item_por_type, items.map { getString(it.labelRes) }
        )
        // Runs after the adapter is attached, so the restored or default type has a valid position
        // to select.
        binding.spinnerProofOfOptionList.setSelection(items.indexOf(mPorType))
        binding.spinnerProofOfOptionList.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    this@SelectPorTypeFragment.mPorType = items[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        trackEvent(
            AnalyticsEvent(
                ClickAnalyticsData(),
                screenName,
                "nextButton"
            )
        )

        // Copies both the document and the page rather than changing them, so the argument page
        // stays as it was if the user comes back.
        val newValue = page.document.copy(
            porType = mPorType
        )

        val page = page.copy(document = newValue)
        viewModel.navigate(ProofOfResidenceHintFragment.newInstance(page, documentGroup))
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE"

        /**
         * Packs the page and group under the keys that the lazy properties later read back.
         */
        fun destination(
            docPage: DocPage<ProofOfResidency>,
            documentGroup: Int
        ) = MetamapDestination(
            R.id.toSelectPorType, Bundle().apply {
                putParcelable(ARG_DOC_PAGE, docPage)
                putInt(ARG_DOCUMENT_GROUP, documentGroup)
            }
        )

    }
}
