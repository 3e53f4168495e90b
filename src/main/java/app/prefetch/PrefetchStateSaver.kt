/*
 * Copies the contents of a PrefetchDataHolder into a SavedStateHandle and back, so the prefetched
 * state outlives the holder being recreated. restoreState works key by key: a key that is missing
 * from the handle is filled from the holder, and a key that is present is read back into the
 * holder. saveState and savePrefetchData overwrite the handle unconditionally. Each path that
 * writes ARG_DATA_PREFETCH calls requirePrefetchedData, and saveState also reads the lateinit
 * properties, so the holder must already be filled or these calls throw.
 */
package app.prefetch

import androidx.lifecycle.SavedStateHandle
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig

class PrefetchStateSaver {

    companion object {

        private const val ARG_COUNTRIES = "ARG_COUNTRIES"
        private const val ARG_INPUTS = "ARG_INPUTS"
        private const val ARG_VERIFICATION_FLOW = "ARG_VERIFICATION_FLOW"
        private const val ARG_SDK_CONFIG = "ARG_SDK_CONFIG"
        private const val ARG_WEB_CONTAINER_CONFIG = "ARG_WEB_CONTAINER_CONFIG"
        private const val ARG_DATA_PREFETCH = "ARG_DATA_PREFETCH"
    }

    /**
     * On a fresh handle this call saves the holder; on a handle that already holds values it
     * refills the holder, one key at a time.
     */
    fun restoreState(
        prefetchDataHolder: PrefetchDataHolder,
        savedStateHandle: SavedStateHandle,
    ): Unit = with(prefetchDataHolder) {
        // When the key is absent the holder must already hold prefetched data, or
        // requirePrefetchedData throws here.
        if (!savedStateHandle.contains(ARG_DATA_PREFETCH)) {
            savedStateHandle.set(ARG_DATA_PREFETCH, requirePrefetchedData())
        } else {
            // A stored null leaves the holder's current value unchanged, because the setter runs
            // only inside let.
            savedStateHandle.get<PrefetchedData>(ARG_DATA_PREFETCH)
                ?.let { setPrefetchedData(it) }
        }
        if (!savedStateHandle.contains(ARG_VERIFICATION_FLOW)) {
            savedStateHandle.set(ARG_VERIFICATION_FLOW, verificationFlow)
        } else {
            savedStateHandle.get<VerificationFlow>(ARG_VERIFICATION_FLOW)
                ?.let { setVerificationFlow(it) }
        }
        // Reading inputs here throws if setInputs has not run yet, because the backing field is
        // lateinit.
        if (!savedStateHandle.contains(ARG_INPUTS)) {
            savedStateHandle.set(ARG_INPUTS, inputs)
        } else {
            savedStateHandle.get<List<Input>>(ARG_INPUTS)
                ?.let { setInputs(it) }
        }
        if (!savedStateHandle.contains(ARG_WEB_CONTAINER_CONFIG)) {
            savedStateHandle.set(ARG_WEB_CONTAINER_CONFIG, webContainerConfigs)
        } else {
            savedStateHandle.get<List<WebContainerConfig>>(ARG_WEB_CONTAINER_CONFIG)
                ?.let { setWebContainerConfigs(it) }
        }
        if (!savedStateHandle.contains(ARG_COUNTRIES)) {
            savedStateHandle.set(ARG_COUNTRIES, countries)
        } else {
            // Countries are assigned directly, so a stored null overwrites the holder's list with
            // null, unlike the other keys.
            countries = savedStateHandle.get<List<Country>>(ARG_COUNTRIES)
        }
        // A null sdkConfig is still stored, so the key then exists and later restores leave the
        // holder's value as it is.
        if (!savedStateHandle.contains(ARG_SDK_CONFIG)) {
            savedStateHandle.set(ARG_SDK_CONFIG, sdkConfig)
        } else {
            savedStateHandle.get<SdkConfig>(ARG_SDK_CONFIG)
                ?.let { setSdkConfig(it) }
        }
    }

    /**
     * Writes only the prefetched data key and leaves every other key in the handle untouched.
     */
    fun savePrefetchData(
        prefetchDataHolder: PrefetchDataHolder,
        savedStateHandle: SavedStateHandle,
    ): Unit = with(prefetchDataHolder) {
        savedStateHandle.set(ARG_DATA_PREFETCH, requirePrefetchedData())
    }

    /**
     * Countries are not written here, so the handle keeps whatever list restoreState last stored
     * for them.
     */
    fun saveState(
        prefetchDataHolder: PrefetchDataHolder,
        savedStateHandle: SavedStateHandle,
    ): Unit = with(prefetchDataHolder) {
        savedStateHandle.set(
            ARG_DATA_PREFETCH,
            requirePrefetchedData(),
        )
        savedStateHandle.set(ARG_VERIFICATION_FLOW, verificationFlow)
        savedStateHandle.set(ARG_INPUTS, inputs)
        savedStateHandle.set(ARG_WEB_CONTAINER_CONFIG, webContainerConfigs)
        savedStateHandle.set(ARG_SDK_CONFIG, sdkConfig)
    }
}
