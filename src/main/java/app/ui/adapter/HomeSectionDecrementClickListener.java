/*
 * Click handler for a home-section row's minus button that lowers the item's quantity by one and
 * shows it in the row's quantity field, holding at 1 once it gets there.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSectionDecrementClickListener implements View.OnClickListener {
    public final HomeSectionItemDetailVO item;
    public final BaseRecyclerAdapter.BaseViewHolder holder;

    public HomeSectionDecrementClickListener(HomeSectionItemDetailVO item, BaseRecyclerAdapter.BaseViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // At quantity 1 the field is only reset to 1 and the item is left alone; e.g. 3 becomes 2,
        // then 1, then stays 1.
        if ((item == null ? false : item.getQuantity() == 1)) {
            ((AppCompatEditText) viewHolder.itemView.findViewById(R.id.tv_quantity)).setText("1");
        } else {
            // A null item ends up here and is skipped, leaving the field as it was.
            if (item != null) {
                item.setQuantity(item.getQuantity() - 1);
                ((AppCompatEditText) viewHolder.itemView.findViewById(R.id.tv_quantity)).setText(String.valueOf(item.getQuantity()));
            }
        }
    }
}
