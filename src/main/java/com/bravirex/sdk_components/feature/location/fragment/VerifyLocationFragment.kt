/*
 * Runs the location step of a verification flow: it asks for fine-location permission, waits for a
 * fix at least as accurate as the flow data requires, and uploads it, or lets the user skip with
 * default device data. Results from the permission launcher are only stored in the view model's
 * permission state. A collector started in onViewCreated reads that state and draws one of four
 * screen layouts. Continue starts location updates with this fragment as the LocationCallback, and
 * starts a timer if GPS is on. A second collector turns the upload state into a progress bar, an
 * error screen, the next step or the timeout screen, and onError offers a GPS settings dialog
 * whose result runs Continue again.
 */
package com.bravirex.sdk_components.feature.location.fragment

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import app.ui.binding.MainScreenBinding
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import location.LocationCallback
import app.location.model.LocationData
import app.location.model.LocationDataFactory
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media.PermissionHelper
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.timer.TimerMetadata
import location.viewmodel.LocationViewModel

internal class VerifyLocationFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_verify_location), LocationCallback {

    override val screenName: String = "LocationFragment"

    /**
     * The binding is built from requireView, so the first read must come after the view exists;
     * the view-drawing methods below are only reached from view-lifecycle collectors and view
     * click listeners.
     */
    private val binding: MainScreenBinding by ViewBindingDelegate { fragment ->
        MainScreenBinding.bind(fragment.requireView())
    }

    private val locationViewModel by viewModel<LocationViewModel>()

    /**
     * Registered as a field so registration happens while the fragment is being constructed, as
     * the Activity Result API requires. Each of the three outcomes maps to one PermissionState
     * setter below.
     */
    private val permissionLauncher = PermissionHelper.registerPermissionLauncher(
        fragment = this,
        Manifest.permission.ACCESS_FINE_LOCATION,
        ::updatePermissionGranted,
        ::updatePermissionDeny,
        ::updateNeverAskAgain
    )

    /**
     * Arguments come first; the view model's flowData is used only when the bundle lacks the key,
     * and requireArguments throws if the fragment has no arguments at all.
     */
    private val flowData: LocationIntelligenceFlowData by lazy {
        requireArguments().getParcelable(ARG_LOCATION_INTELLIGENCE_FD)
            ?: locationViewModel.flowData
    }

    /**
     * lazy caches its first result, so a read made while the fragment has no context stays null.
     * Every use then treats GPS as off.
     */
    private val locationManager by lazy {
        context?.let { ContextCompat.getSystemService(it, LocationManager::class.java) }
    }

    /**
     * Runs on return from the system location settings: Continue is retried only if GPS is now on,
     * otherwise the screen is left as it was.
     */
    private val gpsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            locationManager?.let { manager ->
                if (PermissionHelper.isGpsEnabled(manager)) {
                    handleContinueClick()
                }
            }
        }

    override fun onStart() {
        super.onStart()
        if (!PermissionHelper.hasLocationPermission(requireContext())) {
            // Skips the system prompt while the view model records no answer yet: the screen's own
            // prompt asks first.
            if (!locationViewModel.isPermissionUnknown) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            // Covers permission granted outside this screen, such as in the app settings opened
            // from the permanently-denied layout, by pushing Granted so the permission collector
            // redraws.
            locationViewModel.setPermissionState(
                LocationViewModel.PermissionState.Granted(Manifest.permission.ACCESS_FINE_LOCATION)
            )

        }
    }
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to the view lifecycle and suspend below STARTED, so states set
        // while the screen is hidden are drawn when it returns.
        updatePreviousPermissionState()
        onApiStateChanged()
    }

    private fun updatePreviousPermissionState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationViewModel.locationPermission.collect{ uiState ->
                when (uiState) {
                    is LocationViewModel.PermissionState.Unknown -> {
                        showPermissionPrompt()
                    }

                    is LocationViewModel.PermissionState.Granted -> {
                        onPermissionGranted()
                    }

                    is LocationViewModel.PermissionState.Deny -> {
                        onPermissionDenied()
                    }

                    is LocationViewModel.PermissionState.NeverAskAgain -> {
                        onPermissionNeverAskAgain()
                    }
                }
            }
        }
    }

    private fun onApiStateChanged() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationViewModel.locationState.collect { state ->
                when (state) {

                    is LocationViewModel.LocationState.Uploading -> {
                        showProgress(true)
                    }

                    is LocationViewModel.LocationState.Error -> {
                        showError(state.error.type)
                        // Resetting right after navigating takes the state off Error, so the same
                        // error is not acted on a second time.
                        locationViewModel.resetState()
                    }

                    is LocationViewModel.LocationState.Success -> {
                        onSuccess()
                    }

                    is LocationViewModel.LocationState.Stopped -> {
                        // Navigate to error screen here
                        onLocationTimeout()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * These callbacks only record the outcome in the view model; the locationPermission collector
     * does the drawing, so a recreated view draws the last stored answer.
     */
    private fun updateNeverAskAgain(permission: String) {
        locationViewModel.setPermissionState(LocationViewModel.PermissionState.NeverAskAgain(permission))
    }

    private fun updatePermissionDeny(permission: String) {
        locationViewModel.setPermissionState(LocationViewModel.PermissionState.Deny(permission))
    }

    private fun updatePermissionGranted(permission: String) {
        locationViewModel.setPermissionState(LocationViewModel.PermissionState.Granted(permission))
    }

    companion object Factory {
        /**
         * Puts flowData into the bundle under the same key that the flowData property reads.
         */
        fun newInstance(flowData: LocationIntelligenceFlowData) =
            MetamapDestination(
                ViewIds.toVerifyLocation,
                Bundle().apply { putParcelable(ARG_LOCATION_INTELLIGENCE_FD, flowData) },
            )
    }

    /**
     * Stops any updates a previous grant started before showing the grant-access layout.
     */
    private fun onPermissionDenied() {
        stopUpdates()
        showGrantAccess()
    }

    private fun onPermissionNeverAskAgain() {
        stopUpdates()
        showPermanentlyDenied()
    }

    private fun showProgress(show: Boolean) {
        binding.pbApiProgressState.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onPermissionGranted() {
        showLocationEnabled()
    }

    private fun showLocationEnabled() = with(binding) {
        ivMain.setImageResource(DrawableIds.metamap_ic_location_enabled)
        // The skip link appears only when the flow does not require an accurate location; with
        // collectAccurateLocation true the user must provide a fix.
        utvSkip.visibility = if (!flowData.collectAccurateLocation) View.VISIBLE else View.GONE
        tvTitle.text = getString(StringResourceIds.metamap_thankyou_providing_location)
        tvSubtitle.text = getString(StringResourceIds.metamap_can_proceed_verification)
        btnPrimaryAction.text = getString(StringResourceIds.metamap_label_continue)
        btnPrimaryAction.setOnClickListener {
            handleContinueClick()
        }
        bindSkipButton(this)
    }

    private fun showPermanentlyDenied() = with(binding) {
        ivMain.setImageResource(DrawableIds.metamap_ic_location_disabled)
        utvSkip.visibility = if (!flowData.collectAccurateLocation) View.VISIBLE else View.GONE
        tvTitle.text = getString(StringResourceIds.metamap_could_not_access_location)
        tvSubtitle.text = getString(StringResourceIds.metamap_location_disabled_desc_never_ask_again)
        btnPrimaryAction.text = getString(StringResourceIds.metamap_open_location_settings)
        btnPrimaryAction.setOnClickListener {
            // Opens the app's system settings; if access is granted there, onStart sees the
            // permission on return and sets Granted.
            PermissionHelper.openAppSettings(this@VerifyLocationFragment)

        }
        bindSkipButton(this)
    }

    private fun showGrantAccess() = with(binding) {
        ivMain.setImageResource(DrawableIds.metamap_ic_location_disabled)
        utvSkip.visibility = if (!flowData.collectAccurateLocation) View.VISIBLE else View.GONE
        btnPrimaryAction.text = getString(StringResourceIds.metamap_grant_location_access)
        tvSubtitle.text = getString(StringResourceIds.metamap_location_disabled_desc)
        btnPrimaryAction.setOnClickListener {
            onLocationPermissionCheck()
        }
        bindSkipButton(this)
    }

    /**
     * A tap when permission is already held launches nothing.
     */
    private fun onLocationPermissionCheck() {
        if (!PermissionHelper.hasLocationPermission(requireContext()))
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Updates start even with GPS off. Only with GPS on is the button disabled, the progress shown
     * and the timer started, so without GPS the screen stays usable for the onError dialog path.
     */
    private fun handleContinueClick() {
        startLocationUpdates(this)
        if (locationManager?.let { PermissionHelper.isGpsEnabled(it) } == true) {
            binding.btnPrimaryAction.isEnabled = false
            showProgress(true)
            startTimer()
        }
    }

    private fun startLocationUpdates(locationCallback: LocationCallback) {
        // The flow's accuracy value is passed to the view model as the update threshold.
        val minDistance = flowData.accuracy
        locationViewModel.startLocationUpdates(
            callback = locationCallback,
            threshold = minDistance
        )
    }

    private fun startTimer() {
        // flowData.timeout is passed as seconds without conversion.
        val timerMetadata = TimerMetadata(timeoutInSec = flowData.timeout)
        locationViewModel.startTimer(timerMetadata)
    }

    /**
     * Cancels the timer before leaving and re-enables the button after the reset, so Continue
     * works again when the user comes back.
     */
    private fun onLocationTimeout() {
        showProgress(false)
        locationViewModel.cancelTimer()
        // viewModel is the base fragment's model used for flow navigation, separate from
        // locationViewModel.
        viewModel.navigate(
            LocationFetchTimeOutErrorFragment.createDestination(flowData)
        )
        locationViewModel.resetState()
        binding.btnPrimaryAction.isEnabled = true
    }

    private fun showPermissionPrompt() = with(binding) {
        ivMain.setImageResource(DrawableIds.metamap_ic_location_enabled)
        tvTitle.text = getString(StringResourceIds.metamap_please_allow_location_access)
        tvSubtitle.text = getString(StringResourceIds.metamap_enable_location_desc)
        btnPrimaryAction.text = getString(StringResourceIds.metamap_allow_locaiton_access)
        btnPrimaryAction.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun bindSkipButton(binding: MainScreenBinding) {
        binding.utvSkip.setOnClickListener {
            // The skip path uploads default data built from device name, app version and timestamp
            // with the flag true, where a real fix uses false. Its result arrives through the same
            // locationState collector.
            val timestamp = PermissionHelper.getTimestamp()
            val deviceName = PermissionHelper.getDeviceName()
            val versionName = PermissionHelper.getVersionName()
            val locationMetaData =
                LocationDataFactory.createDefault(deviceName, versionName, timestamp)
            locationViewModel.forceUpload(locationMetaData, true)
        }
    }

    override fun onLocation(locationData: LocationData) {
        // Fixes that carry no accuracy are ignored and the next one is awaited.
        val minDistance = locationData.accuracyInMeter ?: return

        // Accepts a fix whose accuracy in meters is at most the flow's limit: with a limit of 50,
        // a fix reporting 35 is uploaded, and one reporting 80 is dropped while updates continue.
        if (minDistance <= flowData.accuracy) {
            // Updates and the timer stop before the upload so a later fix can't start a second
            // upload, nor the timer stop it, while the first is running.
            locationViewModel.stopLocationTracking()
            locationViewModel.uploadLocation(locationData, false)
        }
    }

    /**
     * Only a GPS-off condition is handled here; other errors, or a missing LocationManager, leave
     * the screen unchanged.
     */
    override fun onError(ex: Exception) {
        locationManager?.let { manager ->
            if (!PermissionHelper.isGpsEnabled(manager)) {
                showGpsDialog()
            }
        }
    }

    private fun showGpsDialog(): AlertDialog? {
        // The dialog cannot be dismissed, so the only way out is the settings screen, whose return
        // is handled by gpsLauncher.
        return AlertDialog.Builder(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(StringResourceIds.metamap_location_intelligence_gps_dialog_message))
                ?.setCancelable(false)
                ?.setPositiveButton(getString(StringResourceIds.metamap_lable_ok)) { _, _ ->
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    gpsLauncher.launch(intent)
                }
        }.create().apply {
            this?.show()
        }
    }
    /**
     * Hides progress and cancels the timer before advancing, so the timer cannot fire after the
     * step is done.
     */
    fun onSuccess() {
        showProgress(false)
        locationViewModel.cancelTimer()
        viewModel.goToNextStep()
    }

    /**
     * Re-enables the button that handleContinueClick disabled, so the user can retry after the
     * error screen.
     */
    fun showError(error: ErrorType) {
        showProgress(false)
        locationViewModel.cancelTimer()

        viewModel.navigate(
            BaseErrorFragment.createNavigation(
                error.toErrorScreenInput(requireContext())
            )
        )
        binding.btnPrimaryAction.isEnabled = true
    }

    private fun stopUpdates() {
        locationViewModel.stopLocationUpdates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the view model already reports permission granted, the flow moves on during onCreate,
        // before this screen's view is used.
        if (locationViewModel.isLocationPermissionGranted) {
            viewModel.goToNextStep()
        }
    }
}


/**
 * The same key is used for writing in newInstance and for reading in flowData.
 */
private const val ARG_LOCATION_INTELLIGENCE_FD = "argLocationIntelligenceKey"
