/*
 * Binds home-section products to fixed-width cards. Each card shows an image, a name, a promo or
 * member tag, a price area and a logo. The constructor reads the screen metrics once, and
 * createView uses them to size every card. bindItem then sets each view's text and visibility from
 * the item and attaches a click listener that carries the item and this adapter.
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

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HomeProductAdapter extends BaseRecyclerAdapter {

    /**
     * Kept for later use; it must be an Activity, as the constructor casts it.
     */
    public final Context context;

    /**
     * Receiver of product actions, reachable by the click listeners through this adapter.
     */
    public final ProductActionListener delegate;

    /**
     * Filled once by the constructor with the default display's size; createView reads widthPixels
     * from it.
     */
    public DisplayMetrics metrics = new DisplayMetrics();

    /**
     * The context must be an Activity, because it is cast to reach the window manager; any other
     * Context throws ClassCastException here.
     */
    public HomeProductAdapter(Context context, ProductActionListener productActionListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(productActionListener, "delegate");
        this.context = context;
        this.delegate = productActionListener;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int position) {
        // A null item skips binding entirely, leaving the recycled card as it was.
        HomeSectionItemDetailVO homeSectionItemDetailVO = (HomeSectionItemDetailVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        if (homeSectionItemDetailVO != null) {
            View view = baseViewHolder.itemView;
            AppCompatImageView iv_product = (AppCompatImageView) view.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(iv_product, "iv_product");
            ViewExtensionsKt.loadImage$default(iv_product, homeSectionItemDetailVO.getImage(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) view.findViewById(R.id.tv_name)).setText(homeSectionItemDetailVO.getItemName());
            // Member-price items get the member tag background and a crown icon at the start.
            // Other items get the promo tag, and their icons are cleared with zeros so a recycled
            // card drops the crown.
            if (homeSectionItemDetailVO.isMemberPrice()) {
                AppCompatTextView discountView = (AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(view, R.drawable.ic_member_tag, (AppCompatTextView) view.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent);
                discountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
            } else {
                AppCompatTextView discountView = (AppCompatTextView) CommonUtils.setBackgroundAndFindAppCompat(view, R.drawable.ic_promo_tag, (AppCompatTextView) view.findViewById(R.id.tv_discount_percent), R.id.tv_discount_percent);
                discountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The tag text is chosen in three cases. A promo type equal to DISCOUNT's type shows
            // getDiscountPercentText. Any other positive promo type shows the lbl_promo string. A
            // null, zero or negative promo type gives "". For example, a promo type of 0 gives "".
            String text = (homeSectionItemDetailVO.getPromoType() == null || !Intrinsics.areEqual(homeSectionItemDetailVO.getPromoType(), PromoType.DISCOUNT.getType())) ? ((homeSectionItemDetailVO.getPromoType() == null ? false : true) && ((homeSectionItemDetailVO.getPromoType() == null ? 0 : homeSectionItemDetailVO.getPromoType().intValue()) > 0)) ? view.getContext().getString(R.string.lbl_promo) : "" : homeSectionItemDetailVO.getDiscountPercentText();
            Intrinsics.checkNotNullExpressionValue(text, "{\n                    if\u2026      }\n                }");
            AppCompatTextView tv_discount_percent = (AppCompatTextView) view.findViewById(R.id.tv_discount_percent);
            tv_discount_percent.setText(text);
            Intrinsics.checkNotNullExpressionValue(tv_discount_percent, "");
            // The tag is visible only when the chosen text is non-empty, so items without a promo
            // hide it.
            ViewExtensionsKt.setVisibilityState$default(tv_discount_percent, text.length() > 0, false, 2);
            // each call sets the given view's visibility and returns the view with the next id
            if (homeSectionItemDetailVO.getCustomOrder()) {
                // Custom-order items pass false for the price and original price views, then set
                // and show the custom-order description instead of any price.
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_original_price = (TextView) CommonUtils.configureAndFind(tv_price, "tv_price", tv_price, false, false, 2, view, R.id.tv_original_price);
                TextView tv_custom_order_desc = (TextView) CommonUtils.configureAndFind(tv_original_price, "tv_original_price", tv_original_price, false, false, 2, view, R.id.tv_custom_order_desc);
                tv_custom_order_desc.setText(tv_custom_order_desc.getContext().getString(R.string.lb_custom_order));
                Intrinsics.checkNotNullExpressionValue(tv_custom_order_desc, "");
                ViewExtensionsKt.setVisibilityState$default(tv_custom_order_desc, true, false, 2);
            } else {
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_original_price = (TextView) CommonUtils.configureAndFind(tv_price, "tv_price", tv_price, true, false, 2, view, R.id.tv_original_price);
                // Regular items pass true for the price and original price views and false for the
                // custom-order description, ending back at tv_price to set the price text. The
                // original price is then filled in, and strike-through is ORed into its paint
                // flags, keeping its other flags.
                TextView tv_custom_order_desc = (TextView) CommonUtils.configureAndFind(tv_original_price, "tv_original_price", tv_original_price, true, false, 2, view, R.id.tv_custom_order_desc);
                ((TextView) CommonUtils.configureAndFind(tv_custom_order_desc, "tv_custom_order_desc", tv_custom_order_desc, false, false, 2, view, R.id.tv_price)).setText(homeSectionItemDetailVO.getPriceText());
                ((TextView) view.findViewById(R.id.tv_original_price)).setText(homeSectionItemDetailVO.getOriginalPriceText());
                ((TextView) view.findViewById(R.id.tv_original_price)).setPaintFlags(((TextView) view.findViewById(R.id.tv_original_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // When this check holds, the original price is set to GONE and the price is
                // aligned to START.
                if (kotlin.text.StringsKt.isBlank(homeSectionItemDetailVO.getOriginalPriceText())) {
                    // isBlank also treats whitespace-only text such as "  " as blank, not just "".
                    view.findViewById(R.id.tv_original_price).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                } else {
                    TextView originalPriceView = (TextView) view.findViewById(R.id.tv_original_price);
                    Intrinsics.checkNotNullExpressionValue(originalPriceView, "tv_original_price");
                    // The original price shows only for DISCOUNT promos. The price is then aligned
                    // to END, and to START otherwise.
                    ViewExtensionsKt.setVisibilityState$default(originalPriceView, homeSectionItemDetailVO.getPromoType() != null && Intrinsics.areEqual(homeSectionItemDetailVO.getPromoType(), PromoType.DISCOUNT.getType()), false, 2);
                    // This repeats the DISCOUNT test used for visibility just above, so the END
                    // alignment appears exactly when the original price is shown.
                    if (homeSectionItemDetailVO.getPromoType() != null && Intrinsics.areEqual(homeSectionItemDetailVO.getPromoType(), PromoType.DISCOUNT.getType())) {
                        ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.END);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_price)).setGravity(Gravity.START);
                    }
                }
            }
            AppCompatImageView iv_logo = (AppCompatImageView) view.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(iv_logo, "iv_logo");
            // The logo is shown only when getShowPro1Logo is true and hidden otherwise, so a
            // recycled card never keeps a stale logo.
            ViewExtensionsKt.setVisibilityState$default(iv_logo, homeSectionItemDetailVO.getShowPro1Logo(), false, 2);
            // The listener is rebuilt on every bind, so a tap always refers to the item currently
            // shown.
            view.setOnClickListener(new HomeProductClickListener(homeSectionItemDetailVO, this));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params, which the next line can resize.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_recent_product, viewGroup, false);
        // Card width is the screen width divided by 3.1, truncated to an int. On a 1080 px wide
        // screen, 1080 / 3.1 = 348.38, so each card is 348 px. About three cards then span the
        // width, with a sliver of the next.
        inflate.getLayoutParams().width = (int) (((double) metrics.widthPixels) / 3.1d);
        inflate.requestLayout();
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }
}
