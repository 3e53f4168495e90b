package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import r4.a_2;
import r4.b_2;

/**
 * Binds four required views under a LinearLayout root. rootView and rootLayout refer to the same
 * object.
 */
public final class CountrySearchBinding implements a_2 {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RecyclerView rvPhoneCode;
    @NonNull public final SearchView svSearch;
    @NonNull public final TextView tvTitle;

    private CountrySearchBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout rootLayout,
                                 @NonNull RecyclerView rvPhoneCode,
                                 @NonNull SearchView svSearch,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rvPhoneCode = rvPhoneCode;
        this.svSearch = svSearch;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CountrySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast is the first step, so a root of another type fails with
            // ClassCastException before any child lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewIds.rvPhoneCode;
            RecyclerView rvPhoneCode = (RecyclerView) b_2.a(rootView, id);
            if (rvPhoneCode == null) {
                break missingId;
            }

            id = ViewIds.svSearch;
            SearchView svSearch = (SearchView) b_2.a(rootView, id);
            if (svSearch == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) b_2.a(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CountrySearchBinding((LinearLayout) rootView, rootLayout, rvPhoneCode,
                    svSearch, tvTitle);
        }
        // Names the first view, in the order rvPhoneCode, svSearch, tvTitle, whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
