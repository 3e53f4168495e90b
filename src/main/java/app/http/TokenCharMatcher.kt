/*
 * Exposes Char.e() as a reusable (Char) -> Boolean predicate object.
 */
package app.http

import app.http.e

internal object TokenCharMatcher : (Char) -> Boolean {
    override fun invoke(char: Char) = char.e()
}
