/*
 * Gives typed access to a video-upload layout: a ConstraintLayout root holding a progress bar, a
 * TextureView, a title and a video overlay. bind casts the root, finds the four children by
 * ViewIds id in a fixed order and builds the binding through the private constructor. Callers use
 * the public fields and getRoot, which returns the same view as container.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.VideoOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Typed as android.view.TextureView, not a TextView, so the layout view with this id must be a
   * TextureView or the cast in bind throws.
   */
  @NonNull
  public final TextureView tvTextureView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voVideoUpload;

  private MetamapFragmentVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar pbProgress,
      @NonNull TextureView tvTextureView, @NonNull TextView tvTitle,
      @NonNull VideoOverlay voVideoUpload) {
    this.rootView = rootView;
    this.container = container;
    this.pbProgress = pbProgress;
    this.tvTextureView = tvTextureView;
    this.tvTitle = tvTitle;
    this.voVideoUpload = voVideoUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentVideoUploadBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = ViewIds.tvTextureView;
      TextureView tvTextureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextureView == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.voVideoUpload;
      VideoOverlay voVideoUpload = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (voVideoUpload == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast root fills both rootView and
      // container.
      return new MetamapFragmentVideoUploadBinding((ConstraintLayout) rootView, container, pbProgress,
          tvTextureView, tvTitle, voVideoUpload);
    }
    // The id is resolved to its package:type/entry name. A missing voVideoUpload, for example,
    // yields a message ending in ":id/voVideoUpload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
