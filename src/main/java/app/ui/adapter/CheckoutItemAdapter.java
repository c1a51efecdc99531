/*
 * Binds cart items into checkout rows of two layouts, custom-order and regular. It fills in image,
 * name, promo label, colour and variation, tax and member styling, and for regular orders also
 * price, quantity and stock. Each bind swaps the quantity field's text watcher: the old one is
 * stored under the field's own id as a keyed tag and removed before a new one is added. The plain
 * tag holds the cart id. The quantity buttons, the editor action and the watcher all receive the
 * item, the row view, this adapter and the bind position.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.helpers.CommonUtils;
import app.ecommerce.listener.CartItemListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Adapter for cart rows. The view type is the layout resource id itself, and createView inflates
 * whatever getItemViewType returned.
 */
public final class CheckoutItemAdapter extends BaseRecyclerAdapter {
    public final CartItemListener delegate;
    /**
     * Holds the qty of the item bound most recently, not of a particular row. Watchers read it
     * when they fire.
     */
    public int quantity;

    public CheckoutItemAdapter(Context context, CartItemListener delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        CartItemVO cartItem = (CartItemVO) getItem(position);
        // A null item falls back to the regular layout.
        boolean isCustom = cartItem != null && cartItem.getCustomOrder();
        // createView reuses the returned layout id as the resource to inflate, so each layout gets
        // its own holder type.
        return isCustom ? R.layout.item_checkout_custom_order : R.layout.item_checkout_order;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object data, int position) {
        // A null item skips all view work below, and only quantity is set, to 0.
        CartItemVO cartItem = (CartItemVO) data;
        // On every bind, count is reset to qty and the button flag is cleared. Typed text is then
        // compared against the stored quantity.
        quantity = cartItem == null ? 0 : cartItem.getQty();
        if (cartItem != null) cartItem.setCount(cartItem.getQty());
        if (cartItem != null) cartItem.setButtonClicked(false);
        View itemView = viewHolder.itemView;
        if (cartItem != null) {
            // Looked up once, so the watcher removal and the final add both act on the same view.
            AppCompatEditText tvQuantity = itemView.findViewById(R.id.tvQuantity);
            // Removing the watcher left by an earlier bind stops a recycled row from collecting
            // several watchers. Otherwise each would fire on one edit with its own stale item and
            // position.
            Object oldWatcher = tvQuantity.getTag(R.id.tvQuantity);
            if (oldWatcher instanceof TextWatcher) tvQuantity.removeTextChangedListener((TextWatcher) oldWatcher);
            // The plain tag holds the cart id, separate from the keyed tag used for the watcher,
            // so both live on the same view.
            itemView.findViewById(R.id.tvQuantity).setTag(cartItem.getCartId());
            AppCompatImageView appCompatImageView = itemView.findViewById(R.id.iv_product);
            ViewExtensionsKt.loadImage$default(appCompatImageView, cartItem.getItemImage(), R.drawable.default_product, null, null, null, null, 60);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(cartItem.getItemName());

            // A discount promo shows the percent text, and any other positive promo type shows the
            // generic promo label. Blank text hides the label.
            String promo = "";
            // A null promo type, or one of 0 or below that is not the discount type, leaves promo
            // empty, which hides the label.
            if (cartItem.getPromoType() != null && cartItem.getPromoType().equals(PromoType.DISCOUNT.getType())) {
                promo = cartItem.getDiscountPercentText();
            } else if (cartItem.getPromoType() != null && (cartItem.getPromoType() == null ? 0 : cartItem.getPromoType()) > 0) {
                promo = itemView.getContext().getString(R.string.lbl_promo);
            }
            TextView textView = itemView.findViewById(R.id.tvDiscount);
            textView.setText(promo);
            ViewExtensionsKt.setVisibility$default(textView, !(promo == null || StringsKt.isBlank(promo)), false, 2);

            String colorAndVariation = "";
            // Variation text is built only for a non-empty variation. For example, variation text
            // "Size" and variation "M" give "Size: M".
            if (cartItem.getItemVariation() != null && cartItem.getItemVariation().length() != 0) {
                colorAndVariation = cartItem.getVariationText() + ": " + cartItem.getItemVariation();
            }
            // The colour part always comes first, separated by four spaces from any variation.
            colorAndVariation = CommonUtils.appendTwo(new StringBuilder().append(itemView.getContext().getString(R.string.lb_color))
                    .append(' ').append(cartItem.getItemColor()), "    ", colorAndVariation);

            TextView tvVariation = itemView.findViewById(R.id.tvVariation);
            tvVariation.setText(colorAndVariation);
            // The line is hidden when the colour is blank, even if a variation exists.
            ViewExtensionsKt.setVisibility$default(tvVariation,
                    !(cartItem.getItemColor() == null || StringsKt.isBlank(cartItem.getItemColor())), false, 2);

            // The tax label and the tax text are joined directly, with no separator added here.
            String tax = Intrinsics.stringPlus(itemView.getContext().getString(R.string.lb_tax), cartItem.getTaxText());

            TextView tvTax = itemView.findViewById(R.id.tvTax);
            // The tax view is looked up with a null check, as is the promotion badge. Tax is shown
            // only when it is above 0.
            if (tvTax != null) {
                tvTax.setText(tax);
                ViewExtensionsKt.setVisibilityState(tvTax, cartItem.getTax() > 0, true);
            }

            AppCompatImageView appCompatImageView3 = itemView.findViewById(R.id.iv_logo);
            // The logo's visibility follows getShowPro1Logo on every bind.
            ViewExtensionsKt.setVisibility$default(appCompatImageView3, cartItem.getShowPro1Logo(), false, 2);

            // Member prices put the member tag and crown icon on the discount label. Otherwise it
            // gets the promo tag and no icon. Both branches set the icon, so a rebound row does
            // not keep the crown.
            if (cartItem.isMemberPrice()) {
                TextView view = (TextView) CommonUtils.setBackgroundAndFind(itemView, R.drawable.ic_member_tag,
                        (TextView) itemView.findViewById(R.id.tvDiscount), R.id.tvDiscount);
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0,0,0);

                // For member prices the badge is made visible. The other branch sets it to GONE,
                // so a recycled row does not keep it.
                ImageView badgePromotion = itemView.findViewById(R.id.badge_Promotion);
                if(badgePromotion != null){
                    badgePromotion.setVisibility(View.VISIBLE);
                }
            }
            else {
                TextView view = (TextView) CommonUtils.setBackgroundAndFind(itemView, R.drawable.ic_promo_tag,
                        (TextView) itemView.findViewById(R.id.tvDiscount), R.id.tvDiscount);
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
                ImageView badgePromotion = itemView.findViewById(R.id.badge_Promotion);
                if(badgePromotion != null){
                    badgePromotion.setVisibility(View.GONE);
                }
            }

            // Price, quantity and stock details are filled only for non-custom orders.
            if (!cartItem.getCustomOrder()) {
                // Example: for a promo type above the discount type with price per unit 1 and
                // original price text "10.00", the row shows "10.00". With empty original text it
                // shows the unit price text, and every other case also shows the unit price text.
                String price = "";
                // For promo types above the discount type, a price per unit of exactly 1 shows the
                // original price text. It falls back to the unit price text when that text is
                // empty.
                if ((cartItem.getPromoType() == null ? 0 : cartItem.getPromoType()) > PromoType.DISCOUNT.getType()) {
                    // pricePerUnit is a Long, so it is null-checked before the comparison with 1
                    // unboxes it.
                    if (cartItem.getPricePerUnit() != null && cartItem.getPricePerUnit() == 1L) {
                        price = cartItem.getOriginalPriceText();
                        if (cartItem.getOriginalPriceText() == null || cartItem.getOriginalPriceText().length() == 0) {
                            price = cartItem.getPricePerUnitText();
                        }
                    } else {
                        price = cartItem.getPricePerUnitText();
                    }
                } else {
                    price = cartItem.getPricePerUnitText();
                }

                ((TextView) itemView.findViewById(R.id.tvPrice)).setText(price);
                ((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).setText(String.valueOf(cartItem.getQty()));

                TextView tvOriginalPrice = itemView.findViewById(R.id.tvOriginalPrice);
                tvOriginalPrice.setText(cartItem.getOriginalPriceText());
                // The original price is shown, struck through, only for discount promos with
                // non-blank original price text.
                boolean shouldShow = !(cartItem.getOriginalPriceText() == null || StringsKt.isBlank(cartItem.getOriginalPriceText())) &&
                        cartItem.getPromoType() != null && cartItem.getPromoType() == PromoType.DISCOUNT.getType();
                ViewExtensionsKt.setVisibility$default(tvOriginalPrice, shouldShow, false, 2);
                // Strike-through is applied on every bind, whether or not the view ends up
                // visible.
                ViewExtensionsKt.applyStrikeThrough(tvOriginalPrice);
                TextView tvQuantityStatus = viewHolder.itemView.findViewById(R.id.tvQuantityStatus);
                tvQuantityStatus.setText(cartItem.getStockRemark());
                // The stock line appears only when the remark is not blank.
                ViewExtensionsKt.setVisibility$default(tvQuantityStatus, !StringsKt.isBlank(cartItem.getStockRemark()), false, 2);

                Group group = itemView.findViewById(R.id.gpInputs);
                // Only regular orders make the input group visible here. Custom-order rows never
                // do.
                ViewExtensionsKt.setVisibilityState(group, true, true);
            }
            // Listeners keep the position from this bind.
            final int adapterPosition = position;
            // Minus and add buttons are wired only for regular orders, matching the input group
            // shown only for them.
            if (!cartItem.getCustomOrder()) {
                itemView.findViewById(R.id.btnMinus).setOnClickListener(new CartDecreaseListener(cartItem, itemView, this, adapterPosition));
                itemView.findViewById(R.id.btnAdd).setOnClickListener(new CartQuantityIncrementListener(cartItem, itemView, this, adapterPosition));
            }

            ((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).setOnEditorActionListener(new CartQuantityListener(itemView, this, cartItem, adapterPosition));
            // The new watcher is stored under the field's id before it is added, so the next bind
            // of this row can find and remove it.
            CartQuantityWatcher watcher = new CartQuantityWatcher(cartItem, itemView, this, adapterPosition);
            tvQuantity.setTag(R.id.tvQuantity, watcher);
            tvQuantity.addTextChangedListener(watcher);
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int type){
        // Not attached to the parent, because RecyclerView attaches rows itself.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, type, viewGroup, false,
                "from(context).inflate(viewType, viewGroup, false)");
    }
}
