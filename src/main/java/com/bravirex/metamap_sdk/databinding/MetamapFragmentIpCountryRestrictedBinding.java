/*
 * Binds the views of an IP country restricted screen: a close button, a skip button, an error
 * image and two text views. bind checks them in a fixed order and throws with the resource name of
 * the first one that is absent. When all are found, the private constructor stores them in final
 * fields, with the root kept as both rootView and container.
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

public final class MetamapFragmentIpCountryRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton closeButton;

  @NonNull
  public final MetamapIconButton skipButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * closeButton and skipButton share a type, as do subtitle and title, so argument order in bind
   * must match this list exactly or views are silently swapped.
   */
  private MetamapFragmentIpCountryRestrictedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton closeButton, @NonNull MetamapIconButton skipButton,
      @NonNull ImageView errorImage, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.errorImage = errorImage;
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
  public static MetamapFragmentIpCountryRestrictedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // The three lookups before the root cast decide the error. If one is missing, the exception
    // names it, even when the root is also the wrong class.
    missingId: {
      id = ViewIds.btnClose;
      MetamapIconButton closeButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.btnSkip;
      MetamapIconButton skipButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.ivErrorImage;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // Cast of the root placed between lookups. It throws ClassCastException for a root of
      // another class once closeButton, skipButton and errorImage have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This lookup uses ViewIds.tvSubTitle, with a capital T, a different field from tvSubtitle,
      // so the layout must define the subtitle under whatever id that field holds.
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

      return new MetamapFragmentIpCountryRestrictedBinding((ConstraintLayout) rootView, closeButton, skipButton, errorImage,
          subtitle, title, container);
    }
    // id holds the last assigned lookup. For example, if only the title is absent, every earlier
    // check passes and the message names ViewIds.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
