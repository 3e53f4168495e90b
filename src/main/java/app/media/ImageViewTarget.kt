package app.media

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Only a delivered drawable is shown; the other callbacks leave the view unchanged.
 */
internal class ImageViewTarget(val view: ImageView): y5.b_2 {
    override fun a(result: Drawable) = view.setImageDrawable(result)

    override fun d(drawable: Drawable?) {}

    override fun e(drawable: Drawable?) {}
}
