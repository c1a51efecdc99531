/*
 * Supplies spinner rows for a list of DivisionVO items, showing each item's name in the closed
 * spinner with item_spinner_custom and in the open drop-down with item_spinner. Both views inflate
 * a new row on every call and read the item through ArrayAdapter's getItem, which serves the list
 * passed to the constructor.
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
import com.pelnolia.ecommerce.models.DivisionVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DivisionSpinnerAdapter extends ArrayAdapter<DivisionVO> {
    public Context context;
    /**
     * Assigned the same list object that is handed to the ArrayAdapter constructor.
     */
    public List<DivisionVO> divisions;

    public DivisionSpinnerAdapter(Context context, List<DivisionVO> list) {
        super(context, R.layout.item_spinner_custom, list);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "childList");
        this.context = context;
        this.divisions = list;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The recycled view argument is never reused, as the ViewHolder lint suppression
        // acknowledges; passing false leaves attaching the row to the spinner.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_custom, viewGroup, false);
        DivisionVO item = getItem(i);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        // A null item at this position throws here rather than showing an empty row.
        Intrinsics.checkNotNull(item);
        textView.setText(item.getName());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, viewGroup, false);
        DivisionVO item = getItem(i);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(item);
        textView.setText(item.getName());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }
}
