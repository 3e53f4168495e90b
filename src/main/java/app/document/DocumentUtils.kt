/*
 * Maps each supported document model to a square drawable and a display label. Both functions
 * match the same five subtypes and throw IllegalArgumentException for any other Document.
 */
package app.document

import android.content.Context
import app.R
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency

/**
 * Returns a drawable resource id. A new document type needs a branch here and in getDocumentLabel,
 * or both will throw.
 */
internal fun getDocumentIcon(doc: Document): Int {
    return when (doc) {
        is CustomDoc -> R.drawable.metamap_ic_custom_doc_square
        is Passport -> R.drawable.metamap_ic_passport_square
        is NationalId -> R.drawable.metamap_ic_national_id_square
        is DrivingLicense -> R.drawable.metamap_ic_driving_licence_square
        is ProofOfResidency -> R.drawable.metamap_ic_por_square
        else -> throw IllegalArgumentException("Unhandled document")
    }
}

/**
 * Custom documents show their own name. A national id uses its subtype title and falls back to the
 * generic string only when that title is null.
 */
internal fun getDocumentLabel(context: Context, doc: Document): String {
    // with(context) lets getString resolve against the Context passed in.
    return with(context) {
        when (doc) {
            is CustomDoc -> doc.name
            is Passport -> getString(R.string.metamap_label_passport)
            is NationalId -> doc.documentSubtypeTitle ?: getString(R.string.metamap_label_national_id)
            is DrivingLicense -> getString(R.string.metamap_label_drivers_license)
            is ProofOfResidency -> getString(R.string.metamap_label_proof_of_address)
            else -> throw IllegalArgumentException("Unhandled document")
        }
    }
}
