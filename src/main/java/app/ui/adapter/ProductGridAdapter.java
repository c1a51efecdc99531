/*
 * Recycler adapter that shows products as fixed-width tiles. The constructor reads the display
 * metrics from the hosting Activity, and createView sizes each inflated tile to a quarter of the
 * screen width. bindItem fills in the image, name, custom-order label, price and logo, then
 * attaches an ItemProductClickListener for the item. A custom-order item hides its price, and
 * clickDelegate is the same object as delegate.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ProductGridAdapter extends BaseRecyclerAdapter<ItemVO> {

    public final ProductActionListener delegate;
    public final ProductActionListener clickDelegate;
    public final android.content.Context context;
    public DisplayMetrics displayMetrics;

    public ProductGridAdapter(Context context, ProductActionListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = context;
        this.delegate = delegate;
        this.clickDelegate = this.delegate;
        this.displayMetrics = new DisplayMetrics();
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        // displayMetrics is filled once, so the tile width follows the display size at
        // construction time.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, ItemVO item,
                            int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;

        AppCompatImageView ivProduct = itemView.findViewById(R.id.iv_product);
        Intrinsics.checkNotNullExpressionValue(ivProduct, "iv_product");
        // A null item still loads the default product image, and its name and price are set to
        // null.
        ViewExtensionsKt.loadImage(ivProduct, item == null ? null : item.getImagePath(), R.drawable.default_product, null, null, null, null, 60);

        TextView tvName = itemView.findViewById(R.id.tv_name);
        tvName.setText(item == null ? null : item.getItemName());

        if (item != null) {
            // The item's custom-order flag is passed along with this label, and the view the
            // helper returns gets the lb_custom_order text.
            TextView tvCustomOrderDesc = itemView.findViewById(R.id.tv_custom_order_desc);
            ((TextView) CommonUtils.configureAndFind(tvCustomOrderDesc, "tv_custom_order_desc", tvCustomOrderDesc, item.getCustomOrder(), false, 2, itemView, R.id.tv_custom_order_desc)).setText(itemView.getContext().getString(R.string.lb_custom_order));
        }

        TextView tvPrice = itemView.findViewById(R.id.tv_price);
        tvPrice.setText(item != null ? item.getPriceText() : null);

        if (item != null) {
            TextView textView = tvPrice;
            Intrinsics.checkNotNullExpressionValue(textView, "");
            // The price is visible only for items that are not custom orders; a null item leaves
            // the recycled visibility as it was.
            ViewExtensionsKt.setVisible(textView, !item.getCustomOrder(), false, 2);
        }

        AppCompatImageView ivLogo = itemView.findViewById(R.id.iv_logo);
        Intrinsics.checkNotNullExpressionValue(ivLogo, "iv_logo");
        // A null item hides the logo.
        ViewExtensionsKt.setVisible(ivLogo, item == null ? false : item.getShowPro1Logo(), false, 2);

        // The listener keeps the item, which may be null.
        ItemProductClickListener itemProductClickListener = new ItemProductClickListener(this, item);

        itemView.setOnClickListener(itemProductClickListener);
    }


    @Override
    public View createView(Context context, ViewGroup viewGroup, int layoutType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_category_product, viewGroup, false);
        // each item takes a quarter of the screen width
        view.getLayoutParams().width = displayMetrics.widthPixels / 4;
        // requestLayout makes the new width take effect; for example, a display 1080 pixels wide
        // gives tiles 270 pixels wide.
        view.requestLayout();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }
}
