/*
 * Builds a web page URL from prefetched data and publishes the page's lifecycle as ViewState
 * values on a StateFlow. Construction starts a 30-second timer in viewModelScope. If
 * ScreenCallbacks.onStarted has not run by then, the state becomes TimerExpired. The page reports
 * progress through ScreenCallbacks, where each call overwrites the current state. resetState
 * returns to Initial but does not start a new timer.
 */
package app.peltazo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import localization.TranslationKey

class PeltaZoVm(
    private val type: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val peltaZoBaseUrl: String,
) : ViewModel() {

    sealed class ViewState {
        object Initial : ViewState()
        object Completed : ViewState()
        object Started : ViewState()
        object TimerExpired : ViewState()
        object Closed : ViewState()
        object Failed : ViewState()
        object Retry : ViewState()
    }

    companion object {
        /**
         * Milliseconds: 30,000 ms is 30 seconds, counted from construction rather than from when
         * buildUrl is called.
         */
        private const val TIMEOUT = 30_000L
    }

    // Set once the page reports it has started; the loading timeout then does nothing.
    private var timerExpired = false
    private val _state = MutableStateFlow<ViewState>(ViewState.Initial)
    val state: StateFlow<ViewState>
        get() = _state

    init {
        scheduleTimerOnLoading()
    }

    fun buildUrl(): String {
        val prefetch = prefetchDataHolder.requirePrefetchedData()

        val endPoint = "https://".let { StringBuilder(it).append(peltaZoBaseUrl) }
            .let { sb ->
                val currentDocument =
                    prefetchDataHolder.webContainerConfigs.first { it.type == type }
                sb.append(currentDocument.path).toString()
            }
            .let { Uri.decode(it) }
            .let { Uri.parse(it) }
            .buildUpon()
            .appendQueryParameter("mobile", "true")
            .appendQueryParameter("color", colorHex())
            .appendQueryParameter("locale", TranslationKey.locale)
            .appendQueryParameter("merchantToken", prefetch.merchantToken)
            .appendQueryParameter("flowId", prefetchDataHolder.verificationFlow.flowId)
            .appendQueryParameter("identityId", prefetch.identityId)
            .appendQueryParameter("verificationId", prefetch.verificationId)
            .build()
        return endPoint.toString()
    }

    fun resetState() {
        _state.value = ViewState.Initial
    }

    private fun scheduleTimerOnLoading() {
        viewModelScope
            .launch {
                delay(TIMEOUT)
                // Once onStarted has run, this check skips the update. Otherwise it overwrites
                // whatever state the page reported, even Completed or Failed.
                if (!timerExpired) _state.value = ViewState.TimerExpired
            }
    }

    private fun colorHex() =
        prefetchDataHolder.config?.buttonColor?.and(0xffffff)?.let {
            // The mask keeps the low 24 RGB bits, dropping alpha. For example, 0xFF3366CC becomes
            // 3366cc, and 0xFF gives 0000ff with zero padding. A null config or buttonColor makes
            // the result null.
            String.format("%06x", it)
        }

    inner class ScreenCallbacks {
        fun onCompleted() {
            _state.value = ViewState.Completed
        }

        fun onStarted() {
            _state.value = ViewState.Started
            // Set after the state change; it only suppresses the pending timeout and never resets.
            timerExpired = true
        }

        fun onClosed() {
            _state.value = ViewState.Closed
        }

        fun onRetry() {
            _state.value = ViewState.Retry
        }

        fun onFailed() {
            _state.value = ViewState.Failed
        }
    }
}
