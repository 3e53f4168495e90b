package app.http

import app.http.h1_2
import app.http.i1_2
import app.http.l
import app.http.n

/**
 * Expands each key to one pair per value; unlike formUrlEncodeTo, a key with no values produces
 * nothing here.
 */
fun h1_2.formUrlEncode(): String {
    val mapTo = { entry: Map.Entry<String, List<String>> ->
        val (key, values) = entry
        values.map { key to it }
    }
    val out = b().map { mapTo(it) }.flatten()
    return out.formUrlEncode()
}

fun List<Pair<String, String?>>.formUrlEncode(): String{
    val sb = StringBuilder()
    formUrlEncodeTo(sb)
    return sb.toString()
}

fun i1_2.formUrlEncodeTo(out: Appendable) {
    g().formUrlEncodeTo(out)
}

fun h1_2.formUrlEncodeTo(out: Appendable) = b().formUrlEncodeTo(out)

fun Set<Map.Entry<String, List<String>>>.formUrlEncodeTo(out: Appendable) {
    return map { (key, values) ->
        if (values.isEmpty()) {
            // A key with no values is still emitted, as a bare key without '='.
            listOf(key to null)
        } else {
            values.map { key to it }
        }
    }
        .flatten()
        .formUrlEncodeTo(out)
}

fun List<Pair<String, String?>>.formUrlEncodeTo(out: Appendable) {
    // Pairs are joined with '&', with no leading or trailing separator.
    joinTo(out, "&", transform = FormPairRenderer)
}

private object FormPairRenderer : (Pair<String, String?>) -> CharSequence {
    /**
     * The key goes through l(true) and the value through n(); a null value renders the key alone.
     */
    override fun invoke(input: Pair<String, String?>) =
        input.first.l(true) +
            if (input.second != null) "=" + input.second.toString().n()
            else ""
}
