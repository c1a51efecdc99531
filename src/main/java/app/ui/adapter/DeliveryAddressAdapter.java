/*
 * Binds delivery addresses into rows of the item_address layout. For each DeliveryAddressVO, the
 * radio button shows the title and is checked from the item's selected flag. The address text goes
 * into both a read-only text view and an editable field. Clicks on the radio button and on the
 * edit button go to per-row listener objects, which are given the item and this adapter; the edit
 * listener also gets the row view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import app.ecommerce.listener.DeliveryAddressListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;

public final class DeliveryAddressAdapter extends BaseRecyclerAdapter {

    /**
     * Callback receiver passed in at construction and kept in a public, non-final field.
     */
    public DeliveryAddressListener delegate;

    public DeliveryAddressAdapter(Context context, DeliveryAddressListener delegate, long pListingId) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        // A null item still binds: the radio button is unchecked and every text, including the
        // editable field, is set to null.
        DeliveryAddressVO aItem = (DeliveryAddressVO) item;
        
        View itemView = viewHolder.itemView;

        ((MaterialRadioButton) itemView.findViewById(R.id.rbt_name)).setChecked(aItem != null && aItem.isSelected());
        ((MaterialRadioButton) itemView.findViewById(R.id.rbt_name)).setText(aItem == null ? null : aItem.getAddressTitle());
        ((AppCompatTextView) itemView.findViewById(R.id.tv_address)).setText(aItem == null ? null : aItem.getAddress());

        ((AppCompatEditText) itemView.findViewById(R.id.etAddressDetail)).setText(aItem == null ? null : aItem.getAddress());

        // Both listeners are created again on every bind, so a recycled row always holds listeners
        // for its current item.
        itemView.findViewById(R.id.rbt_name).setOnClickListener(new AddressClickListener(aItem, this));
        itemView.findViewById(R.id.btn_edit).setOnClickListener(new AddressEditClickListener(aItem, itemView, this));



    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        View view = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_address, viewGroup, false, "from(context)\n          \u2026ddress, viewGroup, false)");
	    return view;
    }
}
