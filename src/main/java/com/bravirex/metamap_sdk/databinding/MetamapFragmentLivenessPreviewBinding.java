/*
 * Binds a liveness preview screen's views to final fields: a TextureView, the SDK's VideoOverlay,
 * three image views and one text view. bind casts the root first, then resolves six children in a
 * fixed order. It throws with the first missing id's resource name, or builds the holder through
 * the private constructor. container and getRoot refer to the same root object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.VideoOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentLivenessPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView livenessHintText;

  @NonNull
  public final VideoOverlay livenessOverlay;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final ConstraintLayout container;

  /**
   * actionImage, retryImage and uploadImage are all ImageView, so a swap among them in bind
   * compiles. Argument order must follow this list, not the lookup order.
   */
  private MetamapFragmentLivenessPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImage, @NonNull TextView livenessHintText,
      @NonNull VideoOverlay livenessOverlay, @NonNull ImageView retryImage,
      @NonNull TextureView textureView, @NonNull ImageView uploadImage,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.livenessHintText = livenessHintText;
    this.livenessOverlay = livenessOverlay;
    this.retryImage = retryImage;
    this.textureView = textureView;
    this.uploadImage = uploadImage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentLivenessPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivPlayCTA;
      ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIds.ivRetryCTA;
      ImageView retryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryImage == null) {
        break missingId;
      }

      id = ViewIds.ivUpload;
      ImageView uploadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = ViewIds.tvLivenessHint;
      TextView livenessHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (livenessHintText == null) {
        break missingId;
      }

      id = ViewIds.tvTextureView;
      // The found view must be an android.view.TextureView or a subclass; any other class under
      // this id fails the cast rather than the null check.
      TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = ViewIds.voLivenessPreview;
      VideoOverlay livenessOverlay = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (livenessOverlay == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new MetamapFragmentLivenessPreviewBinding((ConstraintLayout) rootView, actionImage, livenessHintText,
          livenessOverlay, retryImage, textureView, uploadImage, container);
    }
    // Only reached by a break. For example, with the upload image absent, the two earlier image
    // lookups pass and the message names ViewIds.ivUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
