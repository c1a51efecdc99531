/*
 * Spinner adapter over layer charges that shows each charge's description. The closed spinner uses
 * one row layout and the open drop-down another. Both views are inflated fresh on every call, with
 * the text taken from the item at that position; the count and item lookup are left to
 * ArrayAdapter.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.LayerChargeVO;

import java.util.List;

public final class LayerSpinnerAdapter extends ArrayAdapter<LayerChargeVO> {

    public Context context;
    public List<LayerChargeVO> layers;

    public LayerSpinnerAdapter(Context context, List<LayerChargeVO> childList) {
        // The list given to super is what getItem and the count read, and layers keeps the same
        // list reference.
        super(context, R.layout.item_spinner_layer, childList);
        this.context = context;
        this.layers = childList;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so a new row is inflated on each call.
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, viewGroup, false);
        LayerChargeVO item = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item == null ? null : item.getDesc());
        return row;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Same as the drop-down, but using the layout for the closed spinner.
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_layer, viewGroup, false);
        LayerChargeVO item = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item == null ? null : item.getDesc());
        return row;
    }
}
