/*
 * Binds a layout whose LinearLayout root holds an icon button, a RecyclerView and a title text
 * view. bind looks up the three children by id, casts the root to LinearLayout, and passes
 * everything to the private constructor. getRoot returns that root. The first child not found
 * raises a NullPointerException naming its id.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MetamapFragmentSelectLanguageBinding implements ViewBinding {
    /**
     * The root given to bind, typed as LinearLayout rather than ConstraintLayout.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final MetamapIconButton btnActionPrimary;
    /**
     * The root itself, not a child, so it shares its object with rootView.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RecyclerView rvLanguages;
    @NonNull public final TextView tvTitle;

    private MetamapFragmentSelectLanguageBinding(@NonNull LinearLayout rootView,
                                @NonNull MetamapIconButton btnActionPrimary,
                                @NonNull LinearLayout rootLayout,
                                @NonNull RecyclerView rvLanguages,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.rootLayout = rootLayout;
        this.rvLanguages = rvLanguages;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetamapFragmentSelectLanguageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a break leaves it on the id that was not found.
        int id;
        missingId: {
            id = ViewIds.btnActionPrimary;
            MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is any other layout type; this happens
            // only after the button lookup has succeeded.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewIds.rvLanguages;
            RecyclerView rvLanguages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLanguages == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MetamapFragmentSelectLanguageBinding((LinearLayout) rootView, btnActionPrimary, rootLayout,
                    rvLanguages, tvTitle);
        }
        // For example, if rvLanguages is absent, id holds ViewIds.rvLanguages and getResourceName
        // supplies its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
