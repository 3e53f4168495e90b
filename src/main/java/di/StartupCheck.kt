package di

import koincontext.SdkKoinContext

/**
 * Tells whether the SDK has started, that is whether its Koin is running.
 */
object StartupCheck {
    val isEnabled: Boolean
        get() = SdkKoinContext.isStarted()
}
