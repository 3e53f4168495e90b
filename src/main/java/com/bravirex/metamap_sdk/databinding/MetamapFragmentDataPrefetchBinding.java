package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the error layout's children. An instance exists only if bind found
 * every view, including the Group.
 */
public final class MetamapFragmentDataPrefetchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Group grpErrorComponent;

    @NonNull
    public final ImageView ivErrorImage;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvErrorTitle;

    /**
     * Private: only bind may construct, so all fields are non-null. rootView and container refer
     * to one object.
     */
    private MetamapFragmentDataPrefetchBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull Group grpErrorComponent, @NonNull ImageView ivErrorImage,
            @NonNull ProgressBar pbProgress, @NonNull TextView tvErrorMessage,
            @NonNull TextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.grpErrorComponent = grpErrorComponent;
        this.ivErrorImage = ivErrorImage;
        this.pbProgress = pbProgress;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentDataPrefetchBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Leaving the block through break skips the return. The throw then reports whichever view
        // was missing first.
        missingId: {
            // The field btnAction maps to the layout id btnActionPrimary; the two names differ.
            MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            // A root of another type fails here with ClassCastException, after the button lookup
            // and before the remaining ones.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The Group is required like any other view. A layout without grpErrorComponent makes
            // bind throw.
            Group grpErrorComponent = (Group) ViewBindings.findChildViewById(rootView, ViewIds.grpErrorComponent);
            if (grpErrorComponent == null) {
                id = ViewIds.grpErrorComponent;
                break missingId;
            }

            ImageView ivErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivErrorImage);
            if (ivErrorImage == null) {
                id = ViewIds.ivErrorImage;
                break missingId;
            }

            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pbProgress);
            if (pbProgress == null) {
                id = ViewIds.pbProgress;
                break missingId;
            }

            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvErrorMessage);
            if (tvErrorMessage == null) {
                id = ViewIds.tvErrorMessage;
                break missingId;
            }

            TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvErrorTitle);
            if (tvErrorTitle == null) {
                id = ViewIds.tvErrorTitle;
                break missingId;
            }

            return new MetamapFragmentDataPrefetchBinding((ConstraintLayout) rootView, btnAction, container,
                    grpErrorComponent, ivErrorImage, pbProgress, tvErrorMessage, tvErrorTitle);
        }
        // The message carries the resource name, e.g. "<package>:id/tvErrorTitle". An id absent
        // from resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
