/*
 * Binds the camera-capture layout to typed view fields, so callers do not have to look views up
 * one by one. The static bind method takes a root view that is already inflated. It resolves six
 * child views by id in a fixed order and hands them, together with the root, to the private
 * constructor, which is the only way to build an instance. The root must be a ConstraintLayout: it
 * is cast once for container and once for the private root field, so both hold the same object. If
 * any child is absent, binding stops with a NullPointerException that names that view, and no
 * partial binding is returned.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.DocumentCameraOverlayBrazilianDL;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentDocumentCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the root itself, taken by cast rather than looked up by id, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DocumentCameraOverlay dcoOverlay;

    @NonNull
    public final DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL;

    @NonNull
    public final ImageView ivActionCaptureImage;

    @NonNull
    public final ImageView ivActionOpenGallery;

    @NonNull
    public final PreviewView pvPreviewView;

    @NonNull
    public final TextView tvInfoTakeDoc;

    /**
     * Stores each view as it is given and performs no checks, so the non-null promise on every
     * field depends on bind having verified each lookup first.
     */
    private MetamapFragmentDocumentCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull DocumentCameraOverlay dcoOverlay,
            @NonNull DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL,
            @NonNull ImageView ivActionCaptureImage, @NonNull ImageView ivActionOpenGallery,
            @NonNull PreviewView pvPreviewView, @NonNull TextView tvInfoTakeDoc) {
        this.rootView = rootView;
        this.container = container;
        this.dcoOverlay = dcoOverlay;
        this.dcoOverlayBrazilianDL = dcoOverlayBrazilianDL;
        this.ivActionCaptureImage = ivActionCaptureImage;
        this.ivActionOpenGallery = ivActionOpenGallery;
        this.pvPreviewView = pvPreviewView;
        this.tvInfoTakeDoc = tvInfoTakeDoc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches only the root's children and their descendants,
     * never the root itself. For that reason container comes from casting the root and not from an
     * id lookup.
     */
    @NonNull
    public static MetamapFragmentDocumentCameraBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // id is assigned only just before each break, and the return is the only other way out of
        // the block. The compiler therefore treats id as definitely assigned in the lines after
        // the block.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when all children are present.
            ConstraintLayout container = (ConstraintLayout) rootView;

            DocumentCameraOverlay dcoOverlay = (DocumentCameraOverlay) ViewBindings.findChildViewById(rootView, ViewIds.dcoOverlay);
            if (dcoOverlay == null) {
                id = ViewIds.dcoOverlay;
                break missingId;
            }

            DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL = (DocumentCameraOverlayBrazilianDL) ViewBindings.findChildViewById(rootView, ViewIds.dcoOverlayBrazilianDL);
            if (dcoOverlayBrazilianDL == null) {
                id = ViewIds.dcoOverlayBrazilianDL;
                break missingId;
            }

            ImageView ivActionCaptureImage = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivActionCaptureImage);
            if (ivActionCaptureImage == null) {
                id = ViewIds.ivActionCaptureImage;
                break missingId;
            }

            ImageView ivActionOpenGallery = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivActionOpenGallery);
            if (ivActionOpenGallery == null) {
                id = ViewIds.ivActionOpenGallery;
                break missingId;
            }

            PreviewView pvPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, ViewIds.pvPreviewView);
            if (pvPreviewView == null) {
                id = ViewIds.pvPreviewView;
                break missingId;
            }

            TextView tvInfoTakeDoc = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvInfoTakeDoc);
            if (tvInfoTakeDoc == null) {
                id = ViewIds.tvInfoTakeDoc;
                break missingId;
            }

            return new MetamapFragmentDocumentCameraBinding((ConstraintLayout) rootView, container, dcoOverlay, dcoOverlayBrazilianDL, ivActionCaptureImage, ivActionOpenGallery, pvPreviewView, tvInfoTakeDoc);
        }
        // Only a break reaches this line. getResourceName turns the integer id into its full
        // resource name, so the message identifies the view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
