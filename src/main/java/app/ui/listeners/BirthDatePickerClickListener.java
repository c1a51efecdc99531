/*
 * Opens a themed date picker for the birth date field, preselected to today's date. The same
 * Calendar is handed to the picker's set listener, which later overwrites it with the chosen date.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import java.util.Calendar;

// show date picker when click
public final class BirthDatePickerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    @Override
    public final void onClick(View v) {
        // setup pre selection
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(activity, R.style.DialogTheme, new BirthDateSetListener(calendar, activity), year, month, date).show();
    }

    public BirthDatePickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
