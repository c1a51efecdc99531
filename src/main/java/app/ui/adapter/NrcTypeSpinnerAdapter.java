/*
 * Spinner adapter over NrcType items, showing each type's getNrcTypeDesc text in tv_name. The
 * closed spinner uses item_spinner_custom and the open list uses item_spinner. indexOfCode maps a
 * type code back to a list position.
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
import com.pelnolia.ecommerce.models.NrcType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This adapter is for NrcType spinner
 *
 */
public final class NrcTypeSpinnerAdapter extends ArrayAdapter<NrcType> {
    /**
     * The same list object passed to the ArrayAdapter constructor; indexOfCode scans this field.
     */
    public List<NrcType> nrcTypes;
    public Context context;

    public NrcTypeSpinnerAdapter(Context context, List<NrcType> childList) {
        super(context, R.layout.item_spinner_custom, childList);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childList, "childList");

        this.context = context;
        nrcTypes = childList;
    }

    /**
     * Returns the position of the type with the given code, or 0 when none matches.
     */
    public final int indexOfCode(int code) {
        // A linear scan that returns the first match. Because a miss also returns 0, a missing
        // code cannot be told apart from a match at position 0. Example: with codes 3, 5 and 7,
        // code 5 gives 1 and code 9 gives 0. Null codes never match.
        int i = 0;

        for (int size = this.nrcTypes.size(); i < size; ++i) {
            Integer typeCode = ((NrcType)this.nrcTypes.get(i)).getNrcTypeCode();
            if (typeCode != null && typeCode == code) {
                return i;
            }
        }

        return 0;
    }

    /**
     * A new row is inflated on every call and convertView is never reused. A null item at the
     * position throws at checkNotNull.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        final int spinnerLayout = R.layout.item_spinner;
        View row = inflater.inflate(spinnerLayout, parent, false);
        NrcType nrcTypeDesc = (NrcType)this.getItem(position);

        TextView lableFrom = row.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(nrcTypeDesc);
        lableFrom.setText(nrcTypeDesc.getNrcTypeDesc());

        Intrinsics.checkNotNullExpressionValue(row, "row");
        return row;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        int spinnerLayout = R.layout.item_spinner_custom;
        View row = inflater.inflate(spinnerLayout, parent, false);
        NrcType nrcTypeDesc = (NrcType)this.getItem(position);

        TextView lableFrom = row.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(nrcTypeDesc);
        lableFrom.setText(nrcTypeDesc.getNrcTypeDesc());

        Intrinsics.checkNotNullExpressionValue(row, "row");
        return row;
    }
}
