/*
 * Supplies banner pages to a ViewPager from the banners list. getCount reports the list's size,
 * instantiateItem inflates a page, loads the banner image with Glide and adds the page to the
 * container, and destroyItem removes that page again. instantiateItem returns the page view itself
 * as the key, so isViewFromObject only has to compare the two for equality. Each banner image gets
 * a PromotionTypeClickListener that holds this adapter and the page position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BannerVO;

import java.util.ArrayList;
import java.util.List;

import app.ecommerce.listener.ViewStateListener;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Banner carousel. Each page's view is also its key object.
 */
public final class HomeBannerPagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Never null after construction, because the constructor rejects a null delegate.
     */
    public final ViewStateListener delegate;
    /**
     * The page count always follows this list's current size.
     */
    public List<BannerVO> banners;

    public HomeBannerPagerAdapter(Context mContext, ViewStateListener delegate) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = mContext;
        this.delegate = delegate;
        // Starts empty, so the pager shows no pages until the list is filled or replaced; as with
        // any PagerAdapter, the pager must be notified for a new count to take effect.
        this.banners = new ArrayList<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(o, "object");
        // Equality holds only for the page that instantiateItem returned, since that view is both
        // the page and its key.
        return Intrinsics.areEqual(view, o);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The view is inflated without attaching and then added once below, so it is never added
        // twice.
        final View layout = LayoutInflater.from(this.context).inflate(R.layout.item_home_banner, container, false);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(this.banners.get(position).getImageName()).placeholder(2131231175)).centerCrop())
                .into((AppCompatImageView) layout.findViewById(R.id.ivHomeBanner));
        ((AppCompatImageView) layout.findViewById(R.id.ivHomeBanner))
                .setOnClickListener(new PromotionTypeClickListener(this, position));
        container.addView(layout);
        // Returning the view makes it the key that destroyItem later receives and removes.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Removes the same view that was added, so the container never keeps views for destroyed
        // pages.
        container.removeView((View) object);
    }
}
