/*
 * Adapts NrcNo entries for a spinner, showing getNrcNo text in the closed view via
 * item_spinner_custom and in the drop-down via item_spinner, and maps an NrcNo string back to its
 * list position. Every getView and getDropDownView call inflates a new row.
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
import com.pelnolia.ecommerce.models.NrcNo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NrcNoSpinnerAdapter extends ArrayAdapter<NrcNo> {
    public Context context;
    /**
     * Same list object given to the superclass; indexOfNrcNo searches it directly rather than
     * through getItem.
     */
    public List<NrcNo> nrcNumbers;

    public NrcNoSpinnerAdapter(Context context, List<NrcNo> list) {
        super(context, R.layout.item_spinner_custom, list);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "childList");
        this.context = context;
        this.nrcNumbers = list;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NrcNo item = getItem(i);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_custom, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        // A null item from getItem makes this check throw instead of binding.
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNrcNo());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NrcNo item = getItem(i);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNrcNo());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }

    /**
     * First-match linear scan over nrcNumbers comparing getNrcNo with null-tolerant equality, so a
     * null argument matches an entry whose getNrcNo is null. When nothing matches, or the list is
     * empty, 0 comes back: for [X, Y], "Y" yields 1 and "Z" yields 0.
     */
    public final int indexOfNrcNo(String str) {
        int size = this.nrcNumbers.size();
        int i = 0;
        while (i < size) {
            int i2 = i + 1;
            if (Intrinsics.areEqual(this.nrcNumbers.get(i).getNrcNo(), str)) {
                return i;
            }
            i = i2;
        }
        return 0;
    }
}
