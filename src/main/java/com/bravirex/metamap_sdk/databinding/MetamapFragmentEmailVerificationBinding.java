/*
 * Binds the views of an email verification screen to typed fields. bind looks up each required
 * child of the root by id and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it passes every view to the private constructor, which stores them in
 * final fields. Callers read views straight from those fields and get the root through getRoot.
 * The root is stored twice, as rootView and as container, and both refer to the same object.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.PassCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentEmailVerificationBinding implements ViewBinding {
  /**
   * Same object as container; read from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton actionPrimaryButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendTimer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so bind is the only way to build an instance. Four parameters share the TextView
   * type, so swapping errorText, resendTimer, subtitle or title in the call still compiles. The
   * call in bind must follow this parameter order, not the lookup order.
   */
  private MetamapFragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton actionPrimaryButton, @NonNull TextView errorText,
      @NonNull PassCodeView passCodeView, @NonNull ProgressBar progressBar,
      @NonNull TextView resendTimer, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.actionPrimaryButton = actionPrimaryButton;
    this.errorText = errorText;
    this.passCodeView = passCodeView;
    this.progressBar = progressBar;
    this.resendTimer = resendTimer;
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
  public static MetamapFragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Lookups run in a fixed order. Each found view is cast to its declared type, so a view of
    // another class under one of these ids throws ClassCastException and never reaches the
    // missing-view error.
    missingId: {
      id = ViewIds.btnActionPrimary;
      MetamapIconButton actionPrimaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (actionPrimaryButton == null) {
        break missingId;
      }

      // The container is the root itself, not a lookup, so it cannot fail as a missing view. If
      // the inflated root is not a ConstraintLayout, this cast throws ClassCastException, and only
      // after the first lookup has succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.pbProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.pcvPassCode;
      PassCodeView passCodeView = (PassCodeView) ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = ViewIds.tvError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.tvResendTimer;
      TextView resendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendTimer == null) {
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

      // Reached only when all seven lookups returned a view; the first argument and container are
      // the same root object.
      return new MetamapFragmentEmailVerificationBinding((ConstraintLayout) rootView, actionPrimaryButton, errorText,
          passCodeView, progressBar, resendTimer, subtitle, title, container);
    }
    // Reached only by a break, with id holding the failed lookup. For example, a missing title
    // leaves id at ViewIds.tvTitle, and the message ends with that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
