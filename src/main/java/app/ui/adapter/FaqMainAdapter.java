/*
 * Recycler adapter for FAQ groups. Each row shows the group name and a nested list of that group's
 * questions. The nested list is run by a new FaqSubAdapter, which handles the language choice and
 * the expand state of each question.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQMainVO;
import com.pelnolia.ecommerce.models.ecommerce.FAQSubVO;

import java.util.List;

import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FaqMainAdapter extends BaseRecyclerAdapter {
    public FaqMainAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int i2) {
        FAQMainVO fAQMainVO = (FAQMainVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        View view = baseViewHolder.itemView;
        // A null item skips binding, so the row keeps its views from its last bind.
        if (fAQMainVO != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_faq_title)).setText(fAQMainVO.getGroupName());
            List<FAQSubVO> groupList = fAQMainVO.getGroupList();
            // The nested list is set up only when the group has at least one question. Otherwise
            // the nested adapter is cleared.
            if (groupList != null && groupList.size() > 0) {
                // Not reversed. A new manager and adapter are built on every bind.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
                // Asks the nested list to prefetch as many rows as there are questions.
                linearLayoutManager.setInitialPrefetchItemCount(groupList.size());
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                BaseRecyclerAdapter baseRecyclerAdapter = new FaqSubAdapter(context);
                // The group's question list is handed straight to the nested adapter.
                baseRecyclerAdapter.setItems(groupList);
                ((RecyclerView) view.findViewById(R.id.rv_faq_list)).setLayoutManager(linearLayoutManager);
                ((RecyclerView) view.findViewById(R.id.rv_faq_list)).setAdapter(baseRecyclerAdapter);
            } else {
                ((RecyclerView) view.findViewById(R.id.rv_faq_list)).setAdapter(null);
            }
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int i2) {
        // Inflates item_faq_new without attaching it to the parent. Each string argument is passed
        // to the helper next to the value it names.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_faq_new, viewGroup, false, "from(context).inflate(R.…aq_new, viewGroup, false)");
    }
}
