/*
 * Collects a numeric code of codeLength digits from key events and shows each digit in its own
 * symbol view. Key events pass through handleKeyEvent, which changes enteredCode only through
 * appendSymbol and deleteLastSymbol. Every assignment to enteredCode notifies onChangeListener and
 * then calls updateSymbols to bring the child views in line. Changing style clears the children,
 * so they are rebuilt. Once attached, the view takes focus and opens the keyboard after a delay.
 */
package com.bravirex.sdk_components.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.postDelayed
import io.PassCodeStyleProvider
import io.PassCodeSymbolView
import io.codeLength
import io.hideKeyboard
import io.setStyleBorderColor
import io.setStyleTextColor
import io.showKeyboard

class PassCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var onChangeListener: OnChangeListener? = null

    /**
     * Any assignment, even of the same value, checks the length first. It then notifies the
     * listener, with complete true only when the length equals codeLength, and refreshes the
     * symbols.
     */
    var enteredCode: String = ""
        set(value) {
            require(value.length <= codeLength) {
                "enteredCode=$value is longer than $codeLength"
            }
            field = value
            onChangeListener?.onChanged(value, value.length == codeLength)
            updateSymbols()
        }

    /**
     * Data class equality means an identical style is ignored. Otherwise, clearing the children
     * leaves updateSymbols with zero symbol views to count, so it rebuilds them.
     */
    var style: Style = PassCodeStyleProvider.getDefaultStyle(context)
        set(value) {
            if (value != field) {
                field = value
                removeAllViews()
                updateSymbols()
            }
        }

    private val symbolSubviews get() = children.filterIsInstance<PassCodeSymbolView>()

    init {
        orientation = HORIZONTAL
        isFocusable = true
        isFocusableInTouchMode = true
        // The explicit updateSymbols below still builds the views when the resolved style equals
        // the default and the setter does nothing.
        style = if (attrs == null) {
            PassCodeStyleProvider.getDefaultStyle(context)
        } else {
            PassCodeStyleProvider.resolveStyle(attrs, context)
        }
        updateSymbols()
        if (isInEditMode) {
            for (i in 1..codeLength) {
                enteredCode += "0"
            }
        }
    }

    /**
     * Digits typed after the code is full are dropped, so key input never reaches the require in
     * the setter.
     */
    private fun appendSymbol(s: Char) {
        if (enteredCode.length == codeLength) {
            return
        }
        enteredCode += s
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        // Only key-down is consumed and key-up returns false; unmatched keys stay unhandled so
        // they propagate.
        if (event.action == KeyEvent.ACTION_DOWN) {
            handled = true
            if (event.isDigitKey()) {
                appendSymbol(event.keyCharacterMap.getNumber(keyCode))
            } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                deleteLastSymbol()
            } else if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
            } else {
                handled = false
            }
        }
        return handled
    }

    // KEYCODE_0 .. KEYCODE_9
    private fun KeyEvent.isDigitKey(): Boolean {
        return this.keyCode in 7..16
    }

    private fun deleteLastSymbol() {
        if (enteredCode.isEmpty()) {
            return
        }
        enteredCode = enteredCode.substring(0, enteredCode.length - 1)
    }

    /**
     * For codeLength 4 this adds 4 symbol views with 3 spacers between them, 7 children in all;
     * each spacer is symbolsSpacing wide and zero high.
     */
    private fun rebuildSymbolViews() {
        removeAllViews()
        val codeLength = this.codeLength
        if (codeLength > 0) {
            repeat(codeLength) {
                val symbolView = PassCodeSymbolView(context, style.symbolViewStyle)
                addView(symbolView)
                if (it < this.codeLength - 1) {
                    val spacer = Space(context).apply {
                        layoutParams = ViewGroup.LayoutParams(style.symbolsSpacing, 0)
                    }
                    addView(spacer)
                }
            }
        }
    }

    private fun updateSymbols() {
        val view = this
        if (view.codeLength != view.symbolSubviews.count()) {
            view.rebuildSymbolViews()
        }
        // Views are rewritten only when their joined non-null symbols differ from enteredCode;
        // with "12" and four views they become '1', '2', null, null.
        if (view.enteredCode != view.symbolSubviews.map { it.symbol }.filterNotNull()
                .joinToString("")
        ) {
            view.symbolSubviews.forEachIndexed { index, symbolView ->
                symbolView.symbol = enteredCode.getOrNull(index)
            }
        }
    }

    fun setSymbolColorRes(@ColorRes value: Int) {
        val color = ContextCompat.getColor(context, value)
        setStyleTextColor(color)
        setStyleBorderColor(color)
    }

    fun clearEnteredCode() {
        enteredCode = ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }
        // Runs 500 ms later on each attach, so the keyboard opens without a tap.
        postDelayed(500) {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // With fullEditor false, the connection turns committed text into key events, which reach
        // the key listener set on attach.
        return BaseInputConnection(this, false)
    }

    override fun onCheckIsTextEditor(): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The keyboard opens only when the view actually gains focus; the event still goes to the
        // superclass.
        if (event.action == MotionEvent.ACTION_DOWN && requestFocus()) {
            showKeyboard()
        }
        return super.onTouchEvent(event)
    }

    data class Style(
        val codeLength: Int,
        val symbolsSpacing: Int,
        val symbolViewStyle: PassCodeSymbolView.Style
    )

    fun interface OnChangeListener {
        fun onChanged(value: String, complete: Boolean)
    }

    companion object {
    }

}
