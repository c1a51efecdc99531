/*
 * Supplies a ViewPager with one banner page per url in images, inflating each page on demand and
 * loading its url into the banner image view. The pager removes the page again when it discards
 * it. Each page view is both added to the container and returned as its key, so isViewFromObject
 * and destroyItem can find it by identity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;

import com.pelnolia.ecommerce.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of banner images. The url list starts empty, so no pages exist until it is filled or
 * replaced.
 */
public final class NotificationImagePagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Public and reassignable, and getCount reads it live. After the list is replaced or changed,
     * notifyDataSetChanged is needed before the pager rebuilds its pages.
     */
    public List<String> images;

    public NotificationImagePagerAdapter(Context mContext) {
        this.context = mContext;
        this.images = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that inflate returns the page itself. The page is attached only
        // once, by the addView call below.
        View layout = LayoutInflater.from(this.context).inflate(R.layout.item_home_banner, container, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) layout.findViewById(R.id.ivHomeBanner);
        // 62 leaves every optional argument after the url at its default.
        ViewExtensionsKt.loadImage(appCompatImageView, this.images.get(position), 0, null, null, null, null, 62);
        // The page view itself is returned as the key, which isViewFromObject compares by
        // identity.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
