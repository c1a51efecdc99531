/*
 * Shows delivery addresses as radio rows. Each bind sets the radio's checked state from the item's
 * selected flag and its text from the address title, then shows the address line below it. It then
 * attaches a click listener built from this adapter, the holder and the item. One fixed layout
 * serves every row, whatever view type is requested.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ecommerce.listener.DeliveryAddressSelectListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

/**
 * Binds delivery addresses as radio rows. Each radio button gets a DeliveryAddressClickListener
 * that holds the row's holder and item.
 */
public final class ChooseAddressAdapter extends BaseRecyclerAdapter {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public DeliveryAddressSelectListener listener;

    public ChooseAddressAdapter(final Context context, final DeliveryAddressSelectListener delegate) {
        super(context);
        this.listener = delegate;
    }


    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        // A null item binds as an unchecked radio button with no title and the address turned off.
        // Its click listener still receives null.
        DeliveryAddressVO data = (DeliveryAddressVO) item;
        View itemView = viewHolder.itemView;
        ((MaterialRadioButton) itemView.findViewById(R.id.rdb_place)).setChecked(data != null ? data.isSelected() : false);
        if (data != null) {
            data.getName();
        }
        if (data != null) {
            data.getAddress();
        }
        ((MaterialRadioButton) itemView.findViewById(R.id.rdb_place)).setText(data == null ? null : data.getAddressTitle());

        TextView tv_address = itemView.findViewById(R.id.tv_address);
        tv_address.setText(data == null ? null : data.getAddress());
        CharSequence address = data != null ? data.getAddress() : null;
        // The address view is off when the address is null or empty, but whitespace alone still
        // counts as text.
        ViewExtensionsKt.setVisibilityState(tv_address, !(address == null || address.length() == 0), false, 2);

        // The click listener is a class in this package with the same simple name as the imported
        // listener type, so it is written with its full package name.
        itemView.findViewById(R.id.rdb_place).setOnClickListener(new app.ui.adapter.DeliveryAddressSelectListener(this, viewHolder, data));


    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // Every row uses choose_default_places_item regardless of viewType, inflated without
        // attaching to the parent.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.choose_default_places_item, viewGroup, false, "from(context)\n          \u2026s_item, viewGroup, false)");
    }


}
