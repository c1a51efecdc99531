/*
 * Tab configuration strategy for TabLayoutMediator on the full-screen image screen; each tab shows
 * the image at its own position. When the tab has no custom view, item_variation is set as its
 * layout. The FullScreenImageVO image is loaded into ivProduct with R.drawable.default_product
 * passed along. iv_logo is shown or hidden according to getShowPro1Logo.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.FullScreenImageActivity;
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO;

public final class ImageTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final FullScreenImageActivity activity;

    public ImageTabConfigurator(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        int defaultValue = FullScreenImageActivity.DEFAULT_VALUE;
        // A tab that already has a custom view keeps it, so the layout is not set again on repeat
        // calls.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_variation);
        }
        // The position is used directly as an index into activity.images, so the list needs an
        // entry for every tab the mediator creates.
        FullScreenImageVO fullScreenImageVO = fullScreenImageActivity.images.get(position);
        View view = tab.getCustomView();
        ImageView logoView = null;
        ImageView productView;
        // Both lookups allow for a missing custom view or a layout without the id. In that case
        // the matching load or visibility step is skipped.
        if (view == null) {
            productView = null;
        } else {
            productView = (ImageView) view.findViewById(R.id.ivProduct);
        }
        View view2 = tab.getCustomView();
        if (view2 != null) {
            logoView = (ImageView) view2.findViewById(R.id.iv_logo);
        }
        if (productView != null) {
            ViewExtensionsKt.loadImage(productView, fullScreenImageVO.getImage(),
                    R.drawable.default_product, null, null, null, null, 60);
        }
        if (logoView != null) {
            ViewExtensionsKt.setVisible(logoView, fullScreenImageVO.getShowPro1Logo(), false, 2);
        }
    }
}
