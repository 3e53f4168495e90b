package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import r4.a_2;
import r4.b_2;

/**
 * Holds typed references to the consent layout's children. Instances come only from bind, which
 * fails unless all six children and a ConstraintLayout root are present.
 */
public final class ConsentScreenBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final CheckBox cbUserConsent;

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

    /**
     * Private so that every field is non-null. The argument order differs from the lookup order in
     * bind.
     */
    private ConsentScreenBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    public static ConsentScreenBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // A null lookup sets id and breaks out of the block. The return runs only when all lookups
        // succeed.
        missingId: {
            // The field btnAction is bound to the layout id btnActionPrimary.
            MetamapIconButton btnAction = (MetamapIconButton) b_2.a(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            CheckBox cbUserConsent = (CheckBox) b_2.a(rootView, ViewIds.cbUserConsent);
            if (cbUserConsent == null) {
                id = ViewIds.cbUserConsent;
                break missingId;
            }

            // The cast runs after both the button and check box lookups. A wrong root type
            // surfaces as ClassCastException only if those two exist.
            ConstraintLayout container = (ConstraintLayout) rootView;

            ProgressBar pbProgress = (ProgressBar) b_2.a(rootView, ViewIds.pbProgress);
            if (pbProgress == null) {
                id = ViewIds.pbProgress;
                break missingId;
            }

            ScrollView svConsentMessage = (ScrollView) b_2.a(rootView, ViewIds.svConsentMessage);
            if (svConsentMessage == null) {
                id = ViewIds.svConsentMessage;
                break missingId;
            }

            TextView tvConsentMessage = (TextView) b_2.a(rootView, ViewIds.tvConsentMessage);
            if (tvConsentMessage == null) {
                id = ViewIds.tvConsentMessage;
                break missingId;
            }

            // Only the first missing view in this sequence is reported. Later ones appear only
            // after it is fixed.
            TextView tvConsentTitle = (TextView) b_2.a(rootView, ViewIds.tvConsentTitle);
            if (tvConsentTitle == null) {
                id = ViewIds.tvConsentTitle;
                break missingId;
            }

            return new ConsentScreenBinding((ConstraintLayout) rootView, btnAction, cbUserConsent,
                    container, pbProgress, svConsentMessage, tvConsentMessage, tvConsentTitle);
        }
        // getResourceName gives "package:id/entry" and throws Resources.NotFoundException for an
        // unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
