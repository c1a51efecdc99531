/*
 * Lists banks for a transfer payment as rows, each with a radio button, an icon loaded through
 * Glide and a name. Every bind checks only the radio button whose position equals selectedIndex.
 * It also gives both the row and its radio button a fresh click listener, built from the holder,
 * this adapter, the position and the item, so the tap's handling starts from there. The delegate
 * is kept in a public field and is never called from this class.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import app.ecommerce.listener.BankListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TransferBankAdapter
        extends BaseRecyclerAdapter<BankVO> {
    public BankListener delegate;
    /**
     * Kept so bindItem can hand it to Glide.with; rows are inflated from the context that
     * createView receives instead.
     */
    public Context context;
    /**
     * Starts at 0, so the first row shows as checked until another index is stored.
     */
    public int selectedIndex;

    public TransferBankAdapter(final Context context, BankListener delegate) {
        super(context);
        // These checks run after the superclass has already received context, and a null argument
        // throws before either field is stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context=context;
        this.delegate = delegate;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, BankVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (selectedIndex == 0) {
            MaterialRadioButton rdb_payment_method = viewHolder.itemView.findViewById(R.id.rdb_payment_method);
            rdb_payment_method.setChecked(true);
        }


        // This runs after the block above and overrides it. A row ends up checked only when its
        // position equals selectedIndex.
        MaterialRadioButton rdb_payment_method = viewHolder.itemView.findViewById(R.id.rdb_payment_method);
        rdb_payment_method.setChecked(position == selectedIndex);
        View itemView = viewHolder.itemView;
        // The row and its radio button each get a listener built from the same holder, position
        // and item, so a tap on either one is handled.
        BankClickListener bankClickListener = new BankClickListener(viewHolder, this, position, item);

        // Setting listeners on every bind replaces the ones a recycled holder still carries from
        // the position it showed before.
        itemView.setOnClickListener(bankClickListener);

        MaterialRadioButton rdb_payment_method1 = viewHolder.itemView.findViewById(R.id.rdb_payment_method);
        // The radio button is clickable and consumes its own taps, so it needs its own listener
        // besides the row's.
        BankMethodClickListener bankPaymentClickListener = new BankMethodClickListener(viewHolder, this, position, item);

        rdb_payment_method1.setOnClickListener(bankPaymentClickListener);
        AppCompatImageView ivPaymentMethod = viewHolder.itemView.findViewById(R.id.iv_payment_method);

        // A null item passes null as the image model, and the name below is set to null.
        Glide.with(context).load(item == null ? null : item.getIcon()).placeholder(R.drawable.ic_payment_cash).into(ivPaymentMethod);
        AppCompatTextView tvPaymentName = viewHolder.itemView.findViewById(R.id.tv_payment_name);
        tvPaymentName.setText(item == null ? null : item.getName());
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int layoutType) {
        // layoutType is ignored, so every row is built from item_payment_method whatever view type
        // is asked for.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_payment_method, viewGroup, false, "from(context)\n          …method, viewGroup, false)");
    }
}
