/*
 * Lists delivery addresses. Each row shows the address title and text, plus either a default badge
 * or a set-default button. Taps on the edit button and the set-default button go to two small
 * listener objects, which receive this adapter and the row's address. The listener given at
 * construction is kept in delegate.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.DeliveryAddressListener;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends BaseRecyclerAdapter {
    /**
     * Receiver for row actions. It is public and not final, so it can be replaced after
     * construction.
     */
    public DeliveryAddressListener delegate;

    public AddressAdapter(Context context, DeliveryAddressListener deliveryAddressListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deliveryAddressListener, "delegate");
        this.delegate = deliveryAddressListener;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int position) {
        DeliveryAddressVO deliveryAddressVO = (DeliveryAddressVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        if (deliveryAddressVO != null) {
            View view = baseViewHolder.itemView;
            ((TextView) view.findViewById(R.id.tvAddressName)).setText(deliveryAddressVO.getAddressTitle());
            ((TextView) view.findViewById(R.id.tvAddress)).setText(deliveryAddressVO.getAddress());
            // isDefault is an Integer flag, and only the value 1 marks the default address. Null,
            // 0 or any other number hides the badge and shows the set-default button instead.
            Integer isDefault = deliveryAddressVO.isDefault();
            if (isDefault == null || isDefault.intValue() != 1) {
                view.findViewById(R.id.btnDefault).setVisibility(View.GONE);
                view.findViewById(R.id.btnSetDefault).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btnDefault).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btnSetDefault).setVisibility(View.GONE);
            }
            // Both listeners are set again on every bind, replacing those from the row's earlier
            // item. A recycled row therefore acts on the address it now shows.
            view.findViewById(R.id.fabEdit).setOnClickListener(new DeliveryAddressClickListener(this, deliveryAddressVO));
            view.findViewById(R.id.btnSetDefault).setOnClickListener(new DeliveryAddressSetDefaultClickListener(this, deliveryAddressVO));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_address_list, viewGroup, false,
                "from(context).inflate(R.\u2026s_list, viewGroup, false)");
    }
}
