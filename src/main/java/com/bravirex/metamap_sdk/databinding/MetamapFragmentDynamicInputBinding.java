/*
 * Looks up five child views by ID inside the given root and returns a holder with typed, non-null
 * references to them. The root is cast to ConstraintLayout and exposed through getRoot. bind is
 * the only way to build an instance, and it throws as soon as one child is missing. Unlike the
 * other holders, it has no separate container field.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the five views of the document fields screen: title, list of fields, progress bar,
 * submit button and skip link.
 */
public final class MetamapFragmentDynamicInputBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnActionPrimary;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final RecyclerView rvInputs;
    @NonNull public final TextView tvTitle;
    @NonNull public final UnderlineTextView utvSkip;

    /**
     * Private, so every instance comes from bind and no field is ever null; the arguments are
     * positional and must keep the field order.
     */
    private MetamapFragmentDynamicInputBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull MetamapIconButton btnActionPrimary,
                                               @NonNull ProgressBar pbLoading,
                                               @NonNull RecyclerView rvInputs,
                                               @NonNull TextView tvTitle,
                                               @NonNull UnderlineTextView utvSkip) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.pbLoading = pbLoading;
        this.rvInputs = rvInputs;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentDynamicInputBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still naming that view, so the
        // return below is reached only when all five lookups succeed.
        missingId: {
            // id is set before each lookup so that a break reports the view that just failed, not
            // an earlier one.
            id = R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rvInputs;
            // The cast runs before the null check, so a view of the wrong type throws
            // ClassCastException instead of the missing-view error.
            RecyclerView rvInputs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvInputs == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.utvSkip;
            UnderlineTextView utvSkip = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
            if (utvSkip == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException only when all five children were found.
            return new MetamapFragmentDynamicInputBinding((ConstraintLayout) rootView, btnActionPrimary, pbLoading, rvInputs, tvTitle, utvSkip);
        }
        // If rvInputs is absent, the lookups stop there and the message names rvInputs even when
        // tvTitle or utvSkip are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
