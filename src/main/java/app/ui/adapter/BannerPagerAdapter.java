/*
 * Pager adapter that shows one image page for each banner in the list. instantiateItem inflates a
 * page, loads the banner image into it with Glide, adds it to the container and returns the page
 * view itself as the page key. isViewFromObject matches pages by that key, and destroyItem removes
 * the same view. The list starts empty, so the pager has no pages until banners is replaced.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceBannerVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<OurServiceBannerVO> banners;

    public BannerPagerAdapter(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "mContext");
        this.context = context2;
        // Starts empty rather than null, so getCount returns 0 before any data arrives.
        this.banners = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i2, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // The page key is the page view itself, so casting it back is enough to remove it.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_home_banner, viewGroup, false);
        // The image is center-cropped, and a fixed drawable resource is shown while it loads.
        Glide.with(this.context).load(this.banners.get(i2).getImagePath()).placeholder(2131231175).centerCrop().into((AppCompatImageView) inflate.findViewById(R.id.ivHomeBanner));
        // Taps on the banner image go to a shared no-op listener.
        inflate.findViewById(R.id.ivHomeBanner).setOnClickListener(app.ui.adapters.NoOpClickListener.instance);
        viewGroup.addView(inflate);
        Intrinsics.checkNotNullExpressionValue(inflate, "layout");
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        return Intrinsics.areEqual(view, obj);
    }
}
