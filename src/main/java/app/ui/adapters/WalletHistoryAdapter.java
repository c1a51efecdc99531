/*
 * Lists wallet history month by month with alternating row colors. Each row shows the month and
 * year and the spent and topped-up amounts with their labels. A click hands that month, through
 * WalletHistoryMonthClickListener, to the WalletHistoryListener given to the constructor.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.WalletHistoryByMonth;

import app.ecommerce.listener.WalletHistoryListener;

public final class WalletHistoryAdapter extends BaseRecyclerAdapter<WalletHistoryByMonth> {
    public final Context context;
    public final WalletHistoryListener delegate;

    public WalletHistoryAdapter(Context context, WalletHistoryListener delegate) {
        super(context);
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_transaction, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<WalletHistoryByMonth>.BaseViewHolder viewHolder, WalletHistoryByMonth item,
            int position) {

        // Both branches set a color so a recycled row never keeps the other shade; positions 1 and
        // 3 get row_color, while 0 and 2 get background_color.
        if ((position % 2) == 1)
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.row_color));
        else
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color));

        // A new listener is made on each bind so a click always reports the month now shown in
        // this row.
        viewHolder.itemView.setOnClickListener(new WalletHistoryMonthClickListener(this, item));
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_spending_amount)).setText(item.getSpentAmountText());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_top_up_amount)).setText(item.getTopupAmountText());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_date)).setText(
                item.getMonthText() + " " + item.getYear());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_spent_text)).setText(
                context.getResources().getString(R.string.spent));
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_top_up_text)).setText(
                context.getResources().getString(R.string.top_up));

    }
}
