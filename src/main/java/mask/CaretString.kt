package mask

import kotlin.text.j_2

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {

    fun trim() = j_2.g1(string).toString().let {
        CaretString(
            string = it,
            caretPosition = string.length - caretPosition,
            caretGravity = caretGravity
        )
    }

    sealed class CaretGravity {
        class Forward(val value: Boolean) : CaretGravity()
        class Backward(val value: Boolean) : CaretGravity()

        fun isForward() = this is Forward && this.value
        fun isBackward() = this is Backward && this.value
    }
}
