/*
 * Names two scaling modes, FILL and FIT, held as plain constants.
 */
package sizing

internal enum class Scale {
    FILL,
    FIT
}
