package koincontext

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * The SDK's own Koin, kept apart from any Koin the host app starts. Started when a verification
 * starts and stopped when it finishes.
 */
object SdkKoinContext {
    var koinApplication: KoinApplication? = null
        private set

    val koin: Koin
        get() = checkNotNull(koinApplication) { "The SDK's Koin has not been started" }.koin

    fun isStarted(): Boolean = koinApplication != null

    fun start(application: KoinApplication) {
        koinApplication = application
    }

    fun stop() {
        koinApplication = null
    }
}
