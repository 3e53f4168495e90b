/*
 * Wraps a view tree whose root must be a ConstraintLayout: bind looks up one ImageView child under
 * R.id.image, then returns a holder of the root and that child, or throws NullPointerException
 * naming the id when the child is absent.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the one view of a PDF page in the pager: the page's image.
 */
public final class MetamapFragmentPdfPreviewPageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView image;

    private MetamapFragmentPdfPreviewPageBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentPdfPreviewPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when the image was found. The root cast happens here, so a root of
            // another type throws ClassCastException only after the child check has passed.
            return new MetamapFragmentPdfPreviewPageBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
