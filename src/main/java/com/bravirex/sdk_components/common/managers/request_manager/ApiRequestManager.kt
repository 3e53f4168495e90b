/*
 * Builds one Ktor HttpClient on the Android engine for callers to share. It throws on non-2xx
 * responses, uses long timeouts, decodes lenient JSON and logs full traffic through ClientLogger
 * with the Authorization header masked. Its default-request block adds app headers and a bearer
 * token from prefetched data. It also forces HTTPS and, when a request gives no usable host, fills
 * in the configured base host.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import appinfo.CommonInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.engine.config
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import plugin.PluginInfo
import prefetch.PrefetchDataHolder
import urlmanager.UrlManager

internal class ApiRequestManager(
  private val prefetchDataHolder: PrefetchDataHolder,
  private val urlManager: UrlManager,
  private val appCommonInfo: CommonInfo,
) {

  /**
   * Resolved lazily, so urlManager.urls() runs only on first access to a URL property; the host
   * fallback below reads baseUrl while building a request, not at construction.
   */
  private val urls: UrlManager.Urls by lazy { urlManager.urls() }
  private val baseUrl: String  by lazy { urls.baseUrl }
  val peltaZoBaseUrl: String by lazy { urls.peltaZoBaseUrl }
  val prsBaseUrl: String by lazy { urls.prsBaseUrl }

  val client: HttpClient =
    HttpClient(createEngineFactory()) {

      // Non-2xx responses throw instead of returning, so callers must catch to read error bodies.
      expectSuccess = true

      install(HttpTimeout) {
        // 140000 ms is 140 seconds, applied alike to the whole request, connecting and socket
        // inactivity.
        requestTimeoutMillis = 140000
        connectTimeoutMillis = 140000
        socketTimeoutMillis = 140000
      }
      install(UserAgent) {
        agent = System.getProperty("http.agent") ?: "unknown"
      }
      install(ContentNegotiation) {
        json(
          Json {
            ignoreUnknownKeys = true
            isLenient = true
          }
        )
      }

// Capture Ktor's logs
      install(Logging) {
        logger = ClientLogger()
        level = LogLevel.ALL
        // Keeps the bearer token out of the logs
        sanitizeHeader { header -> header == HttpHeaders.Authorization }
      }

      install(DefaultRequest) {
        val appHeader = String.format(
          "platform=android; version=%s; ip=${appCommonInfo.ipAddress}",
          PluginInfo.pluginVersion
        )

        header("X-Mati-App",appHeader)

        header("x-metamap-reusage", "verification")

        val authHeaderValue = headers[HttpHeaders.Authorization]
        // The token is added only once prefetch data exists; before that, this block sends no
        // Authorization header.
        if(prefetchDataHolder.hasPrefetchData && authHeaderValue == null) {
          val token = prefetchDataHolder.prefetchData.token
          header(HttpHeaders.Authorization, "Bearer $token")
        }

        url {
          protocol = URLProtocol.HTTPS

          // A request with no host, or with localhost, is sent to baseUrl over HTTPS.
          if (host.isEmpty() || host == "localhost") {
            host = baseUrl
          }
        }
      }
    }

  private fun createEngineFactory(): HttpClientEngineFactory<AndroidEngineConfig> = Android.config { }

  companion object

}
