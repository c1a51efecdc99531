/*
 * Receives the date picked in the birth date dialog, writes it into the shared Calendar and shows
 * it on the date-of-birth button, formatted by the activity's date format.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import java.util.Calendar;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final EditProfileActivity activity;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day change; the time-of-day fields keep whatever the Calendar held
        // when it was created.
        calendar.set(year, month, dayOfMonth);
        ((TextView) activity.findCachedViewById(R.id.btnDOB)).setText(activity.dateFormat.format(calendar.getTime()));
    }

    public BirthDateSetListener(Calendar calendar, EditProfileActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }
}
