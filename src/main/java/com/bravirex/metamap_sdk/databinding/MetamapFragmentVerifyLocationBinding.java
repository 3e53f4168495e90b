package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the verify-location layout's children. bind is the only path to an instance, and
 * it requires the button, image, progress bar, both texts and the skip link.
 */
public final class MetamapFragmentVerifyLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnPrimaryAction;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ProgressBar pbApiProgressState;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final UnderlineTextView utvSkip;

    /**
     * Private: only bind constructs, so no field is null. rootView and container are the same
     * object.
     */
    private MetamapFragmentVerifyLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnPrimaryAction, @NonNull ConstraintLayout container,
            @NonNull ImageView ivMain, @NonNull ProgressBar pbApiProgressState,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
            @NonNull UnderlineTextView utvSkip) {
        this.rootView = rootView;
        this.btnPrimaryAction = btnPrimaryAction;
        this.container = container;
        this.ivMain = ivMain;
        this.pbApiProgressState = pbApiProgressState;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentVerifyLocationBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each break skips the return. The throw after the block reports the first view that came
        // back null.
        missingId: {
            // This screen uses the id btnPrimaryAction, not btnActionPrimary. A layout with only
            // the other id fails here.
            MetamapIconButton btnPrimaryAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnPrimaryAction);
            if (btnPrimaryAction == null) {
                id = ViewIds.btnPrimaryAction;
                break missingId;
            }

            // Fails with ClassCastException for a root of another type, once the button has been
            // found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivMain);
            if (ivMain == null) {
                id = ViewIds.ivMain;
                break missingId;
            }

            ProgressBar pbApiProgressState = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pbApiProgressState);
            if (pbApiProgressState == null) {
                id = ViewIds.pbApiProgressState;
                break missingId;
            }

            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvSubtitle);
            if (tvSubtitle == null) {
                id = ViewIds.tvSubtitle;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            // The last check. If it fails, every earlier view was present.
            UnderlineTextView utvSkip = (UnderlineTextView) ViewBindings.findChildViewById(rootView, ViewIds.utvSkip);
            if (utvSkip == null) {
                id = ViewIds.utvSkip;
                break missingId;
            }

            return new MetamapFragmentVerifyLocationBinding((ConstraintLayout) rootView, btnPrimaryAction, container,
                    ivMain, pbApiProgressState, tvSubtitle, tvTitle, utvSkip);
        }
        // Produces a name such as "<package>:id/utvSkip" for the message, or
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
