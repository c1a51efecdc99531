/*
 * Renders each additional-info entry as one line of text in a recycler row. createView builds the
 * row from the item_additional_info layout, and bindItem fills that row's description view for the
 * item at each position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.AdditionalInfoVO;

import app.ui.adapters.BaseRecyclerAdapter;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdditionalInfoAdapter extends BaseRecyclerAdapter {
    public AdditionalInfoAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int position) {
        // The item arrives untyped and is cast. A null item skips the binding, so a recycled row
        // keeps the text from its earlier item.
        AdditionalInfoVO additionalInfoVO = (AdditionalInfoVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        if (additionalInfoVO != null) {
            View view = baseViewHolder.itemView;
            // Example: label "Color" and value "Red" give "- Color : Red".
            String text = CommonUtils.newBuilder("- ").append(additionalInfoVO.getLabel()).append(" : ").append(additionalInfoVO.getValue()).toString();
            ((TextView) view.findViewById(R.id.tv_description)).setText(text);
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_additional_info, viewGroup,
                false, "from(context).inflate(R.\u2026l_info, viewGroup, false)");
    }
}
