/*
 * Handles a tap on a cart row's checkbox. It reads the checkbox state after the tap, stores it on
 * the CartItemVO, copies it into the adapter's hasPendingUpdate field and reports it to the
 * adapter's delegate through onCartItemSelected.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CartCheckListener implements android.view.View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder $viewHolder;
    public final CartItemVO $cartItem;
    public final CartItemAdapter this$0;

    public CartCheckListener(BaseRecyclerAdapter.BaseViewHolder $viewHolder, CartItemVO $cartItem, CartItemAdapter this$0) {
        this.$viewHolder = $viewHolder;
        this.$cartItem = $cartItem;
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {
        final BaseRecyclerAdapter.BaseViewHolder $viewHolder = this.$viewHolder;
        CartItemVO $cartItem = this.$cartItem;
        CartItemAdapter this$0 = this.this$0;
        Intrinsics.checkNotNullParameter($viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The state is read from the view when the click arrives, so the value sent is the one the
        // checkbox has already switched to; for example, ticking an unticked box sends true.
        boolean isChecked = ((MaterialCheckBox)
                $viewHolder.itemView.findViewById(R.id.cb_select))
                .isChecked();
        $cartItem.setSelected(isChecked);
        this$0.hasPendingUpdate = isChecked;
        this$0.delegate.onCartItemSelected($cartItem, isChecked);
    }
}
