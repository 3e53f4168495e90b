/*
 * Looks up thirteen child views of an inflated ConstraintLayout by resource id and holds them,
 * together with the root itself, in public final fields for direct use. inflate builds the view
 * without attaching it, adds it to the parent if asked, and passes it to bind. bind performs every
 * lookup and constructs the object only once all of them succeed. Any failed lookup ends bind with
 * a NullPointerException that carries the resource name of the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequiredDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView andText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView bottomOrText;

  @NonNull
  public final TextView firstDocumentType;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView firstDocumentImage;

  @NonNull
  public final TextView firstItemOrText;

  @NonNull
  public final TextView secondDocumentType;

  @NonNull
  public final ImageView secondDocumentImage;

  @NonNull
  public final TextView secondItemOrText;

  @NonNull
  public final ConstraintLayout secondItemContainer;

  @NonNull
  public final View topDivider;

  /**
   * This holds the same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout dividerContainer;

  /**
   * The parameter order differs from the field order, so each argument in bind must sit at the
   * matching position. Two Views, or two ConstraintLayouts, swapped there would still compile.
   */
  private RequiredDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView andText,
      @NonNull View bottomDivider, @NonNull TextView bottomOrText,
      @NonNull TextView firstDocumentType, @NonNull TextView firstItemOrText,
      @NonNull ImageView secondDocumentImage, @NonNull TextView secondItemOrText,
      @NonNull ConstraintLayout secondItemContainer, @NonNull View topDivider,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView firstDocumentImage,
      @NonNull TextView secondDocumentType, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout dividerContainer) {
    this.rootView = rootView;
    this.andText = andText;
    this.bottomDivider = bottomDivider;
    this.bottomOrText = bottomOrText;
    this.firstDocumentType = firstDocumentType;
    this.firstItemOrText = firstItemOrText;
    this.secondDocumentImage = secondDocumentImage;
    this.secondItemOrText = secondItemOrText;
    this.secondItemContainer = secondItemContainer;
    this.topDivider = topDivider;
    this.rootContainer = rootContainer;
    this.firstDocumentImage = firstDocumentImage;
    this.secondDocumentType = secondDocumentType;
    this.firstContainer = firstContainer;
    this.dividerContainer = dividerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequiredDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the single-image binding, the false flag returns the inflated view itself, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.metamap_item_required_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequiredDocumentsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Every step stores the id before searching, so after a break the id names the view that was
    // absent. A full success returns from inside the block, which means the lines after it run
    // only on failure.
    missingId: {
      id = ViewIds.clDivider;
      // findChildViewById searches the descendants of rootView. Checks run in this fixed order, so
      // only the first gap is reported: if both clDivider and tvAnd are absent, the message names
      // clDivider alone.
      ConstraintLayout dividerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dividerContainer == null) {
        break missingId;
      }

      id = ViewIds.clFirstContainer;
      ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the named exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.clSecondItemContainer;
      ConstraintLayout secondItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondItemContainer == null) {
        break missingId;
      }

      id = ViewIds.ivFirstDocument;
      ImageView firstDocumentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstDocumentImage == null) {
        break missingId;
      }

      id = ViewIds.ivSecondDocument;
      ImageView secondDocumentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondDocumentImage == null) {
        break missingId;
      }

      id = ViewIds.tvAnd;
      TextView andText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (andText == null) {
        break missingId;
      }

      id = ViewIds.tvBottomOr;
      TextView bottomOrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomOrText == null) {
        break missingId;
      }

      id = ViewIds.tvFirstDocumentType;
      TextView firstDocumentType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstDocumentType == null) {
        break missingId;
      }

      id = ViewIds.tvFirstItemOr;
      TextView firstItemOrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstItemOrText == null) {
        break missingId;
      }

      id = ViewIds.tvSecondDocumentType;
      TextView secondDocumentType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondDocumentType == null) {
        break missingId;
      }

      id = ViewIds.tvSecondItemOr;
      TextView secondItemOrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondItemOrText == null) {
        break missingId;
      }

      id = ViewIds.viewDividerBottomAnd;
      // Both dividers are kept as plain View with no cast, so any view type with these ids is
      // accepted.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.viewDividerTopAnd;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reaching this point means all thirteen lookups returned non-null views, which matches the
      // @NonNull promise on every field.
      return new RequiredDocumentsBinding((ConstraintLayout) rootView, andText, bottomDivider,
          bottomOrText, firstDocumentType, firstItemOrText, secondDocumentImage, secondItemOrText,
          secondItemContainer, topDivider, rootContainer, firstDocumentImage, secondDocumentType,
          firstContainer, dividerContainer);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the name to the fixed prefix before the exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
