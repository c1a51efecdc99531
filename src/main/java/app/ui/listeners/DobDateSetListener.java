/*
 * Date-picker callback for the request-to-change screen that keeps the chosen date of birth in two
 * formats. It writes the date into the shared Calendar and shows it on btnDOB using
 * displayDateFormat. It also stores the apiDateFormat text in formattedDob, which the submit
 * listener sends as the dob.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import java.util.Calendar;

public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final RequestToChangeActivity activity;

    public DobDateSetListener(Calendar calendar, RequestToChangeActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        RequestToChangeActivity requestToChangeActivity = this.activity;
        int defaultValue = RequestToChangeActivity.DEFAULT_INT;
        // The month is zero-based, as DatePicker reports it and as Calendar expects, so it is
        // passed on without adjustment.
        calendar.set(year, month, day);
        ((TextView) requestToChangeActivity.findCachedViewById(R.id.btnDOB)).setText(requestToChangeActivity.displayDateFormat.format(calendar.getTime()));
        requestToChangeActivity.formattedDob = requestToChangeActivity.apiDateFormat.format(calendar.getTime());
    }
}
