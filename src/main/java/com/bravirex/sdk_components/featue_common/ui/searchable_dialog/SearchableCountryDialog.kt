/*
 * Country version of the searchable list: the dialog shows country names, maps the chosen name
 * back to its Country and hands it to the parent fragment if that fragment implements
 * OnCountrySelectedListener. The countries arrive in the arguments as a parcelable list and are
 * loaded in onCreateDialog, before the base class calls getItems().
 */
package com.bravirex.sdk_components.featue_common.ui.searchable_dialog

import android.app.Dialog
import android.os.Bundle
import com.bravirex.sdk_components.common.models.clean.Country

internal class SearchableCountryDialog : SearchableListDialog<Country>() {

    private lateinit var items: ArrayList<Country>

    override fun getItems(): List<String> = items.map { it.name }

    override fun onItemChosen(title: String) {
        (parentFragment as? OnCountrySelectedListener)?.apply {
            // first{} matches by name, so with duplicate names the earliest country wins, and it
            // throws if no name matches.
            onCountrySelected(items.first { it.name == title })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        items = requireArguments().getParcelableArrayList<Country>(ARG_ITEMS)!!
        return super.onCreateDialog(savedInstanceState)
    }

    interface OnCountrySelectedListener {

        fun onCountrySelected(country: Country)

    }

    companion object {

        private const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(items: ArrayList<Country>): SearchableCountryDialog {
            val frag = SearchableCountryDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARG_ITEMS, items)
            frag.arguments = args
            return frag
        }
    }
}
