/*
 * Runs a fresh brand search when the keyboard's search action fires in the bound text field,
 * resetting the activity's page number to 1 before requesting brands.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelnolia.ecommerce.activities.ecommerce.BrandListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrandSearchEditorActionListener implements TextView.OnEditorActionListener {

    public final BrandListActivity activity;

    public BrandSearchEditorActionListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean flag = false;

        int defaultSortCode = BrandListActivity.defaultSortCode;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // restart from the first page
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // Returning true marks the search action as handled; any other action returns false,
            // so the keyboard's default handling still applies.
            flag = true;
            activity.pageNumber = 1;
            activity.requestBrands();
        }

        return flag;
    }
}
