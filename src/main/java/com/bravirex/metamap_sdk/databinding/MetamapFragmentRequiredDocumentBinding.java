/*
 * Binds a layout whose ConstraintLayout root holds an icon button, a frame container, a
 * RecyclerView and two text views, exposing each as a public final field. The static bind method
 * looks up the children by id in a fixed order, casts each one, and passes them all to the private
 * constructor. getRoot returns the root that bind received. The first child not found ends the
 * lookups with a NullPointerException naming its id, so an instance exists only when every field
 * is set.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentRequiredDocumentBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it to meet the ViewBinding contract.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnActionPrimary;
    /**
     * Same object as rootView, not a child: bind fills it by casting the root itself.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FrameLayout flDocListParentContainer;
    @NonNull public final RecyclerView rvRecycler;
    @NonNull public final TextView tvConfirmHint;
    @NonNull public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already rejected every null view.
     */
    private MetamapFragmentRequiredDocumentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MetamapIconButton btnActionPrimary,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull FrameLayout flDocListParentContainer,
                                @NonNull RecyclerView rvRecycler,
                                @NonNull TextView tvConfirmHint,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.rootLayout = rootLayout;
        this.flDocListParentContainer = flDocListParentContainer;
        this.rvRecycler = rvRecycler;
        this.tvConfirmHint = tvConfirmHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentRequiredDocumentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        missingId: {
            id = ViewIds.btnActionPrimary;
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            // This cast comes after the button lookup, so a missing button is reported before a
            // root of the wrong type fails here with ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.flDocListParentContainer;
            FrameLayout flDocListParentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDocListParentContainer == null) {
                break missingId;
            }

            id = ViewIds.rvRecycler;
            RecyclerView rvRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRecycler == null) {
                break missingId;
            }

            id = ViewIds.tvConfirmHint;
            TextView tvConfirmHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmHint == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MetamapFragmentRequiredDocumentBinding((ConstraintLayout) rootView, btnActionPrimary,
                    rootLayout, flDocListParentContainer, rvRecycler, tvConfirmHint, tvTitle);
        }
        // Reached only by a break. For example, if tvConfirmHint is absent, id still equals
        // ViewIds.tvConfirmHint, and getResourceName turns it into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
