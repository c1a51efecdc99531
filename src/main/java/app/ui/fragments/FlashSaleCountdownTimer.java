/*
 * Drives the flash sale countdown shown inside HomeFragment's layout_flash_sale block.
 * CountDownTimer calls onTick about once a second with the time remaining. This class copies that
 * value into the fragment's lastUpdateTime, splits it into days, hours, minutes and seconds, and
 * writes them into four TextViews under ll_countdown. onFinish and any non-positive tick hide the
 * countdown row. Every view access goes through the fragment's mView, which must stay set for the
 * whole run, or the callback throws UninitializedPropertyAccessException.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.helpers.CommonUtils;
import com.pelnolia.ecommerce.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class FlashSaleCountdownTimer extends CountDownTimer {
    public final HomeFragment owner;

    /**
     * millisInFuture is the total run length. The tick interval is fixed at 1000 ms, so the digits
     * refresh once per second until onFinish.
     */
    public FlashSaleCountdownTimer(HomeFragment homeFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = homeFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFinish() {
        // onFinish only hides the row; it leaves the last written digits and lastUpdateTime as
        // they were.
        View view = this.owner.mView;
        if (view != null) {
            ((LinearLayoutCompat) view.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        HomeFragment homeFragment = this.owner;
        // lastUpdateTime is written before any check, so the fragment keeps the latest remaining
        // time even when no digits are shown. The splits below read it back from that field.
        homeFragment.lastUpdateTime = millisUntilFinished;
        if (millisUntilFinished > 0) {
            // Showing the row and every digit write go through mView. Each write looks up
            // layout_flash_sale, then ll_countdown, then the unit's TextView again.
            View view = homeFragment.mView;
            if (view != null) {
                ((LinearLayoutCompat) view.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).setVisibility(View.VISIBLE);
                // The row is made visible on every positive tick. The digits
                // are only written while flashSaleTimer is set.
                if (this.owner.flashSaleTimer != null) {
                    // Each unit is the remainder left after the larger unit. Example: 90,061,000
                    // ms gives toDays 1, toHours 25 % 24 = 1, toMinutes 1501 % 60 = 1 and
                    // toSeconds 90061 % 60 = 1, so all four fields get the value 1.
                    long days = TimeUnit.MILLISECONDS.toDays(this.owner.lastUpdateTime);
                    long hours = TimeUnit.MILLISECONDS.toHours(this.owner.lastUpdateTime) % 24L;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    long minutes = timeUnit.toMinutes(this.owner.lastUpdateTime) % 60L;
                    long seconds = timeUnit.toSeconds(this.owner.lastUpdateTime) % 60L;
                    // Days use the pattern %01d with no padding, while the three smaller units use
                    // %02d. All of them go through CommonUtils.formatArgsLocale with the default
                    // locale.
                    if (days > 0) {
                        Locale locale = Locale.getDefault();
                        String text = CommonUtils.formatArgsLocale(new Object[]{Long.valueOf(days)}, 1, locale, "%01d", "format(locale, format, *args)");
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_day)).setText(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        // A zero day count skips formatting and writes the literal "0". The hour,
                        // minute and second branches do the same with "00".
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_day)).setText("0");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    }
                    // hours is already reduced modulo 24, so this field ranges from 0 to 23 and
                    // whole days never show here.
                    if (hours > 0) {
                        Locale locale = Locale.getDefault();
                        String text = CommonUtils.formatArgsLocale(new Object[]{Long.valueOf(hours)}, 1, locale, "%02d", "format(locale, format, *args)");
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_hour)).setText(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_hour)).setText("00");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    }
                    // minutes is reduced modulo 60, giving 0 to 59. For example, 3,720,000 ms left
                    // is 62 minutes, so this field gets 2 and the hour field gets 1.
                    if (minutes > 0) {
                        Locale locale = Locale.getDefault();
                        String text = CommonUtils.formatArgsLocale(new Object[]{Long.valueOf(minutes)}, 1, locale, "%02d", "format(locale, format, *args)");
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_minute)).setText(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_minute)).setText("00");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    }
                    // seconds is also taken modulo 60. At 999 ms left, toSeconds gives 0, so the
                    // field shows "00" while the row stays visible.
                    if (seconds > 0) {
                        Locale locale = Locale.getDefault();
                        String text = CommonUtils.formatArgsLocale(new Object[]{Long.valueOf(seconds)}, 1, locale, "%02d", "format(locale, format, *args)");
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_second)).setText(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        View rootView = this.owner.mView;
                        if (rootView != null) {
                            ((TextView) ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).findViewById(R.id.tv_second)).setText("00");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        } else {
            // A tick with zero or negative time left hides the row, as onFinish does.
            View rootView = homeFragment.mView;
            if (rootView != null) {
                ((LinearLayoutCompat) rootView.findViewById(R.id.layout_flash_sale).findViewById(R.id.ll_countdown)).setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        }
    }
}
