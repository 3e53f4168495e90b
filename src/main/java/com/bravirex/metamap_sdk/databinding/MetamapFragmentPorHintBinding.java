/*
 * Turns an inflated view tree into a typed holder of fourteen required views. bind checks thirteen
 * child ids in a fixed sequence through ViewBindings.findChildViewById and casts each result to
 * its declared widget type. The first null result leaves the labelled block with id still set to
 * that lookup, and the resource name of that id goes into the exception. Only when every lookup
 * succeeds does bind call the private constructor, which stores each reference once. From then on,
 * getRoot and the public final fields hand out those same views.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fourteen required views. The root is held twice, as rootView and as rootLayout, and both
 * refer to the same object.
 */
public final class MetamapFragmentPorHintBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootLayout, since both come from the View
     * passed to bind.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Every field is final and is set only by the private constructor, which only bind calls. All
     * fields therefore refer to views inside the one tree given to bind.
     */
    @NonNull public final MetamapIconButton btnActionPrimary;
    @NonNull public final MetamapIconButton btnActionSecondary;
    /**
     * Not found by a child lookup: this is the bind argument cast to ConstraintLayout, so it
     * always equals rootView.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView ivMain;
    @NonNull public final ImageView ivValidityHintSymbol;
    @NonNull public final LinearLayout llValidityHint;
    @NonNull public final TextView tvFirstHint;
    @NonNull public final TextView tvFourthHint;
    @NonNull public final TextView tvHintTitle;
    @NonNull public final TextView tvSecondHint;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvThirdHint;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvValidityHint;

    /**
     * Arguments are positional: two buttons, two ImageViews and eight TextViews. Swapping two of
     * the same type compiles silently but binds the wrong view.
     */
    private MetamapFragmentPorHintBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MetamapIconButton btnActionPrimary,
                                @NonNull MetamapIconButton btnActionSecondary,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView ivMain,
                                @NonNull ImageView ivValidityHintSymbol,
                                @NonNull LinearLayout llValidityHint,
                                @NonNull TextView tvFirstHint,
                                @NonNull TextView tvFourthHint,
                                @NonNull TextView tvHintTitle,
                                @NonNull TextView tvSecondHint,
                                @NonNull TextView tvSubtitle,
                                @NonNull TextView tvThirdHint,
                                @NonNull TextView tvTitle,
                                @NonNull TextView tvValidityHint) {
        // The constructor stores its arguments without checks. @NonNull is only an annotation
        // here, and it is bind's null checks that keep nulls out.
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.btnActionSecondary = btnActionSecondary;
        this.rootLayout = rootLayout;
        this.ivMain = ivMain;
        this.ivValidityHintSymbol = ivValidityHintSymbol;
        this.llValidityHint = llValidityHint;
        this.tvFirstHint = tvFirstHint;
        this.tvFourthHint = tvFourthHint;
        this.tvHintTitle = tvHintTitle;
        this.tvSecondHint = tvSecondHint;
        this.tvSubtitle = tvSubtitle;
        this.tvThirdHint = tvThirdHint;
        this.tvTitle = tvTitle;
        this.tvValidityHint = tvValidityHint;
    }

    /**
     * Does no lookup or inflation. It returns the root captured when bind succeeded.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentPorHintBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path can name the id whose lookup returned
        // null.
        int id;
        // break missingId jumps past the return to the code after the block. Falling out of the
        // block is possible only through a break, so reaching the error path always means some
        // lookup returned null.
        missingId: {
            // findChildViewById searches the descendants of rootView for this id. If a view of
            // another class carries the id, the cast throws ClassCastException before the null
            // check can run.
            id = ViewIds.btnActionPrimary;
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            id = ViewIds.btnActionSecondary;
            MetamapIconButton btnActionSecondary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionSecondary == null) {
                break missingId;
            }

            // The root cast runs only after both buttons are found. A wrong root type with a
            // missing button therefore reports the button, not a ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.ivMain;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = ViewIds.ivValidityHintSymbol;
            ImageView ivValidityHintSymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivValidityHintSymbol == null) {
                break missingId;
            }

            id = ViewIds.llValidityHint;
            // The view under this id must be a LinearLayout or a subclass of it. A different
            // ViewGroup type fails at the cast.
            LinearLayout llValidityHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llValidityHint == null) {
                break missingId;
            }

            // The hint views are looked up in alphabetical order of their field names, not First,
            // Second, Third, Fourth. This order decides which id the error names.
            id = ViewIds.tvFirstHint;
            TextView tvFirstHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstHint == null) {
                break missingId;
            }

            id = ViewIds.tvFourthHint;
            TextView tvFourthHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFourthHint == null) {
                break missingId;
            }

            id = ViewIds.tvHintTitle;
            TextView tvHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHintTitle == null) {
                break missingId;
            }

            id = ViewIds.tvSecondHint;
            TextView tvSecondHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecondHint == null) {
                break missingId;
            }

            id = ViewIds.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = ViewIds.tvThirdHint;
            TextView tvThirdHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThirdHint == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is the last lookup. If only this one fails, every earlier view has already been
            // found and cast, but none of them is kept, because the locals go out of scope when
            // the block is left.
            id = ViewIds.tvValidityHint;
            TextView tvValidityHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValidityHint == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. rootView is cast again
            // here, but the earlier rootLayout cast on the same object already passed, so this
            // cast cannot fail.
            return new MetamapFragmentPorHintBinding((ConstraintLayout) rootView, btnActionPrimary,
                    btnActionSecondary, rootLayout, ivMain, ivValidityHintSymbol, llValidityHint,
                    tvFirstHint, tvFourthHint, tvHintTitle, tvSecondHint, tvSubtitle, tvThirdHint,
                    tvTitle, tvValidityHint);
        }
        // If tvSecondHint and tvThirdHint are both absent, the message names only tvSecondHint's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle a layout that
        // lacks one of these ids. Such a failure surfaces only at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
