/*
 * Handles the end-date pick of a point-history date range. The chosen day goes into the shared
 * Calendar and is stored on the fragment as a yyyy-MM-dd string plus separate year, zero-based
 * month and day fields. It then becomes the label of the to-date button; unlike the start-date
 * listener, this one touches only the to-date button.
 */
package app.point.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;
import app.language.LanguageHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final PointHistoryDetailFragment fragment;

    public ToDateSetListener(Calendar calendar, PointHistoryDetailFragment pointHistoryDetailFragment) {
        this.calendar = calendar;
        this.fragment = pointHistoryDetailFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String str;
        PointHistoryDetailFragment pointHistoryDetailFragment = this.fragment;
        Context context = PointHistoryDetailFragment.mContext;
        Intrinsics.checkNotNullParameter(pointHistoryDetailFragment, "this$0");
        // Only year, month and day are replaced; other Calendar fields keep their previous values.
        calendar.set(year, month, dayOfMonth);
        // Locale.ENGLISH keeps the digits ASCII on any device, and the dd pattern pads day
        // argument 5 to 05.
        pointHistoryDetailFragment.toDate = CommonUtils.formatDate(calendar, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), "dateFormat.format(c.time)");
        pointHistoryDetailFragment.toYear = calendar.get(Calendar.YEAR);
        pointHistoryDetailFragment.toMonth = calendar.get(Calendar.MONTH);
        pointHistoryDetailFragment.toDay = calendar.get(Calendar.DAY_OF_MONTH);
        Button button = (Button) pointHistoryDetailFragment.mView.findViewById(R.id.btn_point_to_date);
        str = pointHistoryDetailFragment.toDate;
        // toDate was assigned just above, so this null branch is reached only if formatDate
        // returned null.
        if (str != null) {
            button.setText(str);
            Context context2 = PointHistoryDetailFragment.mContext;
            if (context2 != null) {
                new LanguageHelper(context2).wrapContext(PointHistoryDetailFragment.mContext);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDate");
            throw null;
        }
    }
}
