package units

import android.content.Context
import android.util.TypedValue

/**
 * Converts a length in dp to pixels with the display metrics of the given context.
 */
fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
