/*
 * Feeds a ViewPager with one page per ProductDetailItemVO. Each page loads the item's image into
 * the banner view with default_product as its drawable, shows or hides a logo from the item's
 * getShowPro1Logo flag, and sends banner taps through BannerClickListener. The inflated layout is
 * added to the container and also returned as the page key, which isViewFromObject matches by
 * identity and destroyItem removes again. getCount and instantiateItem both read items live, so
 * after items changes, notifyDataSetChanged is needed before the pager rebuilds its pages.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;

import java.util.ArrayList;
import java.util.List;

import app.ecommerce.listener.ProductImageListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter with one banner page per entry in items. Tapping a page reports that page's
 * position to delegate.
 */
public final class ProductImagePagerAdapter extends PagerAdapter {
    /**
     * Used only to inflate pages.
     */
    public final Context context;
    /**
     * Taps reach this through BannerClickListener, which is handed this adapter and the page
     * position rather than the delegate itself.
     */
    public final ProductImageListener delegate;
    /**
     * Starts empty, so getCount is 0 and no pages are built until a list is assigned.
     */
    public List<ProductDetailItemVO> items;

    public ProductImagePagerAdapter(Context mContext, ProductImageListener delegate) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = mContext;
        this.delegate = delegate;
        this.items = (List<ProductDetailItemVO>) new ArrayList();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // instantiateItem returns the inflated layout as the page key, so a view belongs to a page
        // only when it is that same object.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false; with true, inflate would return the container instead of the
        // page. The page is attached once, by addView below.
        final View layout = LayoutInflater.from(this.context)
                .inflate(R.layout.item_product_banner, container, false);
        final AppCompatImageView ivHomeBanner = layout.findViewById(R.id.ivHomeBanner);
        Intrinsics.checkNotNullExpressionValue(ivHomeBanner, "layout.ivHomeBanner");
        // position must still be inside items. If the list has shrunk since the pager last
        // counted, get throws IndexOutOfBoundsException.
        ViewExtensionsKt.loadImage$default(ivHomeBanner, items.get(position).getImage(), R.drawable.default_product,
                null, null, null, null, 60);
        AppCompatImageView iv_logo = layout.findViewById(R.id.iv_logo);
        Intrinsics.checkNotNullExpressionValue(iv_logo, "layout.iv_logo");
        ViewExtensionsKt.setVisibilityState$default(iv_logo, items.get(position).getShowPro1Logo(), false, 2);
        // Looks up the same ivHomeBanner view again, so the tap listener sits on the banner image,
        // not on the whole page or the logo.
        AppCompatImageView ivHomeBanner2 = layout.findViewById(R.id.ivHomeBanner);
        // Position is captured when the page is created, so the click reports the position this
        // page was built for.
        ivHomeBanner2.setOnClickListener(new BannerClickListener(this, position));
        container.addView(layout);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
