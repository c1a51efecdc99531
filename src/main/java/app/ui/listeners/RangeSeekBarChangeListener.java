/*
 * Copies a range seek bar's low and high values into the filter activity's selected minimum and
 * maximum price on every change.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;
import com.pelnolia.ecommerce.utils.widgets.RangeSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class RangeSeekBarChangeListener implements RangeSeekBar.OnRangeChangedListener {

    public final FilterActivity activity;

    public RangeSeekBarChangeListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, Number number, Number number2) {
        int code = FilterActivity.DEFAULT_CODE3;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // longValue drops any fraction, so 99.9 becomes 99; the first value always goes to the
        // minimum and the second to the maximum.
        activity.setSelectedMinPrice(number.longValue());
        activity.setSelectedMaxPrice(number2.longValue());
    }
}
