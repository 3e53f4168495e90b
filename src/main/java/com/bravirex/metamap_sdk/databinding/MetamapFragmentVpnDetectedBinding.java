/*
 * Gives typed access to a layout with close, skip and try-again buttons, a main image, a loading
 * progress bar, a title and a subtitle under a ConstraintLayout root. bind finds seven children by
 * ViewIds id, casting the root midway, and hands everything to the private constructor. The first
 * child not found ends the call with NullPointerException naming its resource. The fields are then
 * read directly, and getRoot returns the same view as container.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentVpnDetectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three button fields share the type MetamapIconButton. Only the positional constructor call
   * in bind ties each one to its id, and swapping two there would still compile.
   */
  @NonNull
  public final MetamapIconButton btnActionClose;

  @NonNull
  public final MetamapIconButton btnActionSkip;

  @NonNull
  public final MetamapIconButton btnActionTryAgain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private MetamapFragmentVpnDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionClose, @NonNull MetamapIconButton btnActionSkip,
      @NonNull MetamapIconButton btnActionTryAgain, @NonNull ImageView ivMain,
      @NonNull ProgressBar pbLoading, @NonNull ConstraintLayout container,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionClose = btnActionClose;
    this.btnActionSkip = btnActionSkip;
    this.btnActionTryAgain = btnActionTryAgain;
    this.ivMain = ivMain;
    this.pbLoading = pbLoading;
    this.container = container;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVpnDetectedBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      id = ViewIds.btnActionClose;
      MetamapIconButton btnActionClose = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionClose == null) {
        break missingId;
      }

      id = ViewIds.btnActionSkip;
      MetamapIconButton btnActionSkip = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionSkip == null) {
        break missingId;
      }

      id = ViewIds.btnActionTryAgain;
      MetamapIconButton btnActionTryAgain = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionTryAgain == null) {
        break missingId;
      }

      id = ViewIds.ivMain;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cast comes after five lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only when those five views exist; a missing one ends the call with
      // NullPointerException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Last lookup. If only the title is absent, every other lookup has already run and the
      // message names tvTitle.
      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root is passed as rootView and container, so getRoot and container return
      // one object.
      return new MetamapFragmentVpnDetectedBinding((ConstraintLayout) rootView, btnActionClose, btnActionSkip,
          btnActionTryAgain, ivMain, pbLoading, container, tvSubtitle, tvTitle);
    }
    // getResourceName turns the id into package:type/entry. A missing pbLoading, for example,
    // gives a message ending in ":id/pbLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
