package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import r4.a_2;
import r4.b_2;

/**
 * Holds typed references to the error layout's children. An instance exists only if bind found
 * every view, including the Group.
 */
public final class ErrorScreenBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnAction;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Group grpErrorComponent;

    @NonNull
    public final ImageView ivErrorImage;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvErrorTitle;

    /**
     * Private: only bind may construct, so all fields are non-null. rootView and container refer
     * to one object.
     */
    private ErrorScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MetamapIconButton btnAction, @NonNull ConstraintLayout container,
            @NonNull Group grpErrorComponent, @NonNull ImageView ivErrorImage,
            @NonNull ProgressBar pbProgress, @NonNull TextView tvErrorMessage,
            @NonNull TextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.container = container;
        this.grpErrorComponent = grpErrorComponent;
        this.ivErrorImage = ivErrorImage;
        this.pbProgress = pbProgress;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    @NonNull
    public static ErrorScreenBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Leaving the block through break skips the return. The throw then reports whichever view
        // was missing first.
        missingId: {
            // The field btnAction maps to the layout id btnActionPrimary; the two names differ.
            MetamapIconButton btnAction = (MetamapIconButton) b_2.a(rootView, ViewIds.btnActionPrimary);
            if (btnAction == null) {
                id = ViewIds.btnActionPrimary;
                break missingId;
            }

            // A root of another type fails here with ClassCastException, after the button lookup
            // and before the remaining ones.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The Group is required like any other view. A layout without grpErrorComponent makes
            // bind throw.
            Group grpErrorComponent = (Group) b_2.a(rootView, ViewIds.grpErrorComponent);
            if (grpErrorComponent == null) {
                id = ViewIds.grpErrorComponent;
                break missingId;
            }

            ImageView ivErrorImage = (ImageView) b_2.a(rootView, ViewIds.ivErrorImage);
            if (ivErrorImage == null) {
                id = ViewIds.ivErrorImage;
                break missingId;
            }

            ProgressBar pbProgress = (ProgressBar) b_2.a(rootView, ViewIds.pbProgress);
            if (pbProgress == null) {
                id = ViewIds.pbProgress;
                break missingId;
            }

            TextView tvErrorMessage = (TextView) b_2.a(rootView, ViewIds.tvErrorMessage);
            if (tvErrorMessage == null) {
                id = ViewIds.tvErrorMessage;
                break missingId;
            }

            TextView tvErrorTitle = (TextView) b_2.a(rootView, ViewIds.tvErrorTitle);
            if (tvErrorTitle == null) {
                id = ViewIds.tvErrorTitle;
                break missingId;
            }

            return new ErrorScreenBinding((ConstraintLayout) rootView, btnAction, container,
                    grpErrorComponent, ivErrorImage, pbProgress, tvErrorMessage, tvErrorTitle);
        }
        // The message carries the resource name, e.g. "<package>:id/tvErrorTitle". An id absent
        // from resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
