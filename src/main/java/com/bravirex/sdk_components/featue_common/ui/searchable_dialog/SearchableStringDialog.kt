/*
 * Plain-string version of the searchable list: it shows the strings passed to newInstance and
 * passes the chosen one unchanged to the parent fragment when that fragment implements
 * OnStringSelectedListener. The strings are read from the arguments in onCreateDialog, before the
 * base class calls getItems(), so calling getItems() any earlier makes the lateinit field throw.
 */
package com.bravirex.sdk_components.featue_common.ui.searchable_dialog

import android.app.Dialog
import android.os.Bundle

internal class SearchableStringDialog : SearchableListDialog<String>() {

    private lateinit var items: ArrayList<String>

    override fun onItemChosen(title: String) {
        (parentFragment as? OnStringSelectedListener)?.apply {
            onStringSelected(title)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        items = requireArguments().getStringArrayList(ARG_ITEMS)!!
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getItems(): ArrayList<String> {
        return items
    }

    interface OnStringSelectedListener {

        fun onStringSelected(item: String)

    }

    companion object {

        private const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(items: ArrayList<String>): SearchableStringDialog {
            val frag = SearchableStringDialog()
            val args = Bundle()
            args.putStringArrayList(ARG_ITEMS, items)
            frag.arguments = args
            return frag
        }
    }
}
