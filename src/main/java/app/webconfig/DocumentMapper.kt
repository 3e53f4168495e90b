/*
 * Turns the flow's nested document id lists into groups of Document models. The four fixed ids map
 * to built-in document types. Any other id is treated as a custom document, whose definition is
 * looked up and decoded from the flow's customDocuments map.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.common.models.socket.response.join_room.CustomDocumentResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

internal fun CustomDocumentResponse.toCustomDoc(): CustomDoc = CustomDoc(
    id = this.id,
    name = this.name,
    description = this.description,
    skippable = this.skippable,
    hintImages = mutableListOf(this.hintImages.front.publicUrl).apply {
        // The front hint image always comes first, and the back image is appended only when the
        // response has one.
        this@toCustomDoc.hintImages.back?.let { add(it.publicUrl) }
    },
    pages = this.pages,
    isSingleFile = this.singleFile
)

fun VerificationFlowResponse.toDocumentGroups(
    json: Json
): List<List<Document>> {
    val documentsResponse: MutableList<List<Document>> = mutableListOf()
    // Each inner id list becomes one group, in order, and a null documentIds yields an empty list.
    // For example, [["passport","national-id"],["custom-x"]] gives two groups, and the second is
    // decoded from customDocuments["custom-x"].
    this.documentIds?.forEach { list ->
        val documents: MutableList<Document> = mutableListOf()
        list.forEach { id ->
            val document: Document = when (id) {
                "driving-license" -> DrivingLicense()
                "national-id" -> NationalId()
                "passport" -> Passport()
                "proof-of-residency" -> ProofOfResidency()
                else -> {
                    // An id that does not start with "custom-", or any unknown id when
                    // customDocuments is null, throws IllegalArgumentException, and the exception
                    // propagates to the caller. Otherwise the map entry is stringified, re-parsed
                    // and decoded as CustomDocumentResponse.
                    val customDocResponse = if (id.startsWith("custom-") && this.customDocuments != null)
                    json.decodeFromJsonElement<CustomDocumentResponse>(
                        json.parseToJsonElement((this.customDocuments as Map<*, *>)[id].toString())
                    ) else throw IllegalArgumentException("Unhandled document id")
                    customDocResponse.toCustomDoc()
                }
            }
            documents += document
        }
        documentsResponse += documents
    }
    return documentsResponse.toList()
}
