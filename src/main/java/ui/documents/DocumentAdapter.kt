/*
 * Shows a list of Document items in a RecyclerView, diffing each submitted list with
 * DocumentDiffCallback and passing taps to the given callback. Each row shows the document label,
 * then either a radio button or the document icon. That choice is made once for the whole list by
 * scanning currentList, not per row.
 */
package ui.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.document.getDocumentIcon
import app.document.getDocumentLabel
import app.media.loadImageResource
import app.resources.LayoutIds
import app.resources.ViewIds
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.NationalId

class DocumentAdapter(private val itemClickListener: (Document) -> Unit) :
    ListAdapter<Document, DocumentAdapter.DocumentViewHolder>(DocumentAdapter.DocumentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.metamap_item_document, parent, false)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)

        val titleTextView = holder.itemView.findViewById<TextView>(ViewIds.tvTitle)
        titleTextView.text = getDocumentLabel(holder.itemView.context, item)

        // If any item in the list is a NationalId with a subtype title, every row shows the radio
        // button and hides the icon, including rows that are not NationalIds; INVISIBLE keeps the
        // hidden view's space, so rows stay aligned.
        if (hasNationalId()) {
            val radioButton: RadioButton = holder.itemView.findViewById(ViewIds.rbItem)
            radioButton.visibility = View.VISIBLE

            val icon: ImageView = holder.itemView.findViewById(ViewIds.ivIcon)
            icon.visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<RadioButton>(ViewIds.rbItem).visibility = View.INVISIBLE

            val iconView = holder.itemView.findViewById<ImageView>(ViewIds.ivIcon)
            iconView.visibility = View.VISIBLE
            iconView.loadImageResource(getDocumentIcon(item))
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reads the item at the position captured when this row was bound, looked up
                // through getItem at click time.
                itemClickListener.invoke(getItem(position))
            }
        })
    }

    private fun hasNationalId(): Boolean {
        // Walks the whole list on every bind and stops at the first match; an empty list yields
        // false.
        currentList.forEach { document ->
            if (document is NationalId && document.documentSubtypeTitle != null) {
                return true
            }
        }
        return false
    }

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class DocumentDiffCallback : DiffUtil.ItemCallback<Document>() {
        override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean {
            // Two NationalIds are only the same item if their subtype titles match as well.
            val isNationalIdLike = if (oldItem is NationalId && newItem is NationalId) {
                oldItem.documentSubtypeTitle == newItem.documentSubtypeTitle
            } else {
                true
            }
            return oldItem.id == newItem.id && isNationalIdLike
        }

        /**
         * Always false, so every item kept by areItemsTheSame is rebound on each submitList, which
         * also refreshes the list-wide radio-button choice.
         */
        override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean = false
    }
}
