/*
 * Binds the items of an order into list rows. The row layout depends on whether the item is a
 * custom order. Each row shows the image and name, a discount or promo tag, a color and variation
 * line, an optional tax line, and a member-price or promo style for the tag. Only non-custom rows
 * also show the unit price, the quantity and a struck-through original price. getItemViewType
 * returns a layout resource id, and createView inflates that id directly, so the two methods must
 * stay in step.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderItemVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.helpers.CommonUtils;
import app.ecommerce.listener.ViewStateListener;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.text.StringsKt;

public final class OrderItemAdapter extends BaseRecyclerAdapter {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
    	// A null item falls back to the standard item_order_item layout; only an item whose
    	// custom-order flag is set gets item_order_custom_item.
    	OrderItemVO orderItem = (OrderItemVO) this.getItem(position);
    	boolean shouldHaveCustomView = orderItem != null && orderItem.getCustomOrder();
    	int viewType = shouldHaveCustomView ? R.layout.item_order_custom_item : R.layout.item_order_item;
        return viewType;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        OrderItemVO orderItem = (OrderItemVO) item;
        View itemView = viewHolder.itemView;
        if (orderItem != null) {
            AppCompatImageView productImage = itemView.findViewById(R.id.iv_product);
            ViewStateListener.ViewExtensionsKt.loadImage(productImage, orderItem.getItemImage(), R.drawable.default_product, null, null, null, null, 60);
            TextView nameView = itemView.findViewById(R.id.tv_name);
            nameView.setText(orderItem.getItemName());

            TextView discountTextView = itemView.findViewById(R.id.tvDiscount);
            Integer promoType = orderItem.getPromoType();
    
            // If the promo type equals the DISCOUNT type, the item's discount percent text is
            // shown. Any other positive promo type shows the lbl_promo string. A null, zero or
            // negative promo type gives an empty string, and the tag is visible only when the text
            // is not empty.
            String discountTextToShow = promoType != null && promoType == PromoType.DISCOUNT.getType() ? orderItem.getDiscountPercentText() : (promoType != null && promoType > 0 ? itemView.getContext().getString(R.string.lbl_promo) : "");
            discountTextView.setText(discountTextToShow);
            ViewStateListener.ViewExtensionsKt.setVisibilityWithDefault(discountTextView, discountTextToShow.length() > 0, false, 2);
	
            AppCompatImageView logoIcon = itemView.findViewById(R.id.iv_logo);
            ViewStateListener.ViewExtensionsKt.setVisibilityWithDefault(logoIcon, orderItem.getShowPro1Logo(), false, 2);

            String itemVariation = orderItem.getItemVariation();
            boolean isVariationNullOrEmpty = (itemVariation == null || itemVariation.length() == 0);
            // Built only when a variation is present. For example, a variation label "Size" with
            // variation "M" gives "Size: M"; an empty or null variation gives "".
            String variationProductText = isVariationNullOrEmpty ? "" : orderItem.getVariationText() + ": " + orderItem.getItemVariation();
            TextView tvVariation = itemView.findViewById(R.id.tvVariation);
            // The line is the color label, a space, the color, four spaces, then the variation
            // text.
            tvVariation.setText(tvVariation.getContext().getString(R.string.lb_color) + " " + orderItem.getItemColor() + "    " + variationProductText );
            String itemColor = orderItem.getItemColor();
            // Visibility depends only on the color: a blank or null color hides the whole line,
            // even when a variation exists.
            boolean variationExists = !(itemColor == null || StringsKt.isBlank(itemColor));
            ViewStateListener.ViewExtensionsKt.setVisibilityWithDefault(tvVariation, variationExists, false, 2);
	
	
            String tax = itemView.getContext().getString(R.string.lb_tax) + orderItem.getTaxText();
            TextView tvTax = itemView.findViewById(R.id.tvTax);
	        // The lookup may return null, so the tax line is set only when the inflated layout has
	        // tvTax; its visibility is set from whether the tax is above zero.
	        if( tvTax != null){
	            tvTax.setText(tax);
                ViewStateListener.ViewExtensionsKt.setVisibilityState(tvTax, orderItem.getTax() > 0, true);
            }
	
	        // Both branches set the tag background, the left icon and the badge, so a recycled row
	        // never keeps the other branch's style. Member prices get the member tag with a crown
	        // on the left and a visible badge. Other items get the promo tag with no icon and a
	        // hidden badge.
	        if(orderItem.isMemberPrice()){
                TextView tvDiscount = itemView.findViewById(R.id.tvDiscount);
                ((TextView) CommonUtils.setBackgroundAndFind( itemView ,R.drawable.ic_member_tag, tvDiscount, R.id.tvDiscount ))
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white,0,0,0);
                ImageView tvbadge_Promotion = itemView.findViewById(R.id.badge_Promotion);
                if( tvbadge_Promotion != null){
                    tvbadge_Promotion.setVisibility(View.VISIBLE);
                }
            } else {
                TextView tvDiscount = itemView.findViewById(R.id.tvDiscount);
                ((TextView) CommonUtils.setBackgroundAndFind( itemView ,R.drawable.ic_promo_tag, tvDiscount, R.id.tvDiscount ))
                        .setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
                ImageView tvbadge_Promotion = itemView.findViewById(R.id.badge_Promotion);
                if( tvbadge_Promotion != null){
                    tvbadge_Promotion.setVisibility(View.GONE);
                }
            }
	
            // Custom-order rows skip the whole price block, so price, quantity and original price
            // are set only for standard rows.
            if(!orderItem.getCustomOrder()) {
            	Integer promotionApplied = orderItem.getPromoType();
                int promotionTypeDiscount = PromoType.DISCOUNT.getType();
                int promotionIntDiscount = promotionApplied == null ? 0 : promotionApplied;
                
	            // The original price text replaces the unit price only when three things hold: the
	            // promo type is above the DISCOUNT type, the unit price is exactly 1, and the
	            // original price text is not empty. A null promo type counts as 0 here.
	            String priceText = (promotionIntDiscount > promotionTypeDiscount && orderItem.getPricePerUnit() == 1
			            && orderItem.getOriginalPriceText().length() > 0) ? orderItem.getOriginalPriceText() : orderItem.getPricePerUnitText();
	            itemView.<TextView>findViewById(R.id.tvPrice).setText(priceText);
	            itemView.<TextView>findViewById(R.id.tvQuantity).setText(String.valueOf(orderItem.getQty()));
	
	            TextView originalPriceView = itemView.findViewById(R.id.tvOriginalPrice);
	            originalPriceView.setText(orderItem.getOriginalPriceText());
	
	            // The original price is shown only for a DISCOUNT promo where both the original
	            // price and the discount percent are above zero.
	            boolean showOriginalPrice = orderItem.getOriginalPrice() > 0 && orderItem.getDiscountPercent() > 0 && promotionApplied != null && promotionApplied == promotionTypeDiscount;
	            ViewStateListener.ViewExtensionsKt.setVisibilityWithDefault(originalPriceView, showOriginalPrice, false, 2);
	
	            // The strike-through is applied on every bind, whether or not the view is visible.
	            ViewStateListener.ViewExtensionsKt.applyStrikeThrough(originalPriceView);
	
                // This overwrites the plain quantity set above; for example, a quantity of 3 shows
                // "Qty: 3".
                itemView.<TextView>findViewById(R.id.tvQuantity).setText("Qty: " + orderItem.getQty());
            }
            
        }
    }


    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so each row type
        // inflates its own layout.
        View itemView = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, viewType, viewGroup, false, "from(context).inflate(viewType, viewGroup, false)");
        return itemView;
    }
}
