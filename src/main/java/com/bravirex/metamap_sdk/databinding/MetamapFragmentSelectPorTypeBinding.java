/*
 * Wraps an inflated ConstraintLayout in a binding that exposes its button, spinner and two text
 * views as typed fields. bind looks up the four children by id in a fixed order and leaves the
 * labelled block at the first null result. It turns that id into a resource name for the exception
 * message. Only when all four are found does it cast the root and call the private constructor.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the four views of the proof-of-residency type screen: title, location, type spinner and
 * next button.
 */
public final class MetamapFragmentSelectPorTypeBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnNext;
    @NonNull public final Spinner spinnerProofOfOptionList;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvTitle;

    private MetamapFragmentSelectPorTypeBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MetamapIconButton btnNext,
                                @NonNull Spinner spinnerProofOfOptionList,
                                @NonNull TextView tvLocation,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.spinnerProofOfOptionList = spinnerProofOfOptionList;
        this.tvLocation = tvLocation;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSelectPorTypeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the first child that was absent,
        // checking btnNext first and tvTitle last.
        int id;
        missingId: {
            id = R.id.btnNext;
            MetamapIconButton btnNext = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.spinnerProofOfOptionList;
            Spinner spinnerProofOfOptionList = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinnerProofOfOptionList == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when every child exists,
            // and a missing child is reported first.
            return new MetamapFragmentSelectPorTypeBinding((ConstraintLayout) rootView, btnNext,
                    spinnerProofOfOptionList, tvLocation, tvTitle);
        }
        // getResourceName yields a package:type/entry string, for example one ending in
        // id/tvLocation when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
