/*
 * Handles a confirmed end date. It formats the chosen day as yyyy-MM-dd in the English locale,
 * stores it in the fragment's toDate and writes the year, month and day back into the shared
 * IntRef holders. It then sets the to-date button's text and reapplies the app language through
 * LanguageHelper. The holders are the same objects ToDatePickerListener reads when it next opens
 * the picker.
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

public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final Calendar calendar;
  public final WalletHistoryDetailFragment fragment;
  public final Ref.IntRef toYear;
  public final Ref.IntRef toMonth;
  public final Ref.IntRef toDay;

  public ToDateSetListener(
          Calendar calendar,
          WalletHistoryDetailFragment fragment,
          Ref.IntRef toYear,
          Ref.IntRef toMonth,
          Ref.IntRef toDay
  ) {
    this.calendar = calendar;
    this.fragment = fragment;
    this.toYear = toYear;
    this.toMonth = toMonth;
    this.toDay = toDay;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Ref.IntRef mYear = this.toYear;
    Ref.IntRef mMonth = this.toMonth;
    Ref.IntRef mDay = this.toDay;

    Context context = WalletHistoryDetailFragment.mContext;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(mYear, "$mToYear");
    Intrinsics.checkNotNullParameter(mMonth, "$mToMonth");
    Intrinsics.checkNotNullParameter(mDay, "$mToDay");
    // Setting year, month and day keeps the calendar's time of day, and the holders are then read
    // back from the calendar.
    calendar.set(year, month, dayOfMonth);
    Locale locale = Locale.ENGLISH;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    // The result becomes toDate. For example, month index 11 and day 3 give 12 and 03 in the MM
    // and dd fields, because the month index is zero-based and each field is padded to two digits.
    String format = CommonUtils.formatDate(calendar, dateFormat, "dateFormat.format(c.time)");
    fragment.toDate = format;
    mYear.element = calendar.get(Calendar.YEAR);
    mMonth.element = calendar.get(Calendar.MONTH);
    mDay.element = calendar.get(Calendar.DAY_OF_MONTH);
    View view2 = fragment.mView;
    if (view2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    }
    // Only the to-date button is refreshed here, from the value stored just above.
    Button toDateButton = (Button) view2.findViewById(R.id.btn_to_date);
    String toDate = fragment.toDate;
    if (toDate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toDate");
      throw null;
    }
    toDateButton.setText(toDate);
    // Reapply the app language after the English date picker
    context = WalletHistoryDetailFragment.mContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
    // Each use of the context reads the static field again and throws if it has been cleared since
    // the picker opened.
    LanguageHelper languageHelper = new LanguageHelper(context);
    context = WalletHistoryDetailFragment.mContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
    languageHelper.wrapContext(context);
  }
}
