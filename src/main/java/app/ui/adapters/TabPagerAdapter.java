package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.coupon.CouponExpiredFragment;
import app.coupon.CouponSelectedFragment;
import app.coupon.CouponUsedFragment;

/**
 * Pager with a fixed count of tabs and titles kept in a list.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles = new ArrayList<>();
    public Context context;

    public TabPagerAdapter(FragmentManager fm, Context context) {
        // 1: resume only the current fragment
        super(fm, 1);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Return the title specific to the position
        return titles.get(position);
    }

    /**
     * The pages follow the titles: selected, used, then expired coupons.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CouponSelectedFragment();
        }
        if (position == 1) {
            return new CouponUsedFragment();
        }
        return new CouponExpiredFragment();
    }

    @Override
    public int getCount() {
        return 3; // number of tabs
    }
}
