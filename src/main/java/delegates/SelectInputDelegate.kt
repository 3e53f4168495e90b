/*
 * Supplies date rows: isForItem claims UiModels holding a DynamicInputDateDTO, each holder is
 * created once with the appearance manager and the pick callback, and each bind passes the item
 * and its position to DynamicInputDateListViewHolder.
 */
package delegates

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputDateListViewHolder

/**
 * Rows whose value is picked rather than typed: the date fields, picked in a date picker. Each
 * pick is reported with the row's position.
 */
internal class SelectInputDelegate(
    private val appearanceManager: AppearanceManager,
    private val onValueSelected: (BaseDynamicInputDto, Int) -> Unit,
) : AdapterDelegate {

    /**
     * Matching is by the wrapped field's class, so typed fields of DynamicInputEditTextDto are not
     * claimed here.
     */
    override fun isForItem(item: Any): Boolean =
        item is DynamicInputViewModel.UiModel && item.input is DynamicInputDateDTO

    /**
     * Inflates the same row layout as TextInputDelegate, so date rows look like typed fields; the
     * holder class gives them their picking behaviour.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DynamicInputDateListViewHolder(
            appearanceManager,
            LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_dynamic_input_text, parent, false),
            onValueSelected
        )

    /**
     * The casts rely on isForItem having matched this item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        (holder as DynamicInputDateListViewHolder).bindView(item as DynamicInputViewModel.UiModel, position)
    }
}
