package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import r4.a_2;
import r4.b_2;

/**
 * Holds typed references to the verified layout's children. An instance exists only if bind found
 * the button, image and title.
 */
public final class VerifiedScreenBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivVerified;

    @NonNull
    public final TextView tvTitle;

    private VerifiedScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull ImageView ivVerified, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.ivVerified = ivVerified;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static VerifiedScreenBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // break jumps past the return to the throw with the missing view's id.
        missingId: {
            // The field is named btnAction but the layout id is btnActionPrimary.
            MetamapIconButton btnAction = (MetamapIconButton) b_2.a(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            // Throws ClassCastException for a root that is not a ConstraintLayout, after the
            // button check.
            ConstraintLayout container = (ConstraintLayout) rootView;

            ImageView ivVerified = (ImageView) b_2.a(rootView, ViewIds.ivVerified);
            if (ivVerified == null) {
                id = ViewIds.ivVerified;
                break missingId;
            }

            TextView tvTitle = (TextView) b_2.a(rootView, ViewIds.tvTitle);
            if (tvTitle == null) {
                id = ViewIds.tvTitle;
                break missingId;
            }

            return new VerifiedScreenBinding((ConstraintLayout) rootView, btnAction, container,
                    ivVerified, tvTitle);
        }
        // The message uses the resource name, e.g. "<package>:id/ivVerified".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
