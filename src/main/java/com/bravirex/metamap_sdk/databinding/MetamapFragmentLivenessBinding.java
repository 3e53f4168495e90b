/*
 * Binds a liveness capture screen's views to final fields. These include a CameraX PreviewView and
 * the SDK's VideoOverlay and RoundVideoView widgets. bind casts the root to ConstraintLayout
 * first, then looks up nine children in a fixed order. It returns a filled holder only when each
 * one is present; the first absent id ends the search and goes into the exception message. getRoot
 * returns the same object as container.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.RoundVideoView;
import com.bravirex.sdk_components.widget.VideoOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView esignText;

  @NonNull
  public final TextView livenessHintText;

  @NonNull
  public final VideoOverlay livenessOverlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView recordingIndicator;

  @NonNull
  public final ImageView rotateCameraButton;

  @NonNull
  public final TextView makeTwoCirclesText;

  @NonNull
  public final RoundVideoView livenessHintView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Eleven parameters with repeated types: three ImageView and three TextView. A swap between
   * same-typed arguments in bind compiles and wires the wrong view, so the call must follow this
   * order.
   */
  private MetamapFragmentLivenessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView esignText, @NonNull TextView livenessHintText,
      @NonNull VideoOverlay livenessOverlay, @NonNull PreviewView previewView,
      @NonNull ImageView recordingIndicator, @NonNull ImageView rotateCameraButton,
      @NonNull TextView makeTwoCirclesText, @NonNull RoundVideoView livenessHintView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.esignText = esignText;
    this.livenessHintText = livenessHintText;
    this.livenessOverlay = livenessOverlay;
    this.previewView = previewView;
    this.recordingIndicator = recordingIndicator;
    this.rotateCameraButton = rotateCameraButton;
    this.makeTwoCirclesText = makeTwoCirclesText;
    this.livenessHintView = livenessHintView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentLivenessBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Here the root cast comes before any lookup, so a root of the wrong class fails at once
      // with ClassCastException, before any id is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivActionPrimary;
      ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIds.ivRecordingIndicator;
      ImageView recordingIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = ViewIds.ivRotateCameraCTA;
      ImageView rotateCameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotateCameraButton == null) {
        break missingId;
      }

      // A view found under this id but of another class fails the cast with ClassCastException;
      // only a null result leads to the missing-view error.
      id = ViewIds.pvPreviewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // RoundVideoView and VideoOverlay come from the SDK's widget package, so the layout must
      // declare those exact classes under these ids for the casts to succeed.
      id = ViewIds.rvvLivenessHint;
      RoundVideoView livenessHintView = (RoundVideoView) ViewBindings.findChildViewById(rootView, id);
      if (livenessHintView == null) {
        break missingId;
      }

      id = ViewIds.tvEsign;
      TextView esignText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (esignText == null) {
        break missingId;
      }

      id = ViewIds.tvHintLiveness;
      TextView livenessHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (livenessHintText == null) {
        break missingId;
      }

      id = ViewIds.tvMakeTwoCirclesWithNoseTxt;
      TextView makeTwoCirclesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makeTwoCirclesText == null) {
        break missingId;
      }

      // The last lookup; passing this check means all nine ids resolved.
      id = ViewIds.voLiveness;
      VideoOverlay livenessOverlay = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (livenessOverlay == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as container, so both constructor arguments
      // are one object.
      return new MetamapFragmentLivenessBinding((ConstraintLayout) rootView, actionImage, esignText,
          livenessHintText, livenessOverlay, previewView, recordingIndicator, rotateCameraButton,
          makeTwoCirclesText, livenessHintView, container);
    }
    // Reached only by a break. For example, if tvEsign is missing, the three ImageView lookups and
    // the PreviewView and RoundVideoView lookups pass, id is left at ViewIds.tvEsign, and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
