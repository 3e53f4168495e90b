/*
 * Binds a ConstraintLayout with one required ImageView, photoPreview, and exposes it and the root
 * as fields. bind returns a new instance when the lookup succeeds and otherwise throws
 * NullPointerException with the id's resource name.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * Holds the views of the selfie upload layout as typed fields. Every field is set once by bind and
 * is never null afterwards.
 */
public final class MetamapFragmentSelfieUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoPreview;

  private MetamapFragmentSelfieUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoPreview) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfieUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoPreview;
      // The search covers only the hierarchy under the given root, so views with this id elsewhere
      // do not affect the result.
      ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // the image view was found.
      return new MetamapFragmentSelfieUploadBinding((ConstraintLayout) rootView, photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
