/*
 * Counts down to a deadline once per second and writes the remaining days, hours, minutes and
 * seconds into the promotion fragment's four countdown text views. Each tick first stores the
 * remaining milliseconds on the fragment, and the hour, minute and second values are then read
 * back from that stored field, so the store must happen first. Nothing happens on finish, so the
 * last tick's values stay on screen.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class OtpCountdownTimer
extends CountDownTimer {
   /**
    * The fragment whose countDownMillis, countDownTimer and rootView fields each tick reads and
    * writes.
    */
   public final PromotionFragment host;

   public OtpCountdownTimer(PromotionFragment liveData, long millisInFuture) {
      // Ticks every 1000 ms until millisInFuture has elapsed.
      super(millisInFuture, 1000L);
      this.host = liveData;
   }

   @Override
   @SuppressLint(value={"NewApi"})
   public void onFinish() {
   }

   @Override
   public void onTick(long millisUntilFinished) {
      PromotionFragment promotionFragment = this.host;
      // Stored before the check below, so the fragment keeps the latest remaining time even when
      // no timer reference is set and nothing is drawn.
      promotionFragment.countDownMillis = millisUntilFinished;
      // The views are updated only while the fragment holds a timer reference.
      if (promotionFragment.countDownTimer != null) {
         TimeUnit timeUnit = TimeUnit.MILLISECONDS;
         // Each unit is the remainder left after the larger units. For example, 90061000 ms gives
         // 1 day, 25 hours mod 24 = 1, 1501 minutes mod 60 = 1 and 90061 seconds mod 60 = 1. These
         // are shown as "1", "01", "01", "01".
         long days = timeUnit.toDays(millisUntilFinished);
         long hours = timeUnit.toHours(promotionFragment.countDownMillis) % TimeUnit.DAYS.toHours(1L);
         long minutes = timeUnit.toMinutes(promotionFragment.countDownMillis) % TimeUnit.HOURS.toMinutes(1L);
         int seconds = (int)(promotionFragment.countDownMillis / 1000L % 60L);
         // Days are not padded, so 12 days shows "12" and 3 days shows "3". Zero days writes "0"
         // directly.
         if (days > 0L) {
            Locale locale = Locale.getDefault();
            String text = String.format(locale, "%01d", Arrays.copyOf(new Object[]{days}, 1));
            Intrinsics.checkNotNullExpressionValue((Object)text, (String)"format(locale, format, *args)");
            // Every view lookup needs the fragment's root view. A tick before it is assigned
            // throws UninitializedPropertyAccessException.
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_day)).setText((CharSequence)text);
         } else {
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_day)).setText((CharSequence)"0");
         }
         // Hours, minutes and seconds are zero-padded to two digits, so 5 shows "05". Zero writes
         // "00" directly.
         if (hours > 0L) {
            Locale locale = Locale.getDefault();
            String text = String.format(locale, "%02d", Arrays.copyOf(new Object[]{hours}, 1));
            Intrinsics.checkNotNullExpressionValue((Object)text, (String)"format(locale, format, *args)");
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_hour)).setText((CharSequence)text);
         } else {
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_hour)).setText((CharSequence)"00");
         }
         if (minutes > 0L) {
            Locale locale = Locale.getDefault();
            String text = String.format(locale, "%02d", Arrays.copyOf(new Object[]{minutes}, 1));
            Intrinsics.checkNotNullExpressionValue((Object)text, (String)"format(locale, format, *args)");
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_minute)).setText((CharSequence)text);
         } else {
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_minute)).setText((CharSequence)"00");
         }
         if (seconds > 0) {
            Locale locale = Locale.getDefault();
            String text = String.format(locale, "%02d", Arrays.copyOf(new Object[]{seconds}, 1));
            Intrinsics.checkNotNullExpressionValue((Object)text, (String)"format(locale, format, *args)");
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_second)).setText((CharSequence)text);
         } else {
            View rootView = promotionFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            ((TextView)rootView.findViewById(R.id.tv_second)).setText((CharSequence)"00");
         }
      }
   }
}
