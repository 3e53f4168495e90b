package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.widget.appearance.BorderedEditText

class MetamapEditText(
    context: Context,
    attrs: AttributeSet?
) : BorderedEditText(context, attrs) {

    private var error: Boolean = false

    private val errorStates = intArrayOf(R.attr.state_error)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two spare slots give mergeDrawableStates room to append the one errorStates entry.
        val states = super.onCreateDrawableState(extraSpace + 2)

        // Merge drawable states by setters functions
        if (error) mergeDrawableStates(states, errorStates)

        return states
    }

    /**
     * Adds or removes R.attr.state_error. Each call rebuilds the drawable states, even when the
     * value is unchanged.
     */
    fun setError(error: Boolean) {
        this.error = error

        // Since we have set drawable and states were customized refresh it
        refreshDrawableState()
    }
}
