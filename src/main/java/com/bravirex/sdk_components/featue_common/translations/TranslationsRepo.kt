/*
 * Fetches a translation document through the API and flattens its top-level JSON object into a map
 * from key to string, returning null whenever the request result is not a success.
 */
package com.bravirex.sdk_components.featue_common.translations

import com.bravirex.sdk_components.common.api.TranslationsApi
import ei.NetResult
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TranslationsRepo(private val translationsApi: TranslationsApi) {

    suspend fun fetchTranslationsForMerlin(translationURI: String): HashMap<String, String>? {
        val translationsRes = translationsApi.fetchTranslations(translationURI)

        if (translationsRes is NetResult.Success) {
            val res = translationsRes.value.jsonObject
            val translationsMap = HashMap<String, String>()

            // Each value must be a JSON primitive, and its content is stored without quotes, so
            // {"ok":"Done"} yields ok to Done; a nested object or array value makes jsonPrimitive
            // throw.
            res.forEach { (key, jSonElement) ->
                translationsMap[key] = jSonElement.jsonPrimitive.content
            }
            return translationsMap
        } else {
            return null
        }
    }
}
