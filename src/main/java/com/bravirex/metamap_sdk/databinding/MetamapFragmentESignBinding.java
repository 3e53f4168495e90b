/*
 * Binds the e-signature layout to typed view fields covering buttons, nested containers, a name
 * field, PDF views and several labels. The static bind method resolves sixteen child views by id
 * in a fixed order, takes the root itself as container, and passes everything to the private
 * constructor. The root must be a ConstraintLayout, and it backs both container and getRoot. The
 * first absent child stops binding with a NullPointerException naming its resource, so a returned
 * instance always has every field set.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.pinch_recycler_view.PinchRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentESignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnNext;

  @NonNull
  public final MetamapIconButton btnSign;

  /**
   * This is the root, cast directly. clMoveToNextContainer and clSignatureContainer, by contrast,
   * are separate descendants found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested ConstraintLayout under the root. Since findChildViewById never matches the root
   * itself, this is always a different object from container.
   */
  @NonNull
  public final ConstraintLayout clMoveToNextContainer;

  @NonNull
  public final ConstraintLayout clSignatureContainer;

  @NonNull
  public final CardView cvPdfContainer;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar pbPdfLoading;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Typed as PinchRecyclerView; the view carrying this id in the layout must be of that class, or
   * the cast in bind fails.
   */
  @NonNull
  public final PinchRecyclerView rvPdf;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvOpenPDF;

  @NonNull
  public final TextView tvSignHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor has eighteen parameters, including three ConstraintLayouts, two buttons, two
   * progress bars and six TextViews. Any same-typed pair passed out of order compiles and binds
   * the wrong view.
   */
  private MetamapFragmentESignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnNext, @NonNull MetamapIconButton btnSign,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clMoveToNextContainer,
      @NonNull ConstraintLayout clSignatureContainer, @NonNull CardView cvPdfContainer,
      @NonNull EditText etName, @NonNull FrameLayout flContainer, @NonNull ProgressBar pbPdfLoading,
      @NonNull ProgressBar pbProgress, @NonNull PinchRecyclerView rvPdf, @NonNull TextView tvFooter,
      @NonNull TextView tvMessage, @NonNull TextView tvNameTitle, @NonNull TextView tvOpenPDF,
      @NonNull TextView tvSignHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSign = btnSign;
    this.container = container;
    this.clMoveToNextContainer = clMoveToNextContainer;
    this.clSignatureContainer = clSignatureContainer;
    this.cvPdfContainer = cvPdfContainer;
    this.etName = etName;
    this.flContainer = flContainer;
    this.pbPdfLoading = pbPdfLoading;
    this.pbProgress = pbProgress;
    this.rvPdf = rvPdf;
    this.tvFooter = tvFooter;
    this.tvMessage = tvMessage;
    this.tvNameTitle = tvNameTitle;
    this.tvOpenPDF = tvOpenPDF;
    this.tvSignHint = tvSignHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentESignBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Each lookup first writes its id, so after any break id names the view that was not found.
    missingId: {
      // Example: if btnNext and btnSign are found but clMoveToNextContainer is absent, binding
      // stops at the third lookup and reports that container's resource name.
      id = ViewIds.btnNext;
      MetamapIconButton btnNext = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.btnSign;
      MetamapIconButton btnSign = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      // The root cast happens after the two button lookups. A root of another type is therefore
      // reported only if both buttons exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.clMoveToNextContainer;
      // A view with this id that is not a ConstraintLayout triggers a ClassCastException, not the
      // missing-view exception.
      ConstraintLayout clMoveToNextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMoveToNextContainer == null) {
        break missingId;
      }

      id = ViewIds.clSignatureContainer;
      ConstraintLayout clSignatureContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSignatureContainer == null) {
        break missingId;
      }

      id = ViewIds.cvPdfContainer;
      CardView cvPdfContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPdfContainer == null) {
        break missingId;
      }

      id = ViewIds.etName;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.pbPdfLoading;
      ProgressBar pbPdfLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPdfLoading == null) {
        break missingId;
      }

      id = ViewIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = ViewIds.rvPdf;
      // The cast requires the found view to be a PinchRecyclerView; a plain view with this id
      // fails with ClassCastException.
      PinchRecyclerView rvPdf = (PinchRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPdf == null) {
        break missingId;
      }

      id = ViewIds.tvFooter;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tvNameTitle;
      TextView tvNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = ViewIds.tvOpenPDF;
      TextView tvOpenPDF = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPDF == null) {
        break missingId;
      }

      id = ViewIds.tvSignHint;
      TextView tvSignHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignHint == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order has to match the constructor's parameter list exactly, especially for
      // the six consecutive TextViews.
      return new MetamapFragmentESignBinding((ConstraintLayout) rootView, btnNext, btnSign, container,
          clMoveToNextContainer, clSignatureContainer, cvPdfContainer, etName, flContainer,
          pbPdfLoading, pbProgress, rvPdf, tvFooter, tvMessage, tvNameTitle, tvOpenPDF, tvSignHint,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
