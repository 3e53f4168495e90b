package com.bravirex.sdk_components.feature.document.dynamicinput

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import coil.load
import com.bravirex.metamap_sdk.R

/**
 * One picture of the document at full width, with its title, over the screen that opened it; Close
 * goes back to that screen. It is a dialog, not a step of the flow.
 */
internal class FullImagePreviewFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext()).apply {
            adjustViewBounds = true
            load(requireArguments().getString(ARG_IMAGE_LINK))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setView(image)
            .setPositiveButton(R.string.metamap_label_close, null)
            .create()
    }

    companion object {
        private const val ARG_IMAGE_LINK = "ARG_IMAGE_LINK"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(imageLink: String, title: String) = FullImagePreviewFragment().apply {
            arguments = bundleOf(ARG_IMAGE_LINK to imageLink, ARG_TITLE to title)
        }
    }
}
