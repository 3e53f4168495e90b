/*
 * Declares how to check a ViewGroup, create a view by type, and wrap a view as a ViewItem.
 */
package gesture

import android.view.View
import android.view.ViewGroup

interface ViewHolderFactory {
    fun toItem(view: View): ViewItem

    fun canHandle(viewGroup: ViewGroup): Boolean

    fun createView(
        viewGroup: ViewGroup,
        viewType: Int
    ): View
}
