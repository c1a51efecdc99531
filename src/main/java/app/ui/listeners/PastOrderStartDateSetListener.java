/*
 * Date-set handler for the past orders screen's start date. It writes the picked date into a
 * shared Calendar, then stores it on the activity as API text, as separate year, month and day
 * fields, and as display text on the start button.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

import java.util.Calendar;

public final class PastOrderStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Supplied by the caller and changed in place on each pick.
     */
    public final Calendar calendar;
    public final PastOrderActivity activity;

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months are zero-based like Calendar.MONTH, so a March pick arrives as 2 and
        // is stored as 2.
        calendar.set(i, i2, i3);
        // Both strings come from the same instant: one for the API request and one for the button.
        activity.startDateText = activity.apiDateFormat.format(calendar.getTime());
        // Year, month and day are kept so the next picker opens at this date.
        activity.startYear = calendar.get(Calendar.YEAR);
        activity.startMonth = calendar.get(Calendar.MONTH);
        activity.startDay = calendar.get(Calendar.DAY_OF_MONTH);
        ((MaterialButton) activity.findCachedView(R.id.btn_start_date))
                .setText(activity.displayDateFormat.format(calendar.getTime()));
    }

    public PastOrderStartDateSetListener(Calendar calendar2, PastOrderActivity pastOrderActivity) {
        this.calendar = calendar2;
        this.activity = pastOrderActivity;
    }
}
