/*
 * Shows a screen explaining that camera or microphone access was denied, and sends the user to
 * this app's page in the system settings to grant it. The permission string comes from the
 * fragment arguments that newInstance packs into a navigation destination. In onViewCreated,
 * bindPermissionContent picks the image, title and subtitle for that permission. Every onStart,
 * including when the user comes back from settings, checks the permission again and navigates up
 * once it is held. Any permission other than CAMERA or RECORD_AUDIO leaves the views untouched and
 * never triggers the automatic exit.
 */
package com.bravirex.sdk_components.featue_common.ui.permission_denial

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPermissionDenialInfoBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import app.media.hasCameraPermission
import app.media.hasRecordAudioPermission
import app.media.loadImageResource
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

internal class PermissionDenialInfoFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_permission_denial_info) {

    override val screenName: String
        get() = "permissionDenialInfo"

    /**
     * Read lazily on first use, so the arguments must already be attached; a missing
     * ARG_PERMISSION entry throws at that first access rather than when the fragment is created.
     */
    private val permission by lazy { requireArguments().getString(ARG_PERMISSION)!! }
    /**
     * The bind lambda calls requireView(), so this must first be read while the fragment has a
     * view, e.g. in onViewCreated.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentPermissionDenialInfoBinding.bind(fragment.requireView())
    }

    override fun onStart() {
        super.onStart()
        // Leave this screen once the permission has been granted in the system settings
        with(requireContext()) {
            // A permission string matching neither branch falls through, so the screen stays.
            when (permission) {
                Manifest.permission.CAMERA -> {
                    // hasCameraPermission is resolved on the Context receiver of with(), not on
                    // the fragment.
                    if (hasCameraPermission) viewModel.navigateUp()
                }
                Manifest.permission.RECORD_AUDIO -> {
                    if (hasRecordAudioPermission) viewModel.navigateUp()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are filled before the click listener is attached.
        bindPermissionContent()
        setupPrimaryAction()
    }

    private fun bindPermissionContent() {
        when (permission) {
            Manifest.permission.CAMERA -> {
                binding.ivMain.loadImageResource(DrawableIds.metamap_ic_camera_access_denied)
                binding.tvTitle.text = getString(StringResourceIds.metamap_title_camera_permission_denied)
                binding.tvSubtitle.text = getString(StringResourceIds.metamap_subtitle_camera_permission_denied)
            }
            Manifest.permission.RECORD_AUDIO -> {
                binding.ivMain.loadImageResource(DrawableIds.metamap_ic_microphone_access_denied)
                binding.tvTitle.text = getString(StringResourceIds.metamap_title_microphone_permission_denied)
                binding.tvSubtitle.text = getString(StringResourceIds.metamap_subtitle_microphone_permission_denied)
            }
        }
    }

    private fun setupPrimaryAction() {
        binding.btnPrimaryAction.setDebouncedClickListener {
            // The package: URI built from this app's packageName picks which app's details page
            // the settings screen opens.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(this)
            }
        }
    }

    companion object {
        /**
         * Returns a destination rather than a fragment; the permission travels in the bundle under
         * ARG_PERMISSION, which the lazy permission property reads back.
         */
        fun newInstance(permission: String): MetamapDestination {
            return MetamapDestination(ViewIds.toPermissionDenialInfo, Bundle().apply {
                putString(ARG_PERMISSION, permission)
            })
        }
        private const val ARG_PERMISSION = "ARG_PERMISSION"
    }
}
