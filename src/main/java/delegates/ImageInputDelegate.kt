/*
 * Supplies the list's image row: isForItem claims UiModels holding a DynamicInputImageDto,
 * onCreateViewHolder builds a DynamicInputImageViewHolder with the appearance manager and the
 * click callback, and onBindViewHolder hands the item and its position to that holder.
 */
package delegates

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputImageViewHolder

/**
 * The row with the pictures of the document; a tap on a picture reports its URL and title.
 */
internal class ImageInputDelegate(
    private val appearanceManager: AppearanceManager,
    private val onImageClicked: (String, String) -> Unit,
) : AdapterDelegate {

    override fun isForItem(item: Any): Boolean =
        item is DynamicInputViewModel.UiModel && item.input is DynamicInputImageDto

    /**
     * The callback is given once per holder at creation; binding only passes new data.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DynamicInputImageViewHolder(
            appearanceManager,
            LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_dynamic_input_image, parent, false),
            onImageClicked
        )

    /**
     * Both casts hold only because the adapter chose this delegate through isForItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        (holder as DynamicInputImageViewHolder).bindView(item as DynamicInputViewModel.UiModel, position)
    }
}
