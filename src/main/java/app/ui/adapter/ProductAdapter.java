/*
 * Binds related products into cards that can be bought with a quantity stepper or sent to a custom
 * order. The constructor snapshots the display metrics that createView uses to size each card.
 * bindItem reads the ProductVO and its ItemVO, allowing a null ItemVO, and fills the image, name,
 * favourite icon, discount badge, price views and logo. It then wires the decrease, typed-quantity
 * and increase controls, plus the card, buy and custom-order clicks, to listener objects built
 * from this product together with this adapter, the view holder or the card view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import kotlin.text.StringsKt;

public final class ProductAdapter extends BaseRecyclerAdapter {


    public final Context context;
    public final ProductActionListener delegate;
    public DisplayMetrics displayMetrics;

    public ProductAdapter(Context context, ProductActionListener delegate) {
        super(context);
        this.context = context;
        this.delegate = delegate;

        // Read only by createView. The context must be an Activity for the cast below to succeed.
        displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {

        // A null item skips the whole bind, so a recycled card keeps its previous content and
        // listeners.
        ProductVO product = (ProductVO) item;

        View itemView = viewHolder.itemView;

        if (product != null) {

            ItemVO itemVO = product.getItem();

            final AppCompatImageView imv = itemView.findViewById(R.id.iv_product);

            ViewExtensionsKt.loadImage(imv, itemVO == null ? null : itemVO.getImagePath(), R.drawable.default_product, null, null, null, null, 60);

            ((TextView) itemView.findViewById(R.id.tv_name)).setText(itemVO == null ? null : itemVO.getItemName());


            // a null favourite flag, or a product without an item, shows the not-favourite icon
            Boolean favourite = itemVO == null ? null : itemVO.getFavourite();
            if (Boolean.TRUE.equals(favourite)) {
                ((ImageView) itemView.findViewById(R.id.iv_favorite)).setImageResource(R.drawable.ic_favorite);
            } else {
                ((ImageView) itemView.findViewById(R.id.iv_favorite)).setImageResource(R.drawable.ic_fav_not);
            }


            String textDiscount;

            // Same badge rule as the flash-sale card: DISCOUNT shows the discount percent text,
            // another positive type shows the lbl_promo string, and anything else, or a missing
            // ItemVO, gives an empty string. Here a blank string, such as a single space, also
            // turns the badge's visibility off.
            Integer promoType = itemVO == null ? null : itemVO.getPromoType();
            if (promoType != null && promoType == PromoType.DISCOUNT.getType()) {
                textDiscount = itemVO.getDiscountPercentText();
            } else if (itemVO != null && itemVO.getPromoType() != null) {
                Integer promoType1 = itemVO.getPromoType();
                if ((promoType1 == null ? 0 : promoType1) > 0) {
                    textDiscount = itemView.getContext().getString(R.string.lbl_promo);
                } else {
                    textDiscount = "";
                }
            } else {
                textDiscount = "";
            }

            AppCompatTextView tvDiscountPercent = itemView.findViewById(R.id.tv_discount_percent);
            tvDiscountPercent.setText(textDiscount);
            ViewExtensionsKt.setVisibilityState(tvDiscountPercent, !(textDiscount == null || StringsKt.isBlank(textDiscount)), false, 2);

            // Member pricing changes only the badge background and icon here: the member tag with
            // a white crown, otherwise the promo tag with no icon.
            Boolean memberPrice = itemVO == null ? null : itemVO.isMemberPrice();
            if (Boolean.TRUE.equals(memberPrice)) {
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_member_tag, (AppCompatTextView) itemView.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
            } else {
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_promo_tag, (AppCompatTextView) itemView.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // each configure*AndFind call sets the visibility of the given view and returns the next one
            if (product.getCustomOrder()) {

                // Custom order: the custom-order button is passed true and the buy button false,
                // and the quantity row is turned off. The price view shows the short custom-order
                // description, and the original price is turned off.
                MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
                MaterialButton btnBuy = (MaterialButton) CommonUtils.configureButtonAndFind(btnCustomOrder, "btnCustomOrder", btnCustomOrder, true, false, 2, itemView, R.id.btn_buy);
                ConstraintLayout clQty = (ConstraintLayout) CommonUtils.configureButtonAndFind(btnBuy, "btn_buy", btnBuy, false, false, 2, itemView, R.id.cl_qty);
                ViewExtensionsKt.setVisibilityState(clQty, false, false, 2);
                ((TextView) itemView.findViewById(R.id.tv_price)).setText(product.getCustomOrderShortDesc());
                ViewExtensionsKt.setVisibilityState(((TextView) itemView.findViewById(R.id.tv_original_price)), false, false, 2);

            } else {

                // Regular sale flips those flags so the buy button and the quantity row show. The
                // chained call on the original price returns tv_price, which receives the price
                // text.
                MaterialButton btnCustomOrder = itemView.findViewById(R.id.btnCustomOrder);
                MaterialButton btnBuy = (MaterialButton) CommonUtils.configureButtonAndFind(btnCustomOrder, "btnCustomOrder", btnCustomOrder, false, false, 2, itemView, R.id.btn_buy);
                ConstraintLayout clQty = (ConstraintLayout) CommonUtils.configureButtonAndFind(btnBuy, "btn_buy", btnBuy, true, false, 2, itemView, R.id.cl_qty);
                ViewExtensionsKt.setVisibilityState(clQty, true, false, 2);
                TextView tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
                ((TextView) CommonUtils.configureAndFind(tvOriginalPrice, "tv_original_price", tvOriginalPrice, true, false, 2, itemView, R.id.tv_price)).setText(itemVO == null ? null : itemVO.getPriceText());
                ((TextView) itemView.findViewById(R.id.tv_original_price)).setText(itemVO == null ? null : itemVO.getOriginalPriceText());
                ((TextView) itemView.findViewById(R.id.tv_original_price)).setPaintFlags(((TextView) itemView.findViewById(R.id.tv_original_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                // Unlike the flash-sale card, a null original price or a missing ItemVO counts as
                // hidden, so the view goes GONE and the price aligns to the start. This also means
                // itemVO is non-null whenever the else branch below reads from it.
                boolean hideOriginalPrice;
                String originalPriceText2 = itemVO == null ? null : itemVO.getOriginalPriceText();
                if (originalPriceText2 != null) {
                    hideOriginalPrice = StringsKt.isBlank(originalPriceText2);
                } else {
                    hideOriginalPrice = true;
                }

                if (hideOriginalPrice) {
                    itemView.findViewById(R.id.tv_original_price).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                } else {

                    // A non-blank original price stays visible only for DISCOUNT promos, with the
                    // price aligned to the end; other types align the price to the start.
                    TextView tv_original_price = itemView.findViewById(R.id.tv_original_price);
                    Integer promoType2 = itemVO.getPromoType();
                    ViewExtensionsKt.setVisibilityState(tv_original_price, promoType2 != null && promoType2 == PromoType.DISCOUNT.getType(), false, 2);
                    Integer promoType3 = itemVO.getPromoType();
                    if (promoType3 == null || promoType3 != PromoType.DISCOUNT.getType()) {
                        ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                    } else {
                        ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.END);
                    }

                }
            }

            // The stepper listeners are rebuilt on each bind with the current product and card
            // view, replacing any listener left on the recycled views.
            View decrease = itemView.findViewById(R.id.tv_decrease);
            decrease.setOnClickListener(new RelatedProductQuantityDecreaseListener(product, itemView));

            View quantity = itemView.findViewById(R.id.tv_quantity);
            // Watchers accumulate on an EditText, so the one added by a previous bind is kept in a
            // tag under tv_quantity and removed first. Without this, a recycled card would also
            // report typed quantities for the product it showed before.
            Object previousWatcher = quantity.getTag(R.id.tv_quantity);
            if (previousWatcher instanceof TextWatcher) {
                ((AppCompatEditText) quantity).removeTextChangedListener((TextWatcher) previousWatcher);
            }
            TextWatcher quantityWatcher = new RelatedProductQuantityTextWatcher(product, viewHolder);
            ((AppCompatEditText) quantity).addTextChangedListener(quantityWatcher);
            // Stored so the next bind of this card can remove it.
            quantity.setTag(R.id.tv_quantity, quantityWatcher);


            View increase = itemView.findViewById(R.id.tv_increase);
            increase.setOnClickListener(new QuantityIncrementClickListener(product, itemView));

            final AppCompatImageView imLogo = itemView.findViewById(R.id.iv_logo);

            ItemVO logoItem = product.getItem();
            // A product without an item passes false, turning the logo off.
            ViewExtensionsKt.setVisibilityState(imLogo, (logoItem == null ? false : logoItem.getShowPro1Logo()), false, 2);


            // Card taps, the buy button and the custom-order button each get their own listener
            // built with this adapter and the product.
            itemView.setOnClickListener(new RelatedProductClickListener(this, product));


            itemView.findViewById(R.id.btn_buy).setOnClickListener(new ProductItemClickListener(this, product));

            itemView.findViewById(R.id.btnCustomOrder).setOnClickListener(new ProductIdClickListener(this, product));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, viewGroup, false);
        // Cards are the screen width divided by 2.5, truncated: 1080 px gives 432 px, which fits
        // two full cards and half of a third.
        view.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.5);
        view.requestLayout();
        return view;
    }


}
