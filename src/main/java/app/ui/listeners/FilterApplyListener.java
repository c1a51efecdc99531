/*
 * Apply button on the filter screen. It packs the chosen brands, price bounds and sort type into a
 * SearchRequestVO and returns it to the calling activity as the "searchRequest" extra with
 * RESULT_OK. It then closes the screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;

import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View v) {

        int companion = FilterActivity.DEFAULT_CODE3;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The constructor takes brands, minimum price, maximum price and sort type in that order.
        // Swapping the two prices would invert the range.
        SearchRequestVO searchRequestVO = new SearchRequestVO(
                activity.getPendingBrands(),
                activity.getSelectedMinPrice(),
                activity.getSelectedMaxPrice(),
                activity.getSelectedSortType()
        );
        Intent intent = new Intent()
                .putExtra("searchRequest", searchRequestVO);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent()\n               …equest\", searchRequestVO)");
        // setResult must run before finish, or the caller would not receive this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public FilterApplyListener(final FilterActivity activity) {
        super();
        this.activity = activity;
    }
}
