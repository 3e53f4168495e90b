package com.bravirex.sdk_components.feature.document.dynamicinput

import adapter.DelegationAdapter
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDynamicInputBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import delegates.CheckboxInputDelegate
import delegates.ImageInputDelegate
import delegates.SelectInputDelegate
import delegates.TextInputDelegate
import di.AppComponent
import errors.toUiData
import extensions.setSafeOnClickListener
import localization.LanguageProvider
import navigation.Destination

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
    private val viewBinding by viewBinding(MetamapFragmentDynamicInputBinding::bind)
    private val viewModel by viewModels<DynamicInputViewModel> {
        viewModelFactory {
            initializer {
                val appComponent = AppComponent
                DynamicInputViewModel(
                    SavedStateHandle.createHandle(null, requireArguments()),
                    appComponent.useCaseModule().getDynamicInputsUseCase(),
                    appComponent.dataModule().repository(),
                    appComponent.useCaseModule().logEventUseCase(),
                )
            }
        }
    }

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
                    navigation.navigateTo(ExitFragment.newInstance())
                }
            }
        )
    }

    private fun inputUpdateHandler(baseDynamicInputDto: BaseDynamicInputDto, position: Int) {
        viewModel.updateInput(position, baseDynamicInputDto)
    }

    private fun onImageClickHandler(imageLink: String, title: String) {
        // Any failure building the title or navigating is only printed, so the tap then does
        // nothing.
        try {
            val titleFull = resources.getString(
                R.string.metamap_title_custominput_preview_fullImage, title
            )
            navigation.navigateTo(FullImagePreviewFragment.newInstance(imageLink, titleFull))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setObservable() {
        with(viewModel) {
            inputs().observe(viewLifecycleOwner) { list ->
                onItemsChanged(list)
            }
            // launchWhenStarted pauses collection while the view is below STARTED, so a state
            // emitted in the background is only handled once the screen is visible again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                uiState().collect { state ->
                    when (state) {
                        is DynamicInputViewModel.UiState.Loading -> {
                            setLoading(true)
                        }
                        is DynamicInputViewModel.UiState.Success -> {
                            viewModel.trackCompleted()
                            setLoading(false)
                            // Saved inputs are cleared only on success; the error path keeps them.
                            viewModel.clearSavedInputs()
                            navigation.openNextStep()
                        }
                        is DynamicInputViewModel.UiState.Error -> {
                            viewModel.trackFailed()
                            setLoading(false)
                            viewModel.trackError(state.error.mediaVerificationError)
                            navigation.navigateTo(
                                BaseErrorFragment.newInstance(
                                    errorData = state.error.mediaVerificationError.toUiData(requireContext())
                                )
                            )
                            // Resetting after navigating leaves no Error state behind for a later
                            // collection to act on a second time.
                            viewModel.resetState()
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
        viewBinding.utvSkip.isVisible = !list.any { it.input.required == true }
        // Submit is enabled only when every input is valid.
        viewBinding.btnActionPrimary.isEnabled = list.all { it.isValid }
    }

    private fun setupViews() {
        viewBinding.rvInputs.adapter = adapter
        // For example, name "ID" and country "AR" give "ID (AR)".
        viewBinding.tvTitle.text = "$documentName ($documentCountry)"

        // Submitting goes through submitInputs, while skipping calls sendInputs with isSkip =
        // true.
        viewBinding.btnActionPrimary.setSafeOnClickListener {
            viewModel.submitInputs(groupId = documentGroupId, documentType = documentType)
            viewModel.trackSubmitClick(screenName)
            viewModel.logSubmitting()
        }
        viewBinding.utvSkip.setSafeOnClickListener {
            viewModel.sendInputs(isSkip = true, documentGroupId, documentType)
            viewModel.trackSkipClick(screenName)
            viewModel.logSkipped()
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
        ): Destination {
            return Destination(
                R.id.toDynamicInputFragment,
                Bundle().apply {
                    putParcelableArray(ARG_ORIGINAL_DYNAMIC_INPUT_DATA, dynamicInputs)
                    // The language is taken when the destination is built, not when the screen
                    // opens.
                    putString(ARG_LANGUAGE, LanguageProvider.currentLanguage())
                    putString(DOCUMENT_NAME, documentName)
                    putString(DOCUMENT_BELONGS_TO_COUNTRY, documentCountry)
                    putString(DOCUMENT_TYPE, documentType)
                    putInt(DOCUMENT_GROUP_ID, documentGroupId)
                }
            )
        }

        class Skipped : AnalyticsEvent("skipped")

        class Submitting : AnalyticsEvent("submitting")

        class Completed : AnalyticsEvent("completed")
    }
}
