/*
 * Converts country payloads received over the socket into the clean Country and DocumentSubtype
 * models, field by field. The list mappers apply the single-item mappers to each element and keep
 * the original order.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocumentSubtype
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.countries.DocumentSubtypeResponse

/**
 * The response's shortCode becomes the country code, and its text becomes the name.
 * documentSubtypes stays null when the response has none, rather than becoming an empty list.
 */
fun CountryResponse.toCountry(): Country = Country(
    code = this.shortCode,
    name = this.text,
    iconPublicUrl = this.iconPublicUrl,
    timezone = this.timezone,
    documentSubtypes = this.documentSubTypes?.toDocumentSubtypes()
)

fun List<CountryResponse>.toCountries(): List<Country> = this.map {
    it.toCountry()
}

fun DocumentSubtypeResponse.toDocumentSubtype(): DocumentSubtype = DocumentSubtype(
    shortCode = this.shortCode,
    text = this.text
)

fun List<DocumentSubtypeResponse>.toDocumentSubtypes(): List<DocumentSubtype> = this.map {
    it.toDocumentSubtype()
}
