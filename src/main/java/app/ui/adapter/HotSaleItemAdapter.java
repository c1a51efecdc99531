/*
 * Binds hot-sale product cards with an image, a name and a logo shown only when getShowPro1Logo is
 * true. A tap anywhere on the card goes to HotSaleItemClickListener, which passes the product id
 * to this adapter's ProductActionListener delegate. Every row uses one layout regardless of
 * viewType.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

public final class HotSaleItemAdapter extends BaseRecyclerAdapter {
    public final ProductActionListener delegate;

    public HotSaleItemAdapter(Context context, ProductActionListener delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, int position) {
        ItemVO data = (ItemVO) item;
        // Null items are skipped without binding anything.
        if (data != null) {
            View itemView = viewHolder.itemView;
            AppCompatImageView productImage = (AppCompatImageView) itemView.findViewById(R.id.iv_product);
            ViewExtensionsKt.loadImage(productImage, data.getImagePath(), R.drawable.default_product, null, null, null,
                    null, 60);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(data.getItemName());
            AppCompatImageView logoView = (AppCompatImageView) itemView.findViewById(R.id.iv_logo);
            ViewExtensionsKt.setVisibilityState(logoView, data.getShowPro1Logo(), false, 2);
            // A new listener is created on each bind so it captures the item now shown in this
            // recycled view.
            itemView.setOnClickListener(new HotSaleItemClickListener(this, data));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_hot_sale_item_list, viewGroup, false);
    }
}
