/*
 * Holds one mutable text value, which starts as null.
 */
package documents

class TextHolder {
    var text: String? = null
}
