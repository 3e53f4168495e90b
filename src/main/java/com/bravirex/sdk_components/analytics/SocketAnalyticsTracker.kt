package com.bravirex.sdk_components.analytics

import analytics.AnalyticsDataMapper
import analytics.EventTracker
import analytics.TrackingEvent
import app.socket.VerificationSocketManager
import di.SdkKoinComponent
import org.koin.core.component.get

internal class SocketAnalyticsTracker(
    private val analyticsDataMapper: AnalyticsDataMapper,
) : EventTracker, SdkKoinComponent {

    /**
     * The SDK's Koin is asked on the first track call, not at construction, so the tracker
     * can be created before the socket manager is available.
     */
    private val socketManager: VerificationSocketManager by lazy {
        get()
    }

    override fun <T> track(event: TrackingEvent<T>) {
        socketManager.trackAnalytics("trackActivity", analyticsDataMapper.serialize(event))
    }
}
