/*
 * Turns an inflated root view into a typed set of five child views. bind looks each child up by
 * R.id and either returns a binding with final fields, or throws naming the first missing child.
 * Unlike the other bindings, no field here repeats the root; it is reachable only through getRoot.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the five views of the PDF page choice screen: title, country and document, pager of
 * pages, page counter and upload button.
 */
public final class MetamapFragmentPdfPreviewBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnUpload;
    @NonNull public final TextView countryName;
    @NonNull public final TextView pageCounter;
    @NonNull public final TextView title;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Three TextView parameters sit in a row, so swapping countryName, pageCounter or title still
     * compiles and binds the wrong view.
     */
    private MetamapFragmentPdfPreviewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MetamapIconButton btnUpload,
                                             @NonNull TextView countryName,
                                             @NonNull TextView pageCounter,
                                             @NonNull TextView title,
                                             @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnUpload = btnUpload;
        this.countryName = countryName;
        this.pageCounter = pageCounter;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentPdfPreviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so after a break it names the child that was null.
        int id;
        missingId: {
            // Lookups run in this order and the first null ends binding; if pageCounter and
            // viewPager are both missing, only pageCounter is named.
            id = R.id.btnUpload;
            // A child of another type fails this cast with ClassCastException before the null
            // check.
            MetamapIconButton btnUpload = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.countryName;
            TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = R.id.pageCounter;
            TextView pageCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageCounter == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast happens only here, after all five lookups, so a missing child is
            // reported before a root that is not a ConstraintLayout fails.
            return new MetamapFragmentPdfPreviewBinding((ConstraintLayout) rootView, btnUpload, countryName, pageCounter, title, viewPager);
        }
        // getResourceName gives the full "package:type/entry" name, and throws
        // Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
