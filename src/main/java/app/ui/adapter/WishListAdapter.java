/*
 * Turns each ProductVO into a wish-list row and gives every control its own small listener class,
 * which captures what it needs at bind time. The minus and plus listeners hold the product and the
 * row view. The row, buy and remove listeners hold the product and this adapter, whose two public
 * delegates they can reach. No listener reads the position, so a tap always acts on the product
 * captured at the last bind of that row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.WishlistRemoveListener;
import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wish-list rows: image, name, price, quantity stepper, add-to-cart and remove. A row tap opens the
 * product, add-to-cart goes to delegate and remove goes to wishListDelegate.
 */
public final class WishListAdapter extends BaseRecyclerAdapter<ProductVO> {
    public final ProductActionListener delegate;
    public final WishlistRemoveListener wishListDelegate;

    public WishListAdapter(Context context, ProductActionListener delegate, WishlistRemoveListener wishListDelegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // These checks run after super(context), and any null argument throws before the delegates
        // are stored.
        Intrinsics.checkNotNullParameter(wishListDelegate, "wishListDelegate");
        this.delegate = delegate;
        this.wishListDelegate = wishListDelegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // viewType is ignored, and each row inflates item_wishlist without attaching it to
        // viewGroup.
        return LayoutInflater.from(context).inflate(R.layout.item_wishlist, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<ProductVO>.BaseViewHolder viewHolder, ProductVO product, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        // A null product binds nothing; the listeners below ignore it.
        if (product != null) {
            // A product without an ItemVO shows null for image path, name and price, while its
            // quantity still comes from the product itself.
            ItemVO item = product.getItem();
            ViewExtensionsKt.loadImage$default((AppCompatImageView) itemView.findViewById(R.id.iv_product),
                    item == null ? null : item.getImagePath(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(item == null ? null : item.getItemName());
            ((TextView) itemView.findViewById(R.id.tv_price)).setText(item == null ? null : item.getPriceText());
            ((MaterialTextView) itemView.findViewById(R.id.tvQuantity)).setText(String.valueOf(product.getQuantity()));
            // The stepper listeners are set only for a non-null product, so a recycled row later
            // bound to null keeps the text and stepper listeners of its earlier product.
            itemView.findViewById(R.id.btnMinus).setOnClickListener(new ProductDecrementClickListener(product, itemView));
            itemView.findViewById(R.id.btnPlus).setOnClickListener(new ProductIncrementClickListener(product, itemView));
        }
        // These three listeners are set on every bind, null product or not, and replace any left
        // on a recycled row.
        itemView.setOnClickListener(new ProductDetailClickListener(product, this));
        itemView.findViewById(R.id.btnBuy).setOnClickListener(new ProductAddClickListener(this, product));
        itemView.findViewById(R.id.btnRemove).setOnClickListener(new ProductRemoveClickListener(product, this));
    }
}
