/*
 * Recycler adapter for hot-sale home sections: each row shows a section icon and name and holds a
 * nested two-column grid of the section's items. bindItem builds a fresh HotSaleItemAdapter on
 * every bind and gives it the outer delegate, so actions on nested items reach the same listener.
 * It stores that adapter in itemAdapter, which therefore refers to the most recently bound row.
 * createView inflates the row layout through CommonUtils.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import kotlin.jvm.internal.Intrinsics;

public final class HotSaleAdapter extends BaseRecyclerAdapter<HomeSectionItemDetailVO> {

    public final ProductActionListener delegate;

    public HotSaleItemAdapter itemAdapter;

    public HotSaleAdapter(Context context, ProductActionListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;

    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, HomeSectionItemDetailVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item leaves the recycled row untouched, so the row keeps whatever its previous
        // binding showed.
        if (item != null) {
            View itemView = viewHolder.itemView;

            AppCompatImageView ivCategoryIcon = itemView.findViewById(R.id.iv_category_icon);
            Intrinsics.checkNotNullExpressionValue(ivCategoryIcon, "iv_category_icon");

            ViewExtensionsKt.loadImage(ivCategoryIcon, item.getIcon(), R.drawable.default_category, null, null, null, null, 60);

            AppCompatTextView tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            tvCategoryName.setText(item.getName());

            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // A new adapter on each bind means a recycled row never keeps the items of the section
            // it showed before.
            itemAdapter = new HotSaleItemAdapter(context, delegate);

            RecyclerView rvFlashSale = itemView.findViewById(R.id.rv_flash_sale);
            rvFlashSale.setAdapter(itemAdapter);
            // A span count of 2 places the section's items two per grid row; for example, five
            // items take three rows.
            rvFlashSale.setLayoutManager(new GridLayoutManager(rvFlashSale.getContext(), 2));
            rvFlashSale.setHasFixedSize(true);

            // This is non-null here because it was assigned just above.
            if (itemAdapter != null) {
                itemAdapter.setItems(item.getItemList());
            }
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int layoutType) {
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_home_hot_sale, viewGroup, false, "from(context).inflate(R.…t_sale, viewGroup, false)");
    }
}
