/*
 * Shows the screen reached after a location fetch times out, where the user can retry getting a
 * location or, when allowed, skip with a default record. observeViewModel collects the view
 * model's location state: Idle wires up the views, Uploading shows progress, and Success, Error
 * and Stopped end loading and either advance the flow, open an error screen or re-enable retry. A
 * retry starts location updates, and when GPS is on it also starts a timer from flowData.timeout.
 * Fixes arrive in onLocation, and the first one accurate enough is uploaded. Location errors open
 * a settings dialog whose launcher retries once GPS is on, or shows the dialog again if it is
 * still off.
 */
package com.bravirex.sdk_components.feature.location.fragment

import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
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
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.timer.TimerMetadata
import app.media.PermissionHelper.getDeviceName
import app.media.PermissionHelper.getTimestamp
import app.media.PermissionHelper.getVersionName
import app.media.PermissionHelper.isGpsEnabled
import location.viewmodel.LocationViewModel

internal class LocationFetchTimeOutErrorFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_location_fetch_timeout_error),
    LocationCallback {

    /**
     * Binds to requireView(), so the binding is only usable while the fragment's view exists.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MainScreenBinding.bind(fragment.requireView())
    }

    override val screenName = "locationFetchTimeOutErrorFragment"

    private val locationViewModel: LocationViewModel by viewModel()

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    /**
     * Read from the arguments in onCreate; it supplies the accuracy limit, the timeout and whether
     * skipping is allowed.
     */
    private lateinit var flowData: LocationIntelligenceFlowData
    /**
     * Holds the last accepted fix; its accuracy is passed to startLocationUpdates on the next
     * retry.
     */
    private var locationData: LocationData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not built through createDestination, which stores the data
        // under this same key.
        flowData = requireArguments().getParcelable("argLocationIntelligenceKey")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Example: with flowData.accuracy 50, a 30 m fix is accepted and an 80 m fix is ignored while
     * updates keep running; a fix with no accuracy is always ignored.
     */
    override fun onLocation(locationData: LocationData) {
        val accuracy: Float? = locationData.accuracyInMeter
        if (accuracy != null) {
            if (accuracy <= flowData.accuracy) {
                // Updates and the timer are stopped before uploading, so later fixes cannot
                // trigger a second upload.
                stopLocationUpdates()
                locationViewModel.cancelTimer()
                this.locationData = locationData
                locationViewModel.uploadLocation(locationData, false)
            }
        }
    }

    /**
     * Every location error leads to the GPS settings dialog rather than to the error screen.
     */
    override fun onError(exception: Exception) {
        showGPSSettingAlert()
    }

    private fun handleError(error: ErrorType) {
        setLoading(false)
        locationViewModel.cancelTimer()
        binding.btnPrimaryAction.isEnabled = true
        viewModel.navigate(
            BaseErrorFragment.createNavigation(
                error.toErrorScreenInput(requireContext())
            )
        )
        // The state is reset after navigating, so the observer does not handle the same Error
        // state again.
        locationViewModel.resetState()
    }

    private fun handleSuccess() {
        setLoading(false)
        locationViewModel.cancelTimer()
        binding.btnPrimaryAction.isEnabled = true
        viewModel.goToNextStep()
    }

    /**
     * Registration happens in a field initializer because the Activity Result API requires it
     * before the fragment is created.
     */
    private fun registerGpsSettingsLauncher(
        onGPSSettingOnHandler: () -> Unit,
        onGPSSettingOFFHandler: () -> Unit
    ) = registerForActivityResult(StartActivityForResult()) {
        checkGpsSettings(
            onGPSSettingOnHandler,
            onGPSSettingOFFHandler,
            it
        )
    }


    /**
     * On returning from the settings screen, runs the handler that matches the current GPS state.
     */
    private fun checkGpsSettings(
        onGPSSettingOnHandler: () -> Unit,
        onGPSSettingOFFHandler: () -> Unit, result: ActivityResult?
    ) = if (locationManager?.let { isGpsEnabled(it) } == true) {
        onGPSSettingOnHandler.invoke()
    } else {
        onGPSSettingOFFHandler.invoke()
    }


    /**
     * Lazily resolved; it is null if the fragment has no context on first access, and a null
     * manager makes both GPS checks false.
     */
    private val locationManager by lazy {
        context?.run {
            ContextCompat.getSystemService(this, LocationManager::class.java)
        }
    }

    /**
     * Only restores the UI; it does not navigate.
     */
    private fun handleStopped() {
        locationViewModel.cancelTimer()
        setLoading(false)
        binding.btnPrimaryAction.isEnabled = true
    }

    /**
     * Uploads a default LocationData built from the device name, version name and current
     * timestamp. The resulting upload state reaches observeViewModel like a normal upload.
     */
    private fun onSkipClick(view: View) {
        val currentTimestamp = getTimestamp()
        val deviceName = getDeviceName()
        val versionName = getVersionName()
        locationViewModel.forceUpload(
            LocationDataFactory.createDefault(
                deviceName,
                versionName,
                currentTimestamp
            ),
            true
        )
    }

    /**
     * If GPS is on when the user comes back from settings, a retry starts. If it is still off, the
     * dialog appears again, which repeats until GPS is enabled.
     */
    private val gpsSettingsLauncher =
        registerGpsSettingsLauncher(
            {
                handleRetryClick()
            },
            {
                showGPSSettingAlert()
            }
        )

    /**
     * showing gps setting alert that leads to the location settings
     */
    private fun showGPSSettingAlert(): AlertDialog? {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // Because the dialog cannot be cancelled, the OK button, which opens the settings, is the
        // only way to close it.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setMessage(getString(StringResourceIds.metamap_location_intelligence_gps_dialog_message))
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(getString(StringResourceIds.metamap_lable_ok)) { di, i ->
            openLocationSettings(di = di, i = i)
        }

        val dialog = dialogBuilder.create()
        dialog?.show()
        return dialog
    }

    /**
     * open location settings
     */
    private fun openLocationSettings(di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        gpsSettingsLauncher.launch(intent)
    }

    private fun setLoading(loading: Boolean) {
        binding.pbApiProgressState.isVisible = loading
    }


    /**
     * Updates start whether or not GPS is on. Loading, the disabled retry button and the timeout
     * timer apply only when GPS is enabled. With no earlier fix, 0f is passed as the accuracy.
     */
    private fun requestLocation() {
        locationViewModel.startLocationUpdates(
            this,
            locationData?.accuracyInMeter ?: 0f
        )
        if (locationManager?.let { isGpsEnabled(it) } == true) {
            setLoading(true)
            binding.btnPrimaryAction.isEnabled = false
            locationViewModel.startTimer(
                TimerMetadata(flowData.timeout)
            )
        }
    }

    private fun stopLocationUpdates() {
        setLoading(false)
        locationViewModel.stopLocationUpdates()
    }

    /**
     * Runs on each Idle state; the skip link is shown only when flowData.collectAccurateLocation
     * is false.
     */
    private fun setupViews() {
        with(binding) {
            ivMain.setImageResource(DrawableIds.metamap_ic_location_disabled)
            utvSkip.isVisible = !flowData.collectAccurateLocation
            btnPrimaryAction.setOnClickListener { handleRetryClick() }
        }
        setupSkipButton()
    }

    private fun handleRetryClick() {
        requestLocation()
    }

    private fun observeViewModel() {
        // Collection is tied to the view lifecycle: it pauses below STARTED and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationViewModel.locationState.collect { state ->
                when (state) {
                    is LocationViewModel.LocationState.Uploading -> {
                        setLoading(true)
                    }

                    is LocationViewModel.LocationState.Error -> {
                        handleError(state.error.type)
                    }

                    is LocationViewModel.LocationState.Success -> {
                        handleSuccess()
                    }

                    is LocationViewModel.LocationState.Stopped -> {
                        handleStopped()
                    }

                    is LocationViewModel.LocationState.Idle -> {
                        setupViews()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setupSkipButton() {
        binding.utvSkip.setOnClickListener(::onSkipClick)
    }

    companion object {
        /**
         * Packs the flow data under the key that onCreate reads back.
         */
        fun createDestination(data: LocationIntelligenceFlowData) = MetamapDestination(
            ViewIds.toLocationFetchTimeOutError,
            bundleOf("argLocationIntelligenceKey" to data)
        )
    }
}
