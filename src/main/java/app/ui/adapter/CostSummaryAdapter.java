/*
 * Fills cost summary rows from SimpleInfoVo items. Each row gets title and description text and
 * optional colours given as resource ids. A description colour also makes the description bold.
 * Items marked important get an asterisk image beside the title and an asterisk drawable under the
 * description. All work happens in bindItem on the views of one layout, which createView inflates
 * for every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.SimpleInfoVo;

import app.helpers.CommonUtils;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

/**
 * RecyclerView adapter showing simple title/description information items of the cost summary.
 */
public final class CostSummaryAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter declares no fields, so all row data comes from the items handed to bindItem.
     */
    public CostSummaryAdapter(Context context) {
        super(context);
    }

    /**
     * Binds one SimpleInfoVo to a row. A null item returns before anything is set, so the row
     * keeps its previous contents.
     */
    @Override
    public void bindItem(BaseViewHolder baseViewHolder, Object data, int position) {
        SimpleInfoVo information = (SimpleInfoVo) data;
        View itemView = baseViewHolder.itemView;
        if (information == null) return;
        ((MaterialTextView)itemView.findViewById(R.id.lbTitle)).setText(information.getTitle());
        // The title colour is set only when an id is given. Otherwise the text keeps whatever
        // colour the view already has.
        if (information.getTitleColorId() != null) {
            // The id names a colour resource, resolved with ContextCompat.getColor against the
            // row's context, which throws if no such resource exists.
            int textColorId = information.getTitleColorId().intValue();
            ((MaterialTextView)itemView.findViewById(R.id.lbTitle)).setTextColor(ContextCompat.getColor(itemView.getContext(), textColorId));
        }
        ((MaterialTextView)itemView.findViewById(R.id.tvDescription)).setText(information.getDescription());
        // A description colour also makes the description bold, applied on top of the view's
        // current typeface.
        if (information.getDescriptionColorId() != null) {
            // Passing the view's current typeface with BOLD keeps its font family and only adds
            // the bold style.
            int descColorId = information.getDescriptionColorId().intValue();
            ((MaterialTextView)itemView.findViewById(R.id.tvDescription)).setTextColor(ContextCompat.getColor(itemView.getContext(), descColorId));
            ((MaterialTextView)itemView.findViewById(R.id.tvDescription)).setTypeface(((MaterialTextView)itemView.findViewById(R.id.tvDescription)).getTypeface(), Typeface.BOLD);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView)itemView.findViewById(R.id.iv_asterisk);
        // The title asterisk is shown or hidden on every bind according to isTitleImportant.
        ViewExtensionsKt.setVisibility$default(appCompatImageView, information.isTitleImportant(), false, 2);
        // Both branches set the bottom drawable, so a row never keeps the asterisk from an earlier
        // bind.
        if (information.isDescriptionImportant()) {
            ((MaterialTextView)itemView.findViewById(R.id.tvDescription)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_asterisk);
        } else {
            ((MaterialTextView)itemView.findViewById(R.id.tvDescription)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Inflates the cost summary row without attaching it to the parent, because RecyclerView
     * attaches rows itself.
     */
    @Override
    public View createView(Context context, ViewGroup parent, int viewType) {
        // The viewType is ignored, and every row uses the same cost summary layout.
        View itemView = CommonUtils.inflateView(context, "context", parent, "viewGroup", context,
                R.layout.ecommence_item_simple_information_cost_summary, parent, false,
                "from(context)\n          \u2026ummary, viewGroup, false)");
        return itemView;
    }
}
