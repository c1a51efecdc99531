/*
 * Backs a spinner of NrcName entries, showing getNrcName in both the closed view
 * (item_spinner_custom) and the drop-down (item_spinner), and maps a name string back to its list
 * index. Rows are inflated fresh on each call.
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
import com.pelnolia.ecommerce.models.NrcName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NrcNameSpinnerAdapter extends ArrayAdapter<NrcName> {
    public Context context;
    public List<NrcName> nrcNames;

    public NrcNameSpinnerAdapter(Context context, List<NrcName> list) {
        super(context, R.layout.item_spinner_custom, list);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "childList");
        this.context = context;
        this.nrcNames = list;
    }

    /**
     * Linear scan using Kotlin's null-tolerant equality on getNrcName; returns the first matching
     * index. A missing name, or an empty list, also returns 0, so the result cannot tell no match
     * from a match at the first entry: for names [A, B], "B" gives 1 and "C" gives 0.
     */
    public final int indexOfNrcName(String str) {
        // A null argument throws before the scan starts.
        Intrinsics.checkNotNullParameter(str, "nrcName");
        int size = this.nrcNames.size();
        int i = 0;
        while (i < size) {
            int i2 = i + 1;
            if (Intrinsics.areEqual(this.nrcNames.get(i).getNrcName(), str)) {
                return i;
            }
            i = i2;
        }
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NrcName item = getItem(i);
        // A new row is inflated for every position and the recycled view is not used.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_custom, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNrcName());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NrcName item = getItem(i);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNrcName());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }
}
