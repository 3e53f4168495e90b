package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Holds the action button, image and title of the attempts-exhausted layout.
 */
public final class MetamapFragmentAttemptsExhaustedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private MetamapFragmentAttemptsExhaustedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnAction, @NonNull ImageView ivImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The first missing child ends binding and is named in the exception.
   */
  @NonNull
  public static MetamapFragmentAttemptsExhaustedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field btnAction maps to the layout id btnActionPrimary, ivImage to ivMain.
      id = ViewIds.btnActionPrimary;
      MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.ivMain;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MetamapFragmentAttemptsExhaustedBinding((ConstraintLayout) rootView, btnAction,
          ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
