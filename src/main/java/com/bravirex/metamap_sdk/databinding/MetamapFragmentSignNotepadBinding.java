/*
 * Binds a ConstraintLayout holding a SignaturePadView, a hint TextView and two MetamapIconButtons,
 * and exposes them as typed public fields next to the root. bind looks up each child by id in a
 * fixed order (retryButton, signatureHint, signaturePad, uploadButton) and jumps past the return
 * at the first null result. The code after the block turns the remembered id into a resource name
 * and throws NullPointerException. A binding therefore exists only when all four views were found.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.SignaturePadView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the four views of the signature screen: the pad, its hint, and the sign-again and upload
 * buttons.
 */
public final class MetamapFragmentSignNotepadBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton retryButton;
    @NonNull public final TextView signatureHint;
    @NonNull public final SignaturePadView signaturePad;
    @NonNull public final MetamapIconButton uploadButton;

    /**
     * Two parameters share the MetamapIconButton type, so swapping retryButton and uploadButton
     * compiles yet wires each field to the other button.
     */
    private MetamapFragmentSignNotepadBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull MetamapIconButton retryButton,
                                              @NonNull TextView signatureHint,
                                              @NonNull SignaturePadView signaturePad,
                                              @NonNull MetamapIconButton uploadButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.signatureHint = signatureHint;
        this.signaturePad = signaturePad;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSignNotepadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.retryButton;
            MetamapIconButton retryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.signatureHint;
            TextView signatureHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signatureHint == null) {
                break missingId;
            }

            id = R.id.signaturePad;
            // A view with this id that is not a SignaturePadView throws ClassCastException here
            // instead of the missing-view error.
            SignaturePadView signaturePad = (SignaturePadView) ViewBindings.findChildViewById(rootView, id);
            if (signaturePad == null) {
                break missingId;
            }

            id = R.id.uploadButton;
            MetamapIconButton uploadButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            // The root is cast last, after every child is found, so a root of another type throws
            // ClassCastException only at that point.
            return new MetamapFragmentSignNotepadBinding((ConstraintLayout) rootView, retryButton, signatureHint, signaturePad, uploadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
