/*
 * Opens a date picker for the start of a wallet history range and shows it under an English
 * locale. The three IntRef holders are shared with the FromDateSetListener it creates. The picker
 * therefore opens on the last chosen start date, and the set listener writes the new choice back
 * into the same holders. The static WalletHistoryDetailFragment.mContext and the fragment's
 * mActivity must both be set before a click, or an uninitialized-property exception is thrown.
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

public final class FromDatePickerListener implements View.OnClickListener {
  public final WalletHistoryDetailFragment fragment;
  /**
   * Mutable year, month and day holders shared by reference with the caller and with
   * FromDateSetListener. The month uses Calendar's zero-based numbering, so 0 means January and 11
   * means December.
   */
  public final Ref.IntRef mFromYear;
  public final Ref.IntRef mFromMonth;
  public final Ref.IntRef mFromDay;

  public FromDatePickerListener(
          WalletHistoryDetailFragment fragment,
          Ref.IntRef fromYear,
          Ref.IntRef fromMonth,
          Ref.IntRef fromDay
  ) {
    this.fragment = fragment;
    this.mFromYear = fromYear;
    this.mFromMonth = fromMonth;
    this.mFromDay = fromDay;
  }

  @Override
  public final void onClick(View view) {
    Ref.IntRef fromYear = this.mFromYear;
    Ref.IntRef fromMonth = this.mFromMonth;
    Ref.IntRef fromDay = this.mFromDay;

    Context context = WalletHistoryDetailFragment.mContext;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(fromYear, "$mFromYear");
    Intrinsics.checkNotNullParameter(fromMonth, "$mFromMonth");
    Intrinsics.checkNotNullParameter(fromDay, "$mFromDay");
    context = WalletHistoryDetailFragment.mContext;
    // A missing context throws here, before any locale has been changed, so the process default
    // stays as it was on this path.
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
      // Locale.setDefault changes the default for the whole process, not just this picker.
      // FromDateSetListener reapplies the app language once a date is set; a cancel restores it here.
      final Locale previousLocale = Locale.getDefault();
      Locale.setDefault(locale);
      final Resources resources = context.getResources();
      Configuration configuration2 = resources.getConfiguration();
      // Two copies are taken. The first keeps the current configuration for the cancel listener to
      // restore, and the second is edited, so setting the English locale cannot alter the saved
      // snapshot.
      final Configuration previousConfiguration = new Configuration(configuration2);
      Configuration configuration = new Configuration(configuration2);
      configuration.setLocale(locale);
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());

      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);

      MainActivity mainActivity = fragment.mActivity;
      if (mainActivity == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
      }
      // The picker starts on the holders' current values rather than on today. Reopening it
      // therefore shows the last date the set listener stored, or whatever the caller put in the
      // holders before the first choice.
      DatePickerDialog dialog = new DatePickerDialog(
              mainActivity,
              new FromDateSetListener(calendar, fragment, fromYear, fromMonth, fromDay),
              fromYear.element,
              fromMonth.element,
              fromDay.element
      );
      // The saved locale and configuration are captured before the switch, so a cancel returns to
      // whatever was active at that moment rather than to a fixed language.
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface d) {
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
