/*
 * Renders parameters as a form-urlencoded string, turning each key with several values into
 * repeated pairs joined by '&'. Entry sets go to the pair-list overload, which renders each pair
 * with FormPairRenderer.
 */
package app.http

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.encodeURLParameter

fun Parameters.formUrlEncode(): String {
    // A key with an empty value list yields no pairs here, so it is dropped. For example, a=[1,2],
    // b=[] gives a=1&a=2.
    val mapTo = { entry: Map.Entry<String, List<String>> ->
        val (key, values) = entry
        values.map { key to it }
    }
    val out = entries().map { mapTo(it) }.flatten()
    return out.formUrlEncode()
}

fun List<Pair<String, String?>>.formUrlEncode(): String{
    val sb = StringBuilder()
    formUrlEncodeTo(sb)
    return sb.toString()
}

fun ParametersBuilder.formUrlEncodeTo(out: Appendable) {
    entries().formUrlEncodeTo(out)
}

fun Parameters.formUrlEncodeTo(out: Appendable) = entries().formUrlEncodeTo(out)

fun Set<Map.Entry<String, List<String>>>.formUrlEncodeTo(out: Appendable) {
    return map { (key, values) ->
        if (values.isEmpty()) {
            // An empty value list becomes a null value, so the key still appears alone. For
            // example, b=[] renders as b.
            listOf(key to null)
        } else {
            values.map { key to it }
        }
    }
        .flatten()
        .formUrlEncodeTo(out)
}

fun List<Pair<String, String?>>.formUrlEncodeTo(out: Appendable) {
    // An empty list appends nothing to out.
    joinTo(out, "&", transform = FormPairRenderer)
}

private object FormPairRenderer : (Pair<String, String?>) -> CharSequence {
    /**
     * The key and the value go through encodeURLParameter(spaceToPlus = true); a null value renders the key alone.
     */
    override fun invoke(input: Pair<String, String?>) =
        input.first.encodeURLParameter(spaceToPlus = true) +
            if (input.second != null) "=" + input.second.toString().encodeURLParameter(spaceToPlus = true)
            else ""
}
