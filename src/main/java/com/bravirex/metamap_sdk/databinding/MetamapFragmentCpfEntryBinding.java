package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the CPF input layout's children. The only way to get an instance is
 * through bind, which fails unless all seven views resolve.
 */
public final class MetamapFragmentCpfEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnSkipSubmit;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CpfEditText etCpf;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleCountry;

    /**
     * Private: construction is reserved for bind. The first and third arguments are the same root
     * object.
     */
    private MetamapFragmentCpfEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnSkipSubmit, @NonNull ConstraintLayout container,
            @NonNull CpfEditText etCpf, @NonNull ImageView ivCard,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleCountry) {
        this.rootView = rootView;
        this.btnSkipSubmit = btnSkipSubmit;
        this.container = container;
        this.etCpf = etCpf;
        this.ivCard = ivCard;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTitleCountry = tvTitleCountry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentCpfEntryBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // A break here skips the return and falls through to the throw with id set to the missing
        // view.
        missingId: {
            MetamapIconButton btnSkipSubmit = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnSkipSubmit);
            if (btnSkipSubmit == null) {
                id = ViewIds.btnSkipSubmit;
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after the
            // skip button has already been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            CpfEditText etCpf = (CpfEditText) ViewBindings.findChildViewById(rootView, ViewIds.etCpf);
            if (etCpf == null) {
                id = ViewIds.etCpf;
                break missingId;
            }

            ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.ivCard);
            if (ivCard == null) {
                id = ViewIds.ivCard;
                break missingId;
            }

            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvDescription);
            if (tvDescription == null) {
                id = ViewIds.tvDescription;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            TextView tvTitleCountry = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvTitleCountry);
            if (tvTitleCountry == null) {
                id = ViewIds.tvTitleCountry;
                break missingId;
            }

            return new MetamapFragmentCpfEntryBinding((ConstraintLayout) rootView, btnSkipSubmit, container, etCpf,
                    ivCard, tvDescription, tvTitle, tvTitleCountry);
        }
        // The message names the resource, for example "<package>:id/etCpf", not the raw integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
