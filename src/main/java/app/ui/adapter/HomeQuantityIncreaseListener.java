/*
 * Handles a plus tap on a home section item: it raises the item's quantity by one and writes the
 * new value into the row's tv_quantity field.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HomeQuantityIncreaseListener implements android.view.View.OnClickListener {
    public final HomeSectionItemDetailVO $item;
    public final BaseRecyclerAdapter.BaseViewHolder $viewHolder;

    public HomeQuantityIncreaseListener(HomeSectionItemDetailVO $item, BaseRecyclerAdapter.BaseViewHolder $viewHolder) {
        this.$item = $item;
        this.$viewHolder = $viewHolder;
    }

    @Override
    public final void onClick(View it) {
        HomeSectionItemDetailVO $item2 = this.$item;
        BaseRecyclerAdapter.BaseViewHolder $viewHolder = this.$viewHolder;
        Intrinsics.checkNotNullParameter($viewHolder, "$viewHolder");
        // A null item is skipped entirely. The field is filled from the item after the increment,
        // so a quantity of 2 shows "3" and the text matches the model.
        if ($item2 != null) {
            $item2.setQuantity($item2.getQuantity() + 1);
            ((AppCompatEditText)
                    $viewHolder.itemView.findViewById(R.id.tv_quantity))
                    .setText(String.valueOf($item2.getQuantity()));
        }
    }
}
