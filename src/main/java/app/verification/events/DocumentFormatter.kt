package app.verification.events

/**
 * Formats document requests into analytics-friendly string lists.
 */
internal object DocumentFormatter {

    /**
     * Converts document request structure into formatted strings for analytics.
     *
     * Each document is represented as a string:
     * - Single option: "*option*" (wrapped in asterisks)
     * - Multiple options: "option1, option2, option3" (joined with ", ")
     *
     * @param documents Document requests with nested options
     * @return Formatted string list for analytics events
     *
     * Example:
     * ```
     * Input: [[PASSPORT],[ID_CARD, DRIVING_LICENSE]]
     * Output: ["*PASSPORT*", "ID_CARD, DRIVING_LICENSE"]
     * ```
     */
    fun toDocumentStrings(documents: List<List<String>>): List<String> = formatDocumentList(documents)

    /**
     * Empty input gives an empty list; otherwise each inner list becomes exactly one string.
     */
    private fun formatDocumentList(requestedDocuments: List<List<String>>): List<String> {
        return if (requestedDocuments.isEmpty()) {
            emptyList()
        } else {
            // Identity transform, so options keep their text and use the default ", " separator.
            val transform: (String) -> CharSequence = { it }

            requestedDocuments.map {
                // An empty inner list throws NoSuchElementException from first(). Example: [A]
                // gives "*A*".
                if (it.size > 1) it.joinToString(transform = transform) else "*${it.first()}*"
            }
        }
    }
}
