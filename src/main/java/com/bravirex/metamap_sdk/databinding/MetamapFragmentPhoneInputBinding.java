/*
 * Binds a phone input screen with fifteen child views, including an EditText, two containers, two
 * icon buttons, an underlined skip text and a plain focus view, to final fields. bind walks the
 * ids in a fixed order, casting each found view to its field type. It throws with the resource
 * name of the first id that yields no view; when all are found, the private constructor stores
 * them. The root is kept both as rootView, returned by getRoot, and as rootLayout.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentPhoneInputBinding implements ViewBinding {
    /**
     * Same object as rootLayout; reachable from outside only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MetamapIconButton btnActionPrimary;
    @NonNull public final MetamapIconButton btnActionSecondary;
    /**
     * Assigned the cast root in bind rather than a looked-up child.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final EditText etPhone;
    @NonNull public final LinearLayout llPhoneNumberContainer;
    @NonNull public final ProgressBar pbPrimaryProgress;
    @NonNull public final RelativeLayout rlPhoneNumberDisplayContainer;
    @NonNull public final TextView tvCountryCode;
    @NonNull public final TextView tvError;
    @NonNull public final TextView tvPhoneCode;
    @NonNull public final TextView tvResendTimer;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final UnderlineTextView utvSkip;
    /**
     * Typed as a plain View, so the layout may use any view class under this id.
     */
    @NonNull public final View vFocusCatcher;

    /**
     * Sixteen parameters, with six TextViews and two MetamapIconButtons in runs. A swap within
     * either group compiles and silently binds the wrong view, so the call in bind must follow
     * this exact order.
     */
    private MetamapFragmentPhoneInputBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MetamapIconButton btnActionPrimary,
                              @NonNull MetamapIconButton btnActionSecondary,
                              @NonNull ConstraintLayout rootLayout,
                              @NonNull EditText etPhone,
                              @NonNull LinearLayout llPhoneNumberContainer,
                              @NonNull ProgressBar pbPrimaryProgress,
                              @NonNull RelativeLayout rlPhoneNumberDisplayContainer,
                              @NonNull TextView tvCountryCode,
                              @NonNull TextView tvError,
                              @NonNull TextView tvPhoneCode,
                              @NonNull TextView tvResendTimer,
                              @NonNull TextView tvSubtitle,
                              @NonNull TextView tvTitle,
                              @NonNull UnderlineTextView utvSkip,
                              @NonNull View vFocusCatcher) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.btnActionSecondary = btnActionSecondary;
        this.rootLayout = rootLayout;
        this.etPhone = etPhone;
        this.llPhoneNumberContainer = llPhoneNumberContainer;
        this.pbPrimaryProgress = pbPrimaryProgress;
        this.rlPhoneNumberDisplayContainer = rlPhoneNumberDisplayContainer;
        this.tvCountryCode = tvCountryCode;
        this.tvError = tvError;
        this.tvPhoneCode = tvPhoneCode;
        this.tvResendTimer = tvResendTimer;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
        this.vFocusCatcher = vFocusCatcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentPhoneInputBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported when several are missing. The order must also
        // keep each cast matched to the view class the layout declares under that id.
        missingId: {
            id = ViewIds.btnActionPrimary;
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            id = ViewIds.btnActionSecondary;
            MetamapIconButton btnActionSecondary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionSecondary == null) {
                break missingId;
            }

            // The root cast runs only after both button lookups succeed. A root that is not a
            // ConstraintLayout then fails with ClassCastException, not the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.etPhone;
            EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = ViewIds.llPhoneNumberContainer;
            // The container must be a LinearLayout or a subclass; a view of another class under
            // this id throws ClassCastException.
            LinearLayout llPhoneNumberContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhoneNumberContainer == null) {
                break missingId;
            }

            id = ViewIds.pbPrimaryProgress;
            ProgressBar pbPrimaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPrimaryProgress == null) {
                break missingId;
            }

            id = ViewIds.rlPhoneNumberDisplayContainer;
            // Same rule as above, with RelativeLayout as the required class.
            RelativeLayout rlPhoneNumberDisplayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPhoneNumberDisplayContainer == null) {
                break missingId;
            }

            id = ViewIds.tvCountryCode;
            TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = ViewIds.tvError;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = ViewIds.tvPhoneCode;
            TextView tvPhoneCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneCode == null) {
                break missingId;
            }

            id = ViewIds.tvResendTimer;
            TextView tvResendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResendTimer == null) {
                break missingId;
            }

            id = ViewIds.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.utvSkip;
            // UnderlineTextView comes from the SDK's widget package, so the layout must declare
            // that class under this id.
            UnderlineTextView utvSkip = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
            if (utvSkip == null) {
                break missingId;
            }

            id = ViewIds.vFocusCatcher;
            // No cast is needed here, so only absence can make this step fail.
            View vFocusCatcher = ViewBindings.findChildViewById(rootView, id);
            if (vFocusCatcher == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views; rootView and rootLayout are
            // passed as the same object.
            return new MetamapFragmentPhoneInputBinding((ConstraintLayout) rootView, btnActionPrimary,
                    btnActionSecondary, rootLayout, etPhone, llPhoneNumberContainer,
                    pbPrimaryProgress, rlPhoneNumberDisplayContainer, tvCountryCode, tvError,
                    tvPhoneCode, tvResendTimer, tvSubtitle, tvTitle, utvSkip, vFocusCatcher);
        }
        // Only reached by a break. For example, if tvPhoneCode is missing, the lookups up to
        // tvError pass, id is left at ViewIds.tvPhoneCode, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
