/*
 * Binds a screen made of a WebView and a ProgressBar under a ConstraintLayout root, exposing both
 * and the root as final fields. bind throws with the resource name of the first id it cannot find.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentPeltaZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final WebView wvPeltaZo;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private MetamapFragmentPeltaZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar pbProgress,
      @NonNull WebView wvPeltaZo) {
    this.rootView = rootView;
    this.container = container;
    this.pbProgress = pbProgress;
    this.wvPeltaZo = wvPeltaZo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentPeltaZoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      // The root cast runs before either lookup, so a wrong root class fails with
      // ClassCastException before any id is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = ViewIds.wvPeltaZo;
      WebView wvPeltaZo = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvPeltaZo == null) {
        break missingId;
      }

      // container and rootView receive the same object, so getRoot() and container refer to one
      // view.
      return new MetamapFragmentPeltaZoBinding((ConstraintLayout) rootView, container, pbProgress,
          wvPeltaZo);
    }
    // Example: if the progress bar is present but the WebView is not, id stays at
    // ViewIds.wvPeltaZo and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
