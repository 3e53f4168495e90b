/*
 * Names three precision modes: EXACT, INEXACT and AUTOMATIC.
 */
package sizing

internal enum class Precision {
    EXACT,

    INEXACT,

    AUTOMATIC
}
