/*
 * Binds ProductVO rows into ecommerce_item_product views and attaches listeners that hold the
 * product, this adapter or the row view. Binding fills the image, name, discount tag, prices,
 * promotion text and period. It then picks between the normal buy controls and the custom order
 * button from the product's custom order flag, and lets compare mode override that choice last.
 * The item's member price flag decides the tag and promotion styling. Every bind replaces the
 * row's quantity watcher, so typed quantities go to the product currently bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductListAdapter extends BaseRecyclerAdapter<ProductVO> {
    /**
     * This may be null. Only Boolean.TRUE turns on compare mode, so null acts like false.
     */
    public final Boolean compareEnabled;
    /**
     * Required receiver of product actions; the constructor throws if it or the context is null.
     */
    public final ProductActionListener delegate;

    public ProductListAdapter(Context context, ProductActionListener delegate, Boolean compareEnabled) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.compareEnabled = compareEnabled;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The row is inflated unattached, with viewGroup supplying its layout parameters, because
        // the recycler adds the row itself.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.ecommerce_item_product, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateView, "from(context)\n          \u2026roduct, viewGroup, false)");
        return inflateView;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, ProductVO item, int position) {
        // The cast has no effect because item is already a ProductVO. When the product is null the
        // whole content block is skipped, but the quantity watcher and the click listeners at the
        // end are still attached with a null product.
        final ProductVO product = (ProductVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        CharSequence discountTxt;
        if (product != null) {
            // itemVO may be null. Every read below guards against that, so a product without an
            // item still binds, with null texts.
            final ItemVO itemVO = product.getItem();
            AppCompatImageView iv_product = itemView.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(iv_product, "iv_product");
            ViewExtensionsKt.loadImage$default(iv_product, itemVO == null ? null
                    : itemVO.getImagePath(), R.drawable.default_product, null, null, null, null, 60);
            // z is true only for a non-null item whose promo type equals the DISCOUNT type; a null
            // item or a null promo type leaves it false.
            boolean z = false;
            if (itemVO != null) {
                Integer promoType = itemVO.getPromoType();
                int type = PromoType.DISCOUNT.getType();
                if (promoType != null && promoType.intValue() == type) {
                    z = true;
                }
            }
            // The tag text depends on the promo type. A discount promotion shows the item's
            // percent text. Any other promo type above zero shows the lbl_promo string. A zero,
            // negative or null promo type, or a null item, gives an empty string. In the first
            // branch itemVO is known to be non-null because z required it.
            if (z) {
                discountTxt = itemVO.getDiscountPercentText();
            } else if ((itemVO == null ? null : itemVO.getPromoType()) != null) {
                Integer promoType = itemVO.getPromoType();
                if ((promoType == null ? 0 : promoType.intValue()) > 0) {
                    discountTxt = itemView.getContext().getString(R.string.lbl_promo);
                } else {
                    discountTxt = "";
                }
            } else {
                discountTxt = "";
            }
            TextView tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvDiscount.setText(discountTxt);
            Intrinsics.checkNotNullExpressionValue(tvDiscount, "");
            CharSequence charSequence = discountTxt;
            // The flag is false only for null or empty text, so an item with no promotion passes
            // false for tvDiscount. A percent text made only of spaces still passes true, unlike
            // the isBlank checks used for the other fields.
            ViewExtensionsKt.setVisibilityState$default(tvDiscount, !(charSequence == null || charSequence.length() == 0), false, 2);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(itemVO == null ? null : itemVO.getItemName());
            TextView tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
            // The text is written in every case; only the flag below depends on blankness and
            // promo type, so a non-discount item that has an original price still passes false.
            tvDiscountPrice.setText(itemVO == null ? null : itemVO.getOriginalPriceText());
            Intrinsics.checkNotNullExpressionValue(tvDiscountPrice, "");
            String originalPriceText = itemVO == null ? null : itemVO.getOriginalPriceText();
            // The original price is only shown for discount promotions
            boolean z2 = false;
            if (originalPriceText != null && !StringsKt.isBlank(originalPriceText) && itemVO != null) {
                Integer promoType = itemVO.getPromoType();
                int type = PromoType.DISCOUNT.getType();
                z2 = promoType != null && promoType.intValue() == type;
            }
            ViewExtensionsKt.setVisibilityState$default(tvDiscountPrice, z2, false, 2);
            // applyStrikeThrough is called on every bind, whatever the flag computed above.
            ViewExtensionsKt.applyStrikeThrough(tvDiscountPrice);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice.setText(itemVO == null ? null : itemVO.getPriceText());
            Intrinsics.checkNotNullExpressionValue(tvPrice, "");
            String priceText = itemVO == null ? null : itemVO.getPriceText();
            // The price, promotion description and period each pass true only for non-null,
            // non-blank text; a value of "   " passes false.
            boolean z3 = !(priceText == null || StringsKt.isBlank(priceText));
            ViewExtensionsKt.setVisibilityState$default(tvPrice, z3, false, 2);
            MaterialTextView tvPromoDesc = itemView.findViewById(R.id.tv_promo_desc);
            tvPromoDesc.setText(itemVO == null ? null : itemVO.getPromoTextDesc());
            Intrinsics.checkNotNullExpressionValue(tvPromoDesc, "");
            String promoTextDesc = itemVO == null ? null : itemVO.getPromoTextDesc();
            boolean z4 = !(promoTextDesc == null || StringsKt.isBlank(promoTextDesc));
            ViewExtensionsKt.setVisibilityState$default(tvPromoDesc, z4, false, 2);
            MaterialTextView tvPromotionPeriod = itemView.findViewById(R.id.tvPromotionPeriod);
            tvPromotionPeriod.setText(itemVO == null ? null : itemVO.getPromoPeriod());
            Intrinsics.checkNotNullExpressionValue(tvPromotionPeriod, "");
            String promoPeriod = itemVO == null ? null : itemVO.getPromoPeriod();
            boolean z5 = !(promoPeriod == null || StringsKt.isBlank(promoPeriod));
            ViewExtensionsKt.setVisibilityState$default(tvPromotionPeriod, z5, false, 2);
            ((MaterialButton) itemView.findViewById(R.id.btnMinus))
                    .setOnClickListener(new QuantityDecrementListener(product, itemView));
            // The logo flag reads product.getItem() again and is true only when that item exists
            // and getShowPro1Logo returns true.
            AppCompatImageView appCompatImageView = itemView.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "iv_logo");
            ItemVO item1 = product.getItem();
            ViewExtensionsKt.setVisibilityState$default(appCompatImageView, item1 != null && item1.getShowPro1Logo(), false, 2);
            ((MaterialButton) itemView.findViewById(R.id.btnPlus))
                    .setOnClickListener(new ProductPlusListener(product, itemView));
            // The custom order flag splits the row. When it is false, gpNormalBuy and
            // containerPrice get true and btnCustomOrder and tvDescription get false; when it is
            // true, the values are reversed. The compare block below decides the final values.
            boolean customOrder = product.getCustomOrder();
            Group gpNormalBuy = itemView.findViewById(R.id.gpNormalBuy);
            Intrinsics.checkNotNullExpressionValue(gpNormalBuy, "gpNormalBuy");
            ViewExtensionsKt.setVisibilityState$default(gpNormalBuy, !customOrder, false, 2);
            MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
            Intrinsics.checkNotNullExpressionValue(btnCustomOrder, "btnCustomOrder");
            ViewExtensionsKt.setVisibilityState$default(btnCustomOrder, customOrder, false, 2);
            MaterialTextView tvDescription = itemView.findViewById(R.id.tvDescription);
            Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
            ViewExtensionsKt.setVisibilityState$default(tvDescription, customOrder, false, 2);
            Flow containerPrice = itemView.findViewById(R.id.containerPrice);
            Intrinsics.checkNotNullExpressionValue(containerPrice, "containerPrice");
            ViewExtensionsKt.setVisibilityState$default(containerPrice, !customOrder, false, 2);
            // Compare mode runs last so it overrides the choice above. tv_compare becomes VISIBLE,
            // and gpNormalBuy, btnCustomOrder and tvDescription all get false whatever the custom
            // order flag is; containerPrice keeps the value set above.
            if (Intrinsics.areEqual(this.compareEnabled, Boolean.TRUE)) {
                itemView.findViewById(R.id.tv_compare).setVisibility(View.VISIBLE);
                Group normalBuy = itemView.findViewById(R.id.gpNormalBuy);
                Intrinsics.checkNotNullExpressionValue(normalBuy, "gpNormalBuy");
                ViewExtensionsKt.setVisibilityState$default(normalBuy, false, false, 2);
                MaterialButton customOrderButton = itemView.findViewById(R.id.btnCustomOrder);
                Intrinsics.checkNotNullExpressionValue(customOrderButton, "btnCustomOrder");
                ViewExtensionsKt.setVisibilityState$default(customOrderButton, false, false, 2);
                TextView textView = itemView.findViewById(R.id.tvDescription);
                Intrinsics.checkNotNullExpressionValue(textView, "tvDescription");
                ViewExtensionsKt.setVisibilityState$default(textView, false, false, 2);
            } else {
                itemView.findViewById(R.id.tv_compare).setVisibility(View.GONE);
                Group normalBuy = itemView.findViewById(R.id.gpNormalBuy);
                Intrinsics.checkNotNullExpressionValue(normalBuy, "gpNormalBuy");
                ViewExtensionsKt.setVisibilityState$default(normalBuy, !customOrder, false, 2);
                MaterialButton customOrderButton = itemView.findViewById(R.id.btnCustomOrder);
                Intrinsics.checkNotNullExpressionValue(customOrderButton, "btnCustomOrder");
                ViewExtensionsKt.setVisibilityState$default(customOrderButton, customOrder, false, 2);
                TextView textView = itemView.findViewById(R.id.tvDescription);
                Intrinsics.checkNotNullExpressionValue(textView, "tvDescription");
                ViewExtensionsKt.setVisibilityState$default(textView, customOrder, false, 2);
                Flow containerPrice1 = itemView.findViewById(R.id.containerPrice);
                Intrinsics.checkNotNullExpressionValue(containerPrice1, "containerPrice");
                ViewExtensionsKt.setVisibilityState$default(containerPrice1, !customOrder, false, 2);
            }
            ((MaterialTextView) itemView.findViewById(R.id.tvDescription)).setText(product.getCustomOrderShortDesc());
            Boolean isMemberPrice = itemVO == null ? null : itemVO.isMemberPrice();
            // A null item or a null flag is treated as not a member price.
            isMemberPrice = Boolean.TRUE.equals(isMemberPrice);
            // Both branches set the same four properties: the tvDiscount background and start
            // drawable, and the tv_promo_desc color and start drawable. A row bound again for
            // another product therefore never keeps the previous member or promo styling. A member
            // price uses ic_member_tag with a white crown, and color_premium with a yellow crown.
            // Otherwise the row uses ic_promo_tag with no start drawable, and color_orange with
            // ic_tag.
            if (isMemberPrice) {
                TextView discountTag = itemView.findViewById(R.id.tvDiscount);
                discountTag.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_member_tag));
                ((TextView) itemView.findViewById(R.id.tvDiscount))
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
                ((MaterialTextView) itemView.findViewById(R.id.tv_promo_desc))
                        .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_premium));
                ((MaterialTextView) itemView.findViewById(R.id.tv_promo_desc))
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_yellow, 0, 0, 0);
            } else {
                TextView discountTag = itemView.findViewById(R.id.tvDiscount);
                discountTag.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_promo_tag));
                ((TextView) itemView.findViewById(R.id.tvDiscount))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ((MaterialTextView) itemView.findViewById(R.id.tv_promo_desc))
                        .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_orange));
                ((MaterialTextView) itemView.findViewById(R.id.tv_promo_desc))
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag, 0, 0, 0);
            }
        }
        // This runs even for a null product. A row's views can be bound again, so the previous
        // watcher is read from the tag keyed by R.id.tvQuantity and removed; otherwise old
        // watchers would keep writing typed quantities into products the row no longer shows.
        AppCompatEditText tvQuantity = itemView.findViewById(R.id.tvQuantity);
        Object oldWatcher = tvQuantity.getTag(R.id.tvQuantity);
        if (oldWatcher instanceof QuantityTextWatcher) {
            tvQuantity.removeTextChangedListener((QuantityTextWatcher) oldWatcher);
        }
        // The watcher holds this product and view holder, so text typed into tvQuantity updates
        // this product's quantity.
        QuantityTextWatcher quantityWatcher = new QuantityTextWatcher(product, viewHolder);
        tvQuantity.addTextChangedListener(quantityWatcher);
        // The new watcher is stored under the same key so the next bind can find and remove it.
        tvQuantity.setTag(R.id.tvQuantity, quantityWatcher);
        // Each bind replaces these four click listeners with new ones that hold the current
        // product and this adapter.
        itemView.setOnClickListener(new ProductTapListener(product, this));
        ((MaterialButton) itemView.findViewById(R.id.btnBuy))
                .setOnClickListener(new ProductAddToCartListener(this, product));
        ((TextView) itemView.findViewById(R.id.tv_compare))
                .setOnClickListener(new ProductCompareClickListener(product, this));
        ((MaterialButton) itemView.findViewById(R.id.btnCustomOrder))
                .setOnClickListener(new ProductCustomOrderClickListener(this, product));
    }
}
