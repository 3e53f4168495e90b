/*
 * Binds the document-preview layout to typed view fields. The static bind method resolves six
 * child views by id, takes the root itself as container, and passes all of them to the private
 * constructor. Both overlay views are required, so a layout lacking either one cannot be bound.
 * The first missing view stops binding with a NullPointerException naming its resource; otherwise
 * the result is fully populated.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.DocumentCameraOverlayBrazilianDL;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required in the same way as the other overlay; bind fails if either one is absent.
   */
  @NonNull
  public final DocumentCameraOverlay dcoOverlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivRetryCTA;

  @NonNull
  public final ImageView ivUploadCTA;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivMain, ivRetryCTA and ivUploadCTA are all ImageViews, so a wrong argument order compiles and
   * swaps them silently.
   */
  private MetamapFragmentDocumentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCameraOverlay dcoOverlay,
      @NonNull DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL, @NonNull ImageView ivMain,
      @NonNull ImageView ivRetryCTA, @NonNull ImageView ivUploadCTA,
      @NonNull ConstraintLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dcoOverlay = dcoOverlay;
    this.dcoOverlayBrazilianDL = dcoOverlayBrazilianDL;
    this.ivMain = ivMain;
    this.ivRetryCTA = ivRetryCTA;
    this.ivUploadCTA = ivUploadCTA;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Each lookup first stores its id, so after a break id names the view that failed.
    missingId: {
      id = ViewIds.dcoOverlay;
      DocumentCameraOverlay dcoOverlay = (DocumentCameraOverlay) ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlay == null) {
        break missingId;
      }

      id = ViewIds.dcoOverlayBrazilianDL;
      DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL =
          (DocumentCameraOverlayBrazilianDL) ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlayBrazilianDL == null) {
        break missingId;
      }

      id = ViewIds.ivMain;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = ViewIds.ivRetryCTA;
      ImageView ivRetryCTA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetryCTA == null) {
        break missingId;
      }

      id = ViewIds.ivUploadCTA;
      ImageView ivUploadCTA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCTA == null) {
        break missingId;
      }

      // The cast comes after five lookups, so a missing child is reported before a wrongly typed
      // root is detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container and the root argument are the same object, cast twice.
      return new MetamapFragmentDocumentPreviewBinding((ConstraintLayout) rootView, dcoOverlay,
          dcoOverlayBrazilianDL, ivMain, ivRetryCTA, ivUploadCTA, container, tvTitle);
    }
    // Converts the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
