/*
 * Keeps the data fetched before a verification starts in memory so the rest of the flow can read
 * it. Values come in through the setters or the public vars and are read back through the getters,
 * and PrefetchStateSaver copies them to and from a SavedStateHandle. Inputs, verification flow and
 * web container configs are lateinit, so reading any of them before its setter runs throws.
 * Prefetched data is nullable, but requirePrefetchedData and every member built on it throw while
 * it is unset.
 */
package app.prefetch

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig

class PrefetchDataHolder {

    private var _prefetchedData: PrefetchedData? = null
    var config: Config? = null
    private var _sdkConfig: SdkConfig? = null

    var countries: List<Country>? = null
    private lateinit var _initialInputs: List<Input>
    private lateinit var _verificationFlow: VerificationFlow
    private lateinit var _webContainerConfig: List<WebContainerConfig>

    val sdkConfig: SdkConfig? get() = _sdkConfig
    val inputs: List<Input> get() = _initialInputs
    val verificationFlow: VerificationFlow get() = _verificationFlow
    val webContainerConfigs: List<WebContainerConfig> get() = _webContainerConfig

    val hasPrefetchedData get() = _prefetchedData != null
    /**
     * Returns the id of the prefetched data and throws if none is set.
     */
    val prefetchedDataString: String get() = requirePrefetchedData().id
    /**
     * Prefers the config inside the prefetched data and falls back to the standalone config var;
     * it is null when both are absent.
     */
    val resolveConfig get() = _prefetchedData?.config ?: config

    /**
     * Throws NullPointerException before setPrefetchedData runs or after clearPrefetchData, so
     * callers that can't be sure should check hasPrefetchedData first.
     */
    fun requirePrefetchedData(): PrefetchedData = _prefetchedData!!

    /**
     * The id of the verification the prefetch created; throws like requirePrefetchedData.
     */
    fun getVerificationId(): String = requirePrefetchedData().verificationId

    fun setPrefetchedData(data: PrefetchedData) {
        _prefetchedData = data
    }

    fun setSdkConfig(sdkConfig: SdkConfig) {
        _sdkConfig = sdkConfig
    }

    fun setInputs(initialInputs: List<Input>) {
        _initialInputs = initialInputs
    }

    fun setVerificationFlow(verificationFlow: VerificationFlow) {
        _verificationFlow = verificationFlow
    }

    fun setWebContainerConfigs(webContainerConfig: List<WebContainerConfig>) {
        _webContainerConfig = webContainerConfig
    }

    /**
     * Resets only the prefetched data, sdk config and config; countries, inputs, flow and web
     * container configs keep their current values.
     */
    fun clearPrefetchData() {
        _prefetchedData = null
        _sdkConfig = null
        config = null
    }
}
