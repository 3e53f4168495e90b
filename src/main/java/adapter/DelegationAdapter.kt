package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are made by delegates: each item goes to the first added delegate that takes
 * it, and that delegate's index is the row's view type. An item that no delegate takes throws.
 */
internal class DelegationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = mutableListOf<AdapterDelegate>()
    private var items: List<Any> = emptyList()

    fun addDelegate(delegate: AdapterDelegate) {
        delegates.add(delegate)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<Any>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val index = delegates.indexOfFirst { it.isForItem(items[position]) }
        check(index >= 0) { "No delegate for the item at $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[getItemViewType(position)].onBindViewHolder(holder, items[position], position)
    }
}
