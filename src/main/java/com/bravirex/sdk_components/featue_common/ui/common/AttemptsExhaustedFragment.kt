/*
 * Shows a final failure screen for one of three failure kinds, passed as a string argument built
 * by the companion's createArguments. The lazy verificationType turns that string back into the
 * enum, and bindContent picks the button label, title and image from it. Its only exit is the
 * action button, which calls submitAndFinish; back presses are swallowed on top of the back
 * handling that BaseVerificationFragment installs.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R as MetamapR
import com.bravirex.metamap_sdk.databinding.MetamapFragmentAttemptsExhaustedBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.media.loadImageResource
import app.navigation.MetamapDestination

internal class AttemptsExhaustedFragment : BaseVerificationFragment(
    MetamapR.layout.metamap_fragment_attempts_exhausted
) {
    override val screenName: String = "error"

    private val binding: MetamapFragmentAttemptsExhaustedBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentAttemptsExhaustedBinding.bind(fragment.requireView())
    }

    /**
     * Read lazily from arguments on first use. The !! and valueOf throw if the argument is missing
     * or does not name a constant, so arguments should come from createArguments.
     */
    private val verificationType: FailureType by lazy {
        val argName = ARG_VERIFICATION_TYPE
        FailureType.valueOf(requireArguments().getString(argName)!!)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // Hides the back arrow that the base class shows for steps not newly started, since this
        // screen offers no way back.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        bindContent()
    }

    private fun bindListeners() {
        binding.btnAction.setOnClickListener { viewModel.submitAndFinish() }
        // Added after super.onViewCreated has registered the base backPressCallback. The
        // dispatcher runs the most recently added enabled callback, so this no-op takes back
        // presses and the base navigation never runs.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // no-op
                }
            })
    }

    private fun bindContent() {
        // The when expression covers every constant. Only the phone case uses the cancel label;
        // the other two use close.
        when (verificationType) {
            FailureType.INVALID_CONFIGURATION -> {
                binding.btnAction.text = getString(MetamapR.string.metamap_label_close)
                binding.tvTitle.text = getString(MetamapR.string.metamap_label_something_went_wrong)
                binding.ivImage.loadImageResource(MetamapR.drawable.metamap_ic_error_other)
            }

            FailureType.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED -> {
                binding.btnAction.text = getString(MetamapR.string.metamap_label_close)
                binding.tvTitle.text =
                    getString(MetamapR.string.metamap_error_description_too_many_resends)
                binding.ivImage
                    .loadImageResource(MetamapR.drawable.metamap_ic_email_verification_step)
            }

            FailureType.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED -> {
                binding.btnAction.text =
                    getString(MetamapR.string.metamap_label_cancel_button)
                binding.tvTitle.text =
                    getString(MetamapR.string.metamap_label_sms_check_noattemps)
                binding.ivImage
                    .loadImageResource(MetamapR.drawable.metamap_img_phone)
            }
        }
    }

    /**
     * Constants travel as their name strings, so renaming one breaks valueOf for arguments written
     * under the old name.
     */
    enum class FailureType {
        INVALID_CONFIGURATION,
        EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED,
        PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
    }

    companion object Factory {
        private const val ARG_VERIFICATION_TYPE = "ARG_VERIFICATION_TYPE"

        /**
         * For example, EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED is stored as that exact string under
         * ARG_VERIFICATION_TYPE, in a destination targeting toAttemptExhausted.
         */
        fun createArguments(type: FailureType) = MetamapDestination(
            MetamapR.id.toAttemptExhausted,
            Bundle().apply {
                putString(ARG_VERIFICATION_TYPE, type.name)
            },
        )
    }
}
