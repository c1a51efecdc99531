/*
 * Feeds NationalityType items into a spinner, labelling each row with getNationalityDesc; the
 * collapsed selection uses item_spinner_custom and drop-down entries use item_spinner. Items are
 * read with ArrayAdapter's getItem from the list given to the constructor, and each call builds a
 * fresh row.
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
import com.pelnolia.ecommerce.models.NationalityType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NationalitySpinnerAdapter extends ArrayAdapter<NationalityType> {
    public Context context;
    /**
     * Assigned the constructor's list object, the same one passed to the superclass.
     */
    public List<NationalityType> nationalities;

    public NationalitySpinnerAdapter(Context context, List<NationalityType> list) {
        super(context, R.layout.item_spinner_custom, list);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "childList");
        this.context = context;
        this.nationalities = list;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NationalityType item = getItem(i);
        // The convertView parameter is ignored, so every call inflates anew; attachToRoot is false
        // because the spinner adds the returned row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_custom, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        // Throws when the adapter holds a null entry at this index.
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNationalityDesc());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NationalityType item = getItem(i);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
        Intrinsics.checkNotNull(item);
        textView.setText(item.getNationalityDesc());
        Intrinsics.checkNotNullExpressionValue(inflate, "row");
        return inflate;
    }
}
