/*
 * Shows a set of images full screen in a ViewPager2 with a linked tab strip, starting at a chosen
 * image. createIntent packs the images as a JSON string plus a start index; onCreate parses that
 * JSON with Gson into images, gives them to the zoomable adapter and selects the start page.
 * Leaving through onBackPressed, which onRefresh also calls, returns the page being viewed as the
 * index extra with RESULT_OK.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapter.ZoomableImageAdapter;
import app.base.BaseActivity;
import app.ui.listeners.FullScreenBackListener;
import app.ui.listeners.ImageTabConfigurator;
import app.ecommerce.listener.RefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenImageActivity extends BaseActivity implements RefreshListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Raw JSON from the images extra; it is set to the extra even when that is null or empty.
     */
    public String imagesJson;
    /**
     * Holds an empty list until onCreate parses a non-empty extra, and the parsed value is
     * null-checked, so the adapter never receives null.
     */
    public List<FullScreenImageVO> images;
    public ZoomableImageAdapter pagerAdapter;
    public Map<Integer, View> viewCache;

    /**
     * Defaults let onCreate skip parsing when the extra is missing and still hand the adapter a
     * list.
     */
    public FullScreenImageActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.imagesJson = "";
        this.images = new ArrayList<>();
    }

    /**
     * images must be JSON for a list of FullScreenImageVO, as onCreate parses it with
     * ImageListTypeToken; selectedImage is the page index shown first.
     */
    public static final Intent createIntent(Context context, String images, int selectedImage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(images, "images");
        Intent intent = (new Intent(context, FullScreenImageActivity.class)).putExtra("images", images).putExtra("selectedImage", selectedImage);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, FullScre…tedImage\", selectedImage)");
        return intent;
    }

    /**
     * Goes through onBackPressed, so the current index is still returned, then replaces the
     * closing animation with a fade.
     */
    @Override
    public void onRefresh() {
        this.onBackPressed();
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a returned page index only for request 6699 with RESULT_OK. A missing
        // "index" extra selects page 0.
        if (requestCode == 6699 && resultCode == RESULT_OK) {
            if (data != null) {
                ((ViewPager) this.findViewCached(R.id.vpBanner)).setCurrentItem(data.getIntExtra("index", 0));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fullscreen_image);
        this.logScreenView("Full Image", this);
        this.pagerAdapter = new ZoomableImageAdapter(this, this);
        String imagesExtra = this.getIntent().getStringExtra("images");
        this.imagesJson = imagesExtra;

        // A null or empty extra skips parsing and keeps the empty list from the constructor.
        if (imagesExtra != null && imagesExtra.length() != 0) {
            // The TypeToken subclass supplies the generic list type that Gson needs to build
            // FullScreenImageVO elements rather than plain maps.
            Object parsed = (new Gson()).fromJson(this.imagesJson, (new ImageListTypeToken()).getType());
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(\n       …>() {}.type\n            )");
            this.images = (List) parsed;
        }

        ((ViewPager2) this.findViewCached(R.id.vp_large_photo)).setAdapter(this.pagerAdapter);
        ((ViewPager2) this.findViewCached(R.id.vp_large_photo)).setAdapter(this.pagerAdapter);
        (new TabLayoutMediator((TabLayout) this.findViewCached(R.id.tl_small_image), (ViewPager2) this.findViewCached(R.id.vp_large_photo), new ImageTabConfigurator(this))).attach();
        ((FloatingActionButton) this.findViewCached(R.id.fabBack)).setOnClickListener(new FullScreenBackListener(this));
        // Items are set before setCurrentItem so the requested index points at a loaded page.
        BaseRecyclerAdapter imageAdapter = this.pagerAdapter;
        if (imageAdapter != null) {
            imageAdapter.setItems(images);
        }

        ((ViewPager2) this.findViewCached(R.id.vp_large_photo)).setCurrentItem(this.getIntent().getIntExtra("selectedImage", 0));
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * it; leaving while page 2 is shown returns index 2.
     */
    @Override
    public void onBackPressed() {
        Intent intent = (new Intent()).putExtra("index", ((ViewPager2) this.findViewCached(R.id.vp_large_photo)).getCurrentItem());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent().putExtra(\"index…_large_photo.currentItem)");
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Reapplies the flag value to the decor view each time the window gains focus; losing focus
     * changes nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }

    }

    /**
     * Per-id view cache: only found views are stored, so a null result is looked up again on the
     * next call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }

        return view;
    }
}
