/*
 * Collects an 11-digit CPF number across four chained input fields and publishes whether it is
 * empty, complete and valid, or invalid. Each field's watcher moves focus forward when the field
 * fills and back when it empties, then asks the owner to recompute the state. Recomputation totals
 * the lengths of all fields, switches the backgrounds and the error view between normal and error
 * styles, and pushes the result into a StateFlow. The formatted number is read through text,
 * independently of the state.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.bravirex.metamap_sdk.databinding.CpfEditTextBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CpfEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Starts as Empty; StateFlow emits only when the new state differs, so keystrokes that keep
     * the same state produce no new emission.
     */
    private val mutableState = MutableStateFlow<State>(State.Empty)
    val state: StateFlow<State> = mutableState

    private val binding: CpfEditTextBinding
    private var editTexts: ArrayList<EditText>

    private class CpfTextWatcher(
        private val maxLength: Int,
        private val nextField: EditText?,
        private val previousField: EditText?,
        private val owner: CpfEditText,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Focus moves forward only when the length equals maxLength exactly, and back only when
        // the field becomes empty; the state is recomputed after every edit either way.
        override fun afterTextChanged(s: Editable?) {
            when {
                s?.length == maxLength -> nextField?.requestFocus()
                s?.length == 0 -> previousField?.requestFocus()
            }
            owner.updateState()
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.metamap_cpf_edit_text, this, true)

        binding = CpfEditTextBinding.bind(this)

        // This order is the digit order used by the checksum and by the length total.
        editTexts = arrayListOf(binding.et1, binding.et2, binding.et3, binding.et4)

        // Each field is linked to its neighbours; the first has no previous field and the last has
        // no next field, so focus stops at both ends.
        addFocusWatcher(binding.et1, nextField = binding.et2, previousField = null, maxLength = 3)
        addFocusWatcher(binding.et2, nextField = binding.et3, previousField = binding.et1, maxLength = 3)
        addFocusWatcher(binding.et3, nextField = binding.et4, previousField = binding.et2, maxLength = 3)
        addFocusWatcher(binding.et4, nextField = null, previousField = binding.et3, maxLength = 3)

    }

    private fun addFocusWatcher(et: EditText, nextField: EditText?, previousField: EditText?, maxLength: Int) {
        et.addTextChangedListener(
            CpfTextWatcher(
                maxLength = maxLength,
                nextField = nextField,
                previousField = previousField,
                owner = this,
            )
        )
    }

    private fun updateState() {
        // Total characters typed across all four fields, e.g. 3+3+3+2 = 11 when the number is
        // complete.
        val allLength = editTexts.fold(0) { acc, et -> acc + et.text.length }
        val newState = when {
            allLength == 0 -> {
                showNormalState()
                State.Empty
            }
            // The && chain short-circuits, so the digit checks run only on an 11-character total;
            // 111.111.111-11 passes the checksum, but its single repeated digit makes it fail here
            // and fall through to the error branch.
            allLength == 11 && allDigitsIdentical().not() && isValidCpf() -> {
                showNormalState()
                State.Valid
            }
            allLength == 11 -> {
                showErrorState()
                State.Invalid
            }
            else -> {
                // Partial input is reported as Invalid but keeps the normal style, so the error
                // view appears only once all 11 characters are entered.
                showNormalState()
                State.Invalid
            }
        }
        mutableState.value = newState
    }

    private fun showNormalState() {
        // isInvisible keeps the error view's space in the layout, so toggling it does not shift
        // the fields.
        binding.errorView.isInvisible = true
        for (et in editTexts) {
            et.background = ContextCompat
                .getDrawable(binding.et1.context, DrawableIds.metamap_bg_et_cpf_normal)
        }
    }

    private fun showErrorState() {
        binding.errorView.isInvisible = false
        for (et in editTexts) {
            et.background = ContextCompat
                .getDrawable(binding.et1.context, DrawableIds.metamap_bg_et_cpf_error)
        }
    }

    /**
     * Collects every character from all fields into a set; a set size of one means the whole
     * number repeats a single digit.
     */
    private fun allDigitsIdentical() =
        editTexts
            .fold(HashSet<Char>()) { acc, et ->
                acc.apply {
                    et.text.toString().toCharArray().forEach(::add)
                }
            }.size == 1

    // Verifies both check digits (positions 9 and 10) against the first digits
    private fun isValidCpf(): Boolean {
        // Each character is parsed with toInt, so every character must be a digit, and at least 11
        // are needed for the indexed reads below.
        val digits = arrayListOf<Int>()
        for (et in editTexts) {
            for (d in et.text.toString().toCharArray()) {
                digits.add(d.toString().toInt())
            }
        }
        var d: Int
        var sm = 0
        var weight = 10
        // Weights run from 10 down to 2 over the first nine digits; for 111444777 the sum is 162.
        for (i in 0..8) {
            d = digits[i]
            sm += d * weight--
        }
        // The final % 10 turns a remainder of 10 into 0; for a sum of 162, 1620 % 11 is 3, so the
        // tenth digit must be 3.
        val rv = (sm * 10) % 11 % 10
        if (rv != digits[9]) {
            return false
        }
        sm = 0
        // The second pass weights 11 down to 2 over ten digits, including the first check digit;
        // for 1114447773 the sum is 204, and 2040 % 11 is 5, which gives 111.444.777-35.
        weight = 11
        for (i in 0..9) {
            d = digits[i]
            sm += d * weight--
        }
        return (sm * 10) % 11 % 10 == digits[10]
    }

    /**
     * Valid is used only for a complete number that passes the checksum and is not one repeated
     * digit; Invalid covers both partial and failing input.
     */
    sealed class State {
        object Empty : State()
        object Valid : State()
        object Invalid : State()
    }

    /**
     * The separators are added regardless of content, so four empty fields give ..- rather than an
     * empty string.
     */
    val text: String
        get() = "${binding.et1.text}.${binding.et2.text}.${binding.et3.text}-${binding.et4.text}"

}
