/*
 * Binds the document-hint layout to typed view fields. The static bind method resolves ten child
 * views by id in a fixed order, takes the root as container, and calls the private constructor
 * only after every lookup succeeds. The root must be a ConstraintLayout and backs both container
 * and getRoot. The first absent child stops binding with a NullPointerException naming that
 * resource.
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
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentDocumentHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Primary and secondary buttons share one type, so only their ids tell them apart during lookup.
   */
  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnActionSecondary;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDocumentImage;

  /**
   * The two progress bars are separate views, each found through its own id.
   */
  @NonNull
  public final ProgressBar pbProgressPhoto;

  @NonNull
  public final ProgressBar pbProgressUpload;

  @NonNull
  public final TextView tvDescDocumentHint;

  @NonNull
  public final TextView tvDocSide;

  @NonNull
  public final TextView tvTitleCountryDocumentHint;

  @NonNull
  public final TextView tvTitleDocumentHint;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Several parameters share a type: two buttons, two progress bars and four TextViews. Passing
   * them in the wrong order would still compile and silently swap views.
   */
  private MetamapFragmentDocumentHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull MetamapIconButton btnActionSecondary,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDocumentImage,
      @NonNull ProgressBar pbProgressPhoto, @NonNull ProgressBar pbProgressUpload,
      @NonNull TextView tvDescDocumentHint, @NonNull TextView tvDocSide,
      @NonNull TextView tvTitleCountryDocumentHint, @NonNull TextView tvTitleDocumentHint,
      @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.container = container;
    this.ivDocumentImage = ivDocumentImage;
    this.pbProgressPhoto = pbProgressPhoto;
    this.pbProgressUpload = pbProgressUpload;
    this.tvDescDocumentHint = tvDescDocumentHint;
    this.tvDocSide = tvDocSide;
    this.tvTitleCountryDocumentHint = tvTitleCountryDocumentHint;
    this.tvTitleDocumentHint = tvTitleDocumentHint;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentHintBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    // id is overwritten before each lookup instead of inside each failure branch, so the breaks
    // need no assignment of their own. Moving a lookup ahead of its id assignment would make the
    // error name the previous view.
    missingId: {
      // Example: if the first nine views are found but utvSkip is absent, id ends at
      // ViewIds.utvSkip, and that is the name the exception reports.
      id = ViewIds.btnActionPrimary;
      MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = ViewIds.btnActionSecondary;
      MetamapIconButton btnActionSecondary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here only after the two button lookups have
      // succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivDocumentImage;
      ImageView ivDocumentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentImage == null) {
        break missingId;
      }

      id = ViewIds.pbProgressPhoto;
      ProgressBar pbProgressPhoto = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgressPhoto == null) {
        break missingId;
      }

      id = ViewIds.pbProgressUpload;
      ProgressBar pbProgressUpload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgressUpload == null) {
        break missingId;
      }

      id = ViewIds.tvDescDocumentHint;
      TextView tvDescDocumentHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescDocumentHint == null) {
        break missingId;
      }

      id = ViewIds.tvDocSide;
      TextView tvDocSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDocSide == null) {
        break missingId;
      }

      id = ViewIds.tvTitleCountryDocumentHint;
      TextView tvTitleCountryDocumentHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountryDocumentHint == null) {
        break missingId;
      }

      id = ViewIds.tvTitleDocumentHint;
      TextView tvTitleDocumentHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocumentHint == null) {
        break missingId;
      }

      id = ViewIds.utvSkip;
      UnderlineTextView utvSkip = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, because same-typed views would
      // compile even if swapped.
      return new MetamapFragmentDocumentHintBinding((ConstraintLayout) rootView, btnActionPrimary,
          btnActionSecondary, container, ivDocumentImage, pbProgressPhoto, pbProgressUpload,
          tvDescDocumentHint, tvDocSide, tvTitleCountryDocumentHint, tvTitleDocumentHint, utvSkip);
    }
    // Reached only through a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
