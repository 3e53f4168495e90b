package com.bravirex.sdk_components.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * implementation of TextView that make text in the view have underline
 */
class UnderlineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Setting text inside applyUnderline fires afterTextChanged again; this flag stops that loop.
     */
    private var isUpdating = false

    /**
     * Is underline enabled in the view.
     * If enabled, text is underlined whenever it changes
     */
    var underline: Boolean = true

    private fun applyUnderline() {
        // Turning underline off does not remove an existing span; it only stops later changes
        // being underlined.
        if (isUpdating || underline.not()) {
            return
        }

        isUpdating = true
        val spannable = SpannableString(text)
        // One span covers the whole text.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        text = spannable
        isUpdating = false
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //necessary for TextWatcher
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //necessary for TextWatcher
            }

            override fun afterTextChanged(s: Editable?) {
                if (isUpdating) return
                applyUnderline()
            }
        })

        // Text set from XML is applied before the watcher exists, so it is underlined here.
        applyUnderline()
    }

}
