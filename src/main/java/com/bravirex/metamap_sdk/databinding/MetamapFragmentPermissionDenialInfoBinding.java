/*
 * Binds a permission denial info screen: a primary action button, an image and two text views
 * under a ConstraintLayout root. bind checks them in order and throws naming the first missing id.
 * Otherwise it stores them in final fields through the private constructor. rootLayout and the
 * value of getRoot are the same root object.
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

public final class MetamapFragmentPermissionDenialInfoBinding implements ViewBinding {
    /**
     * Same object as rootLayout; read from outside only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnPrimaryAction;
    /**
     * Not looked up as a child; bind assigns it the cast root view itself.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView ivMain;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvTitle;

    /**
     * tvSubtitle and tvTitle share the TextView type, so reversing them in bind compiles but binds
     * the wrong text. Keep the call in this order.
     */
    private MetamapFragmentPermissionDenialInfoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MetamapIconButton btnPrimaryAction,
                                 @NonNull ConstraintLayout rootLayout,
                                 @NonNull ImageView ivMain,
                                 @NonNull TextView tvSubtitle,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPrimaryAction = btnPrimaryAction;
        this.rootLayout = rootLayout;
        this.ivMain = ivMain;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentPermissionDenialInfoBinding bind(@NonNull View rootView) {
        // Each lookup assigns this before searching, so after a break it names the view that was
        // not found.
        int id;
        missingId: {
            id = ViewIds.btnPrimaryAction;
            MetamapIconButton btnPrimaryAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPrimaryAction == null) {
                break missingId;
            }

            // The root cast follows the button lookup. A missing button therefore wins over a
            // wrong root class, and a wrong root class throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.ivMain;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = ViewIds.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MetamapFragmentPermissionDenialInfoBinding((ConstraintLayout) rootView, btnPrimaryAction,
                    rootLayout, ivMain, tvSubtitle, tvTitle);
        }
        // Example: with btnPrimaryAction present and ivMain missing, id was last set to
        // ViewIds.ivMain, so the message reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
