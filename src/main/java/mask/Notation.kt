package mask

/**
 * Binds a mask character to its characterSet, and isOptional marks optional notations.
 */
data class Notation(
    val character: Char,
    val characterSet: String,
    val isOptional: Boolean
)
