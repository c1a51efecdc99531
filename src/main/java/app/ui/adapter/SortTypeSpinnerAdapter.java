/*
 * Spinner adapter over SortTypeVO items, showing each item's getDesc text in tv_name. The closed
 * spinner uses item_brand_spinner and the open list uses item_spinner_divider. Both methods
 * inflate a fresh row on each call instead of reusing convertView, and a null item at the position
 * throws at checkNotNull.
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
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This adapter is for sort type spinner
 *
 */
public final class SortTypeSpinnerAdapter extends ArrayAdapter<SortTypeVO> {
    /**
     * The same list object passed to the ArrayAdapter constructor.
     */
    public List<SortTypeVO> sortTypes;
    public Context context;

    public SortTypeSpinnerAdapter(Context context, List<SortTypeVO> childList) {
        // The layout given here goes to ArrayAdapter. The overridden getView and getDropDownView
        // inflate their own layouts and do not use it.
        super(context, R.layout.item_brand_spinner, childList);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childList, "childList");

        this.context = context;
        sortTypes = childList;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        int layout = R.layout.item_spinner_divider;
        View row = inflater.inflate(layout, parent, false);
        SortTypeVO sortType = (SortTypeVO)this.getItem(position);

        TextView tv_name = row.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(sortType);
        tv_name.setText(sortType.getDesc());

        Intrinsics.checkNotNullExpressionValue(row, "row");
        return row;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        int layout = R.layout.item_brand_spinner;
        View row = inflater.inflate(layout, parent, false);
        SortTypeVO sortType = (SortTypeVO)this.getItem(position);

        TextView tv_name = row.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(sortType);
        tv_name.setText(sortType.getDesc());

        Intrinsics.checkNotNullExpressionValue(row, "row");
        return row;
    }
}
