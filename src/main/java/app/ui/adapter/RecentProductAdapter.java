/*
 * Renders home-section items as cards about a third of the screen wide. Each card shows an image,
 * name, a promo or member tag, prices and an optional logo. The constructor reads the screen
 * metrics once from the Activity's display, and createView reuses them to size every card.
 * bindItem chooses the tag style from the member-price flag and the tag text from the promo type,
 * and it switches between the price views and a custom-order description. A card click goes to a
 * ProductClickListener built with the item and this adapter.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecentProductAdapter extends BaseRecyclerAdapter<HomeSectionItemDetailVO> {
    public final Context mContext;
    public final ProductActionListener delegate;
    /**
     * Filled once in the constructor and never refreshed, so card widths follow the display size
     * at construction time.
     */
    public DisplayMetrics metrics;

    public RecentProductAdapter(Context context, ProductActionListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.mContext = context;
        this.delegate = delegate;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.metrics = displayMetrics;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_recent_product, viewGroup, false);
        // For example, a 1080 px wide screen gives 1080 / 3.1 = 348.38, truncated to 348 px, so
        // three cards take 1044 px of the width.
        inflate.getLayoutParams().width = (int) (this.metrics.widthPixels / 3.1d);
        inflate.requestLayout();
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<HomeSectionItemDetailVO>.BaseViewHolder viewHolder, HomeSectionItemDetailVO itemDetailVO, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item leaves the recycled card as it was, including its earlier click listener.
        if (itemDetailVO != null) {
            View view = viewHolder.itemView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "iv_product");
            ViewExtensionsKt.loadImage(appCompatImageView, itemDetailVO.getImage(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) view.findViewById(R.id.tv_name)).setText(itemDetailVO.getItemName());
            // Member prices get the member tag background with a crown icon at the start. Other
            // items get the promo tag, and their icons are cleared so a recycled card does not
            // keep the crown.
            if (itemDetailVO.isMemberPrice()) {
                AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_discount_percent);
                textView.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_member_tag));
                ((AppCompatTextView) view.findViewById(R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
            } else {
                AppCompatTextView textView2 = (AppCompatTextView) view.findViewById(R.id.tv_discount_percent);
                textView2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_promo_tag));
                ((AppCompatTextView) view.findViewById(R.id.tv_discount_percent)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            Integer promoType = itemDetailVO.getPromoType();
            String discountPercentText;
            // Tag text: a DISCOUNT promo uses the item's discount percent text, any other positive
            // promo type uses lbl_promo, and null, zero or negative types give an empty string.
            if (promoType == null || promoType.intValue() != PromoType.DISCOUNT.getType()) {
                Integer promoType1 = itemDetailVO.getPromoType();
                discountPercentText = promoType1 != null && promoType1.intValue() > 0 ? view.getContext().getString(R.string.lbl_promo) : "";
                Intrinsics.checkNotNullExpressionValue(discountPercentText, "{\n                    if…      }\n                }");
            } else {
                discountPercentText = itemDetailVO.getDiscountPercentText();
            }
            TextView textView3 = (TextView) view.findViewById(R.id.tv_discount_percent);
            textView3.setText(discountPercentText);
            Intrinsics.checkNotNullExpressionValue(textView3, "");
            // Empty tag text hides the tag, so items with no promo show no label.
            ViewExtensionsKt.setVisible(textView3, discountPercentText.length() > 0, false, 2);
            // Each branch sets the visibility of all three text views because a recycled card may
            // have been showing the other kind of item.
            if (itemDetailVO.getCustomOrder()) {
                TextView textView4 = (TextView) view.findViewById(R.id.tv_price);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_price");
                ViewExtensionsKt.setVisible(textView4, false, false, 2);
                TextView textView5 = (TextView) view.findViewById(R.id.tv_original_price);
                Intrinsics.checkNotNullExpressionValue(textView5, "tv_original_price");
                ViewExtensionsKt.setVisible(textView5, false, false, 2);
                TextView textView6 = (TextView) view.findViewById(R.id.tv_custom_order_desc);
                textView6.setText(textView6.getContext().getString(R.string.lb_custom_order));
                Intrinsics.checkNotNullExpressionValue(textView6, "");
                ViewExtensionsKt.setVisible(textView6, true, false, 2);
            } else {
                TextView textView7 = (TextView) view.findViewById(R.id.tv_price);
                Intrinsics.checkNotNullExpressionValue(textView7, "tv_price");
                ViewExtensionsKt.setVisible(textView7, true, false, 2);
                TextView textView8 = (TextView) view.findViewById(R.id.tv_original_price);
                Intrinsics.checkNotNullExpressionValue(textView8, "tv_original_price");
                ViewExtensionsKt.setVisible(textView8, true, false, 2);
                TextView textView9 = (TextView) view.findViewById(R.id.tv_custom_order_desc);
                Intrinsics.checkNotNullExpressionValue(textView9, "tv_custom_order_desc");
                ViewExtensionsKt.setVisible(textView9, false, false, 2);
                ((TextView) view.findViewById(R.id.tv_price)).setText(itemDetailVO.getPriceText());
                ((TextView) view.findViewById(R.id.tv_original_price)).setText(itemDetailVO.getOriginalPriceText());
                TextView textView10 = (TextView) view.findViewById(R.id.tv_original_price);
                // The flag strikes through the original price. The OR keeps the other paint flags.
                textView10.setPaintFlags(((TextView) view.findViewById(R.id.tv_original_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // When the original price text is blank, that view is hidden
                // and the price aligns to start.
                if (kotlin.text.StringsKt.isBlank(itemDetailVO.getOriginalPriceText())) {
                    // This overrides the visible state set above, so a blank original price hides
                    // its view even for a discount item.
                    view.findViewById(R.id.tv_original_price).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                } else {
                    Intrinsics.checkNotNullExpressionValue(textView10, "tv_original_price");
                    Integer promoType2 = itemDetailVO.getPromoType();
                    // The struck-through original price shows only for discount promos. In that
                    // case the price aligns to the end; otherwise it
                    // stays at start.
                    ViewExtensionsKt.setVisible(textView10, promoType2 != null && promoType2.intValue() == PromoType.DISCOUNT.getType(), false, 2);
                    Integer promoType3 = itemDetailVO.getPromoType();
                    if (promoType3 == null || promoType3.intValue() != PromoType.DISCOUNT.getType()) {
                        ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.END);
                    }
                }
            }
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "iv_logo");
            ViewExtensionsKt.setVisible(appCompatImageView2, itemDetailVO.getShowPro1Logo(), false, 2);
            // Replaced on every non-null bind, so a click always reports the item currently shown
            // in the card.
            view.setOnClickListener(new ProductClickListener(itemDetailVO, this));
        }
    }
}
