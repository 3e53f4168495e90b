/*
 * Receives messages that page scripts post through the AndroidBridge JavaScript object and
 * forwards each known signal to the screen callbacks. It also logs analytics for the handshake,
 * error and skip signals.
 */
package com.bravirex.sdk_components.feature.webcontainer

import analytics.trackEvent
import android.webkit.JavascriptInterface
import analytics.upload.FailedEvent
import analytics.upload.SkippedEvent
import analytics.upload.StartedEvent
import app.verification.analytics.PeltaZoAnalyticsEvent
import app.peltazo.FlowSignal
import app.peltazo.PeltaZoVm

class AndroidBridge(
    private val webCallback: PeltaZoVm.ScreenCallbacks,
    private val verificationType: String
) {
    /**
     * Compares the type against each signal label: interrupt maps to completion and skip maps to
     * retry. Unknown types reach the empty branch and are ignored. A null error message is logged
     * as the text null.
     */
    @JavascriptInterface
    fun postMessage(messageType: String, message: String?) = when (messageType) {
        FlowSignal.HANDSHAKE.label -> {
            webCallback.onStarted()
            trackEvent(PeltaZoAnalyticsEvent(verificationType, StartedEvent()))
        }
        FlowSignal.CLOSE.label -> webCallback.onClosed()
        FlowSignal.INTERRUPT.label -> webCallback.onCompleted()
        FlowSignal.ERROR.label -> {
            webCallback.onFailed()
            trackEvent(PeltaZoAnalyticsEvent(verificationType, FailedEvent("OTHER", message.toString(), 0)))
        }
        FlowSignal.SKIP.label -> {
            webCallback.onRetry()
            trackEvent(PeltaZoAnalyticsEvent(verificationType, SkippedEvent()))
        }
        else -> {}
    }
}
