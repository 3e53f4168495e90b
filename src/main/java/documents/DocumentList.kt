/*
 * Wraps a mutable list of Document values that starts empty.
 */
package documents

import com.bravirex.sdk_components.common.models.clean.Document

class DocumentList {
    val documents = mutableListOf<Document>()
}
