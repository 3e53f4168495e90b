/*
 * Gives typed access to a voice-liveness layout. It has a ConstraintLayout root with a CameraX
 * PreviewView, a digits text, a done button, a title and a video overlay. bind casts the root,
 * looks up the five children by ViewIds id in order and passes them to the private constructor. If
 * one is absent, it throws NullPointerException carrying that view's resource name, and the
 * lookups after it are skipped.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.VideoOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentVoiceLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PreviewView pvPreviewView;

  @NonNull
  public final TextView tvDigits;

  /**
   * A MetamapIconButton rather than a TextView, so the layout view with id tvDone must be that
   * widget or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MetamapIconButton tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voVoiceLiveNessUpload;

  private MetamapFragmentVoiceLivenessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull PreviewView pvPreviewView,
      @NonNull TextView tvDigits, @NonNull MetamapIconButton tvDone, @NonNull TextView tvTitle,
      @NonNull VideoOverlay voVoiceLiveNessUpload) {
    this.rootView = rootView;
    this.container = container;
    this.pvPreviewView = pvPreviewView;
    this.tvDigits = tvDigits;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.voVoiceLiveNessUpload = voVoiceLiveNessUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVoiceLivenessBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      // The root doubles as container and is cast before any lookup. A root of another type
      // therefore throws ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.pvPreviewView;
      PreviewView pvPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewView == null) {
        break missingId;
      }

      id = ViewIds.tvDigits;
      TextView tvDigits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDigits == null) {
        break missingId;
      }

      id = ViewIds.tvDone;
      MetamapIconButton tvDone = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.voVoiceLiveNessUpload;
      VideoOverlay voVoiceLiveNessUpload = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (voVoiceLiveNessUpload == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The one cast root is passed as both
      // rootView and container.
      return new MetamapFragmentVoiceLivenessBinding((ConstraintLayout) rootView, container, pvPreviewView,
          tvDigits, tvDone, tvTitle, voVoiceLiveNessUpload);
    }
    // If tvDigits is the first missing view, for example, the message ends in ":id/tvDigits" and
    // the later three are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
