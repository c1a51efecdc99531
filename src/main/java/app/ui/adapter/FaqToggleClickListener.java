/*
 * On a click, flips the FAQ item's hidden flag and asks the owning FaqSubAdapter to redraw the
 * row's expand state. It passes the list size, the row's arrow button, the new hidden value and
 * the nested RecyclerView.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQSubVO;

import java.util.List;

public final class FaqToggleClickListener implements View.OnClickListener {
    public final FAQSubVO $faqItem;
    public final FaqSubAdapter this$0;
    public final List $list;
    public final View $this_with;

    public FaqToggleClickListener(FAQSubVO faqItem, FaqSubAdapter faqSubAdapter, List list, View view) {
        super();
        this.$faqItem = faqItem;
        this.this$0 = faqSubAdapter;
        this.$list = list;
        this.$this_with = view;
    }

    @Override
    public final void onClick(View view) {
        // XOR with true negates the flag. This must happen before isHidden is read below, so
        // updateExpandState receives the new state.
        this.$faqItem.setHidden(this.$faqItem.isHidden() ^ true);
        // The size is read at click time, so it reflects the list as it is then, not as it was at
        // binding.
        int listSize = this.$list.size();
        View itemView = this.$this_with;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton)itemView.findViewById(R.id.btn_down_arrow);
        boolean hidden = this.$faqItem.isHidden();
        RecyclerView recyclerView = (RecyclerView)itemView.findViewById(R.id.rv_faq_sub);
        itemView.findViewById(R.id.divider_2);
        this.this$0.updateExpandState(listSize, appCompatImageButton, hidden, recyclerView);
    }
}
