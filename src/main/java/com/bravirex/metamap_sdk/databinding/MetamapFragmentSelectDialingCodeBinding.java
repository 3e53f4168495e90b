/*
 * Turns an inflated LinearLayout into a binding object with typed references to a RecyclerView, a
 * SearchView and a TextView. The static bind looks up each child by id and stops at the first one
 * that is absent. It then either builds the instance through the private constructor or throws
 * with that view's resource name. Callers read the public fields and call getRoot to get back the
 * same root they passed in.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds four required views under a LinearLayout root. rootView and rootLayout refer to the same
 * object.
 */
public final class MetamapFragmentSelectDialingCodeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RecyclerView rvPhoneCode;
    @NonNull public final SearchView svSearch;
    @NonNull public final TextView tvTitle;

    private MetamapFragmentSelectDialingCodeBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout rootLayout,
                                 @NonNull RecyclerView rvPhoneCode,
                                 @NonNull SearchView svSearch,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rvPhoneCode = rvPhoneCode;
        this.svSearch = svSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSelectDialingCodeBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a break leaves the block it still holds the id of
        // the view that was not found.
        int id;
        missingId: {
            // The root cast is the first step, so a root of another type fails with
            // ClassCastException before any child lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewIds.rvPhoneCode;
            // If a view with this id exists but is of another type, the cast throws
            // ClassCastException before the null check is reached.
            RecyclerView rvPhoneCode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPhoneCode == null) {
                break missingId;
            }

            id = ViewIds.svSearch;
            SearchView svSearch = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (svSearch == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MetamapFragmentSelectDialingCodeBinding((LinearLayout) rootView, rootLayout, rvPhoneCode,
                    svSearch, tvTitle);
        }
        // Names the first view, in the order rvPhoneCode, svSearch, tvTitle, whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than a null return, so callers
        // of bind never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
