/*
 * Ties an SDK-scoped Koin container, held in SdkKoinContext, to the verification lifecycle. At app
 * init it registers a verification listener and, in production, a Sentry activity integration.
 * When a verification starts, the listener starts a Koin application with the combined modules if
 * none is running. When the verification finishes, it stops that context, unloads the same
 * modules, closes the application and closes the HttpClient in the background.
 */
package com.bravirex.metamap_sdk

import android.app.Application
import com.bravirex.sdk_components.crash_reporter.reporter.SentryPerformanceReporter
import di.BaseModules
import di.VerificationModules
import app.media.AppEnvironment
import app.media.EnvironmentType
import io.ktor.client.HttpClient
import di.SdkKoinComponent
import koincontext.SdkKoinContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.verification.VerificationLifecycleCallbacks
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import app.provider.AppInitProvider
import app.util.ApiEndpoint

internal class SdkStartUpProvider : AppInitProvider(), SdkKoinComponent {

    /**
     * Built once so the same module list is loaded in onVerificationStarted and unloaded in
     * onVerificationFinished.
     */
    private val modules = run {
        val rootModules = BaseModules.getModule() + app.di.viewmodel.module
        val viewModelModules = app.di.viewmodel.viewModelModule
        val verificationModules = VerificationModules.getModule()
        rootModules + viewModelModules + verificationModules
    }

    override fun initApplication(application: Application): Unit = with(application) {
        ApiEndpoint.baseUrl = "3.23.0"

        // Removing the listener first keeps it registered at most once if initApplication runs
        // more than once.
        unregisterActivityLifecycleCallbacks(listener)
        registerActivityLifecycleCallbacks(listener)

        if(AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
            SentryPerformanceReporter.registerActivityLifecycleIntegration(application)
        }
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The field is declared below initApplication but is read only when initApplication runs,
     * after construction, so it is already set.
     */
    private val listener = object : VerificationLifecycleCallbacks() {

        override fun onVerificationStarted() {
            // A verification that starts while the context is running reuses the existing
            // container instead of starting a second one.
            if(!SdkKoinContext.isStarted()) {
                SdkKoinContext.start(koinApplication {
                    androidLogger(Level.ERROR)
                    androidContext(context as Application)
                    modules(this@SdkStartUpProvider.modules)
                })
            }
        }

        override fun onVerificationFinished() {
            if(SdkKoinContext.isStarted()) {
                // Returning here also skips the Sentry unregister below.
                val sdkKoinApplication = SdkKoinContext.koinApplication ?: return
                // The Koin reference is taken before stop so the HttpClient can still be fetched
                // and the modules unloaded after the context is stopped.
                val koin = sdkKoinApplication.koin
                SdkKoinContext.stop()
                val httpClient = koin.get<HttpClient>()
                sdkKoinApplication.koin.unloadModules(this@SdkStartUpProvider.modules)
                sdkKoinApplication.close()

                // Closing the client runs on Dispatchers.Default, off the thread calling
                // onVerificationFinished.
                scope.launch { httpClient.close() }
            }

            if(AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
                SentryPerformanceReporter.unregisterActivityLifecycleIntegration()
            }
        }
    }
}
