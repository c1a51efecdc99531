/*
 * Binds flash-sale promotion products into cards and sizes each card from the screen width. The
 * constructor snapshots the default display metrics once, and createView inflates a card and fixes
 * its width from them. bindItem fills a card from a PromotionProductVO: image, name, promo text
 * and period, and a discount or promo badge styled for member or regular pricing. It also sets
 * either a custom-order note or current and struck-through original prices, an optional logo and
 * an optional sold-count bar. Each card's click is handed to a FlashSaleProductClickListener built
 * with the promo and this adapter.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FlashSaleAdapter extends BaseRecyclerAdapter {

    public final Context context;
    public final ProductActionListener delegate;
    public DisplayMetrics displayMetrics;


    public FlashSaleAdapter(Context context, ProductActionListener delegate) {
        super(context);
        this.context = context;
        this.delegate = delegate;

        // Filled once here and read by createView. The context must be an Activity, or the cast
        // below throws ClassCastException, and later display changes are not picked up.
        displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    }

    /**
     * Casts the item to PromotionProductVO. A null item leaves the recycled card's views as they
     * were and only replaces the click listener.
     */
    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {


        View itemView = viewHolder.itemView;

        float dpi = context.getResources().getDisplayMetrics().density;
        PromotionProductVO promo = (PromotionProductVO) item;

        if (promo != null) {

            final AppCompatImageView imv = itemView.findViewById(R.id.iv_product);

            ViewExtensionsKt.loadImage(imv, promo.getImage(), R.drawable.default_product, null, null, null, null, 60);

            ((TextView) itemView.findViewById(R.id.tv_name)).setText(promo.getItemName());

            TextView tvPromoText = itemView.findViewById(R.id.tv_promo_text);
            tvPromoText.setText(promo.getPromoTextDesc());
            String promoText = promo.getPromoTextDesc();
            // A null promo text leaves the label's visibility as the recycled card had it;
            // otherwise visibility follows whether the text is non-empty, and the same holds for
            // the period below.
            if (promoText != null) {
                ViewExtensionsKt.setVisibilityState(tvPromoText, promoText.length() > 0, false, 2);
            }

            TextView tvPromoDate = itemView.findViewById(R.id.tv_promo_date);
            tvPromoDate.setText(promo.getPromoPeriod());
            String promoDate = promo.getPromoPeriod();
            if (promoDate != null) {
                ViewExtensionsKt.setVisibilityState(tvPromoDate, promoDate.length() > 0, false, 2);
            }

            // Member pricing switches the badge to the member tag with a white crown and gives the
            // promo text the premium colour and a yellow crown. Anything else, including null,
            // gives the promo tag, no badge icon, orange text and a tag icon. Both branches set
            // all four properties, so a recycled card never keeps the other style.
            Boolean memberPrice = promo.isMemberPrice();
            if (Intrinsics.areEqual(memberPrice, true)) {
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_member_tag, (AppCompatTextView) itemView.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
                ((TextView) itemView.findViewById(R.id.tv_promo_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_premium));
                ((TextView) itemView.findViewById(R.id.tv_promo_text)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_yellow, 0, 0, 0);
            } else {
                ((AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(itemView, R.drawable.ic_promo_tag, (AppCompatTextView) itemView.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ((TextView) itemView.findViewById(R.id.tv_promo_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_orange));
                ((TextView) itemView.findViewById(R.id.tv_promo_text)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag, 0, 0, 0);
            }

            // Badge text: the DISCOUNT type shows the discount percent text, and any other
            // positive type shows the lbl_promo string. Zero, a negative type or null gives an
            // empty string. For example, type 0 yields "", so the visibility check below turns the
            // badge off.
            String text;
            Integer promoType = promo.getPromoType();
            if (promoType != null && promoType == PromoType.DISCOUNT.getType()) {
                text = promo.getDiscountPercentText();
            } else if (promo.getPromoType() != null) {
                Integer promoType1 = promo.getPromoType();
                if ((promoType1 == null ? 0 : promoType1) > 0) {
                    text = itemView.getContext().getString(R.string.lbl_promo);
                } else {
                    text = "";
                }
            } else {
                text = "";
            }

            AppCompatTextView tvDiscountPercent = itemView.findViewById(R.id.tv_discount_percent);
            tvDiscountPercent.setText(text);
            ViewExtensionsKt.setVisibilityState(tvDiscountPercent, !(text == null || text.length() == 0), false, 2);

            // each configureAndFind call sets the visibility of the given view and returns the next one
            if (promo.getCustomOrder()) {

                // Custom order: the price and original price views are passed false and the
                // custom-order description true. The last call returns that description, which
                // shows the lb_custom_order string.
                TextView tvPrice = itemView.findViewById(R.id.tv_price);
                TextView tvOriginalPrice = (TextView) CommonUtils.configureAndFind(tvPrice, "tv_price", tvPrice, false, false, 2, itemView, R.id.tv_original_price);
                TextView tvCustomOrderDesc = (TextView) CommonUtils.configureAndFind(tvOriginalPrice, "tv_original_price", tvOriginalPrice, false, false, 2, itemView, R.id.tv_custom_order_desc);
                ((TextView) CommonUtils.configureAndFind(tvCustomOrderDesc, "tv_custom_order_desc", tvCustomOrderDesc, true, false, 2, itemView, R.id.tv_custom_order_desc)).setText(itemView.getContext().getString(R.string.lb_custom_order));
            } else {

                // Regular price: both price views are passed true and the custom-order description
                // false. The last call returns tv_price, which is given the price text.
                TextView tvPrice = itemView.findViewById(R.id.tv_price);
                TextView tvOriginalPrice = (TextView) CommonUtils.configureAndFind(tvPrice, "tv_price", tvPrice, true, false, 2, itemView, R.id.tv_original_price);
                TextView tvCustomOrderDesc = (TextView) CommonUtils.configureAndFind(tvOriginalPrice, "tv_original_price", tvOriginalPrice, true, false, 2, itemView, R.id.tv_custom_order_desc);
                ((TextView) CommonUtils.configureAndFind(tvCustomOrderDesc, "tv_custom_order_desc", tvCustomOrderDesc, false, false, 2, itemView, R.id.tv_price)).setText(promo.getPriceText());

                ((TextView) itemView.findViewById(R.id.tv_price)).setText(promo.getPriceText());
                ((TextView) itemView.findViewById(R.id.tv_original_price)).setText(promo.getOriginalPriceText());
                ((TextView) itemView.findViewById(R.id.tv_original_price)).setPaintFlags(((TextView) itemView.findViewById(R.id.tv_original_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                // A null original price does not count as hidden, so it takes the else branch,
                // where visibility depends only on the promo type. A blank one is set to GONE and
                // the price aligns to the start.
                boolean hideOriginalPrice;
                String originalPriceText = promo.getOriginalPriceText();
                if (originalPriceText != null) {
                    hideOriginalPrice = StringsKt.isBlank(originalPriceText);
                } else {
                    hideOriginalPrice = false;
                }


                if (hideOriginalPrice) {
                    itemView.findViewById(R.id.tv_original_price).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                } else {


                    // The struck-through original price stays visible only for DISCOUNT promos,
                    // and those also align the current price to the end. For example, any other
                    // promo type shows the price alone at the start.
                    TextView tv_original_price = itemView.findViewById(R.id.tv_original_price);
                    Integer promoType2 = promo.getPromoType();
                    ViewExtensionsKt.setVisibilityState(tv_original_price, promoType2 != null && promoType2 == PromoType.DISCOUNT.getType(), false, 2);
                    Integer promoType3 = promo.getPromoType();
                    if (promoType3 == null || promoType3 != PromoType.DISCOUNT.getType()) {
                        ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                    } else {
                        ((TextView) itemView.findViewById(R.id.tv_price)).setGravity(Gravity.END);
                    }
                }
            }

            final AppCompatImageView imLogo = itemView.findViewById(R.id.iv_logo);

            // The logo's visibility follows the promo's showPro1Logo flag.
            ViewExtensionsKt.setVisibilityState(imLogo, promo.getShowPro1Logo(), false, 2);


            // The bar's maximum is the promo end quantity and its progress is the sold count, both
            // cast to int. For example, 30 sold of 120 fills a quarter of the bar and the label
            // reads "30 Sold".
            if (promo.getSoldCountProgress()) {

                itemView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.tv_sold).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.tv_sold)).setText(promo.getPromoSoldCount() + " Sold");
                ((ProgressBar) itemView.findViewById(R.id.progressBar)).setMax((int) promo.getPromoEndQty());
                ((ProgressBar) itemView.findViewById(R.id.progressBar)).setProgress((int) promo.getPromoSoldCount());
            } else {
                itemView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_sold).setVisibility(View.GONE);
            }
        }

        // Set outside the null check, so a null item still gets a listener, built with null.
        viewHolder.itemView.setOnClickListener(new FlashSaleProductClickListener(promo, this));

    }


    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_flash_sale, viewGroup, false);
        // Each card takes the screen width divided by 3.1, truncated. On a 1080 px wide screen
        // that is 348 px, so three cards fit with a sliver of a fourth showing.
        view.getLayoutParams().width = (int) (displayMetrics.widthPixels / 3.1);
        view.requestLayout();
        return view;
    }

}
