/*
 * Coil target that shows the loaded drawable in an ImageView; start and error leave the view
 * unchanged.
 */
package app.media

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal class ImageViewTarget(val view: ImageView): coil.target.Target {
    override fun onSuccess(result: Drawable) = view.setImageDrawable(result)

    override fun onStart(drawable: Drawable?) {}

    override fun onError(drawable: Drawable?) {}
}
