/*
 * Handles the date picked for the end of the coupon history range. It sets the Calendar, stores a
 * yyyy-MM-dd string and separate year, month and day fields on CouponHistoryFragment, and shows
 * the string on the to-date button. It then builds a LanguageHelper from the fragment class's
 * static context and wraps that context. A missing view or context throws.
 */
package app.coupon;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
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
    public final CouponHistoryFragment couponHistoryFragment;

    public ToDateSetListener(Calendar calendar, CouponHistoryFragment couponHistoryFragment) {
        this.calendar = calendar;
        this.couponHistoryFragment = couponHistoryFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Context context = CouponHistoryFragment.mContext;
        Intrinsics.checkNotNullParameter(couponHistoryFragment, "this$0");

        // Only the date fields are set; the time fields keep their earlier values and do not
        // appear in the formatted string.
        calendar.set(year, month, dayOfMonth);
        // Locale.ENGLISH fixes the digits and pattern letters used by yyyy-MM-dd, whatever the
        // device locale is.
        couponHistoryFragment.toDate = CommonUtils.formatDate(calendar, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), "dateFormat.format(c.time)");
        // MONTH is 0-based, so January is 0.
        couponHistoryFragment.toYear = calendar.get(Calendar.YEAR);
        // For example, month index 0 is stored as 0 here, while toDate shows 01 in its month part.
        couponHistoryFragment.toMonth = calendar.get(Calendar.MONTH);
        couponHistoryFragment.toDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The view is checked only after the date fields are written. A destroyed view therefore
        // leaves them updated but throws before the button text changes.
        View view = couponHistoryFragment.getView();
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ((Button) view.findViewById(R.id.btn_coupon_to_date)).setText(couponHistoryFragment.toDate);
        Context helperContext = CouponHistoryFragment.mContext;
        if (helperContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The static mContext must be non-null when the picker returns. Both the helper
        // construction and the wrap call require it.
        LanguageHelper languageHelper = new LanguageHelper(helperContext);
        if (CouponHistoryFragment.mContext != null) {
            languageHelper.wrapContext(CouponHistoryFragment.mContext);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
