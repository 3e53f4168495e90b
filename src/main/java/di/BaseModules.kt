/*
 * Declares one Koin module of shared services. Each `single` is built on first request and kept
 * for the life of the Koin it is loaded into. Each `get()` resolves a dependency by its declared
 * type from that same container. Declaration order therefore does not matter, but every type a
 * constructor asks for must be declared in some loaded module.
 */
package di

import analytics.AnalyticsDataMapper
import analytics.AnalyticsRegistry
import app.document.upload.CustomDocUploadApi
import app.document.upload.DocConsentApi
import app.document.upload.DocumentUploadApi
import app.esign.api.QuintetConfig
import app.location.remote.ServiceConfig
import app.network.NetManager
import app.translations.api.BaseApi
import app.translations.api.DataSource
import connection.ConnectionApi
import email.remote.EmailProcessApi
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputApi
import facedetection.FaceDetector2
import location.LocationManagerProvider
import location.LocationProvider
import phone.PhoneInputApi
import app.network2.NetworkClientProvider
import app.network2.ServerUrlProvider
import app.prefetch.PrefetchDataHolder
import app.prefetch.PrefetchStateSaver
import app.prefetch.remote.InitializationApi
import app.socket.VerificationSocketManager
import app.storage.AppPreferences
import app.translations.api.Repository
import app.util.DefaultDispatcherProvider
import app.util.DispatcherProvider
import common.SignalsManager
import com.bravirex.sdk_components.analytics.SocketAnalyticsTracker
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import device.AppCommonInfo
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import merlin.MerlinManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import prefetch.DrawablePrefetchUtil
import repo.DataPrefetchRepository

/**
 * What every part of the SDK shares: the prefetched data, JSON, the HTTP client, the sockets and
 * the backend calls that start a verification.
 */
internal object BaseModules {
    fun getModule(): Module = module {
        single { PrefetchDataHolder() }
        single { PrefetchStateSaver() }
        single { AppPreferences(androidApplication()) }
        single {
            // One Json shared by every consumer. Server fields that the models lack are skipped
            // instead of failing decoding, and lenient parsing accepts unquoted keys and strings.
            Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
        }
        single<DispatcherProvider> { DefaultDispatcherProvider() }
        single { ServerUrlProvider(get()) }
        single { AppCommonInfo() }
        single { NetworkClientProvider(get(), get(), get()) }
        // Binds HttpClient to the provider's own client, so code that injects HttpClient and code
        // that goes through NetworkClientProvider share one client.
        single<HttpClient> { get<NetworkClientProvider>().httpClient }
        single { MerlinManager() }
        single { VerificationSocketManager(get(), get(), get()) }
        single { Repository(get(), get()) }
        single { InitializationApi(get(), get()) }
        single { DataPrefetchRepository(get()) }
        single { DrawablePrefetchUtil(androidContext()) }
        // The registry holds a single tracker, which is built here rather than injected.
        single { AnalyticsRegistry(listOf(SocketAnalyticsTracker(AnalyticsDataMapper()))) }
        single { SignalsManager(androidApplication()) }
        single { CrashReporter() }
        single { NetManager(get()) }
        single { DataSource(get()) }
        single { ConnectionApi(get()) }
        single { BaseApi(get(), get()) }
        single { DocumentUploadApi(get(), get()) }
        single { CustomDocUploadApi(get(), get()) }
        single { DocConsentApi(get()) }
        single { ServiceConfig(get()) }
        single { QuintetConfig(get()) }
        single { EmailProcessApi(get()) }
        single { DynamicInputApi(get()) }
        single { PhoneInputApi(get()) }
        // Registered only under the interface, so injecting LocationProvider yields this
        // implementation, while asking for LocationManagerProvider itself would not resolve.
        single<LocationProvider> { LocationManagerProvider(androidApplication()) }
        // The only factory here: each request builds a new FaceDetector2, and no instance is
        // shared.
        factory { FaceDetector2(androidApplication()) }
    }
}
