/*
 * Turns a two-letter code into a flag emoji by mapping each letter to its regional indicator
 * symbol; any other input comes back unchanged.
 */
package app.media

internal fun String.toFlagEmoji(): String {
    if (this.length != 2) {
        return this
    }
    val upperCased = this.uppercase()
    // 127462 is the regional indicator symbol letter A
    val charCodeA = 127462 + (Character.codePointAt(upperCased, 0) - 'A'.code)
    // Example: "us" becomes "US", giving offsets 20 and 18 from the letter A.
    val charCodeB = 127462 + (Character.codePointAt(upperCased, 1) - 'A'.code)

    // Both code points are computed before this check, but they are used only when both characters
    // are letters.
    if (upperCased[0].isLetter() && upperCased[1].isLetter()) {
        val chrA = String(Character.toChars(charCodeA))
        val chrB = String(Character.toChars(charCodeB))
        return chrA.plus(chrB)
    }

    return this
}
