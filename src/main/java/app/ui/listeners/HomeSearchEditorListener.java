/*
 * Editor action listener for the home search box that opens ProductListActivity with the typed
 * text among the intent arguments. Only the search IME action is handled and consumed. Every other
 * action returns false, so the default handling still runs.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

public final class HomeSearchEditorListener implements TextView.OnEditorActionListener {
    public final HomeActivity activity;

    public HomeSearchEditorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        HomeActivity homeActivity = this.activity;
        HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is not trimmed, so a box holding only spaces still starts a search. An
            // empty box consumes the action without starting anything.
            if (!String.valueOf(((AppCompatEditText) homeActivity.getCachedView(R.id.et_search)).getText()).equals("")) {
                homeActivity.startActivity(ProductListActivity.Companion.createIntent(
                        homeActivity,
                        0L,
                        "",
                        0L,
                        0L,
                        null,
                        String.valueOf((((AppCompatEditText) homeActivity.getCachedView(R.id.et_search)).getText())),
                        false,
                        false));
            }
            // Returning true here, even when nothing was started, stops the keyboard's own
            // handling of the search key.
            return true;
        }
        return false;
    }
}
