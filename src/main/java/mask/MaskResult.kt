/*
 * Carries the next mask state and characters that one transition yields.
 */
package mask

internal class MaskResult(
    val state: MaskState,
    val character: Char?,
    val optional: Boolean,
    val nextCharacter: Char?
)
