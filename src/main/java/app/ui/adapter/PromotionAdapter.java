/*
 * Recycler adapter for promotion product cards. bindItem fills a card from a PromotionProductVO:
 * the image, a promo tag chosen by promotion type, and the name. It then shows either a
 * custom-order button with its short description or the price block with the buy button and
 * quantity controls, followed by the promo description and period, a sold-count progress bar and
 * member-price styling. It wires the card, buy button, custom-order button and quantity field to
 * listeners built around the item. The quantity field's text watcher is kept in a view tag, so
 * rebinding a recycled card replaces the old watcher instead of adding another.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAdapter extends BaseRecyclerAdapter<PromotionProductVO> {
    public final ProductActionListener delegate;

    public PromotionAdapter(Context context, ProductActionListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder,
                            PromotionProductVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        // With a null item only the listeners below are wired, so the card keeps its previous
        // content.
        if (item != null) {
            AppCompatImageView ivProduct = itemView.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(ivProduct, "iv_product");
            // A missing image falls back to default_product.
            ViewExtensionsKt.loadImage(ivProduct,  item.getImage(), R.drawable.default_product, null, null, null,null, 60);


            // The tag text starts empty, which hides the label unless a promo type sets it.
            String textTag = "";
            // The promo type is compared with the type number of PromoType.DISCOUNT; a discount
            // uses the item's discount percent text as the tag.
            if (item.getPromoType() != null && item.getPromoType() == PromoType.DISCOUNT.getType()) {
                textTag = item.getDiscountPercentText();
            } else if (item.getPromoType() != null && (item.getPromoType() != null ? item.getPromoType() : 0) > 0) {
                textTag = itemView.getContext().getString(R.string.lbl_promo);
            }

            TextView tvPromoLabel = itemView.findViewById(R.id.tv_promo_label);
            tvPromoLabel.setText(textTag);
            TextView validatePromoLabel = tvPromoLabel;
            Intrinsics.checkNotNullExpressionValue(validatePromoLabel, "");
            // The tag is shown only when the chosen text is non-empty; for example, a discount
            // item with null percent text hides it.
            ViewExtensionsKt.setVisible(validatePromoLabel, !(textTag == null || textTag.length() == 0), false, 2);

            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(item.getItemName());

            // Custom-order items swap the price block, buy button and quantity controls for the
            // custom-order button and its short description; other items get the reverse.
            if (item.getCustomOrder()) {
                ViewExtensionsKt.setVisible(itemView.findViewById(R.id.containerPrice), false, false,2);

                MaterialButton btnBuy = itemView.findViewById(R.id.btn_buy);
                // The buy button is passed with false, and the cl_qty container the helper returns
                // is then hidden.
                ConstraintLayout clQty = (ConstraintLayout) CommonUtils.configureButtonAndFind(btnBuy, "btn_buy", btnBuy, false, false,2, itemView, R.id.cl_qty);
                Intrinsics.checkNotNullExpressionValue(clQty, "cl_qty");
                ViewExtensionsKt.setVisible(clQty, false, false,2);

                MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
                MaterialTextView ivCustomOrderDesc = (MaterialTextView) CommonUtils.configureButtonAndFind(btnCustomOrder, "btnCustomOrder", btnCustomOrder, true, false,2, itemView, R.id.tv_custom_order_desc);
                ViewExtensionsKt.setVisible(ivCustomOrderDesc, true, false, 2);



                // This description is the item's short custom-order text, not a fixed label
                // string.
                ivCustomOrderDesc.setText(item.getCustomOrderShortDesc());
            } else {
                // Items that are not custom orders show the price container again, since a
                // recycled card may have hidden it.
                ViewExtensionsKt.setVisible(itemView.findViewById(R.id.containerPrice), true, false, 2);


                MaterialButton btnBuy = itemView.findViewById(R.id.btn_buy);
                // The same helper called with true is paired with showing the quantity container.
                ConstraintLayout clQty = (ConstraintLayout) CommonUtils.configureButtonAndFind(btnBuy, "btn_buy", btnBuy, true, false,2, itemView, R.id.cl_qty);
                ViewExtensionsKt.setVisible(clQty, true, false,2);


                MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
                MaterialTextView ivCustomOrderDesc = (MaterialTextView) CommonUtils.configureButtonAndFind(btnCustomOrder, "btnCustomOrder", btnCustomOrder,  false, false,2, itemView, R.id.tv_custom_order_desc);
                ViewExtensionsKt.setVisible(ivCustomOrderDesc, false, false, 2);


                TextView priceTextView = itemView.findViewById(R.id.tv_price);
                priceTextView.setText(item.getPriceText());
                TextView validatePriceTv = priceTextView;
                Intrinsics.checkNotNullExpressionValue(validatePriceTv, "");
                String strPrice = item.getPriceText();
                // A null price text hides the view; otherwise isBlank decides.
                ViewExtensionsKt.setVisible(validatePriceTv, !(strPrice == null || kotlin.text.StringsKt.isBlank(strPrice)), false, 2);

                // tvDiscountPrice shows the original price text, which is struck through below.
                TextView tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
                tvDiscountPrice.setText(item.getOriginalPriceText());
                TextView validateOriginalPriceTv = tvDiscountPrice;
                Intrinsics.checkNotNullExpressionValue(validateOriginalPriceTv, "");
                String strOriginalPrice = item.getOriginalPriceText();
                boolean isShowOriginalTv = (strOriginalPrice == null || kotlin.text.StringsKt.isBlank(strOriginalPrice)) ? false : true;
                // the original price is only shown for discount promotions
                ViewExtensionsKt.setVisible(validateOriginalPriceTv, isShowOriginalTv && (item.getPromoType() != null && item.getPromoType() == PromoType.DISCOUNT.getType()), false, 2);
                // The strike-through is applied on every bind of an item that is not a custom
                // order, whether or not the view is visible.
                ViewExtensionsKt.applyStrikeThrough(validateOriginalPriceTv);
            }


            TextView tvPromoDesc = itemView.findViewById(R.id.tv_promo_desc);
            tvPromoDesc.setText(item.getPromoTextDesc());
            TextView validatePromoDescTv = tvPromoDesc;
            Intrinsics.checkNotNullExpressionValue(validatePromoDescTv, "");
            String promoTextDesc = item.getPromoTextDesc();
            // true ^ x equals !x, so the description shows only when its text is non-null and
            // is not blank.
            ViewExtensionsKt.setVisible(validatePromoDescTv, true ^ (promoTextDesc == null || kotlin.text.StringsKt.isBlank(promoTextDesc)), false, 2);


            // The period follows the same rule and is hidden when null or blank.
            TextView tvPromotionPeriod = itemView.findViewById(R.id.tvPromotionPeriod);
            tvPromotionPeriod.setText(item.getPromoPeriod());
            TextView tvPromotionPeriodIfValid = tvPromotionPeriod;
            Intrinsics.checkNotNullExpressionValue(tvPromotionPeriodIfValid, "");
            String tvPromotionPeriodValue = item.getPromoPeriod();
            ViewExtensionsKt.setVisible(tvPromotionPeriodIfValid, true ^ (tvPromotionPeriodValue == null || kotlin.text.StringsKt.isBlank(tvPromotionPeriodValue)), false, 2);

            TextView tv_decrease = itemView.findViewById(R.id.tv_decrease);
            // The decrease and increase listeners capture both the item and this card's view.
            PromotionQuantityDecreaseListener quantityDecrementListener2 = new PromotionQuantityDecreaseListener(item, itemView);
            tv_decrease.setOnClickListener(quantityDecrementListener2);

            AppCompatImageView ivLogo = itemView.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(ivLogo, "iv_logo");
            // The logo follows the item's showPro1Logo flag.
            ViewExtensionsKt.setVisible(ivLogo, item.getShowPro1Logo(), false, 2);

            // When the sold-count progress flag is set, the bar's maximum is the promotion end
            // quantity and its progress is the sold count, both cast to int; for example, 30 sold
            // of 100 fills 30 percent.
            if(item.getSoldCountProgress()) {
                itemView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                ((TextView)itemView.findViewById(R.id.tv_sold)).setVisibility(View.VISIBLE);

                ((TextView)itemView.findViewById(R.id.tv_sold)).setText(item.getPromoSoldCount()+" Sold");

                ((ProgressBar) itemView.findViewById(R.id.progressBar)).setMax((int) item.getPromoEndQty());
                ((ProgressBar) itemView.findViewById(R.id.progressBar)).setProgress((int) item.getPromoSoldCount());

            }else{
                // Otherwise the bar and the sold label are set to gone, so they take no space.
                itemView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                ((TextView)itemView.findViewById(R.id.tv_sold)).setVisibility(View.GONE);

            }

            PromotionQuantityIncreaseListener promotion_quantity_increase_listener = new PromotionQuantityIncreaseListener(item, itemView);
            AppCompatTextView tv_increase = (AppCompatTextView) itemView.findViewById(R.id.tv_increase);
            tv_increase.setOnClickListener(promotion_quantity_increase_listener);

            // Member-price items get the member tag background with a white crown icon and a
            // premium-coloured description with a yellow crown. Other items get the promo tag
            // background, no label icon, an orange description and the tag icon.
            boolean member_price = item.isMemberPrice();
            boolean isMemberPrice = member_price;

            if (isMemberPrice) {
                AppCompatTextView tv_promo_label = itemView.findViewById(R.id.tv_promo_label);
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_member_tag, tv_promo_label, R.id.tv_promo_label)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
                TextView tv_promo_desc = itemView.findViewById(R.id.tv_promo_desc);
                tv_promo_desc.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_premium));
                tv_promo_desc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_yellow, 0, 0, 0);
            } else {
                AppCompatTextView tv_promo_label2 = itemView.findViewById(R.id.tv_promo_label);
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_promo_tag, tv_promo_label2, R.id.tv_promo_label)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                TextView tv_promo_desc2 = itemView.findViewById(R.id.tv_promo_desc);
                tv_promo_desc2.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_orange));
                tv_promo_desc2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag, 0, 0, 0);

            }


        }

        // These listeners are built even for a null item, so a click on a card without data still
        // reaches them, with null.
        PromotionProductCardClickListener promotionProductClickListener = new PromotionProductCardClickListener(item, this);


        itemView.setOnClickListener(promotionProductClickListener);

        // The buy button and the custom-order button each get their own listener, and both are
        // attached whichever one is visible.
        PromotionProductClickListener promotionProductClickListenerByButton = new PromotionProductClickListener(this, item);

        MaterialButton btnBuy = itemView.findViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(promotionProductClickListenerByButton);


        MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
        PromotionProductDetailClickListener promotionProductDetailClickListener = new PromotionProductDetailClickListener(this, item);

        btnCustomOrder.setOnClickListener(promotionProductDetailClickListener);


        AppCompatEditText appCompatTextView = itemView.findViewById(R.id.tv_quantity);
        // The watcher holds the view holder as well as the item.
        PromotionQuantityTextWatcher promotionProductWatcher = new PromotionQuantityTextWatcher(item, viewHolder);

        // The watcher from an earlier bind is kept under the tv_quantity tag id. Removing it first
        // keeps one watcher per field; otherwise edits on a recycled card would also fire for the
        // item bound there before.
        Object previousWatcher = appCompatTextView.getTag(R.id.tv_quantity);
        if (previousWatcher instanceof TextWatcher) {
            appCompatTextView.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        appCompatTextView.addTextChangedListener(promotionProductWatcher);
        // The watcher is stored so the next bind of this view can find and remove it.
        appCompatTextView.setTag(R.id.tv_quantity, promotionProductWatcher);

    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int layoutType) {
        // Inflates item_promo_product whatever the layout type.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_promo_product, viewGroup, false, "from(context)\n          …roduct, viewGroup, false)");
    }
}
