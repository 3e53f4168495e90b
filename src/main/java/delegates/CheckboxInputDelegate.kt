/*
 * Binds checkbox rows of the dynamic input list: the adapter asks isForItem which delegate owns an
 * item, creates holders through onCreateViewHolder and fills them in onBindViewHolder. The field's
 * value drives the box, and each change goes to onValueChanged as a new copy of the field with its
 * position, leaving the bound field unchanged.
 */
package delegates

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputCheckboxDto
import viewholder.BaseViewHolder

/**
 * Rows of yes-or-no fields: a box with the field's label. Each tick or untick is reported with the
 * row's position.
 */
internal class CheckboxInputDelegate(
    private val appearanceManager: AppearanceManager,
    private val onValueChanged: (BaseDynamicInputDto, Int) -> Unit,
) : AdapterDelegate {

    /**
     * Only UiModels wrapping a checkbox field belong here; the casts in onBindViewHolder rely on
     * this check.
     */
    override fun isForItem(item: Any): Boolean =
        item is DynamicInputViewModel.UiModel && item.input is DynamicInputCheckboxDto

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CheckboxViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_dynamic_input_checkbox, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val dto = (item as DynamicInputViewModel.UiModel).input as DynamicInputCheckboxDto
        val checkBox = (holder as CheckboxViewHolder).checkBox
        appearanceManager.applyAppearance(holder.itemView)
        // The listener is dropped first, so showing the bound value is not reported as a change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = dto.label
        // Only the exact text "true" ticks the box; null or any other value shows it unticked.
        checkBox.isChecked = dto.value == CHECKED
        // The position captured here is the one at bind time; the copy carries "true" when ticked
        // and null when not, matching the check above.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            onValueChanged(dto.copy(value = if (isChecked) CHECKED else null), position)
        }
    }

    private class CheckboxViewHolder(view: View) : BaseViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.cbDynamicInput)
    }

    private companion object {
        const val CHECKED = "true"
    }
}
