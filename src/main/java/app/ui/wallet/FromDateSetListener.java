/*
 * Handles a confirmed start date. It formats the chosen day as yyyy-MM-dd in the English locale
 * and stores it in the fragment's fromDate. It then writes the year, month and day back into the
 * shared IntRef holders, refreshes both date buttons and reapplies the app language through
 * LanguageHelper. The holders are the same objects FromDatePickerListener reads, so the next
 * opening of the picker starts on this date.
 */
package app.ui.wallet;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.pelnolia.ecommerce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.helpers.CommonUtils;
import app.language.LanguageHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
  /**
   * The calendar created by FromDatePickerListener. Only its year, month and day are overwritten
   * here, so its time of day stays at the moment it was created.
   */
  public final Calendar calendar;
  public final WalletHistoryDetailFragment fragment;
  public final Ref.IntRef fromYear;
  public final Ref.IntRef fromMonth;
  public final Ref.IntRef fromDay;

  public FromDateSetListener(
          Calendar calendar,
          WalletHistoryDetailFragment fragment,
          Ref.IntRef fromYear,
          Ref.IntRef fromMonth,
          Ref.IntRef fromDay
  ) {
    this.calendar = calendar;
    this.fragment = fragment;
    this.fromYear = fromYear;
    this.fromMonth = fromMonth;
    this.fromDay = fromDay;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Ref.IntRef mYear = this.fromYear;
    Ref.IntRef mMonth = this.fromMonth;
    Ref.IntRef mDay = this.fromDay;

    Context context = WalletHistoryDetailFragment.mContext;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(mYear, "$mFromYear");
    Intrinsics.checkNotNullParameter(mMonth, "$mFromMonth");
    Intrinsics.checkNotNullParameter(mDay, "$mFromDay");
    // The holders below are read back from the calendar after this set, so they carry the
    // calendar's view of the date rather than the raw picker arguments.
    calendar.set(year, month, dayOfMonth);
    Locale locale = Locale.ENGLISH;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    // The result becomes fromDate. For example, month index 0 and day 5 give 01 and 05 in the MM
    // and dd fields, because the month index is zero-based and the pattern pads each field to two
    // digits.
    String format = CommonUtils.formatDate(calendar, dateFormat, "dateFormat.format(c.time)");
    fragment.fromDate = format;
    mYear.element = calendar.get(Calendar.YEAR);
    mMonth.element = calendar.get(Calendar.MONTH);
    mDay.element = calendar.get(Calendar.DAY_OF_MONTH);
    View view2 = fragment.mView;
    if (view2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    }
    // The to-date button is also refreshed, from fragment.toDate. toDate must already be set
    // before a start date is chosen; otherwise an uninitialized-property exception is thrown and
    // the from-date button is not updated.
    Button toDateButton = (Button) view2.findViewById(R.id.btn_to_date);
    String toDate = fragment.toDate;
    if (toDate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toDate");
      throw null;
    }
    toDateButton.setText(toDate);
    view2 = fragment.mView;
    if (view2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    }
    Button fromDateButton = (Button) view2.findViewById(R.id.btn_from_date);
    String fromDate = fragment.fromDate;
    if (fromDate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fromDate");
      throw null;
    }
    fromDateButton.setText(fromDate);
    // Reapply the app language after the English date picker
    context = WalletHistoryDetailFragment.mContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
    // The helper is built on the same static context that the picker listener switched to English,
    // and it is applied to that same context.
    LanguageHelper languageHelper = new LanguageHelper(context);
    context = WalletHistoryDetailFragment.mContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
    languageHelper.wrapContext(context);
  }
}
