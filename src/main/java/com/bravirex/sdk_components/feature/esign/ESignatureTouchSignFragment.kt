/*
 * Lets the user draw a signature on a pad, saves it as a JPEG file and passes the file path to the
 * view model for upload. onViewCreated wires the retry, upload, touch and back handlers, then
 * collects the view model's state into a TouchSignStateCollector that is given this fragment.
 * Tapping upload disables the button, saves the bitmap on the IO dispatcher and calls
 * uploadSignature with the path. Lifting a finger off the pad enables upload and shows retry, and
 * clearSignature undoes exactly those changes.
 */
package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import androidx.lifecycle.lifecycleScope

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSignNotepadBinding
import app.verification.model.ErrorType
import app.media.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.webconfig.toErrorScreenInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.navigation.MetamapDestination

internal class ESignatureTouchSignFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_sign_notepad) {

    override val screenName: String = "eSignatureTouchSignFragment"

    internal val touchSignViewModel: ESignatureTouchSignViewModel by viewModel()

    /**
     * The binding is built from requireView, so it can only be read while the fragment's view
     * exists.
     */
    internal val binding: MetamapFragmentSignNotepadBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentSignNotepadBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetryClick()
        setupUploadButton()
        setupTouchListener()
        registerBackHandler()

        // The view lifecycle scope cancels this collection when the view is destroyed, so state is
        // never applied to a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            touchSignViewModel
                .state
                .collect(TouchSignStateCollector(this@ESignatureTouchSignFragment))
        }
    }

    private fun setupRetryClick() {
        binding.retryButton.setOnClickListener {
            clearSignature()
        }
    }

    private fun setupUploadButton() {
        binding.uploadButton.setOnClickListener {
            // The button is disabled before the coroutine starts, so further taps cannot start a
            // second save and upload while one is running.
            binding.uploadButton.isEnabled = false
            // The IO dispatcher keeps the bitmap file write off the main thread.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = binding.signaturePad.getSignatureBitmap()
                val filePath = AppFileManager.saveBitmap(
                    bitmap,
                    "picture.jpg",
                    requireContext()
                )?.path

                // Saving the signature failed: keep the upload button disabled
                if (filePath == null) {
                    withContext(Dispatchers.Main) {
                        binding.uploadButton.isEnabled = false
                    }
                    return@launch
                }
                // This line is reached only when saving returned a non-null path.
                touchSignViewModel.uploadSignature(filePath)
            }
        }
    }

    private fun setupTouchListener() {
        // Once the finger is lifted a signature exists, so it can be uploaded or cleared
        binding.signaturePad.setOnTouchListener { _, event ->
            when (event.action) {
                // ACTION_UP returns true, which consumes the event. Every other action returns
                // false, so the pad still gets those events through its own touch handling.
                MotionEvent.ACTION_UP -> {
                    binding.uploadButton.isEnabled = true
                    binding.retryButton.visibility = View.VISIBLE
                    binding.signatureHint.visibility = View.GONE
                    true
                }

                else -> false
            }
        }
    }

    private fun registerBackHandler() {
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Because it is created enabled, a back press always navigates to the exit screen instead
        // of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigate(ExitFragment.createNavigation())
                }
            }
        )
    }

    internal fun showError(e: ErrorType) {
        // The error is turned into error-screen input with the context, so this must run while the
        // fragment is attached.
        viewModel.navigate(BaseErrorFragment.createNavigation(e.toErrorScreenInput(requireContext())))
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The toolbar back arrow is hidden, which leaves the system back handler above as the only
        // way out.
        toolbar.setBackImageVisible(false)
    }

    /**
     * These steps undo the ACTION_UP branch: upload is disabled again, the hint reappears and
     * retry is hidden.
     */
    internal fun clearSignature() {
        binding.signaturePad.clear()
        binding.uploadButton.isEnabled = false
        binding.signatureHint.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
    }

    companion object {
        const val FILENAME_SIGNATURE = "picture.jpg"

        /**
         * The destination carries an empty argument bundle, because this screen needs no input.
         */
        fun createDestination(): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toeTouchSign,
                args = Bundle()
            )
        }

        // Gives TouchSignStateCollector this fragment's navigation.
        internal fun navigatorOf(fragment: ESignatureTouchSignFragment) = fragment.viewModel
    }
}
