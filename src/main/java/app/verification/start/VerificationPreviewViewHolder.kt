package app.verification.start

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.loadImageResource
import coil.load
import resources.R

/**
 * One row of the start screen's step list: the step's icon and its label. Built-in steps give
 * resource ids; web steps give an image URI and their translated text.
 */
class VerificationPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(description: VerificationStepDescription) {
        val icon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val title = itemView.findViewById<TextView>(R.id.tvTitle)
        description.image?.let { icon.loadImageResource(it) }
        description.imageUri?.let { icon.load(it) }
        title.text = description.description?.let { itemView.context.getString(it) }
            ?: description.translation
    }
}
