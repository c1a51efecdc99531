/*
 * Fills a spinner with Occupation items by name, using item_spinner_custom for the closed spinner
 * and item_spinner for the open list, and maps an occupation id back to its position in the list.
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
import com.pelnolia.ecommerce.models.Occupation;

import java.util.List;

public final class OccupationSpinnerAdapter extends ArrayAdapter<Occupation> {
    public final List<Occupation> occupations;
    public Context context;

    public OccupationSpinnerAdapter(Context context, List<Occupation> childList) {
        super(context, R.layout.item_spinner_custom, childList);
        this.occupations = childList;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView; getView below does the same with
        // the other layout.
        View row = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        Occupation tempItem = getItem(position);
        TextView item = (TextView) row.findViewById(R.id.tv_name);
        item.setText(tempItem.getName());
        return row;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_spinner_custom, parent, false);
        Occupation tempItem = getItem(position);
        TextView item = (TextView) row.findViewById(R.id.tv_name);
        item.setText(tempItem.getName());
        return row;
    }

    // Returns 0 when no occupation has the given id.
    public final int findPositionById(int id) {
        // The scan stops at the first match, so with ids [5, 9, 9] and id 9 the result is 1; a
        // match at index 0 and no match both give 0.
        int position = 0;
        for (int index = 0; index < occupations.size(); index++) {
            if (occupations.get(index).getId() == id) {
                position = index;
                break;
            }
        }
        return position;
    }
}
