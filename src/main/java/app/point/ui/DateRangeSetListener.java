/*
 * Handles the start-date pick of a point-history date range. It writes the chosen day into the
 * shared Calendar and stores it on the fragment twice: as a yyyy-MM-dd string and as separate
 * year, month and day fields. It then rewrites the labels of both range buttons from the
 * fragment's stored strings.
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

public final class DateRangeSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final PointHistoryDetailFragment fragment;

    public DateRangeSetListener(Calendar calendar, PointHistoryDetailFragment pointHistoryDetailFragment) {
        this.calendar = calendar;
        this.fragment = pointHistoryDetailFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String str;
        PointHistoryDetailFragment pointHistoryDetailFragment = this.fragment;
        Context context = PointHistoryDetailFragment.mContext;
        Intrinsics.checkNotNullParameter(pointHistoryDetailFragment, "this$0");
        // Calendar.set replaces only year, month and day, so the time-of-day fields already in the
        // shared instance keep their values.
        calendar.set(year, month, dayOfMonth);
        // The English locale keeps the digits ASCII whatever the device locale, and the zero-based
        // month argument 2 comes out as 03.
        pointHistoryDetailFragment.fromDate = CommonUtils.formatDate(calendar, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), "dateFormat.format(c.time)");
        // MONTH is zero-based, so March is 2.
        pointHistoryDetailFragment.fromYear = calendar.get(Calendar.YEAR);
        pointHistoryDetailFragment.fromMonth = calendar.get(Calendar.MONTH);
        pointHistoryDetailFragment.fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        Button button = (Button) pointHistoryDetailFragment.mView.findViewById(R.id.btn_point_to_date);
        // The to-date label is reapplied from toDate, so both buttons show the current range. If
        // toDate was never set this throws, after the from fields above have already been updated.
        str = pointHistoryDetailFragment.toDate;
        if (str != null) {
            button.setText(str);
            Button button2 = (Button) pointHistoryDetailFragment.mView.findViewById(R.id.btn_point_from_date);
            String str2 = pointHistoryDetailFragment.fromDate;
            if (str2 != null) {
                button2.setText(str2);
                Context context2 = PointHistoryDetailFragment.mContext;
                if (context2 != null) {
                    new LanguageHelper(context2).wrapContext(PointHistoryDetailFragment.mContext);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fromDate");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDate");
            throw null;
        }
    }
}
