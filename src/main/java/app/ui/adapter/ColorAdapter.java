/*
 * Recycler adapter for a product's color swatches: each row paints its swatch from the item's
 * color string, outlines the selected row in blue and the others in white, and wires a click
 * listener that changes the selection. The selected row also posts a task that reports the current
 * selection to the delegate after the bind finishes, so the delegate hears about the initial
 * selection without a click.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;

import app.ecommerce.listener.ProductDetailListener;
import app.ui.adapters.BaseRecyclerAdapter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends BaseRecyclerAdapter {
    /**
     * Index of the highlighted swatch; it starts at 0 by Java default, so the first row is
     * selected until a click changes it.
     */
    public int selectedPosition;
    public final ProductDetailListener delegate;

    public ColorAdapter(Context context, ProductDetailListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_color, viewGroup, false);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        ProductDetailItemVO data = (ProductDetailItemVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View layout = viewHolder.itemView;
        // Any exception from reading or parsing the color string, such as an unrecognized format,
        // falls back to a white swatch.
        try {
            ((TextView) layout.findViewById(R.id.v_color))
                .setBackgroundColor(Color.parseColor(data == null ? null : data.getColor()));
        } catch (Exception e) {
            ((TextView) layout.findViewById(R.id.v_color))
                .setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        if (position == selectedPosition) {
            ((MaterialCardView) layout.findViewById(R.id.cv_product_color))
                .setStrokeColor(ContextCompat.getColor(layout.getContext(), R.color.blue_ecommerce));
            layout.post(new ColorSelectRunnable(this, data));
        } else
            ((MaterialCardView) layout.findViewById(R.id.cv_product_color))
                .setStrokeColor(ContextCompat.getColor(layout.getContext(), R.color.white));

        viewHolder.itemView.findViewById(R.id.cv_product_color)
            .setOnClickListener(new ColorClickListener(this, position, data));
    }
}
