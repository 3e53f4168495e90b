/*
 * Flattens a fetched translations object into a string-to-string map, returning null whenever the
 * request failed.
 */
package app.translations.repo

import app.translations.api.Repository
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import data.result.Result

class Provider(private val translationsApi: Repository) {

    suspend fun fetchTranslationsForMerlin(
        type: String,
    ): HashMap<String, String>? {

        return when (val result = translationsApi.getTranslationsForMerlinType(type)) {
            is Result.Success -> HashMap<String, String>().apply {
                for ((key, value) in result.data.jsonObject.toMap())
                    // Each value must be a JSON primitive, and content gives its unquoted text, so
                    // "a" becomes a and 1 becomes "1".
                    this[key] = value.jsonPrimitive.content
            }

            is Result.Failure -> null
        }

    }

}
