/*
 * Builds one shared Ktor HttpClient on the Android engine, using ServerUrlProvider for hosts and
 * PrefetchDataHolder for the auth token. The server URLs are computed lazily and only once, and
 * the client itself is built when the provider is constructed. The DefaultRequest block runs for
 * every request, so the token check and host selection use state as it is at send time. Requests
 * that name no host of their own go to the API base host.
 */
package app.network2

import app.prefetch.PrefetchDataHolder
import device.AppCommonInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.engine.config
import io.ktor.client.features.DefaultRequest
import io.ktor.client.features.UserAgent
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import logging.Logs
import version.VersionProvider

class NetworkClientProvider(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val urlManager: ServerUrlProvider,
    private val appCommonInfo: AppCommonInfo
) {

    /**
     * createUrls runs only on first read and throws IllegalArgumentException for a null or
     * unhandled environment, so that error surfaces at first use, not at construction.
     */
    private val serverUrls: ServerUrlProvider.UrlsHolder by lazy {
        urlManager.createUrls()
    }

    private val baseUrl: String by lazy {
        serverUrls.baseUrl
    }

    val webBaseUrl: String by lazy {
        serverUrls.peltaZoBaseUrl
    }

    private fun createEngineFactory(): HttpClientEngineFactory<AndroidEngineConfig> =
    Android.config {
        // Values are milliseconds, so connecting and waiting on the socket each give up after 40
        // seconds.
        this.connectTimeout = 40000
        this.socketTimeout = 40000
    }


    val httpClient = HttpClient(createEngineFactory()) {
        // this: HttpClientConfig<AndroidEngineConfig>
        install(UserAgent) {
            // this: UserAgent.Config
            agent = System.getProperty("http.agent") ?: "unknown"
        }

        install(JsonFeature) {
            serializer = KotlinxSerializer(
                Json {
                    // Extra response fields are skipped instead of failing decoding, and lenient
                    // mode accepts relaxed JSON such as unquoted strings.
                    ignoreUnknownKeys = true
                    isLenient = true
                }
            )
            acceptContentTypes += ContentType.Application.Json
        }
        install(Logging) {
            // headers are not logged, so the bearer token stays out of the log
            level = LogLevel.INFO
            logger = object : Logger {
                override fun log(message: String) {
                    Logs.logInfo(message)
                }
            }
        }
        install(DefaultRequest) {
            this.header(
                key = "X-Mati-App",
                value = "platform=android; version=%s; ip=${appCommonInfo.ipAddress}".format(
                    VersionProvider.versionName()
                )
            )

            // Checked per request, so the bearer header appears only once prefetched data exists.
            if (prefetchDataHolder.hasPrefetchedData) {
                this.header(HttpHeaders.Authorization, "Bearer ${prefetchDataHolder.requirePrefetchedData().token}")
            }

            url {
                protocol = URLProtocol.HTTPS
                // Only an empty or "localhost" host is replaced by baseUrl; explicit hosts are
                // kept, while every request is forced to HTTPS.
                if (this.host.isEmpty() || this.host == "localhost")
                    host = baseUrl

            }
        }
    }

    companion object
}
