/*
 * Binds FAQ answer strings, one per row, into the single text view of the item_faq_answer layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The answer text of one FAQ question, one row per answer.
 */
public final class FaqAdapter extends BaseRecyclerAdapter<String> {

    public FaqAdapter(Context context) {
        super(context);
        // The null check runs after super, so a null context has already reached the base
        // constructor.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // The viewType is ignored, and rows are inflated without attaching so that RecyclerView
        // can attach them.
        return LayoutInflater.from(context).inflate(R.layout.item_faq_answer, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<String>.BaseViewHolder viewHolder, String answer, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_answer)).setText(answer);
    }
}
