/*
 * Calls the given callback on every scroll-state change that leaves the RecyclerView unable to
 * scroll further down, so it can fire repeatedly at the bottom.
 */
package io

import androidx.recyclerview.widget.RecyclerView

class BottomScrollListener(
        private val onBottom: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1)) {
            onBottom()
        }
    }
}
