/*
 * Opens a date picker on the request-to-change screen, preset to today and styled with
 * DialogTheme. The chosen date goes to a DobDateSetListener that receives the same Calendar and
 * the activity.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class RequestDatePickerListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = RequestToChangeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // getInstance uses the default time zone and locale, so the preset day follows the device
        // settings.
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based (January is 0), which is what DatePickerDialog expects, so it needs
        // no adjustment.
        var year = calendar.get(Calendar.YEAR);
        var month = calendar.get(Calendar.MONTH);
        var day = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener gets the same calendar instance that supplied the preset values.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DialogTheme, new DobDateSetListener(calendar, activity), year, month, day);
        dialog.show();
    }

    public RequestDatePickerListener(final RequestToChangeActivity activity) {
        this.activity = activity;
    }
}
