/*
 * Binds shopping-cart rows, picking one of two layouts depending on whether an item is a custom
 * order, and fills each row from a CartItemVO: image, name, discount tag, color/variation line,
 * price, original price, stock remark and quantity. On each bind it also resets some item state:
 * count is copied from qty, the button-clicked flag is cleared, and selection follows the
 * adapter's selectionMode and allSelected flags. It then wires click, editor-action and
 * text-change listeners, each given this adapter, the item, the row view and the bound position.
 * The quantity field stores its current TextWatcher as a tag keyed by its own id, so a recycled
 * row can drop the old watcher before adding a new one.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import com.pelnolia.ecommerce.models.ecommerce.PromoType;

import app.ecommerce.listener.CartItemListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.text.StringsKt;

public final class CartItemAdapter extends BaseRecyclerAdapter<CartItemVO> {
    /**
     * Only read while selectionMode is true: each bound item's selected flag is then set to this
     * value, so changing it and rebinding selects or clears every row.
     */
    public boolean allSelected;
    /**
     * When true, the select checkbox is shown and selection follows allSelected. When false, the
     * checkbox is hidden and every bound item is deselected.
     */
    public boolean selectionMode;
    public boolean hasPendingUpdate;
    /**
     * Overwritten on every bind with the bound item's qty, or 0 for a null item, so it holds the
     * quantity of the row bound most recently.
     */
    public int quantity;
    public final CartItemListener delegate;

    public CartItemAdapter(Context context, CartItemListener delegate) {
        super(context);
        this.delegate = delegate;
    }

    // The layout resource doubles as the view type, see createView.
    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the standard cart layout.
        CartItemVO item = (CartItemVO) getItem(position);
        return (item != null && item.getCustomOrder() ? 1 : 0) != 0 ? R.layout.item_shopping_cart_custom_order
                : R.layout.item_shopping_cart;
    }

    /**
     * Runs whenever a row is bound, including a recycled view reused for another item. Views whose
     * state depends on the item (discount tag style, promotion badge, checkbox visibility) are set
     * in both branches. A null item leaves the row untouched.
     */
    @Override
    public void bindItem(BaseViewHolder viewHolder, CartItemVO item, int position) {
        CartItemVO cartItem = (CartItemVO) item;
        // On every bind, count is reset to qty and buttonClicked to false, before any listener of
        // this row can run.
        quantity = cartItem == null ? 0 : cartItem.getQty();
        if (cartItem != null) {
            cartItem.setCount(cartItem.getQty());
        }
        if (cartItem != null) {
            cartItem.setButtonClicked(false);
        }
        View itemView = viewHolder.itemView;
        if (cartItem != null) {
            // Tag the quantity field with the cart id
            itemView.findViewById(R.id.tvQuantity).setTag(cartItem.getCartId());
            AppCompatEditText quantityField = (AppCompatEditText) itemView.findViewById(R.id.tvQuantity);
            // A watcher added by an earlier bind of this recycled view sits under the tag key
            // R.id.tvQuantity; the cart id above uses the plain tag. Removing it first keeps
            // watchers from piling up. It also stops the quantity setText further down from firing
            // the previous item's watcher.
            Object previousWatcher = quantityField.getTag(R.id.tvQuantity);
            if (previousWatcher instanceof TextWatcher) {
                quantityField.removeTextChangedListener((TextWatcher) previousWatcher);
            }
            AppCompatImageView productImage = (AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_product);
            ViewExtensionsKt.loadImage(productImage, cartItem.getItemImage(), R.drawable.default_product, null, null,
                    null, null, 60);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(cartItem.getItemName());
            Integer promoType = cartItem.getPromoType();
            PromoType discountPromo = PromoType.DISCOUNT;
            int discountType = discountPromo.getType();
            String discountText;
            // Picks the tag text by promo type. A type equal to DISCOUNT's type shows the item's
            // percent text. Any other type above 0 shows the generic lbl_promo label. A null, zero
            // or negative type gives an empty string.
            if (promoType == null || promoType.intValue() != discountType) {
                if (cartItem.getPromoType() != null) {
                    Integer currentPromoType = cartItem.getPromoType();
                    if ((currentPromoType == null ? 0 : currentPromoType.intValue()) > 0) {
                        discountText = itemView.getContext().getString(R.string.lbl_promo);
                    } else {
                        discountText = "";
                    }
                } else {
                    discountText = "";
                }
            } else {
                discountText = cartItem.getDiscountPercentText();
            }
            TextView discountView = (TextView) itemView.findViewById(R.id.tvDiscount);
            discountView.setText(discountText);
            // The tag is hidden when its text is null, empty or only whitespace, so a discount
            // item with no percent text shows no tag.
            ViewExtensionsKt.setVisibilityState(discountView,
                    !(discountText == null || StringsKt.isBlank(discountText)), false, 2);
            String itemVariation = cartItem.getItemVariation();
            // The variation suffix is added only when itemVariation is non-empty, e.g.
            // variationText "Size" and itemVariation "XL" give "Size: XL".
            String variation = (itemVariation != null && itemVariation.length() != 0 ? 0 : 1) == 0
                    ? cartItem.getVariationText() + ": " + cartItem.getItemVariation() : "";
            // The color label is always prefixed. Four spaces separate the color from the
            // variation suffix, which may be empty.
            String description = itemView.getContext().getString(R.string.lb_color) + ' ' + cartItem.getItemColor()
                    + "    " + variation;
            TextView variationView = (AppCompatTextView) itemView.findViewById(R.id.tvVariation);
            variationView.setText(description);
            String itemColor = cartItem.getItemColor();
            // Visibility depends only on the color, so a row with a variation but a blank or null
            // color hides the whole line.
            ViewExtensionsKt.setVisibilityState(variationView, !(itemColor == null || StringsKt.isBlank(itemColor)),
                    false, 2);
            AppCompatImageView logoView = (AppCompatImageView) itemView.findViewById(R.id.iv_logo);
            ViewExtensionsKt.setVisibilityState(logoView, cartItem.getShowPro1Logo(), false, 2);
            // Member-price items get the member tag background, a crown icon and a visible
            // promotion badge. Other items get the promo tag background, no icon and a hidden
            // badge. Both branches set all three so a recycled row never keeps the previous item's
            // styling.
            if (cartItem.isMemberPrice()) {
                ((TextView) CommonUtils.setBackgroundAndFind(itemView, R.drawable.ic_member_tag,
                        (TextView) itemView.findViewById(R.id.tvDiscount), R.id.tvDiscount))
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white, 0, 0, 0);
                // The badge may be absent from the inflated layout, so it is only touched when
                // findViewById finds it.
                ImageView promotionBadge = (AppCompatImageView) itemView.findViewById(R.id.badge_Promotion);
                if (promotionBadge != null) {
                    promotionBadge.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView promotionBadge = (AppCompatImageView) itemView.findViewById(R.id.badge_Promotion);
                if (promotionBadge != null) {
                    promotionBadge.setVisibility(View.GONE);
                }
                ((TextView) CommonUtils.setBackgroundAndFind(itemView, R.drawable.ic_promo_tag,
                        (TextView) itemView.findViewById(R.id.tvDiscount), R.id.tvDiscount))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Price, quantity, original price, stock remark and the inputs group are filled only
            // for regular items; custom-order rows skip this block.
            if (!cartItem.getCustomOrder()) {
                Integer currentPromoType = cartItem.getPromoType();
                String priceText;
                // The original price text replaces the unit price only when the promo type is
                // greater than DISCOUNT's type, pricePerUnit is exactly 1 and that text is
                // non-empty. Every other case, including a null promo type (taken as 0), shows
                // pricePerUnitText.
                if ((currentPromoType == null ? 0 : currentPromoType.intValue()) > discountPromo.getType()) {
                    Long pricePerUnit = cartItem.getPricePerUnit();
                    if (pricePerUnit != null && pricePerUnit.longValue() == 1L) {
                        String originalPriceText = cartItem.getOriginalPriceText();
                        if ((originalPriceText != null && originalPriceText.length() != 0 ? 0 : 1) == 0) {
                            priceText = cartItem.getOriginalPriceText();
                        } else {
                            priceText = cartItem.getPricePerUnitText();
                        }
                    } else {
                        priceText = cartItem.getPricePerUnitText();
                    }
                } else {
                    priceText = cartItem.getPricePerUnitText();
                }
                ((TextView) itemView.findViewById(R.id.tvPrice)).setText(priceText);
                ((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).setText(String.valueOf(cartItem.getQty()));
                TextView originalPriceView = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
                originalPriceView.setText(cartItem.getOriginalPriceText());
                String originalPriceText = cartItem.getOriginalPriceText();
                boolean showOriginalPrice;
                // The original price is shown only when its text is non-blank and the promo type
                // equals DISCOUNT's type.
                if ((originalPriceText != null && !StringsKt.isBlank(originalPriceText) ? 0 : 1) == 0) {
                    Integer itemPromoType = cartItem.getPromoType();
                    int currentDiscountType = discountPromo.getType();
                    if (itemPromoType != null && itemPromoType.intValue() == currentDiscountType) {
                        showOriginalPrice = true;
                    } else {
                        showOriginalPrice = false;
                    }
                } else {
                    showOriginalPrice = false;
                }
                ViewExtensionsKt.setVisibilityState(originalPriceView, showOriginalPrice, false, 2);
                // Strike-through is applied whether or not the view is visible.
                ViewExtensionsKt.applyStrikeThrough(originalPriceView);
                TextView stockStatusView = (TextView) viewHolder.itemView.findViewById(R.id.tvQuantityStatus);
                stockStatusView.setText(cartItem.getStockRemark());
                ViewExtensionsKt.setVisibilityState(stockStatusView, !StringsKt.isBlank(cartItem.getStockRemark()),
                        false, 2);
                Group inputsGroup = (Group) itemView.findViewById(R.id.gpInputs);
                ViewExtensionsKt.setVisibilityState(inputsGroup, true, true);
            }
            ((MaterialCheckBox) itemView.findViewById(R.id.cb_select))
                    .setOnClickListener(new CartCheckListener(viewHolder, cartItem, this));
            // The minus and add buttons are wired only for regular items and receive the position
            // captured at this bind.
            if (!cartItem.getCustomOrder()) {
                ((MaterialButton) itemView.findViewById(R.id.btnMinus))
                        .setOnClickListener(new CartMinusListener(cartItem, itemView, this, position));
                ((MaterialButton) itemView.findViewById(R.id.btnAdd))
                        .setOnClickListener(new CartIncrementClickListener(cartItem, itemView, this, position));
            }
            // Selection is rewritten on each bind and overrides whatever the item held before.
            if (selectionMode) {
                viewHolder.itemView.findViewById(R.id.cb_select).setVisibility(View.VISIBLE);
                cartItem.setSelected(allSelected);
            } else {
                viewHolder.itemView.findViewById(R.id.cb_select).setVisibility(View.GONE);
                cartItem.setSelected(false);
            }
            ((MaterialCheckBox) itemView.findViewById(R.id.cb_select)).setChecked(cartItem.isSelected());
            ((AppCompatEditText) itemView.findViewById(R.id.tvQuantity))
                    .setOnEditorActionListener(new CartQuantityEditorListener(itemView, this, cartItem, position));
            // A fresh watcher is made for each bind and stored under the tag key, so the next bind
            // of this view can find and remove it at the start of this block.
            CartItemQuantityWatcher quantityWatcher = new CartItemQuantityWatcher(cartItem, itemView, this, position);
            ((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).addTextChangedListener(quantityWatcher);
            itemView.findViewById(R.id.tvQuantity).setTag(R.id.tvQuantity, quantityWatcher);
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // viewType arrives as a layout resource id and is inflated without attaching; RecyclerView
        // attaches the view itself.
        return LayoutInflater.from(context).inflate(viewType, viewGroup, false);
    }
}
