/*
 * Binds popular home-section items into rows with image, name, price, and buy and quantity
 * controls, and wires each row's clicks and quantity input. Custom-order items show their short
 * description instead of the price and swap the quantity box and buy button for a custom-order
 * button. Click listeners receive the item together with this adapter or the view holder. On every
 * bind the quantity field gets a new HomeItemQuantityWatcher, and the previous watcher is kept in
 * the field's tag so it can be removed first.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomePopularAdapter extends BaseRecyclerAdapter<HomeSectionItemDetailVO> {
    /**
     * Product callback target; the constructor rejects null.
     */
    public final ProductActionListener delegate;

    public HomePopularAdapter(Context context, ProductActionListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The parent supplies layout params only; attachToRoot is false because the recycler
        // attaches rows itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_popular, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…opular, viewGroup, false)");
        return inflate;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<HomeSectionItemDetailVO>.BaseViewHolder viewHolder, HomeSectionItemDetailVO itemDetailVO, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // For a null item the display fields keep their previous contents, but the listeners below
        // are still replaced and receive null.
        if (itemDetailVO != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "viewHolder.itemView.iv_product");
            ViewExtensionsKt.loadImage(appCompatImageView, itemDetailVO.getImage(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_name)).setText(itemDetailVO.getItemName());
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_price)).setText(itemDetailVO.getCustomOrder() ? itemDetailVO.getCustomOrderShortDesc() : itemDetailVO.getPriceText());
            ConstraintLayout constraintLayout = (ConstraintLayout) viewHolder.itemView.findViewById(R.id.cl_qty);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewHolder.itemView.cl_qty");
            // The quantity box and buy button appear only for regular items, and the custom-order
            // button appears only for custom orders, so each row shows exactly one purchase path.
            ViewExtensionsKt.setVisible(constraintLayout, !itemDetailVO.getCustomOrder(), false, 2);
            MaterialButton materialButton = (MaterialButton) viewHolder.itemView.findViewById(R.id.btn_buy);
            Intrinsics.checkNotNullExpressionValue(materialButton, "viewHolder.itemView.btn_buy");
            ViewExtensionsKt.setVisible(materialButton, !itemDetailVO.getCustomOrder(), false, 2);
            MaterialButton materialButton2 = (MaterialButton) viewHolder.itemView.findViewById(R.id.btnCustomOrder);
            Intrinsics.checkNotNullExpressionValue(materialButton2, "viewHolder.itemView.btnCustomOrder");
            ViewExtensionsKt.setVisible(materialButton2, itemDetailVO.getCustomOrder(), false, 2);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "viewHolder.itemView.iv_logo");
            ViewExtensionsKt.setVisible(appCompatImageView2, itemDetailVO.getShowPro1Logo(), false, 2);
        }
        // These listeners are set outside the null check, so every bind replaces the ones left by
        // a recycled row.
        viewHolder.itemView.setOnClickListener(new HomePopularItemClickListener(itemDetailVO, this));
        viewHolder.itemView.findViewById(R.id.tv_decrease).setOnClickListener(new HomeSectionDecrementClickListener(itemDetailVO, viewHolder));
        viewHolder.itemView.findViewById(R.id.tv_increase).setOnClickListener(new HomeQuantityIncreaseListener(itemDetailVO, viewHolder));
        viewHolder.itemView.findViewById(R.id.btn_buy).setOnClickListener(new AddToCartClickListener(this, itemDetailVO));
        AppCompatEditText quantityView = (AppCompatEditText) viewHolder.itemView.findViewById(R.id.tv_quantity);
        // The watcher is stored under the field's own id as a tag key, so it does not collide with
        // the view's plain tag.
        Object previousWatcher = quantityView.getTag(R.id.tv_quantity);
        // Rows are recycled, so without this removal each bind would stack one more watcher, and
        // typing would also update items from earlier binds.
        if (previousWatcher instanceof TextWatcher) {
            quantityView.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        HomeItemQuantityWatcher quantityWatcher = new HomeItemQuantityWatcher(itemDetailVO, viewHolder);
        quantityView.addTextChangedListener(quantityWatcher);
        // Recording the new watcher lets the next bind of this row find and remove it.
        quantityView.setTag(R.id.tv_quantity, quantityWatcher);
    }
}
