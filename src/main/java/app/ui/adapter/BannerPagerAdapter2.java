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
import g.e0.a.PagerAdapter;
import i.c.a.Glide;
import i.c.a.RequestBuilder;
import l.r.b.Intrinsics;

/**
 * Banner carousel. Each page's view is also its key object.
 */
public final class BannerPagerAdapter2 extends PagerAdapter {
    public final Context context;
    public final ViewStateListener delegate;
    /**
     * The page count always follows this list's current size.
     */
    public List<BannerVO> banners;

    public BannerPagerAdapter2(Context mContext, ViewStateListener delegate) {
        super();
        Intrinsics.e(mContext, "mContext");
        Intrinsics.e(delegate, "delegate");
        this.context = mContext;
        this.delegate = delegate;
        this.banners = new ArrayList<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        Intrinsics.e(view, "view");
        Intrinsics.e(o, "object");
        return Intrinsics.areEqual(view, o);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Intrinsics.e(container, "container");
        // The view is inflated without attaching and then added once below, so it is never added
        // twice.
        final View layout = LayoutInflater.from(this.context).inflate(R.layout.item_home_banner, container, false);
        ((RequestBuilder) ((RequestBuilder) Glide.e(this.context).p(this.banners.get(position).getImageName()).h(2131231175)).c())
                .D((AppCompatImageView) layout.findViewById(R.id.ivHomeBanner));
        ((AppCompatImageView) layout.findViewById(R.id.ivHomeBanner))
                .setOnClickListener(new PromotionTypeClickListener(this, position));
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.e(container, "container");
        Intrinsics.e(object, "object");
        // Removes the same view that was added, so the container never keeps views for destroyed
        // pages.
        container.removeView((View) object);
    }
}
