/*
 * Binds payment methods into radio rows: each row shows the method's icon through Glide, its name,
 * and a radio checked from the item's isChecked flag. The row and its radio each get a
 * PaymentMethodSelectClickListener holding the bound position; that listener ticks the radio and
 * passes the position to delegate. The adapter never unchecks other rows itself, so a previous
 * choice only clears when rows are rebound with updated isChecked flags.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PaymentMethodVO;

import app.ecommerce.listener.IndexListener;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Payment methods as radio rows. The checked row comes from each item's isChecked flag; a tap on
 * the row or its radio reports the row's position to the delegate.
 */
public final class PaymentMethodAdapter extends BaseRecyclerAdapter<PaymentMethodVO> {
    /**
     * Receives the row position on every tap. PaymentMethodSelectClickListener reads it through
     * the adapter.
     */
    public final IndexListener delegate;

    public PaymentMethodAdapter(Context context, IndexListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_payment_method, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<PaymentMethodVO>.BaseViewHolder viewHolder, PaymentMethodVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        ((MaterialRadioButton) itemView.findViewById(R.id.rdb_payment_method)).setChecked(item != null && item.isChecked());
        // The cash drawable is shown while the icon loads. With no fallback or error drawable set,
        // Glide also shows it for a null icon.
        Glide.with(itemView.getContext()).load(item == null ? null : item.getIcon()).placeholder(R.drawable.ic_payment_cash)
                .into((AppCompatImageView) itemView.findViewById(R.id.iv_payment_method));
        ((AppCompatTextView) itemView.findViewById(R.id.tv_payment_name)).setText(item == null ? null : item.getName());
        // The listeners are rebuilt on every bind, so the captured position is the one this
        // recycled row now shows.
        itemView.setOnClickListener(new PaymentMethodSelectClickListener(viewHolder, this, position));
        // The radio needs its own listener because a clickable child consumes its own tap, and the
        // row listener would not fire for it.
        itemView.findViewById(R.id.rdb_payment_method).setOnClickListener(new PaymentMethodSelectClickListener(viewHolder, this, position));
    }
}
