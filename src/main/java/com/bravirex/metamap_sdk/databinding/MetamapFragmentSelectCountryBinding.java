/*
 * Binds a layout whose ConstraintLayout root holds an icon button, an image, a progress bar, three
 * text views and an underlined text view, exposing them as public final fields. bind finds the
 * seven children by id in a set order, casts each to its widget type and hands them to the private
 * constructor. getRoot returns the root that bind was given. The first lookup that comes back null
 * stops the sequence and raises a NullPointerException carrying that view's resource name, so no
 * partly filled instance is ever built.
 */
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

public final class MetamapFragmentSelectCountryBinding implements ViewBinding {
    /**
     * The root given to bind; it is also stored as rootLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnActionPrimary;
    /**
     * Not a child view: it is rootView itself, cast once in bind.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView ivMain;
    @NonNull public final ProgressBar pbProgress;
    @NonNull public final TextView tvCountryName;
    @NonNull public final TextView tvCountryRegion;
    @NonNull public final TextView tvTitle;
    @NonNull public final UnderlineTextView utvSkip;

    /**
     * Private; bind calls it only after every lookup has returned a view.
     */
    private MetamapFragmentSelectCountryBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MetamapIconButton btnActionPrimary,
                                 @NonNull ConstraintLayout rootLayout,
                                 @NonNull ImageView ivMain,
                                 @NonNull ProgressBar pbProgress,
                                 @NonNull TextView tvCountryName,
                                 @NonNull TextView tvCountryRegion,
                                 @NonNull TextView tvTitle,
                                 @NonNull UnderlineTextView utvSkip) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.rootLayout = rootLayout;
        this.ivMain = ivMain;
        this.pbProgress = pbProgress;
        this.tvCountryName = tvCountryName;
        this.tvCountryRegion = tvCountryRegion;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSelectCountryBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break occurs it holds exactly the id that failed.
        int id;
        missingId: {
            id = ViewIds.btnActionPrimary;
            // findChildViewById searches the root's children and returns null if none has the id,
            // which triggers the break; a view with that id but of another type fails the cast
            // with ClassCastException instead.
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            // The button is checked first, so a missing button is reported even if the root is not
            // a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.ivMain;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = ViewIds.pbProgress;
            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = ViewIds.tvCountryName;
            TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            id = ViewIds.tvCountryRegion;
            TextView tvCountryRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryRegion == null) {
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

            // The first and third arguments are the same root object, once as rootView and once as
            // rootLayout.
            return new MetamapFragmentSelectCountryBinding((ConstraintLayout) rootView, btnActionPrimary,
                    rootLayout, ivMain, pbProgress, tvCountryName, tvCountryRegion, tvTitle,
                    utvSkip);
        }
        // Reached only through a break. For example, if only utvSkip is absent, the six earlier
        // lookups succeed, id is left at ViewIds.utvSkip, and the message carries that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
