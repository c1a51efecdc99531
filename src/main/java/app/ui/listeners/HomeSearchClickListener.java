/*
 * Starts a product-list search from the home search field, but only when the field holds some
 * text.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

public final class HomeSearchClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        // The empty check is exact: a field holding only spaces is not equal to the empty string,
        // so it still starts a search.
        if (!String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_search)).getText()).equals("")) {
            // Only the query argument carries data; the other ids and strings are passed as zero,
            // empty or null, and both flags are false.
            activity.startActivity(ProductListActivity.Companion.createIntent(activity,
                    0L, "", 0L, 0L, null,
                    String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_search)).getText()),
                    false, false));
        }
    }

    public HomeSearchClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
