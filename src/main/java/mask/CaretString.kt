/*
 * Pairs text with a caret position and caret gravity.
 */
package mask

import kotlin.text.reversed

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {

    /**
     * Reverses the text and mirrors the caret: "abcd" at 1 becomes "dcba" at 3.
     */
    fun trim() = string.reversed().toString().let {
        CaretString(
            string = it,
            caretPosition = string.length - caretPosition,
            caretGravity = caretGravity
        )
    }

    sealed class CaretGravity {
        class Forward(val value: Boolean) : CaretGravity()
        class Backward(val value: Boolean) : CaretGravity()

        /**
         * True only for that subclass with value true.
         */
        fun isForward() = this is Forward && this.value
        fun isBackward() = this is Backward && this.value
    }
}
