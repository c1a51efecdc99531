/*
 * Recycler adapter for the questions of one FAQ group. Each bind picks the question and answer
 * text for the language saved under language_key. It then builds a nested FaqAdapter that holds at
 * most one answer string. updateExpandState sets the arrow icon and the answer list's visibility
 * from the item's hidden flag. A FaqToggleClickListener on the arrow receives the item, this
 * adapter, the answer list and the row view.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQSubVO;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FaqSubAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public final String language;

    public FaqSubAdapter(Context context2) {
        super(context2);
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        Context context3 = context2;
        Intrinsics.checkNotNullParameter(context3, "context");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context3);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        // The language is read once, when the adapter is built, and defaults to "en". A later
        // change to the preference is not seen by this adapter instance.
        this.language = defaultSharedPreferences.getString("language_key", "en");
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int i2) {
        String str;
        FAQSubVO fAQSubVO = (FAQSubVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        View view = baseViewHolder.itemView;
        if (fAQSubVO != null) {
            // The saved language key picks which text variant is shown
            // The hash check narrows the choice, and equals confirms the match. A null key, or one
            // other than "en", "fr" or "my", leaves the question text from the previous bind.
            if (language != null) {
                int hashCode = language.hashCode();
                if (hashCode != 3241) {
                    if (hashCode != 3276) {
                        if (hashCode == 3500 && language.equals("my")) {
                            ((AppCompatTextView) view.findViewById(R.id.tv_faq_name)).setText(fAQSubVO.getQuestionUnicode());
                        }
                    } else if (language.equals("fr")) {
                        ((AppCompatTextView) view.findViewById(R.id.tv_faq_name)).setText(fAQSubVO.getQuestionZawgyi());
                    }
                } else if (language.equals("en")) {
                    ((AppCompatTextView) view.findViewById(R.id.tv_faq_name)).setText(fAQSubVO.getQuestion());
                }
            }
            List arrayList2 = new ArrayList();
            // An answer equal to "" adds nothing, so the list stays empty. A null answer is not
            // equal to "", so it still adds an entry.
            if (!Intrinsics.areEqual(fAQSubVO.getAnswer(), "")) {
                // For example, "fr" takes getAnswerZawgyi() and "my" takes getAnswerUnicode(). Any
                // other key, or null, takes "", so the list then holds one blank string.
                if (language != null) {
                    int hashCode2 = language.hashCode();
                    if (hashCode2 != 3241) {
                        if (hashCode2 != 3276) {
                            if (hashCode2 == 3500 && language.equals("my")) {
                                str = fAQSubVO.getAnswerUnicode();
                            } else {
                                str = "";
                            }
                        } else if (language.equals("fr")) {
                            str = fAQSubVO.getAnswerZawgyi();
                        } else {
                            str = "";
                        }
                    } else if (language.equals("en")) {
                        str = fAQSubVO.getAnswer();
                    } else {
                        str = "";
                    }
                } else {
                    str = "";
                }
                // A null variant becomes "", so the list never holds null.
                arrayList2.add(str != null ? str : "");
            }
            // The nested answer list is rebuilt on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
            // The prefetch hint is 0 or 1, the size of the answer list.
            linearLayoutManager.setInitialPrefetchItemCount(arrayList2.size());
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            BaseRecyclerAdapter baseRecyclerAdapter = new FaqAdapter(context2);
            baseRecyclerAdapter.setItems(arrayList2);
            ((RecyclerView) view.findViewById(R.id.rv_faq_sub)).setLayoutManager(linearLayoutManager);
            ((RecyclerView) view.findViewById(R.id.rv_faq_sub)).setAdapter(baseRecyclerAdapter);
            // The size decides how the arrow is shown: 0 answers clears the icon, and 1 answer
            // follows the hidden flag.
            int size = arrayList2.size();
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) view.findViewById(R.id.btn_down_arrow);
            Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "btn_down_arrow");
            boolean hidden = fAQSubVO.isHidden();
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_faq_sub);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_faq_sub");
            View view2 = view.findViewById(R.id.divider_2);
            Intrinsics.checkNotNullExpressionValue(view2, "divider_2");
            updateExpandState(size, appCompatImageButton, hidden, recyclerView);
            // The listener gets the same list that backs the nested adapter, so both work on the
            // same answers.
            view.findViewById(R.id.btn_down_arrow).setOnClickListener(new FaqToggleClickListener(fAQSubVO, this, arrayList2, view));
        }
    }

    /**
     * Sets a row's arrow icon and answer list visibility. For example, i2 = 1 with z = false gives
     * the up arrow and a visible list, while i2 = 1 with z = true gives the down arrow and a list
     * that takes no space.
     */
    public final void updateExpandState(int i2, AppCompatImageButton appCompatImageButton, boolean z, RecyclerView recyclerView) {
        if (i2 > 0) {
            if (z) {
                appCompatImageButton.setImageResource(R.drawable.ic_down_arrow_outline);
                // The collapsed list takes no space.
                recyclerView.setVisibility(View.GONE);
                return;
            }
            appCompatImageButton.setImageResource(R.drawable.ic_up_arrow_outline);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // Resource 0 removes the image. Visibility is not touched here, so the list keeps whatever
        // it had from an earlier bind of this recycled row.
        appCompatImageButton.setImageResource(0);
    }

    @Override
    public View createView(Context context2, ViewGroup viewGroup, int i2) {
        // Inflates item_sub_faq without attaching it to the parent, because the recycler adds rows
        // itself.
        return CommonUtils.inflateView(context2, "context", viewGroup, "viewGroup", context2, R.layout.item_sub_faq, viewGroup, false, "from(context)\n          …ub_faq, viewGroup, false)");
    }
}
