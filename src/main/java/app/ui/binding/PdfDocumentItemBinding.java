/*
 * Wraps a layout whose root view is itself the image, so the single ImageView serves both as the
 * root and as documentImage. inflate builds the view, optionally attaches it, and hands it to
 * bind, which casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class PdfDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;


  @NonNull
  public final ImageView documentImage;


  private PdfDocumentItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView documentImage) {
    this.rootView = rootView;
    this.documentImage = documentImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated view itself rather than the parent, and addView
    // then attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.metamap_item_pdf_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfDocumentItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a named exception for a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: a root that is not an ImageView fails here with
    // ClassCastException.
    ImageView documentImage = (ImageView) rootView;
    return new PdfDocumentItemBinding((ImageView) rootView, documentImage);
  }
}
