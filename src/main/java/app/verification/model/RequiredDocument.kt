/*
 * Pairs an integer key with the Document it refers to.
 */
package app.verification.model

import com.bravirex.sdk_components.common.models.clean.Document

data class RequiredDocument(val key: Int, val doc: Document)
