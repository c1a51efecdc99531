/*
 * Two-page adapter for a product gallery: position 0 builds an image gallery fragment and any
 * other position builds a video gallery fragment, each given the product id.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.fragments.GalleryFragment;
import app.ui.fragments.GalleryVideoFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProductPagerAdapter extends FragmentStateAdapter {

    /**
     * May be null; it is passed to both pages unchanged as a serializable productId argument.
     */
    public final Long productId;

    public ProductPagerAdapter(FragmentActivity fa, Long productId) {
        super(fa);
        Intrinsics.checkNotNullParameter(fa, "fa");
        this.productId = productId;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new GalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("productId", productId);
            fragment.setArguments(bundle);
        } else {
            fragment = new GalleryVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("productId", productId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at two, matching the two branches of createFragment.
        return 2;
    }
}
