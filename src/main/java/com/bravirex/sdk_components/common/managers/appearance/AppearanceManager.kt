package com.bravirex.sdk_components.common.managers.appearance

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.core.view.descendants
import app.prefetch.PrefetchDataHolder

/**
 * Gives a view and its children the button colour the host app chose (MetamapOptions
 * "buttonColor"): progress bars and check boxes take it. Without that option, or before the
 * config is known, the views keep their theme colours.
 */
class AppearanceManager(private val prefetchDataHolder: PrefetchDataHolder) {

    fun applyAppearance(view: View) {
        val color = prefetchDataHolder.resolveConfig?.buttonColor ?: return
        val tint = ColorStateList.valueOf(color)
        val children = (view as? ViewGroup)?.descendants ?: emptySequence()
        (sequenceOf(view) + children).forEach {
            when (it) {
                is ProgressBar -> it.indeterminateTintList = tint
                is CompoundButton -> it.buttonTintList = tint
            }
        }
    }
}
