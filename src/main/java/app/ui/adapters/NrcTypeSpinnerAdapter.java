/*
 * Fills a spinner with NrcType items by their description, using item_spinner_custom for the
 * closed spinner and item_spinner for the open drop-down list.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NrcType;

import java.util.List;

public final class NrcTypeSpinnerAdapter extends ArrayAdapter<NrcType> {
    public List<NrcType> items;
    public Context context;

    public NrcTypeSpinnerAdapter(Context context, List<NrcType> childList) {
        super(context, R.layout.item_spinner_custom, childList);
        this.context = context;
        this.items = childList;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from a reused
        // view carries over; a null element in the list throws a NullPointerException when its
        // description is read.
        View row = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        NrcType tempItem = getItem(position);
        TextView item = (TextView) row.findViewById(R.id.tv_name);
        item.setText(tempItem.getNrcTypeDesc());
        return row;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_spinner_custom, parent, false);
        NrcType tempItem = getItem(position);
        TextView item = (TextView) row.findViewById(R.id.tv_name);
        item.setText(tempItem.getNrcTypeDesc());
        return row;
    }
}
