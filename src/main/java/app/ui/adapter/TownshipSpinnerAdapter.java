/*
 * Spinner adapter over a list of townships that shows each township's name. It answers count, item
 * and item id from its own kept list. findPositionById maps a township id back to a row index so a
 * caller can preselect it. The closed and drop-down views use separate layouts and are inflated
 * new on each call.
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
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;

import java.util.List;

public final class TownshipSpinnerAdapter extends ArrayAdapter {

    public Context context;
    public List<EcommerceTownshipVO> townships;

    public TownshipSpinnerAdapter(Context context, List<EcommerceTownshipVO> childList) {
        super(context, R.layout.item_brand_spinner, childList);
        this.context = context;
        this.townships = childList;
    }

    // Position of the first township with the given id, or 0 when none matches.
    public final int findPositionById(long townshipId) {
        // Starting at 0 means an unmatched id, or an empty list, gives the first row. For example,
        // ids [4, 9, 9] with 9 give 1, and 7 gives 0.
        int position = 0;
        int size = this.townships.size();
        for (int index = 0; index < size; index++) {
            Long id = this.townships.get(index).getId();
            // Null ids are skipped, and unboxing compares values rather than Long identity.
            if (id != null && id.longValue() == townshipId) {
                position = index;
                break;
            }
        }
        return position;
    }

    @Override
    public int getCount() {
        // The count follows the kept list, so positions asked for by the spinner stay within it.
        return this.townships.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_brand_spinner_dropdown, viewGroup, false);
        // The entry at the position must not be null, or getName throws.
        EcommerceTownshipVO ecommerceTownshipVO = this.townships.get(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(ecommerceTownshipVO.getName());
        return row;
    }

    @Override
    public Object getItem(int position) {
        // Returns the kept list's entry, matching getCount above.
        return this.townships.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = this.townships.get(position).getId();
        if (id == null) {
            // A township without an id reports -1 as its item id.
            return -1;
        }
        return id.longValue();
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Like the drop-down, the recycled view is ignored and a fresh row is inflated.
        View row = LayoutInflater.from(this.context).inflate(R.layout.item_brand_spinner, viewGroup, false);
        EcommerceTownshipVO ecommerceTownshipVO = this.townships.get(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(ecommerceTownshipVO.getName());
        return row;
    }
}
