// Stand-in for the crash and performance reporting service (Sentry), which can't be reached here:
// it keeps the registration that the SDK makes and reports nowhere.
package com.bravirex.sdk_components.crash_reporter.reporter

import android.app.Application

object SentryPerformanceReporter {
    private var application: Application? = null

    val isRegistered: Boolean
        get() = application != null

    fun registerActivityLifecycleIntegration(application: Application) {
        this.application = application
    }

    fun unregisterActivityLifecycleIntegration() {
        application = null
    }
}
