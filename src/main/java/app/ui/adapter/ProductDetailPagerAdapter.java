package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;
import com.pelnolia.ecommerce.utils.widgets.WrapViewPager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two tabs, description and additional information, sized through WrapViewPager.
 */
public final class ProductDetailPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public final ProductDetailResponseBody response;
    public int currentPosition;

    public ProductDetailPagerAdapter(FragmentManager manager, Context context, ProductDetailResponseBody response) {
        super(manager);
        Intrinsics.checkNotNullParameter(manager, "childFragmentManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        // -1 matches no page, so the first primary page always updates the pager's size.
        this.currentPosition = -1;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is the description tab, and any other position is additional information.
        if (position == 0)
            return context.getResources().getString(R.string.lb_product_description);
        else
            return context.getResources().getString(R.string.lb_additional_information);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The pager is only resized when the primary page changes and the container is a
        // WrapViewPager.
        if (position != this.currentPosition && container instanceof WrapViewPager) {
            Fragment fragment = (Fragment) object;
            WrapViewPager pager = (WrapViewPager) container;
            View primaryView = fragment.U;
            // If the fragment has no view yet, currentPosition stays unchanged so a later call
            // tries again.
            if (primaryView != null) {
                this.currentPosition = position;
                pager.primaryView = primaryView;
                pager.requestLayout();
            }
        }
        // The stored fragment is only swapped when a different one becomes primary.
        Fragment fragment = (Fragment) object;
        if (fragment != this.h) {
            Fragment previous = this.h;
            if (previous != null) {
                previous.a4(false);
                // When d is 1, the old page is capped at STARTED and the new one at RESUMED, on a
                // record made only when needed.
                if (this.d == 1) {
                    if (this.e == null) {
                        this.e = new BackStackRecord(this.c);
                    }
                    this.e.k(this.h, Lifecycle.State.STARTED);
                } else {
                    this.h.e4(false);
                }
            }
            fragment.a4(true);
            if (this.d == 1) {
                if (this.e == null) {
                    this.e = new BackStackRecord(this.c);
                }
                this.e.k(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.e4(true);
            }
            this.h = fragment;
        }
    }
}
