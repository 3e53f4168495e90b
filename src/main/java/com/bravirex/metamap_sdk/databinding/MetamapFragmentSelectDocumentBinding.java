/*
 * Binds a layout whose ConstraintLayout root holds a progress bar, a RecyclerView, three text
 * views and an underlined text view, exposing them as public final fields. bind casts the root
 * first, then looks up the six children by id in order and passes them to the private constructor.
 * getRoot returns that root. A missing child stops the lookups and throws a NullPointerException
 * naming its id, so a returned instance has every field filled.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentSelectDocumentBinding implements ViewBinding {
    /**
     * The root handed to bind, returned by getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The same object as rootView, stored under a second name.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ProgressBar pbProgress;
    @NonNull public final RecyclerView rvDocuments;
    @NonNull public final TextView tvLabelCountry;
    @NonNull public final TextView tvSelectedCountry;
    @NonNull public final TextView tvTitle;
    @NonNull public final UnderlineTextView utvSkip;

    /**
     * Private; only bind creates instances, after all six lookups have succeeded.
     */
    private MetamapFragmentSelectDocumentBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout rootLayout,
                                    @NonNull ProgressBar pbProgress,
                                    @NonNull RecyclerView rvDocuments,
                                    @NonNull TextView tvLabelCountry,
                                    @NonNull TextView tvSelectedCountry,
                                    @NonNull TextView tvTitle,
                                    @NonNull UnderlineTextView utvSkip) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.pbProgress = pbProgress;
        this.rvDocuments = rvDocuments;
        this.tvLabelCountry = tvLabelCountry;
        this.tvSelectedCountry = tvSelectedCountry;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSelectDocumentBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it identifies the view that was not
        // found.
        int id;
        missingId: {
            // Runs before any lookup, because no button check precedes it here; a root that is not
            // a ConstraintLayout throws ClassCastException before any id is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.pbProgress;
            // Returns null when no child of rootView has this id; a child of another type fails
            // the cast instead.
            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = ViewIds.rvDocuments;
            RecyclerView rvDocuments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDocuments == null) {
                break missingId;
            }

            id = ViewIds.tvLabelCountry;
            TextView tvLabelCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCountry == null) {
                break missingId;
            }

            id = ViewIds.tvSelectedCountry;
            TextView tvSelectedCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCountry == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.utvSkip;
            UnderlineTextView utvSkip = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
            if (utvSkip == null) {
                break missingId;
            }

            // rootView is cast again here; both it and rootLayout end up referring to the same
            // root.
            return new MetamapFragmentSelectDocumentBinding((ConstraintLayout) rootView, rootLayout, pbProgress,
                    rvDocuments, tvLabelCountry, tvSelectedCountry, tvTitle, utvSkip);
        }
        // Only one id is ever reported. For example, if both pbProgress and rvDocuments are
        // absent, the first break fires at pbProgress, so its name alone appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
