/*
 * Binds a ConstraintLayout holding one ImageView and two MetamapIconButtons for preview, retake
 * and upload. bind checks the children in the order photoPreview, retakeButton, uploadButton and
 * breaks out at the first null lookup. It then throws with that id's resource name, so each call
 * reports only one missing view. When all three are found, it casts the root and builds the
 * instance through the private constructor.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * Holds the views of the selfie preview layout as typed fields. Every field is set once by bind
 * and is never null afterwards.
 */
public final class MetamapFragmentSelfiePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final MetamapIconButton retakeButton;

  @NonNull
  public final MetamapIconButton uploadButton;

  /**
   * retakeButton and uploadButton share a type, so passing them in swapped order compiles but
   * leaves each field pointing at the other button.
   */
  private MetamapFragmentSelfiePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoPreview, @NonNull MetamapIconButton retakeButton,
      @NonNull MetamapIconButton uploadButton) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
    this.retakeButton = retakeButton;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfiePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoPreview;
      ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      MetamapIconButton retakeButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      MetamapIconButton uploadButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      return new MetamapFragmentSelfiePreviewBinding((ConstraintLayout) rootView, photoPreview,
          retakeButton, uploadButton);
    }
    // Reached only through a break; if photoPreview and uploadButton are both absent, only
    // photoPreview is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
