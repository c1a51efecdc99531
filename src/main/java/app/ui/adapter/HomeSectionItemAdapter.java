/*
 * Fills the promotion section's horizontal list. BaseRecyclerAdapter calls createView for each
 * cell and bindItem with the item at that position. A bind loads the item's image and name into
 * the cell and attaches a SectionItemClickListener built from the item and this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Items of the home promotion section: image and name; a tap opens the item's product.
 */
public final class HomeSectionItemAdapter extends BaseRecyclerAdapter<HomeSectionItemDetailVO> {
    /**
     * Never null after construction; HomeSectionAdapter passes its product delegate here.
     */
    public final ProductActionListener listener;

    public HomeSectionItemAdapter(Context context, ProductActionListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the cell itself.
        return LayoutInflater.from(context).inflate(R.layout.item_home_promotion, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<HomeSectionItemDetailVO>.BaseViewHolder viewHolder, HomeSectionItemDetailVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item leaves the row as it was.
        if (item != null) {
            View itemView = viewHolder.itemView;
            // The image url may be null; R.drawable.default_product is passed as the next
            // argument.
            ViewExtensionsKt.loadImage$default((AppCompatImageView) itemView.findViewById(R.id.iv_product),
                    item.getImage(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getItemName());
            // A new listener on each bind ties the click to this item. A recycled view bound with
            // a null item keeps the previous item's image, name and listener.
            itemView.setOnClickListener(new SectionItemClickListener(item, this));
        }
    }
}
