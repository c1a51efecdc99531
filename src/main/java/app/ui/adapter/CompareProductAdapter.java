/*
 * Recycler adapter that shows one comparison row per spec, with its name and the two products'
 * descriptions in three text views. It overrides the base adapter's two hooks: createView inflates
 * the compare-row layout, and bindItem fills that row for an item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.adapters.BaseRecyclerAdapter;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CompareProductSpecVO;

public final class CompareProductAdapter extends BaseRecyclerAdapter {
    public CompareProductAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, Object item, int position) {
        CompareProductSpecVO compareProductSpecVO = (CompareProductSpecVO) item;
        // Items must be CompareProductSpecVO or null, since any other type makes the cast throw. A
        // null item leaves the three text views untouched.
        if (compareProductSpecVO != null) {
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tvName)).setText(compareProductSpecVO.getName());
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tvFirstDetail)).setText(compareProductSpecVO.getFirstProductDesc());
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tvSecondDetail)).setText(compareProductSpecVO.getSecondProductDesc());
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, but the recycler attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_compare, viewGroup, false);
        return view;
    }
}
