/*
 * Binds one free-text row of the dynamic input list and reports the user's edits through a
 * debounced text watcher. Each bind detaches the watcher before writing the DTO's value and
 * restoring its caret, so that writing the value is not reported back as an edit. It then attaches
 * the watcher again with a callback tied to this bind's dto and position. That callback reports
 * only normalized text that differs from the bound value, together with the current caret
 * position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.widget.MetamapEditText
import com.bravirex.sdk_components.widget.document.DebounceTextWatcher
import textinput.normalized
import viewholder.BaseViewHolder

internal class DynamicInputEditTextViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    private val onValueChanged: ((DynamicInputEditTextDto, Int) -> Unit)? =
        null
) : BaseViewHolder(view) {

    private val editText = view.findViewById<MetamapEditText>(R.id.etDynamicInput)
    private val label = view.findViewById<TextView>(R.id.tvCustomInputETLabel)
    private val errorView = view.findViewById<TextView>(R.id.tvError)
    /**
     * One watcher, built with 500, lives as long as the holder. Each bind replaces its callback so
     * it always closes over the latest dto and position.
     */
    private val debounceWatcher = DebounceTextWatcher(500)

    fun bindView(item: DynamicInputViewModel.UiModel, position: Int) {
        val dto = item.input as DynamicInputEditTextDto
        appearanceManager.applyAppearance(itemView)
        editText.apply {
            // The watcher is detached before setText, because setText would otherwise fire it and
            // echo the bound value back as a user edit.
            removeTextChangedListener(debounceWatcher)
            setText(dto.value)
            isFocusable = true
            hint = dto.label
        }
        label.text = dto.label
        errorView.text = itemView.context.getString(R.string.metamap_dynamicinput_patter_match_error)
        // The error shows only when showError is true and isValid is false.
        val showErrorMessage = item.showError && !item.isValid
        errorView.visibility = if (showErrorMessage) View.VISIBLE else View.GONE
        // This restores the caret saved with the last reported edit. dto.cursorPos must lie within
        // the length of dto.value, or setSelection throws.
        editText.setSelection(dto.cursorPos)
        // With no listener, the watcher stays detached and typing is never reported.
        onValueChanged?.let { listener ->
            debounceWatcher.callback = {
                // Only report edits that change the stored value
                if (it.normalized() != dto.value) {
                    // Sends a copy with the normalized text and the caret position at the moment
                    // the debounce fires. If the normalized text equals dto.value, nothing is
                    // sent.
                    listener(
                        dto.copy(
                            value = it.normalized(),
                            cursorPos = editText.selectionStart
                        ), position
                    )
                }
            }
            // The watcher is attached only after setText and setSelection, so neither of them
            // triggers the callback.
            editText.addTextChangedListener(debounceWatcher)
        }
    }
}
