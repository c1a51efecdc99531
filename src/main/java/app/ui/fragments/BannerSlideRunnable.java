/*
 * Moves the HomeFragment's vpBanner pager forward one page with smooth scrolling each time it
 * runs, and wraps back to the first page after the last.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerSlideRunnable implements Runnable {
    public final HomeFragment fragment;

    public BannerSlideRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment this$0 = this.fragment;
        Context context = HomeFragment.appContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Wrap around to the first banner after the last one
        if (this$0.pageIndex == this$0.bannerCount) {
            this$0.pageIndex = 0;
        }
        View view = this$0.mView;
        // The index is post-incremented, so the page shown is the current value and the next run
        // targets the following one.
        if (view != null) {
            ((ViewPager) view.findViewById(R.id.vpBanner)).setCurrentItem(this$0.pageIndex++, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }
}
