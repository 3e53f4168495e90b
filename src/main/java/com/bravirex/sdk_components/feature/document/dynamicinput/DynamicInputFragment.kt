package com.bravirex.sdk_components.feature.document.dynamicinput

import adapter.DelegationAdapter
import analytics.upload.StateEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDynamicInputBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import delegates.CheckboxInputDelegate
import delegates.ImageInputDelegate
import delegates.SelectInputDelegate
import delegates.TextInputDelegate
import app.webconfig.toErrorScreenInput
import app.media.setDebouncedClickListener
import localization.TranslationKey
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DynamicInputFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_dynamic_input) {

    override val screenName = ANALYTICS_SCREEN_NAME

    /**
     * Built on first access from setupViews. Text, select and checkbox delegates report edits with
     * the item position; the image delegate only reports clicks for preview.
     */
    private val adapter: DelegationAdapter by lazy {
        DelegationAdapter().apply {
            addDelegate(TextInputDelegate(customization, ::inputUpdateHandler))
            addDelegate(SelectInputDelegate(customization, ::inputUpdateHandler))
            addDelegate(ImageInputDelegate(customization, ::onImageClickHandler))
            addDelegate(CheckboxInputDelegate(customization, ::inputUpdateHandler))
        }
    }

    /**
     * Missing arguments fall back to an empty string here and to -1 for the group id.
     */
    private val documentName: String by lazy {
        requireArguments().getString(DOCUMENT_NAME, "")
    }
    private val documentType: String by lazy {
        requireArguments().getString(DOCUMENT_TYPE, "")
    }
    private val documentGroupId: Int by lazy {
        requireArguments().getInt(DOCUMENT_GROUP_ID, -1)
    }
    private val documentCountry: String by lazy {
        requireArguments().getString(DOCUMENT_BELONGS_TO_COUNTRY, "")
    }
    private val viewBinding by ViewBindingDelegate { MetamapFragmentDynamicInputBinding.bind(it.requireView()) }
    private val inputsViewModel: DynamicInputViewModel by viewModel()

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
        toolbar.setCloseImageVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setObservable()
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back always opens
        // the exit screen instead of popping this one, which matches the hidden back icon.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigate(ExitFragment.createNavigation())
                }
            }
        )
    }

    private fun inputUpdateHandler(baseDynamicInputDto: BaseDynamicInputDto, position: Int) {
        inputsViewModel.updateItem(position, baseDynamicInputDto)
    }

    private fun onImageClickHandler(imageLink: String, title: String) {
        // Any failure building the title or navigating is only printed, so the tap then does
        // nothing.
        try {
            val titleFull = resources.getString(
                R.string.metamap_title_custominput_preview_fullImage, title
            )
            FullImagePreviewFragment.newInstance(imageLink, titleFull).show(childFragmentManager, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setObservable() {
        with(inputsViewModel) {
            modifiedData.observe(viewLifecycleOwner) { list ->
                onItemsChanged(list)
            }
            // launchWhenStarted pauses collection while the view is below STARTED, so a state
            // emitted in the background is only handled once the screen is visible again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                state.collect { state ->
                    when (state) {
                        is DynamicInputViewModel.UiState.Loading -> {
                            setLoading(true)
                        }
                        is DynamicInputViewModel.UiState.Success -> {
                            inputsViewModel.onCompleted()
                            setLoading(false)
                            // Saved inputs are cleared only on success; the error path keeps them.
                            inputsViewModel.clearImageFiles()
                            viewModel.goToNextStep()
                            inputsViewModel.showReady()
                        }
                        is DynamicInputViewModel.UiState.Error -> {
                            setLoading(false)
                            inputsViewModel.onMediaError(state.error.type)
                            viewModel.navigate(
                                BaseErrorFragment.createNavigation(
                                    fragmentArgument = state.error.type.toErrorScreenInput(requireContext())
                                )
                            )
                            // Resetting after navigating leaves no Error state behind for a later
                            // collection to act on a second time.
                            inputsViewModel.showReady()
                        }

                        DynamicInputViewModel.UiState.Ready -> {
                            setLoading(false)
                        }
                    }
                }
            }
        }
    }

    private fun onItemsChanged(list: List<DynamicInputViewModel.UiModel>?) {
        // A null or empty list is ignored, so the adapter and buttons keep their previous state
        // rather than being cleared.
        if (list.isNullOrEmpty()) return
        adapter.setItems(list)
        // Skipping is only offered when none of the inputs is required
        viewBinding.utvSkip.isVisible = !list.any { it.input.isRequired == true }
        // Submit is enabled only when every input is valid.
        viewBinding.btnActionPrimary.isEnabled = list.all { it.isValid }
    }

    private fun setupViews() {
        viewBinding.rvInputs.adapter = adapter
        // For example, name "ID" and country "AR" give "ID (AR)".
        viewBinding.tvTitle.text = "$documentName ($documentCountry)"

        // Submitting and skipping both go through sendDynamicInputData; skipping passes
        // isInputSkip = true.
        viewBinding.btnActionPrimary.setDebouncedClickListener {
            inputsViewModel.sendDynamicInputData(attempt = documentGroupId, docType = documentType)
            inputsViewModel.onSubmitButtonClicked(screenName)
            inputsViewModel.onSubmitting()
        }
        viewBinding.utvSkip.setDebouncedClickListener {
            inputsViewModel.sendDynamicInputData(isInputSkip = true, documentGroupId, documentType)
            inputsViewModel.onSkipButtonClicked(screenName)
            inputsViewModel.onSkipped()
        }
    }

    /**
     * Views are disabled while loading so no second submit or skip can start during a request.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            disableViews()
            viewBinding.pbLoading.isVisible = true
        } else {
            enableViews()
            viewBinding.pbLoading.isVisible = false
        }
    }

    companion object {

        const val ANALYTICS_SCREEN_NAME = "dynamicInputFragment"
        const val ANALYTICS_CTA_NAME_SKIP = "skipButton"
        const val ANALYTICS_CTA_NAME_SUBMIT = "submitButton"

        const val ARG_ORIGINAL_DYNAMIC_INPUT_DATA = "ARG_ORIGINAL_DYNAMIC_INPUT_DATA"
        const val ARG_LANGUAGE = "ARG_LANGUAGE"
        const val ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA =
            "ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA"
        const val DOCUMENT_NAME = "DocumentName"
        const val DOCUMENT_GROUP_ID = "documentGroupId"
        const val DOCUMENT_TYPE = "documentType"
        const val DOCUMENT_BELONGS_TO_COUNTRY = "DocumentBelongsToCountry"

        fun newInstance(
            dynamicInputs: Array<out BaseDynamicInputDto>,
            documentCountry: String,
            documentName: String,
            documentGroupId: Int,
            documentType: String,
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toDynamicInputFragment,
                Bundle().apply {
                    putParcelableArray(ARG_ORIGINAL_DYNAMIC_INPUT_DATA, dynamicInputs)
                    // The language is taken when the destination is built, not when the screen
                    // opens.
                    putString(ARG_LANGUAGE, TranslationKey.currentLanguage())
                    putString(DOCUMENT_NAME, documentName)
                    putString(DOCUMENT_BELONGS_TO_COUNTRY, documentCountry)
                    putString(DOCUMENT_TYPE, documentType)
                    putInt(DOCUMENT_GROUP_ID, documentGroupId)
                }
            )
        }

        class Skipped : StateEvent("skipped")

        class Submitting : StateEvent("submitting")

        class Completed : StateEvent("completed")
    }
}
