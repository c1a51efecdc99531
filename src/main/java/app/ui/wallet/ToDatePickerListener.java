/*
 * Opens a date picker for the end of a wallet history range and shows it under an English locale.
 * The three IntRef holders are shared with the ToDateSetListener it creates, so the picker opens
 * on the last chosen end date and the new choice is written back into the same holders. The static
 * WalletHistoryDetailFragment.mContext and the fragment's mActivity must both be set before a
 * click, or an uninitialized-property exception is thrown.
 */
package app.ui.wallet;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ToDatePickerListener implements View.OnClickListener {
  public final WalletHistoryDetailFragment fragment;
  /**
   * Mutable year, month and day holders shared by reference with the caller and with
   * ToDateSetListener. The month is zero-based, as in Calendar.
   */
  public final Ref.IntRef toYear;
  public final Ref.IntRef toMonth;
  public final Ref.IntRef toDay;

  public ToDatePickerListener(
          WalletHistoryDetailFragment fragment,
          Ref.IntRef toYear,
          Ref.IntRef toMonth,
          Ref.IntRef toDay
  ) {
    this.fragment = fragment;
    this.toYear = toYear;
    this.toMonth = toMonth;
    this.toDay = toDay;
  }

  @Override
  public final void onClick(View view) {

    Context context = WalletHistoryDetailFragment.mContext;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(toYear, "$mToYear");
    Intrinsics.checkNotNullParameter(toMonth, "$mToMonth");
    Intrinsics.checkNotNullParameter(toDay, "$mToDay");
    context = WalletHistoryDetailFragment.mContext;
    // A missing context throws here, before the process locale is switched, so nothing needs
    // restoring on this path.
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(context), "getDefaultSharedPreferences(context)");
    context = WalletHistoryDetailFragment.mContext;
    if (context != null) {
      // Show the date picker with an English locale
      String language = "en";
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(language, "language");
      Locale locale = new Locale(language);
      // The default locale is captured before it is replaced, so the cancel listener can put back
      // whatever language was active.
      final Locale previousLocale = Locale.getDefault();
      Locale.setDefault(locale);
      final Resources resources = context.getResources();
      Configuration configuration2 = resources.getConfiguration();
      // The first copy is a snapshot for the cancel listener to restore. The second copy is
      // edited, so setting the English locale leaves the snapshot untouched.
      final Configuration previousConfiguration = new Configuration(configuration2);
      Configuration configuration = new Configuration(configuration2);
      configuration.setLocale(locale);
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());

      // This calendar only gives ToDateSetListener an object whose date it overwrites. The
      // picker's starting date comes from the holders, not from today.
      Calendar calendar = Calendar.getInstance();

      MainActivity mainActivity = fragment.mActivity;
      if (mainActivity == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
      }

      DatePickerDialog dialog = new DatePickerDialog(
              mainActivity,
              new ToDateSetListener(calendar, fragment, toYear, toMonth, toDay),
              toYear.element,
              toMonth.element,
              toDay.element
      );
      // Restore the previous locale when the picker is cancelled without a date.
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          Locale.setDefault(previousLocale);
          resources.updateConfiguration(previousConfiguration, resources.getDisplayMetrics());
        }
      });
      dialog.show();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }
  }
}
