/*
 * Base dialog that shows a list of strings under a SearchView and narrows the list as the user
 * types. onCreateDialog inflates the layout and calls setupSearch, which wires the SearchView and
 * fills the ListView from getItems(), then wraps the view in an AlertDialog. Subclasses must
 * therefore have their items ready before they call super.onCreateDialog. Query changes go to the
 * ArrayAdapter's filter. A tap passes the tapped string to onItemChosen and then dismisses the
 * dialog.
 */
package com.bravirex.sdk_components.featue_common.ui.searchable_dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.SearchView
import androidx.fragment.app.DialogFragment
import app.resources.LayoutIds
import app.resources.ViewIds

internal abstract class SearchableListDialog<T>: DialogFragment(), SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {

    private var listView: ListView? = null
    private var searchView: SearchView? = null

    private var title: String? = null
    private var positiveButtonText: String? = null
    private var positiveClickListener: DialogInterface.OnClickListener? = null

    private fun setupSearch(view: View) {
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = view.findViewById<View>(ViewIds.svSearch) as SearchView

        searchView!!.apply {

            // Uses the searchable configuration of the hosting activity's component.
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            // Keeps the search field expanded instead of collapsing it to an icon.
            isIconifiedByDefault = false
            setOnQueryTextListener(this@SearchableListDialog)
            setOnCloseListener(this@SearchableListDialog)
            clearFocus()

            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard for the search view's window token.
            imm.hideSoftInputFromWindow(windowToken, 0)
            listView = view.findViewById(ViewIds.lvListItems)
            // Each row shows one string from getItems() in the platform's one-line list item
            // layout.
            val adapter: ArrayAdapter<String> = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, getItems())
            listView!!.apply {
                this.adapter = adapter
                isTextFilterEnabled = true
                setOnItemClickListener { _, _, position, _ ->
                    onItemChosen(adapter.getItem(position)!!)
                    dialog!!.dismiss()
                }
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(activity).inflate(LayoutIds.metamap_searchable_list_dialog, null)
        setupSearch(dialogView)
        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)

        // Without positiveButtonText the dialog is built with no buttons.
        if (positiveButtonText != null)
            builder.setPositiveButton(positiveButtonText, positiveClickListener)

        // title is read here, so setTitle only has an effect when called before the dialog is
        // created.
        builder.setTitle(title ?: "Select Item")

        val dialog = builder.create()
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment creates its dialog before onCreateView, so dialog is non-null here; the
        // soft input mode is applied again to its window.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onQueryTextChange(s: String): Boolean {
        // An empty query passes null to the filter, which brings back the full list.
        if (TextUtils.isEmpty(s)) {
            (listView!!.adapter as ArrayAdapter<*>).filter.filter(null)
        } else {
            (listView!!.adapter as ArrayAdapter<*>).filter.filter(s)
        }
        // Returning true marks the query change as handled.
        return true
    }

    override fun onQueryTextSubmit(s: String): Boolean {
        // Submitting only drops focus, because filtering already happened on each text change.
        searchView!!.clearFocus()
        return true
    }

    override fun onClose(): Boolean {
        // Returning false lets SearchView run its default close behaviour.
        return false
    }

    /**
     * Called once, from setupSearch, while the dialog is being created.
     */
    abstract fun getItems(): List<String>

    /**
     * Receives the exact string shown in the tapped row; the dialog is dismissed right after this
     * returns.
     */
    abstract fun onItemChosen(title: String)

    // SETTERS
    fun setTitle(title: String?) {
        this.title = title
    }
}
