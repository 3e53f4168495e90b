// Stand-in for the crash reporting service, which can't be reached here: it puts its handler in
// front of the thread's default one, logs the crash and hands it on.
package com.bravirex.sdk_components.crash_reporter.reporter

import logging.Logs

class CrashReporter {
    private var registered = false
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun registerUncaughtExceptionHandler() {
        if (registered) return
        registered = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        previousHandler = previous
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Logs.logError("Uncaught exception in ${thread.name}: $throwable")
            previous?.uncaughtException(thread, throwable)
        }
    }

    fun unregisterUncaughtExceptionHandler() {
        if (!registered) return
        registered = false
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        previousHandler = null
    }
}
