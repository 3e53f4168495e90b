package datepicker

import android.app.DatePickerDialog
import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens the system date picker at a date written as yyyy-MM-dd (today when it is empty or not in
 * that form) and hands the picked date back in the same form.
 */
class DatePickerHelper {

    fun show(value: String?, context: Context, onDatePicked: (String) -> Unit) {
        val format = SimpleDateFormat(DATE_PATTERN, Locale.US)
        val calendar = Calendar.getInstance()
        if (!value.isNullOrEmpty()) {
            try {
                format.parse(value)?.let { calendar.time = it }
            } catch (e: ParseException) {
                // Not a date in the expected form: the picker opens at today.
            }
        }
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                onDatePicked(format.format(picked.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
