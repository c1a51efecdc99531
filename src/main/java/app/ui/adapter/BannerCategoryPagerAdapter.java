/*
 * Supplies a ViewPager with one page per entry in the banners list. Each page is inflated from a
 * layout, and Glide loads the banner's image into it, center-cropped with the logo drawable as
 * placeholder. The inflated page view is also returned as the pager's key object, which lets
 * isViewFromObject compare by equality and lets destroyItem remove it directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BannerVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerCategoryPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<BannerVO> banners;

    public BannerCategoryPagerAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        // The list starts empty, so getCount returns 0 until banners is reassigned; nothing in
        // this class notifies the pager when that happens.
        this.banners = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The object is the view that instantiateItem returned, so the cast holds for pages
        // created here.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false, so the page is added to the container explicitly below, after its
        // image request is set up.
        View layout = LayoutInflater.from(this.context).inflate(R.layout.item_banner_category, container, false);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(this.banners.get(position).getImageName()).placeholder(R.drawable.logo_ecommerce)).centerCrop()).into((AppCompatImageView) layout.findViewById(R.id.ivHomeBanner));
        layout.findViewById(R.id.ivHomeBanner).setOnClickListener(app.ui.adapters.NoOpClickListener.instance);
        container.addView(layout);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Intrinsics.areEqual uses equals and treats two nulls as equal; a page matches only the
        // key that instantiateItem made for it.
        return Intrinsics.areEqual(view, object);
    }
}
