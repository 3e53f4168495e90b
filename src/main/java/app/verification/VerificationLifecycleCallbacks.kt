/*
 * Turns application-wide activity lifecycle events into two hooks for subclasses. The start hook
 * fires when a VerificationActivity is created. The finish hook fires when one is destroyed while
 * finishing. Every other callback does nothing.
 */
package app.verification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

abstract class VerificationLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    abstract fun onVerificationStarted()
    abstract fun onVerificationFinished()

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is VerificationActivity) {
            onVerificationStarted()
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // The isFinishing check skips destruction for a configuration change such as rotation, so
        // a recreated activity does not report a finish.
        if (activity is VerificationActivity && activity.isFinishing) {
            onVerificationFinished()
        }
    }
}
