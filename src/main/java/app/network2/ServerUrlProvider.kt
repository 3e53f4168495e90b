/*
 * Chooses the API, upload and web host names from the environment in the prefetched config.
 * Staging and Production use fixed hosts, and Devel builds them from the environment's value.
 */
package app.network2

import app.prefetch.PrefetchDataHolder
import com.bravirex.metamap_sdk.metadata.Environment

class ServerUrlProvider(private val prefetchDataHolder: PrefetchDataHolder) {

    data class UrlsHolder(
        val baseUrl: String,
        val uploadUrl: String,
        val peltaZoBaseUrl: String,
    )

    fun createUrls(): UrlsHolder {
        /**
         * A missing config gives a null environment, which falls to the else branch and throws.
         */
        val environment = prefetchDataHolder.config?.environment
        return when (environment) {
            is Environment.Staging -> UrlsHolder(
                baseUrl = "api.stage.verification.example",
                uploadUrl = "media.stage.verification.example",
                peltaZoBaseUrl = "product.staging.verification.example",
            )
            is Environment.Production -> UrlsHolder(
                baseUrl = "api.verification.example",
                uploadUrl = "media.verification.example",
                peltaZoBaseUrl = "product.verification.example",
            )
            is Environment.Devel -> UrlsHolder(
                baseUrl = "api.${environment.value}.verification-dev.example",
                uploadUrl = "media.${environment.value}.verification-dev.example",
                peltaZoBaseUrl = "product.${environment.value}.verification-dev.example",
            )
            else -> throw IllegalArgumentException("Unhandled environment")
        }
    }
}
