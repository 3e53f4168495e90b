/*
 * Debounces text edits: each change cancels the pending job in beforeTextChanged, and
 * afterTextChanged launches a main-dispatcher coroutine that waits debounceTime milliseconds
 * before passing the text to callback. Only the last edit of a quick burst is reported.
 */
package com.bravirex.sdk_components.widget.document

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceTextWatcher(private val debounceTime: Long) : TextWatcher {
    private var debounceJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    var callback: ((String) -> Unit)? = null
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        debounceJob?.cancel()
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        debounceJob = scope.launch {
            delay(debounceTime)
            // The editable is read after the delay, so the callback gets the text as it stands at
            // that moment.
            callback?.invoke(editable.toString())
        }
    }

    companion object
}
