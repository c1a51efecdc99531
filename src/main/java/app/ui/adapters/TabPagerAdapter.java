package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager with a fixed count of tabs and titles kept in a list.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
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

    @Override
    public int getCount() {
        return 3; // number of tabs
    }
}
