/*
 * Supplies two fragment pages to a ViewPager2: home tips first, then knowledge sharing.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.fragments.HomeTipsFragment;
import app.ui.fragments.KnowledgeSharingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int i2) {
        // Any position other than 0 gives the knowledge sharing page. A new fragment is made on
        // each call.
        return i2 == 0 ? new HomeTipsFragment() : new KnowledgeSharingFragment();
    }
}
