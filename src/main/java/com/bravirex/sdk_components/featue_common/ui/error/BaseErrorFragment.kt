/*
 * Shows a generic error screen described by an ErrorScreenInputData read from the fragment
 * arguments. If no data is passed, it falls back to a "something went wrong" default. The error
 * type, looked up from the data's mediaVerificationId, decides the screen's behaviour. For a CLOSE
 * action, the primary button, toolbar back and system back all submit and finish the flow. For any
 * other action, the primary button navigates up and back keeps its default handling. The heading
 * and subheading get extra details from the error's retry count and key.
 */
package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import analytics.trackEvent
import app.media.loadImageResource
import app.navigation.MetamapDestination
import resources.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentBaseErrorBinding
import app.verification.model.ErrorAction
import app.verification.model.ErrorType
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAnalyticsData
import errors.createInputData

internal class BaseErrorFragment : BaseVerificationFragment(R.layout.metamap_fragment_base_error) {

    private val bindingDelegate = ViewBindingDelegate { fragment ->
        MetamapFragmentBaseErrorBinding.bind(fragment.requireView())
    }
    private val binding get() = bindingDelegate.getValue(this, bindingProperties[0])
    /**
     * Lazy, so the arguments are only read when the screen name is first needed.
     */
    override val screenName: String by lazy { inputData.analytics.errorScreenName }
    /**
     * The key must match the one createNavigation uses. requireArguments throws if the fragment
     * has no arguments Bundle at all.
     */
    private val inputData: ErrorScreenInputData by lazy {
        requireArguments().getParcelable<ErrorScreenInputData>("InputBundleArgumentKey") ?: defaultInputData
    }
    /**
     * Holds the analytics primaryButtonName, which becomes the click event's label in
     * onPrimaryButtonClicked.
     */
    private val mediaVerificationId: String by lazy {
        inputData.analytics.primaryButtonName
    }
    /**
     * Computed once and reused by the primary button, the toolbar and the back callback, so all
     * three agree.
     */
    private val isCloseAction: Boolean by lazy {
        ErrorType.fromKey(inputData.mediaVerificationId).action == ErrorAction.CLOSE
    }

    /**
     * A getter, not a stored value: it builds new data on each read and needs an attached context
     * for requireContext.
     */
    private val defaultInputData: ErrorScreenInputData
        get() {
            val drawableResource = R.drawable.metamap_ic_error_other
            val heading = requireContext().getString(R.string.metamap_label_something_went_wrong)
            val subHeading = requireContext().getString(R.string.metamap_label_check_your_internet)
            val primaryButtonName = requireContext().getString(R.string.metamap_label_try_again)
            return createInputData(
                drawableResource, heading, subHeading, primaryButtonName
            )
        }

    private fun onPrimaryButtonClicked(view: View) {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, mediaVerificationId))
        if (isCloseAction) {
            viewModel.submitAndFinish()
        } else {
            viewModel.navigateUp()
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // For non-close actions, the toolbar's back click keeps whatever the base class set.
        if (isCloseAction) {
            toolbar.setOnBackClick {
                viewModel.submitAndFinish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verificationError = inputData.verificationError
        binding.ivErrorImage.loadImageResource(inputData.drawableResource)
        val headingBuilder = StringBuilder()
        // A non-null retry count is prefixed to the heading, so retry count 2 with heading "Upload
        // failed" shows "(2) Upload failed".
        if (verificationError.retryCount != null) {
            headingBuilder.append("(${verificationError.retryCount}) ")
            headingBuilder.append(inputData.heading)
        } else {
            headingBuilder.append(inputData.heading)
        }
        val headingText = headingBuilder.toString()
        val subHeadingBuilder = StringBuilder()
        // The key suffix appears only when there is no retry count, the error is OTHER and the key
        // is non-empty. For example, subheading "Check connection" with key "timeout" gives "Check
        // connection (timeout)". A null subheading gives just " (timeout)".
        if (verificationError.retryCount == null && verificationError == ErrorType.OTHER && verificationError.key.isNotEmpty()) {
            subHeadingBuilder.append(inputData.subHeading.orEmpty())
            subHeadingBuilder.append(" (${verificationError.key})")
        } else {
            subHeadingBuilder.append(inputData.subHeading.orEmpty())
        }
        val subHeadingText = subHeadingBuilder.toString()
        binding.title.text = headingText
        binding.subtitle.text = subHeadingText
        binding.primaryButton.text = inputData.primaryButtonName
        binding.primaryButton.setOnClickListener(::onPrimaryButtonClicked)
        // The callback is enabled at once and tied to viewLifecycleOwner, so it is removed with
        // the view.
        if (isCloseAction) {
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.submitAndFinish()
                    }
                })
        }
    }

    companion object {

        private val bindingProperties = arrayOf(BaseErrorFragment::bindingDelegate)

        /**
         * Packs the data under the same key that inputData reads.
         */
        fun createNavigation(fragmentArgument: ErrorScreenInputData): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toBaseError,
                args = bundleOf("InputBundleArgumentKey" to fragmentArgument)
            )
        }
    }
}
