package textinput

import java.text.Normalizer

/**
 * The text in Unicode composed form (NFC), so an accented letter typed as a letter plus a mark
 * compares equal to the same letter typed at once.
 */
fun String.normalized(): String = Normalizer.normalize(this, Normalizer.Form.NFC)
