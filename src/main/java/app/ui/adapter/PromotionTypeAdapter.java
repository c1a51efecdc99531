/*
 * Shows promotion types as clickable cards and highlights at most one. Selection uses two fields.
 * selectedCode is matched against each item's code while binding, and a match moves
 * selectedPosition. selectedPosition alone then sets the item's itemSelected flag and the card
 * colors. Each card's click goes to a PromotionTypeSelectionClickListener with this adapter, the
 * position and the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.PromotionTypeVO;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.PromotionTypeListener;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionTypeAdapter extends BaseRecyclerAdapter<PromotionTypeVO> {
    public final PromotionTypeListener delegate;
    /**
     * Defaults to 0, so an item whose code is 0 is selected on its first bind unless this field is
     * changed.
     */
    public int selectedCode;
    /**
     * -1 matches no row, so nothing is highlighted until a code match or another write sets a real
     * position.
     */
    public int selectedPosition = -1;

    public PromotionTypeAdapter(Context context, PromotionTypeListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion_category, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …tegory, viewGroup, false)");
        return inflate;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public void bindItem(final BaseRecyclerAdapter<PromotionTypeVO>.BaseViewHolder viewHolder, final PromotionTypeVO promotionTypeVO, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (promotionTypeVO != null) {
            View view = viewHolder.itemView;
            ((AppCompatTextView) view.findViewById(R.id.tv_name)).setText(promotionTypeVO.getName());
            // A code match moves the selection to this row. For example, selectedCode 3 bound at
            // position 2 sets selectedPosition to 2.
            if (this.selectedCode == promotionTypeVO.getCode()) {
                promotionTypeVO.setItemSelected(Boolean.TRUE);
                this.selectedPosition = position;
            }
            // The final flag depends only on position. Rows bound after a match are marked
            // unselected, while rows already on screen keep their colors until they are bound
            // again.
            promotionTypeVO.setItemSelected(this.selectedPosition == position);
            Boolean isItemSelected = promotionTypeVO.isItemSelected();
            Intrinsics.checkNotNull(isItemSelected);
            // A selected card gets a blue fill with white text, and an unselected card gets a
            // white fill with blue text; the stroke is blue in both cases.
            if (isItemSelected.booleanValue()) {
                ((MaterialCardView) view.findViewById(R.id.cv_promotion_type)).setStrokeColor(ContextCompat.getColor(view.getContext(), R.color.blue_ecommerce));
                ((MaterialCardView) view.findViewById(R.id.cv_promotion_type)).setCardBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.blue_ecommerce));
                ((AppCompatTextView) view.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            } else {
                ((MaterialCardView) view.findViewById(R.id.cv_promotion_type)).setStrokeColor(ContextCompat.getColor(view.getContext(), R.color.blue_ecommerce));
                ((MaterialCardView) view.findViewById(R.id.cv_promotion_type)).setCardBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
                ((AppCompatTextView) view.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_ecommerce));
            }
            view.setOnClickListener(new PromotionTypeSelectionClickListener(this, position, promotionTypeVO));
        }
    }
}
