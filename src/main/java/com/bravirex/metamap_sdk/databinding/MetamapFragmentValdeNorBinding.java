/*
 * Gives typed access to the views of an email-entry layout: title and subtitle, a main image, an
 * email field with its hint and invalid-email error text, a primary button, a resend button with
 * its timer, an underlined skip control and a progress bar. bind looks up eleven children by
 * ViewIds id, casts the root to ConstraintLayout and passes everything to the private constructor.
 * The first child that is not found ends the call with NullPointerException naming its resource.
 * Callers use the public fields, and getRoot returns the same view as container.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentValdeNorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton actionPrimaryButton;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView invalidEmailError;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MetamapIconButton resendButton;

  @NonNull
  public final TextView resendTimer;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as UnderlineTextView rather than a button class, so code that handles it must use that
   * widget's API.
   */
  @NonNull
  public final UnderlineTextView skipButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Arguments are matched by position, and several share the type TextView or MetamapIconButton.
   * Swapping two of them at the call in bind would still compile but bind the wrong views.
   */
  private MetamapFragmentValdeNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton actionPrimaryButton, @NonNull TextView emailHint,
      @NonNull EditText emailInput, @NonNull TextView invalidEmailError,
      @NonNull ImageView mainImage, @NonNull ProgressBar progressBar,
      @NonNull MetamapIconButton resendButton, @NonNull TextView resendTimer,
      @NonNull TextView subtitle, @NonNull UnderlineTextView skipButton, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.actionPrimaryButton = actionPrimaryButton;
    this.emailHint = emailHint;
    this.emailInput = emailInput;
    this.invalidEmailError = invalidEmailError;
    this.mainImage = mainImage;
    this.progressBar = progressBar;
    this.resendButton = resendButton;
    this.resendTimer = resendTimer;
    this.subtitle = subtitle;
    this.skipButton = skipButton;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentValdeNorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in alphabetical order of the id names, not in field order, so the view
      // reported is the first missing one in that order.
      id = ViewIds.btnResend;
      MetamapIconButton resendButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // This cast sits after the first lookup. With btnResend absent, the call ends in
      // NullPointerException even when the root is not a ConstraintLayout. Otherwise a root of
      // another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.etEmail;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.ivMain;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = ViewIds.pbProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view with id tvActionPrimary is cast to MetamapIconButton, so the layout entry with
      // that id must be that widget or the cast throws.
      id = ViewIds.tvActionPrimary;
      MetamapIconButton actionPrimaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (actionPrimaryButton == null) {
        break missingId;
      }

      id = ViewIds.tvHintEmail;
      TextView emailHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = ViewIds.tvInvalidEmailError;
      TextView invalidEmailError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidEmailError == null) {
        break missingId;
      }

      id = ViewIds.tvResendTimer;
      TextView resendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendTimer == null) {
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

      // Looked up last. If this is the only view absent, all ten earlier lookups have run and the
      // message names utvSkip.
      id = ViewIds.utvSkip;
      UnderlineTextView skipButton = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters, not the lookup order above. The
      // same cast root is passed as both rootView and container.
      return new MetamapFragmentValdeNorBinding((ConstraintLayout) rootView, actionPrimaryButton,
          emailHint, emailInput, invalidEmailError, mainImage, progressBar, resendButton,
          resendTimer, subtitle, skipButton, title, container);
    }
    // Turns the numeric id into its package:type/entry name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
