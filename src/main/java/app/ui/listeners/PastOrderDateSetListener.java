/*
 * Handles an end-date pick in the past-order screen. It sets the shared calendar to the chosen
 * date and stores that date on the activity as an API-format string and as separate year, month
 * and day fields. The end-date button then shows the date in the display format.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class PastOrderDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Supplied by the caller and changed in place on each pick, so the caller's calendar holds the
     * last chosen date.
     */
    public final Calendar calendar;
    public final PastOrderActivity activity;

    public PastOrderDateSetListener(Calendar calendar, PastOrderActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


        int i = PastOrderActivity.ZERO_VALUE;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // DatePicker months are zero-based, as Calendar.set expects; picking March 5 passes month
        // 2, and the time-of-day fields are left unchanged.
        calendar.set(year, month, dayOfMonth);

        // The string and the fields come from the same calendar state, so they always describe the
        // same day.
        activity.endDateText = activity.apiDateFormat.format(calendar.getTime());
        // endMonth stays zero-based.
        activity.endYear = calendar.get(Calendar.YEAR);

        int i2 = Calendar.MONTH;
        activity.endMonth = calendar.get(i2);
        activity.endDay = calendar.get(Calendar.DAY_OF_MONTH);

        ((MaterialButton) activity.findCachedView(R.id.btn_end_date)).setText(activity.displayDateFormat.format(calendar.getTime()));

    }


}
