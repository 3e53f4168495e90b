/*
 * Gives typed access to the views of a selfie-capture layout. The root is a ConstraintLayout
 * holding a camera preview, capture and rotate-camera icons, two text views and a video overlay.
 * The static bind call is the only way to build an instance. It casts the root, finds each child
 * by its ViewIds id in a fixed order and passes them all to the private constructor. Callers then
 * read the views from the public final fields and reach the root through getRoot.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.VideoOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentTakeSelfieBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as container, because bind passes the one cast
     * root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivActionCapture;

    @NonNull
    public final ImageView ivActionRotateCamera;

    @NonNull
    public final PreviewView pvPreviewView;

    @NonNull
    public final TextView tvESign;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VideoOverlay voTakeSelfieFragment;

    private MetamapFragmentTakeSelfieBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivActionCapture,
            @NonNull ImageView ivActionRotateCamera, @NonNull PreviewView pvPreviewView,
            @NonNull TextView tvESign, @NonNull TextView tvTitle,
            @NonNull VideoOverlay voTakeSelfieFragment) {
        this.rootView = rootView;
        this.container = container;
        this.ivActionCapture = ivActionCapture;
        this.ivActionRotateCamera = ivActionRotateCamera;
        this.pvPreviewView = pvPreviewView;
        this.tvESign = tvESign;
        this.tvTitle = tvTitle;
        this.voTakeSelfieFragment = voTakeSelfieFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentTakeSelfieBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root itself serves as container rather than being looked up. A root that is not
            // a ConstraintLayout makes this cast throw ClassCastException before any child is
            // checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // findChildViewById returns null when no view with that id exists under rootView. A
            // view that is found but has another type makes the cast throw ClassCastException and
            // never reaches the null check.
            ImageView ivActionCapture = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivActionCapture);
            if (ivActionCapture == null) {
                id = ViewIds.ivActionCapture;
                break missingId;
            }

            ImageView ivActionRotateCamera = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivActionRotateCamera);
            if (ivActionRotateCamera == null) {
                id = ViewIds.ivActionRotateCamera;
                break missingId;
            }

            PreviewView pvPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, ViewIds.pvPreviewView);
            if (pvPreviewView == null) {
                id = ViewIds.pvPreviewView;
                break missingId;
            }

            TextView tvESign = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvESign);
            if (tvESign == null) {
                id = ViewIds.tvESign;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            VideoOverlay voTakeSelfieFragment = (VideoOverlay) ViewBindings.findChildViewById(rootView, ViewIds.voTakeSelfieFragment);
            if (voTakeSelfieFragment == null) {
                id = ViewIds.voTakeSelfieFragment;
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new MetamapFragmentTakeSelfieBinding((ConstraintLayout) rootView, container,
                    ivActionCapture, ivActionRotateCamera, pvPreviewView, tvESign, tvTitle,
                    voTakeSelfieFragment);
        }
        // getResourceName gives the full package:type/entry name. If tvTitle is the first absent
        // view, for example, the message ends in ":id/tvTitle", and voTakeSelfieFragment after it
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
