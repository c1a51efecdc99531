/*
 * Opens a date picker preset to the activity's stored end date. The chosen date is handed to a
 * date-set listener together with a new calendar.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

import java.util.Calendar;

public final class PastOrderCalendarClickListener implements View.OnClickListener {
    public final PastOrderActivity activity;

    @Override
    public final void onClick(View view) {
        // A fresh calendar goes to the listener on each tap, so picks made in separate dialogs do
        // not share state.
        Calendar instance = Calendar.getInstance();
        new DatePickerDialog(activity, R.style.DialogTheme, new PastOrderDateSetListener(instance, activity),
                activity.endYear, activity.endMonth, activity.endDay).show();
    }

    public PastOrderCalendarClickListener(PastOrderActivity pastOrderActivity) {
        this.activity = pastOrderActivity;
    }
}
