/*
 * Shows a product's gallery as swipeable pages, opening on the tab index passed in the launch
 * intent. onCreate reads the "position" and "productId" extras, builds a ProductPagerAdapter for
 * that product and sets it on the ViewPager2. A TabLayoutMediator then links the tab strip to the
 * pager, with tab titles supplied by GalleryTabTitleListener. Finally it selects the requested
 * tab. Every view is reached through findCachedViewById, so each id is searched in the layout only
 * once.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnolia.ecommerce.R;

import app.ui.adapter.ProductPagerAdapter;
import app.base.BaseActivity;
import app.ui.listeners.GalleryCloseListener;
import app.ui.listeners.GalleryTabTitleListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GalleryActivity extends BaseActivity {
    public static final int EMPTY_VALUE = 0;
    public int position;
    /**
     * Keyed by layout resource id and filled lazily by findCachedViewById; insertion order is kept
     * but nothing depends on it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public Long productId = 0L;

    // Looks up a view through the delegate once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            // An id that is not in the layout is returned as null and not cached, so a later call
            // for it searches the view tree again.
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        logScreenView("Product Gallery", this);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getString(R.string.lbl_product_gallery));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new GalleryCloseListener(this));
        Intent intent = getIntent();
        // Without an intent or a "position" extra the gallery opens on the first tab, index 0.
        position = intent != null ? intent.getIntExtra("position", EMPTY_VALUE) : EMPTY_VALUE;
        // A missing "productId" extra leaves the product id as 0, which is handed to the adapter
        // unchanged.
        productId = getIntent().getLongExtra("productId", (long) EMPTY_VALUE);
        ProductPagerAdapter pagerAdapter = new ProductPagerAdapter(this, productId);
        ((ViewPager2) findCachedViewById(R.id.pagerGallery)).setAdapter(pagerAdapter);
        // This runs after the adapter is set because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter, and it creates one tab per adapter item.
        new TabLayoutMediator((TabLayout) findCachedViewById(R.id.tlGallery),
                (ViewPager2) findCachedViewById(R.id.pagerGallery), new GalleryTabTitleListener(this)).attach();
        // getTabAt returns null for an index outside the tab count (for example 5 with three
        // pages), so no tab is selected and the pager stays on its first page.
        TabLayout.Tab tab = ((TabLayout) findCachedViewById(R.id.tlGallery)).getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
