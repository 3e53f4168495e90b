/*
 * Binds a layout whose ConstraintLayout root holds an icon button, a LinearLayout, a progress bar,
 * a RecyclerView and three text views, exposing them as public final fields. bind looks up the
 * seven children by id in a fixed order, casts each one, and builds the instance through the
 * private constructor only when all are found. getRoot returns the root. A missing child makes
 * bind store that child's id and throw a NullPointerException carrying its resource name, so
 * callers never get an instance with an unfilled field.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentStartVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the child with id ViewIds.btnActionPrimary, not from an id named after this
     * field.
     */
    @NonNull
    public final MetamapIconButton btnAction;

    /**
     * The root itself under a second name; it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Looked up by ViewIds.llStartVerificationMeritContainer and must be a LinearLayout, or the
     * cast in bind fails.
     */
    @NonNull
    public final LinearLayout llStartVerificationMeritContainer;

    @NonNull
    public final ProgressBar pbApiProgressState;

    @NonNull
    public final RecyclerView rvVerificationStep;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTermAndCondition;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, and it calls only after every lookup has succeeded.
     */
    private MetamapFragmentStartVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull LinearLayout llStartVerificationMeritContainer,
            @NonNull ProgressBar pbApiProgressState, @NonNull RecyclerView rvVerificationStep,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTermAndCondition,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.llStartVerificationMeritContainer = llStartVerificationMeritContainer;
        this.pbApiProgressState = pbApiProgressState;
        this.rvVerificationStep = rvVerificationStep;
        this.tvSubTitle = tvSubTitle;
        this.tvTermAndCondition = tvTermAndCondition;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentStartVerificationBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // id is written only inside the failure branches. Every break is preceded by such a write,
        // which lets Java treat id as assigned after the block; a new lookup added without that
        // write would not compile.
        missingId: {
            // findChildViewById searches the root's children and returns null when none has the
            // id, which sends control to the break below.
            MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            // The cast runs only after the button is found, so a root of another type fails here
            // with ClassCastException rather than being reported as a missing id.
            ConstraintLayout container = (ConstraintLayout) rootView;

            LinearLayout llStartVerificationMeritContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.llStartVerificationMeritContainer);
            if (llStartVerificationMeritContainer == null) {
                id = ViewIds.llStartVerificationMeritContainer;
                break missingId;
            }

            ProgressBar pbApiProgressState = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pbApiProgressState);
            if (pbApiProgressState == null) {
                id = ViewIds.pbApiProgressState;
                break missingId;
            }

            RecyclerView rvVerificationStep = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rvVerificationStep);
            if (rvVerificationStep == null) {
                id = ViewIds.rvVerificationStep;
                break missingId;
            }

            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvSubTitle);
            if (tvSubTitle == null) {
                id = ViewIds.tvSubTitle;
                break missingId;
            }

            TextView tvTermAndCondition = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTermAndCondition);
            if (tvTermAndCondition == null) {
                id = ViewIds.tvTermAndCondition;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            // Both rootView and container receive the same root object.
            return new MetamapFragmentStartVerificationBinding((ConstraintLayout) rootView, btnAction,
                    container, llStartVerificationMeritContainer, pbApiProgressState,
                    rvVerificationStep, tvSubTitle, tvTermAndCondition, tvTitle);
        }
        // Only the first missing view is named. For example, if tvSubTitle and tvTitle are both
        // absent, the break at tvSubTitle leaves id at ViewIds.tvSubTitle, and the later check
        // never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
