/*
 * Binds each FAQ group to a row that holds its title and a nested vertical RecyclerView of the
 * group's FAQSubVO entries. Each bind builds a fresh FaqSubAdapter and layout manager for the
 * nested list, so the nested list's expanded states begin all false.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQMainVO;
import com.pelnolia.ecommerce.models.ecommerce.FAQSubVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqMainAdapter extends BaseRecyclerAdapter<FAQMainVO> {

    public FaqMainAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, FAQMainVO object, int position) {
        FAQMainVO faqMainVO = (FAQMainVO) object;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;

        // A null group leaves the row as inflated, and a null or empty group list gives the nested
        // list no new adapter.
        if (faqMainVO != null) {
            AppCompatTextView tvFaqTitle = view.findViewById(R.id.tv_faq_title);
            tvFaqTitle.setText(faqMainVO.getGroupName());

            List<FAQSubVO> subFAQMainList = faqMainVO.getGroupList();

            if (subFAQMainList != null && subFAQMainList.size() > 0) {

                // The layout is not reversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
                // Setting the prefetch count to the group size lets the nested list prefetch all
                // of its rows when the outer list brings it into view.
                layoutManager.setInitialPrefetchItemCount(subFAQMainList.size());

                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The constructor uses the list only for its size, to seed expanded state, so the
                // same list is also passed to setItems.
                BaseRecyclerAdapter<FAQSubVO> faqSubAdapter = new FaqSubAdapter(context, subFAQMainList);
                faqSubAdapter.setItems(subFAQMainList);

                RecyclerView rvFaqList = view.findViewById(R.id.rv_faq_list);
                rvFaqList.setLayoutManager(layoutManager);

                rvFaqList = view.findViewById(R.id.rv_faq_list);
                rvFaqList.setAdapter(faqSubAdapter);
            }
        }

    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq_new, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…aq_new, viewGroup, false)");
        return view;
    }
}
