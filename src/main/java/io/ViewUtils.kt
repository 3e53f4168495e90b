/*
 * Small Android view helpers: theme color lookup, showing and hiding the soft keyboard, and
 * PassCodeView extensions that change one symbol color or read the code length.
 */
package io

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import com.bravirex.sdk_components.widget.PassCodeView

// Falls back to black when the attribute is not set in the theme.
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // With resolveRefs true, references are followed to the final value; its data is returned
    // unchanged.
    return if (theme.resolveAttribute(attr, value, true)) {
        value.data
    } else Color.BLACK
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun PassCodeView.setStyleBorderColor(color: Int) {
    // Both Style levels are copied and style is reassigned as a whole, so one color changes while
    // every other value is kept.
    style = style.copy(symbolViewStyle = style.symbolViewStyle.copy(borderColor = color))
}

fun PassCodeView.setStyleTextColor(color: Int) {
    style = style.copy(symbolViewStyle = style.symbolViewStyle.copy(textColor = color))
}

val PassCodeView.codeLength get() = style.codeLength
