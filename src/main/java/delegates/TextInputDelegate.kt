/*
 * Supplies typed-field rows: isForItem claims UiModels holding a DynamicInputEditTextDto,
 * onCreateViewHolder inflates the text row into a DynamicInputEditTextViewHolder that keeps the
 * edit callback, and onBindViewHolder passes the item and its position.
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
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputEditTextViewHolder

/**
 * Rows of typed fields; each edit is reported with the row's position.
 */
internal class TextInputDelegate(
    private val appearanceManager: AppearanceManager,
    private val onValueChanged: (BaseDynamicInputDto, Int) -> Unit,
) : AdapterDelegate {

    /**
     * Matching is by the wrapped field's class, not by the UiModel itself.
     */
    override fun isForItem(item: Any): Boolean =
        item is DynamicInputViewModel.UiModel && item.input is DynamicInputEditTextDto

    /**
     * Shares its layout with SelectInputDelegate; the holder class sets how the row behaves.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DynamicInputEditTextViewHolder(
            appearanceManager,
            LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_dynamic_input_text, parent, false),
            onValueChanged
        )

    /**
     * The casts hold only for items this delegate matched in isForItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        (holder as DynamicInputEditTextViewHolder).bindView(item as DynamicInputViewModel.UiModel, position)
    }
}
