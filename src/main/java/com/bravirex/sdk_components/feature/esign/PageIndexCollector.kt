/*
 * Turns each page index from the view model into a SignDocFragment for that index. The new
 * fragment replaces whatever is in the host's container and is tagged with its class name, and the
 * transaction runs on Main.
 */
package com.bravirex.sdk_components.feature.esign

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.resources.ViewIds

internal class PageIndexCollector(private val fragment: ESignHostFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        withContext(Dispatchers.Main) {
            with(fragment.childFragmentManager.beginTransaction()) {
                val result = SignDocFragment.newInstance(value)
                replace(ViewIds.fragmentContainer, result, result::class.java.name)
            }.commit()
        }
    }
}
