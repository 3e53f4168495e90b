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
 * Holds the image, title, subtitle and primary button of the base error layout.
 */
public final class MetamapFragmentBaseErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final MetamapIconButton primaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MetamapFragmentBaseErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorImage, @NonNull MetamapIconButton primaryButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivErrorImage = ivErrorImage;
    this.primaryButton = primaryButton;
    this.subtitle = subtitle;
    this.title = title;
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
  public static MetamapFragmentBaseErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ivErrorImage;
      ImageView ivErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      // The field primaryButton maps to the layout id btnActionPrimary.
      id = ViewIds.btnActionPrimary;
      MetamapIconButton primaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.tvSubTitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MetamapFragmentBaseErrorBinding((ConstraintLayout) rootView, ivErrorImage,
          primaryButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
