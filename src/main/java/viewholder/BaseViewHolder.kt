package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a list; subclasses fill their views in their own bind function.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
