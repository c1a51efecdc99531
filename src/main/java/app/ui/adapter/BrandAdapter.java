/*
 * Shows each brand as a checkbox row in a recycler list, through the base adapter's createView and
 * bindItem pair. Binding copies the brand's name and selected flag onto the checkbox and stores
 * the brand id as its tag. It then gives the checkbox a BrandCheckClickListener built from the row
 * view, this adapter and the brand.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import java.util.ArrayList;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.BrandListener;
import kotlin.jvm.internal.Intrinsics;

public final class BrandAdapter extends BaseRecyclerAdapter<BrandVO> {
    /**
     * Receiver for brand callbacks; the constructor rejects null, so this is never null.
     */
    public final BrandListener delegate;

    public BrandAdapter(Context context, BrandListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        new ArrayList<>();
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_brand_spinner_dropdown_checkbox, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …eckbox, viewGroup, false)");
        return inflate;
    }

    @Override
    public void bindItem(final BaseRecyclerAdapter<BrandVO>.BaseViewHolder viewHolder, final BrandVO brandVO, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item leaves the recycled row with the text, checked state, tag and listener from
        // its previous binding.
        if (brandVO != null) {
            View view = viewHolder.itemView;
            ((MaterialCheckBox) view.findViewById(R.id.cb_brand)).setText(brandVO.getName());
            ((MaterialCheckBox) view.findViewById(R.id.cb_brand)).setChecked(brandVO.isSelected());
            // The id tag lets code that holds only the checkbox identify which brand it stands
            // for.
            view.findViewById(R.id.cb_brand).setTag(brandVO.getId());
            view.findViewById(R.id.cb_brand).setOnClickListener(new BrandCheckClickListener(view, this, brandVO));
        }
    }
}
