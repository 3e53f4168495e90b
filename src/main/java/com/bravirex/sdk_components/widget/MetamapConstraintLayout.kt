package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import baselayout.BaseConstraintLayout
import com.bravirex.metamap_sdk.R

internal class MetamapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseConstraintLayout(context, attrs, defStyleAttr) {

    private var error: Boolean = false

    private val errorStates = intArrayOf(R.attr.cl_state_error)

    init {
        // Drawable states should be propagated from children to this container
        setAddStatesFromChildren(true)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two slots beyond what the caller asks for leave room for mergeDrawableStates to append
        // the single errorStates entry without overflowing the array.
        val states = super.onCreateDrawableState(extraSpace + 2)

        // Merge drawable states by setters functions
        if (error) mergeDrawableStates(states, errorStates)

        return states
    }

    /**
     * Adds or removes R.attr.cl_state_error on this container. refreshDrawableState rebuilds the
     * states through onCreateDrawableState.
     */
    fun setError(error: Boolean) {
        this.error = error

        // Since we have set drawable and states were customized refresh it
        refreshDrawableState()
    }
}
