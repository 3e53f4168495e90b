package com.bravirex.sdk_components.feature.document.dynamicinput

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import org.koin.core.component.get

/**
 * The host app's colours, for the rows of the screen's list.
 */
internal val BaseVerificationFragment.customization: AppearanceManager
    get() = get()

/**
 * Disables every view of the screen that is enabled now, so nothing can be tapped while a
 * request runs; enableViews turns back on exactly those views and leaves the others as they are.
 */
internal fun Fragment.disableViews() {
    val root = view as? ViewGroup ?: return
    val enabledViews = root.descendants.filter { it.isEnabled }.toList()
    enabledViews.forEach { it.isEnabled = false }
    root.tag = enabledViews
}

internal fun Fragment.enableViews() {
    val root = view ?: return
    (root.tag as? List<*>)?.forEach { (it as? View)?.isEnabled = true }
    root.tag = null
}
