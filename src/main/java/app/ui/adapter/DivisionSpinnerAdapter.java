/*
 * Shows a list of DivisionVO in a spinner, putting each division's name into tv_name for both the
 * closed view and the dropdown rows. The same list object is passed to the superclass and kept in
 * divisions, and the count, items and ids are all read from it. findPositionById maps a division
 * id back to a spinner position for selection.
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
import com.pelnolia.ecommerce.models.DivisionVO;

import java.util.List;

/**
 * An ArrayAdapter for spinners of divisions whose items can be looked up and selected by their id.
 */
public final class DivisionSpinnerAdapter extends ArrayAdapter {
    public Context context;
    public List<DivisionVO> divisions;

    public DivisionSpinnerAdapter(Context context, List<DivisionVO> childList) {
        super(context, R.layout.item_brand_spinner, childList);
        this.context = context;
        this.divisions = childList;
    }

    /**
     * Returns the position of the division with the given id, or 0 if there is none.
     */
    public final int findPositionById(long divisionId) {
        // 0 is also the not-found result, so an unknown id selects the first row, just as a match
        // at index 0 would.
        int result = 0;
        int index;
        int length = this.divisions.size();
        // index only advances the loop. Entries with a null id are skipped, and the first match
        // wins, so duplicate ids resolve to the lowest position.
        for (int index2 = 0; index2 < length; index2 = index) {
            index = index2 + 1;
            Long current = divisions.get(index2).getId();
            if (current != null && current.longValue() == divisionId) {
                result = index2;
                break;
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        // The spinner's size comes from divisions rather than from the superclass's own
        // bookkeeping.
        return this.divisions.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // The passed view is never reused; a new dropdown row is inflated on each call.
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_brand_spinner_dropdown, parent, false);
        DivisionVO division = this.divisions.get(position);
        ((TextView)row.findViewById(R.id.tv_name)).setText(division.getName());
        return row;
    }

    @Override
    public Object getItem(int position) {
        return this.divisions.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = this.divisions.get(position).getId();
        // A null id is reported as -1. findPositionById skips null ids, so searching for -1 never
        // lands on such a row.
        return id == null ? -1L : id.longValue();
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View view, ViewGroup parent) {
        // The closed-spinner row is inflated fresh each time instead of recycling view, which is
        // why the ViewHolder lint check is suppressed.
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_brand_spinner, parent, false);
        DivisionVO division = this.divisions.get(position);
        ((TextView)row.findViewById(R.id.tv_name)).setText(division.getName());
        return row;
    }
}
