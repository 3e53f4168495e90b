package com.bravirex.sdk_components.analytics

import analytics.AnalyticsDataMapper
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import di.AppComponent

internal class SocketAnalyticsTracker(
    private val analyticsDataMapper: AnalyticsDataMapper,
) : AnalyticsTracker {

    /**
     * AppComponent.get() runs on the first trackEvent call, not at construction, so the tracker
     * can be created before the component is available.
     */
    private val socketManager: SocketManager by lazy {
        AppComponent.get().socketManager
    }

    override fun <T : Any> trackEvent(event: AnalyticsEvent<T>) {
        socketManager.send("trackActivity", analyticsDataMapper.map(event))
    }
}
