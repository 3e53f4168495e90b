/*
 * Binds a ConstraintLayout that must contain one required MetamapIconButton child. bind either
 * returns a binding holding that button and the root, or throws NullPointerException naming the
 * button's id when the lookup returns null.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * Holds the views of the selfie hint layout as typed fields. Every field is set once by bind and
 * is never null afterwards.
 */
public final class MetamapFragmentSelfieHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton capturePhotoButton;

  private MetamapFragmentSelfieHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton capturePhotoButton) {
    this.rootView = rootView;
    this.capturePhotoButton = capturePhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfieHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, this id is the only one the error message can ever name.
      id = R.id.capturePhotoButton;
      MetamapIconButton capturePhotoButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (capturePhotoButton == null) {
        break missingId;
      }

      // The root cast runs after the button is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new MetamapFragmentSelfieHintBinding((ConstraintLayout) rootView, capturePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
