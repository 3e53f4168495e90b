/*
 * Decides whether a gesture lands on an occluded composable. Each composable is first checked for
 * being attached and lying wholly within its view's visible on-screen rectangle. The gesture point
 * is then tested against the stored edges of the visible ones, and any match counts as occluded.
 */
package ui.occlusion

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import gestures.GestureData
import gestures.OccludedComposable

// True when the composable is attached and its window bounds lie inside the view's visible area.
fun isViewVisible(
    layoutCoordinates: LayoutCoordinates, view: View?
): Boolean {
    if (!layoutCoordinates.isAttached) return false

    val containingRect = android.graphics.Rect()
    val isVisible = view!!.getGlobalVisibleRect(containingRect)
    if (!isVisible) return false

    val windowRect = layoutCoordinates.boundsInWindow()

    val cLeft: Float = windowRect.left
    val cTop: Float = windowRect.top
    val cRight: Float = windowRect.right
    val cBottom: Float = windowRect.bottom

    // A composable that is partly outside the visible rectangle counts as not visible; for
    // example, a top of 40 against a visible top of 50 fails.
    if (cTop < containingRect.top || cLeft < containingRect.left || cRight > containingRect.right || cBottom > containingRect.bottom) {
        return false
    }

    return true
}

// True when the gesture position falls inside any visible occluded composable.
fun isOccludedAt(occludedComposables: List<OccludedComposable>, gestureData: GestureData): Boolean {
    val composablesOnScreen = occludedComposables.filter {
        isViewVisible(
            it.coordinates, it.viewRef.get()
        )
    }
    val gc = composablesOnScreen.find {
        // Edges are inclusive on the left and top and exclusive on the right and bottom.
        Rect(Offset(it.left, it.top), Size(it.right - it.left, it.bottom - it.top)).contains(
            Offset(gestureData.x, gestureData.y)
        )
    }
    return gc != null
}
