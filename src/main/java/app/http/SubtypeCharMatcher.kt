/*
 * Exposes Char.f() as a reusable (Char) -> Boolean predicate object.
 */
package app.http

import app.http.f

internal object SubtypeCharMatcher  : (Char) -> Boolean {
    override fun invoke(char: Char) = char.f()
}
