/*
 * Opens a date picker preset to the activity's stored start date. A fresh calendar and the
 * activity go to the start-date listener that receives the pick.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

import java.util.Calendar;

public final class PastOrderDatePickerClickListener implements View.OnClickListener {
    public final PastOrderActivity activity;

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        instance.get(Calendar.YEAR);
        instance.get(Calendar.MONTH);
        instance.get(Calendar.DAY_OF_MONTH);
        // The dialog opens at the stored start date rather than today, so reopening it shows the
        // last chosen date if the listener saved it back.
        new DatePickerDialog(activity, R.style.DialogTheme, new PastOrderStartDateSetListener(instance, activity),
                activity.startYear, activity.startMonth, activity.startDay).show();
    }

    public PastOrderDatePickerClickListener(PastOrderActivity pastOrderActivity) {
        this.activity = pastOrderActivity;
    }
}
