/*
 * Binds a layout whose ConstraintLayout root holds an icon button, a progress bar, a PassCodeView
 * and four text views, exposing them as public final fields. bind looks up each child by id, casts
 * it and, once all are found, passes them to the private constructor. getRoot returns the root. On
 * the first missing child, bind records that child's id and throws a NullPointerException naming
 * it.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.PassCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentSmsInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the child whose id is ViewIds.btnActionPrimary, so the field name and the layout
     * id differ.
     */
    @NonNull
    public final MetamapIconButton btnAction;

    /**
     * The root view itself, cast in bind, not a separate child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final PassCodeView pcvPassCode;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvResendTimer;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only from bind after every lookup has returned a view.
     */
    private MetamapFragmentSmsInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull ProgressBar pbProgress, @NonNull PassCodeView pcvPassCode,
            @NonNull TextView tvErrorHint, @NonNull TextView tvResendTimer,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.pbProgress = pbProgress;
        this.pcvPassCode = pcvPassCode;
        this.tvErrorHint = tvErrorHint;
        this.tvResendTimer = tvResendTimer;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSmsInputBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Unlike bind methods that set id before each lookup, here id is set only in the failure
        // branches. Java accepts reading it after the block because every break is preceded by an
        // assignment and the block otherwise returns, so a new lookup must also set id before it
        // breaks.
        missingId: {
            // A null result means no child of rootView has this id; a child of the wrong type
            // would fail the cast with ClassCastException instead.
            MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            // Comes after the button check, so a missing button is reported before a wrong root
            // type fails here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pbProgress);
            if (pbProgress == null) {
                id = ViewIds.pbProgress;
                break missingId;
            }

            PassCodeView pcvPassCode = (PassCodeView) ViewBindings.findChildViewById(rootView, ViewIds.pcvPassCode);
            if (pcvPassCode == null) {
                id = ViewIds.pcvPassCode;
                break missingId;
            }

            TextView tvErrorHint = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvErrorHint);
            if (tvErrorHint == null) {
                id = ViewIds.tvErrorHint;
                break missingId;
            }

            TextView tvResendTimer = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvResendTimer);
            if (tvResendTimer == null) {
                id = ViewIds.tvResendTimer;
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

            // The root appears twice, as rootView and as container.
            return new MetamapFragmentSmsInputBinding((ConstraintLayout) rootView, btnAction, container,
                    pbProgress, pcvPassCode, tvErrorHint, tvResendTimer, tvSubtitle, tvTitle);
        }
        // Reached only through a break. For example, if tvResendTimer is absent, its branch sets
        // id to ViewIds.tvResendTimer, and getResourceName turns that into the name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
