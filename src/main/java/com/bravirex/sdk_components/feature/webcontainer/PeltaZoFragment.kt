/*
 * Hosts a JavaScript-enabled WebView for the PeltaZo verification step, whose type arrives as a
 * fragment argument and is handed to both the view model and the JavaScript bridge. The bridge
 * turns page messages into view model callbacks. The fragment collects the view model's state to
 * show or hide the progress bar, answer the handshake, log analytics and navigate to the error,
 * exit or next-step screens. The inflated view is cached across view recreations so the loaded
 * page survives, and the one-time WebView setup runs only on the first onViewCreated.
 */
package com.bravirex.sdk_components.feature.webcontainer

import analytics.trackEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPeltaZoBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errors.createInputData
import analytics.upload.FailedEvent
import analytics.upload.LoadedEvent
import analytics.upload.ProcessedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.verification.analytics.PeltaZoAnalyticsEvent
import app.peltazo.PeltaZoVm

internal class PeltaZoFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_web_verification) {

    /**
     * Read lazily on first use, and throws if the argument set by newInstance is missing. NONE
     * skips synchronization, so the first read must happen on a single thread.
     */
    private val argPath by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(ARG_PATH)!!
    }
    /**
     * Keeps the inflated view between onDestroyView and the next onCreateView so the WebView and
     * its loaded page are reused. It is cleared only in onDestroy.
     */
    private var cachedView: View? = null
    /**
     * Set once the WebView has been configured and loaded, so a reused view is not loaded again
     * and does not get a second bridge.
     */
    private var initialized = false
    private val verificationType = "peltaZo"
    private val binding: MetamapFragmentPeltaZoBinding by ViewBindingDelegate { fragment ->
        MetamapFragmentPeltaZoBinding.bind(fragment.requireView())
    }
    /**
     * Built by Koin with argPath as its parameter.
     */
    private val peltaZoVm: PeltaZoVm by viewModel { parametersOf(argPath) }

    /**
     * The callback is registered against the view lifecycle, so each new view adds a fresh
     * callback and the old one is removed with its view. Back first walks the WebView history, and
     * it leaves through the exit screen only when there is no page to go back to.
     */
    private fun setUpBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.wvPeltaZo.canGoBack()) {
                        binding.wvPeltaZo.goBack()
                    } else viewModel.navigate(ExitFragment.createNavigation())
                }
            }
        )
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // Hides the toolbar after the base class has set it up, leaving the screen to the WebView.
        toolbar.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no cached view exists. Later calls return the same view, which keeps
        // the WebView state but means the container argument is used only the first time.
        if (cachedView == null) {
            cachedView =
                inflater.inflate(R.layout.metamap_fragment_web_verification, container, false)
        }
        return cachedView
    }

    override fun onDestroy() {
        cachedView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setUpObserver, so collection begins after the reset, and this happens on
        // every new view.
        peltaZoVm.resetState()
        setUpBackPressHandler()
        setUpObserver()
        if (!initialized) {
            initialized = true
            // JavaScript must be enabled and the bridge added before loadUrl so the first page can
            // call AndroidBridge.postMessage.
            binding.wvPeltaZo.settings.javaScriptEnabled = true
            binding.wvPeltaZo.addJavascriptInterface(
                AndroidBridge(peltaZoVm.ScreenCallbacks(), argPath),
                "AndroidBridge"
            )
            binding.wvPeltaZo.loadUrl(peltaZoVm.buildUrl())
            binding.wvPeltaZo.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Logged on every page finish, including navigations inside the WebView, not
                    // only the first load.
                    trackEvent(PeltaZoAnalyticsEvent(argPath, LoadedEvent()))
                }
            }
        }
    }

    private fun setUpObserver() {
        // Collection pauses below STARTED and is cancelled with the view lifecycle, so each
        // recreated view starts exactly one new collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            peltaZoVm.state
                .collect { state ->
                    when (state) {
                        is PeltaZoVm.ViewState.Failed -> {
                            binding.pbProgress.visibility = View.INVISIBLE
                            viewModel.navigate(
                                BaseErrorFragment.createNavigation(
                                    createInputData(
                                        drawableResource = R.drawable.metamap_ic_error_other,
                                        heading = getString(R.string.metamap_label_something_went_wrong),
                                        subHeading = "",
                                        primaryButtonName = getString(R.string.metamap_label_try_again)
                                    )
                                )
                            )
                        }
                        is PeltaZoVm.ViewState.TimerExpired -> {
                            binding.pbProgress.visibility = View.INVISIBLE
                            trackEvent(
                                PeltaZoAnalyticsEvent(
                                    "",
                                    FailedEvent("408", "Web Url loading Timeout", 0)
                                )
                            )
                            viewModel.navigate(
                                BaseErrorFragment.createNavigation(
                                    createInputData(
                                        drawableResource = R.drawable.metamap_ic_error_other,
                                        heading = getString(R.string.metamap_label_timeout),
                                        subHeading = getString(R.string.metamap_label_check_your_internet),
                                        primaryButtonName = getString(R.string.metamap_label_try_again)
                                    )
                                )
                            )
                        }
                        is PeltaZoVm.ViewState.Started -> {
                            binding.pbProgress.visibility = View.INVISIBLE
                            // Answers the page's handshake by dispatching a message event into it
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                // Launched rather than run inline, so the JavaScript is evaluated
                                // in a separate main-thread task after the current state has been
                                // handled.
                                binding.wvPeltaZo.evaluateJavascript(
                                    "javascript: window.dispatchEvent(new CustomEvent('message', { detail: {type: 'Handshake'  , payload: undefined}}));",
                                    null
                                )
                            }
                        }
                        is PeltaZoVm.ViewState.Closed -> {
                            binding.pbProgress.visibility = View.INVISIBLE
                            viewModel.navigate(ExitFragment.createNavigation())
                        }
                        is PeltaZoVm.ViewState.Initial -> binding.pbProgress.visibility = View.VISIBLE

                        is PeltaZoVm.ViewState.Retry -> {
                            binding.pbProgress.visibility = View.INVISIBLE
                            // Retry advances to the next step just like Completed does, but
                            // without logging the processed event.
                            viewModel.goToNextStep()
                        }
                        is PeltaZoVm.ViewState.Completed -> {
                            // Completed leaves the progress bar as it is and logs the processed
                            // event before advancing.
                            trackEvent(PeltaZoAnalyticsEvent(argPath, ProcessedEvent()))
                            viewModel.goToNextStep()
                        }
                    }
                }
        }
    }

    /**
     * A fixed string, independent of argPath.
     */
    override val screenName: String get() = verificationType

    companion object {
        /**
         * Builds the navigation destination. The type stored under ARG_PATH becomes argPath, which
         * is required because argPath applies !! to it.
         */
        fun newInstance(peltaZoType: String): MetamapDestination {
            return MetamapDestination(
                R.id.toPeltaZo,
                Bundle().apply {
                    putString(ARG_PATH, peltaZoType)
                }
            )
        }
    }
}


/**
 * Bundle key shared by newInstance and argPath, so both sides find the same argument.
 */
internal const val ARG_PATH = "ARG_PATH"
