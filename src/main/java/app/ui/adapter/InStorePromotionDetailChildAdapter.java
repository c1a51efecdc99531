/*
 * Binds each InStorePromotionDetailChildVO to a row inflated from
 * item_instore_promotion_detail_child and loads its image name into the row's image view. Rows
 * only show the image and have no click handling.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionDetailChildVO;

import app.helpers.CommonUtils;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

/**
 * A RecyclerView adapter for promo images
 */
public final class InStorePromotionDetailChildAdapter extends BaseRecyclerAdapter {
    public InStorePromotionDetailChildAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, Object data, int position) {
        InStorePromotionDetailChildVO url = (InStorePromotionDetailChildVO) data;
        View itemView = baseViewHolder.itemView;
        // For a null item, loadImage is not called, so a reused row keeps whatever image it last
        // showed.
        if (url != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) itemView.findViewById(R.id.iv_item_instore_detail_child);
            // getImageName is passed straight through as the image source, with the same trailing
            // arguments that InStorePromotionAdapter uses.
            ViewExtensionsKt.loadImage$default(appCompatImageView, url.getImageName(), 0, null, null, null, null, 62);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent, int type) {
        // The layout, the parent and false are among the arguments passed to
        // CommonUtils.inflateView, whose result becomes the item view.
        View itemView = CommonUtils.inflateView(context, "context", parent, "viewGroup", context,
                R.layout.item_instore_promotion_detail_child, parent, false,
                "from(context)\n          \u2026_child, viewGroup, false)");
        return itemView;
    }
}
