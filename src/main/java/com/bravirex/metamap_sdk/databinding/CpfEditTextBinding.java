package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravirex.metamap_sdk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the merged CPF input layout (metamap_cpf_edit_text): the four digit groups and the error
 * text. rootView is the view the layout was merged into.
 */
public final class CpfEditTextBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final EditText et1;
    @NonNull public final EditText et2;
    @NonNull public final EditText et3;
    @NonNull public final EditText et4;
    @NonNull public final TextView errorView;

    private CpfEditTextBinding(@NonNull View rootView, @NonNull EditText et1, @NonNull EditText et2,
                               @NonNull EditText et3, @NonNull EditText et4, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CpfEditTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et1;
            EditText et1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (et1 == null) {
                break missingId;
            }

            id = R.id.et2;
            EditText et2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (et2 == null) {
                break missingId;
            }

            id = R.id.et3;
            EditText et3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (et3 == null) {
                break missingId;
            }

            id = R.id.et4;
            EditText et4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (et4 == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            return new CpfEditTextBinding(rootView, et1, et2, et3, et4, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
