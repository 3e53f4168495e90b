/*
 * Binds one date row of the dynamic input list. The field shows the DTO's value and label, and the
 * pattern-match error appears only when the model both asks for errors and is invalid. A tap opens
 * a date picker. The picked string goes to onDateSelected as a copy of the DTO with the new value,
 * and it is also written into the field. bindView must run first, because it installs the click
 * listener.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.widget.MetamapEditText
import datepicker.DatePickerHelper
import io.hideKeyboard
import viewholder.BaseViewHolder

/**
 * onDateSelected gets the updated DTO and the position captured at bind time. When it is null, a
 * pick still updates the field but is not reported.
 */
internal class DynamicInputDateListViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    val onDateSelected: ((DynamicInputDateDTO, Int) -> Unit)? = null
) : BaseViewHolder(view) {
    private val editText = view.findViewById<MetamapEditText>(R.id.etDynamicInput)
    private val label = view.findViewById<TextView>(R.id.tvCustomInputETLabel)
    private val errorView = view.findViewById<TextView>(R.id.tvError)
    fun bindView(item: DynamicInputViewModel.UiModel, position: Int) {
        val dto = item.input as DynamicInputDateDTO
        appearanceManager.applyAppearance(itemView)
        editText.apply {
            // The field is not focusable, so no keyboard opens and text can only come through the
            // picker.
            isFocusable = false
            setText(dto.value)
            hint = dto.label
        }
        label.text = dto.label
        errorView.text = itemView.context.getString(R.string.metamap_dynamicinput_patter_match_error)
        // The error is shown only when both flags agree, e.g. showError true and isValid false. A
        // value with isValid false stays unmarked while showError is false.
        val showErrorMessage = item.showError && !item.isValid
        errorView.visibility = if (showErrorMessage) View.VISIBLE else View.GONE
        editText.setError(showErrorMessage)
        // This replaces the listener from any earlier bind, so a recycled holder opens the picker
        // for the current dto and position.
        editText.setOnClickListener { showDatePicker(dto, position, it) }
    }

    private fun showDatePicker(inputItem: DynamicInputDateDTO, position: Int, view: View) {
        editText.hideKeyboard()
        // The current value is passed to the picker as its starting value.
        DatePickerHelper().show(inputItem.value, view.context) { dateFormat: String ->
            onDateSelected?.invoke(inputItem.copy(value = dateFormat), position)
            // The field shows the pick at once, without waiting for a rebind from the new DTO.
            editText.setText(dateFormat)
        }
    }
}
