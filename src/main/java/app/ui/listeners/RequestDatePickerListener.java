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
        var activity = this.activity;
        int companion = RequestToChangeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based
        // (January is 0), which is what DatePickerDialog expects, so it needs no adjustment.
        var year = calendar.get(1);
        var month = calendar.get(2);
        var day = calendar.get(5);
        // The same calendar goes to DobDateSetListener.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DialogTheme, new DobDateSetListener(calendar, activity), year, month, day);
        dialog.show();
    }

    public RequestDatePickerListener(final RequestToChangeActivity activity) {
        this.activity = activity;
    }
}
