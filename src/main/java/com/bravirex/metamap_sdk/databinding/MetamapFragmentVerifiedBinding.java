/*
 * Gives typed access to a layout whose ConstraintLayout root holds a primary action button, a
 * verified-state image and a title. bind finds the three children by ViewIds id and casts the
 * root. It then builds the binding through the private constructor, or throws NullPointerException
 * naming the first child it cannot find.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentVerifiedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under ViewIds.btnActionPrimary, so the field name and the id name differ when
     * tracing this view in the layout.
     */
    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivVerified;

    @NonNull
    public final TextView tvTitle;

    private MetamapFragmentVerifiedBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull ImageView ivVerified, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.ivVerified = ivVerified;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentVerifiedBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Checked before the root cast. With this button absent, the call ends in
            // NullPointerException even if the root is not a ConstraintLayout.
            MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            ImageView ivVerified = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivVerified);
            if (ivVerified == null) {
                id = ViewIds.ivVerified;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            // The same cast root is passed for rootView and container, so getRoot and container
            // return one object.
            return new MetamapFragmentVerifiedBinding((ConstraintLayout) rootView, btnAction, container,
                    ivVerified, tvTitle);
        }
        // With tvTitle absent, for example, the message ends in ":id/tvTitle", naming the full
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
