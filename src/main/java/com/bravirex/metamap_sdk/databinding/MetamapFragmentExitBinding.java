/*
 * Binds an exit screen's views: two icon buttons, an image and two text views under a
 * ConstraintLayout root. bind either fills every final field through the private constructor or
 * throws, naming the first id it could not find. container and the value returned by getRoot are
 * the same root view.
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

public final class MetamapFragmentExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton continueButton;

  @NonNull
  public final MetamapIconButton actionPrimaryButton;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Two MetamapIconButton parameters and two TextView parameters sit side by side, so swapped
   * arguments still compile and wire the wrong view. The call in bind must keep to this order.
   */
  private MetamapFragmentExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton continueButton,
      @NonNull MetamapIconButton actionPrimaryButton, @NonNull ImageView mainImage,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.actionPrimaryButton = actionPrimaryButton;
    this.mainImage = mainImage;
    this.subtitle = subtitle;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentExitBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // The continue button is looked up first, so when several views are missing, the error names
    // it before any later id.
    missingId: {
      id = ViewIds.btnActionContinueToVerification;
      MetamapIconButton continueButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.btnActionPrimary;
      MetamapIconButton actionPrimaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (actionPrimaryButton == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id is left unchanged. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivMain;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both continueButton and actionPrimaryButton are MetamapIconButton, so their positions here
      // must match the constructor.
      return new MetamapFragmentExitBinding((ConstraintLayout) rootView, continueButton,
          actionPrimaryButton, mainImage, subtitle, title, container);
    }
    // Runs only after a break. For example, with ivMain absent, the last assignment was id =
    // ViewIds.ivMain, so the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
