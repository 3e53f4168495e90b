/*
 * Binds the consent-screen layout to typed view fields. The static bind method resolves six child
 * views by id and takes the root itself as container, then passes them all to the private
 * constructor. The root must be a ConstraintLayout, and it backs both container and getRoot. The
 * first child that cannot be found stops binding with a NullPointerException naming its resource,
 * so a caller either gets a fully populated instance or none at all.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentDocumentConsentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the btnActionPrimary id, not from an id matching this field's name, so renaming
     * that id in the layout changes which view this field receives.
     */
    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final CheckBox cbUserConsent;

    /**
     * The same object as the root, cast from the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final ScrollView svConsentMessage;

    @NonNull
    public final TextView tvConsentMessage;

    @NonNull
    public final TextView tvConsentTitle;

    private MetamapFragmentDocumentConsentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull CheckBox cbUserConsent,
            @NonNull ConstraintLayout container, @NonNull ProgressBar pbProgress,
            @NonNull ScrollView svConsentMessage, @NonNull TextView tvConsentMessage,
            @NonNull TextView tvConsentTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.cbUserConsent = cbUserConsent;
        this.container = container;
        this.pbProgress = pbProgress;
        this.svConsentMessage = svConsentMessage;
        this.tvConsentMessage = tvConsentMessage;
        this.tvConsentTitle = tvConsentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentDocumentConsentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Every break is preceded by an assignment to id, which lets the lines after this block
        // read it safely.
        missingId: {
            // The lookup order decides which failure is reported. If both btnActionPrimary and
            // cbUserConsent are absent, only btnActionPrimary is named, because binding stops at
            // the first miss.
            MetamapIconButton btnAction = (MetamapIconButton) ViewBindings.findChildViewById(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            CheckBox cbUserConsent = (CheckBox) ViewBindings.findChildViewById(rootView, ViewIds.cbUserConsent);
            if (cbUserConsent == null) {
                id = ViewIds.cbUserConsent;
                break missingId;
            }

            // This cast comes after two lookups. With a root that is not a ConstraintLayout and a
            // missing button, the caller therefore sees the NullPointerException, not a
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pbProgress);
            if (pbProgress == null) {
                id = ViewIds.pbProgress;
                break missingId;
            }

            ScrollView svConsentMessage = (ScrollView) ViewBindings.findChildViewById(rootView, ViewIds.svConsentMessage);
            if (svConsentMessage == null) {
                id = ViewIds.svConsentMessage;
                break missingId;
            }

            TextView tvConsentMessage = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvConsentMessage);
            if (tvConsentMessage == null) {
                id = ViewIds.tvConsentMessage;
                break missingId;
            }

            TextView tvConsentTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tvConsentTitle);
            if (tvConsentTitle == null) {
                id = ViewIds.tvConsentTitle;
                break missingId;
            }

            return new MetamapFragmentDocumentConsentBinding((ConstraintLayout) rootView, btnAction, cbUserConsent,
                    container, pbProgress, svConsentMessage, tvConsentMessage, tvConsentTitle);
        }
        // getResourceName converts the numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
