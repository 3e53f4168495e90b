/*
 * Hosts the verification flow inside a navigation host and wires the shared toolbar to it. Toolbar
 * clicks are logged as analytics events named after the button and the current screen, then passed
 * to the navigator. A fragment-lifecycle callback on the nav host's child manager hands the
 * toolbar and the powered-by view to each resumed fragment that implements ToolbarBinder. The
 * navigator is resolved lazily from the launcher's verification scope. Teardown unregisters the
 * callback before calling the launcher's start when StartupCheck is enabled.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.trackEvent
import app.di.viewmodel.VerificationLauncher
import app.navigation.VerificationNavigator
import app.resources.LayoutIds
import app.resources.ViewIds
import app.verification.ToolbarBinder
import app.verification.VerificationVm
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import di.SdkKoinComponent
import di.StartupCheck
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import events.AnalyticsEvent
import events.ClickAnalyticsData
import localization.TranslationKey

class VerificationActivity : AppCompatActivity(
    LayoutIds.metamap_activity_verification
), SdkKoinComponent {

    private val sessionManager: VerificationLauncher by inject()
    private val toolbar: MetamapToolbar by lazy {
        findViewById<MetamapToolbar>(ViewIds.toolbar)
    }
    private val poweredBy: View by lazy {
        findViewById<View>(ViewIds.llPoweredBy)
    }
    /**
     * Null when the layout has no fragment under nav_host_fragment; in that case the lifecycle
     * callback is never registered or unregistered.
     */
    private val navHostFragmentManager by lazy {
        supportFragmentManager
            .findFragmentById(ViewIds.nav_host_fragment)
            ?.childFragmentManager
    }
    /**
     * Binds on every resume, not only on first attach, so a fragment that comes back to the front
     * after back navigation gets the toolbar and powered-by view again.
     */
    private val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            if (fragment is ToolbarBinder) {
                fragment.attachToolbar(toolbar)
                fragment.bindView(poweredBy)
            }
        }
    }

    internal val stepViewModel by viewModel<VerificationVm>()

    /**
     * Resolved from the scope that resolveVerification returns, with this activity passed as the
     * injection parameter; the synchronized lazy yields a single instance even if it is first read
     * from another thread.
     */
    val viewModel: VerificationNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        sessionManager
            .resolveVerification()
            .get<VerificationNavigator> { parametersOf(this) }
    }

    private fun trackEvent(buttonName : String){
        // Falls back to verificationStart while the navigator reports no current fragment title.
        val screenName = viewModel.currentFragmentTitle ?: "verificationStart"
        trackEvent(
            AnalyticsEvent(
                data = ClickAnalyticsData(),
                screenName = screenName,
                name = buttonName
            )
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before the activity uses it, so resources are looked up
        // through TranslationKey's wrapper.
        super.attachBaseContext(TranslationKey.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three toolbar buttons start hidden; each listener logs its event before navigating,
        // so the event's screen name is the screen the click came from.
        toolbar.apply {
            setCloseImageVisible(false)
            setChooseLanguageVisible(false)
            setBackImageVisible(false)
            setOnLanguageClick {
                trackEvent("selectLanguageButton")
                viewModel.navigateToFinish()
            }
            setOnCloseClick {
                trackEvent("exitButton")
                viewModel.navigate(ExitFragment.createNavigation())
            }
            setOnBackClick {
                trackEvent("backButton")
                viewModel.navigateUp()
            }
        }

        // Passing false limits the callback to fragments held directly by the nav host, not their
        // nested children; registering after the toolbar setup means a resumed fragment always
        // receives a configured toolbar.
        navHostFragmentManager?.registerFragmentLifecycleCallbacks(backStackListener, false)
    }

    override fun onDestroy() {
        navHostFragmentManager?.unregisterFragmentLifecycleCallbacks(backStackListener)
        if (StartupCheck.isEnabled) sessionManager.start()
        super.onDestroy()
    }
}
