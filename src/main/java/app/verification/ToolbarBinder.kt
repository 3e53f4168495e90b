/*
 * Interface with two operations: bind a View and attach a MetamapToolbar.
 */
package app.verification

import android.view.View
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal interface ToolbarBinder {
    fun bindView(view: View)
    fun attachToolbar(toolbar: MetamapToolbar)
}
