/*
 * Shows one FAQ question per row, with its answer collapsed or expanded by a tap. Question and
 * answer come from the getters for the language saved in default shared preferences at
 * construction. Each row's expanded state lives in a SparseBooleanArray keyed by position.
 * ExpandableToggleClickListener flips that state, shows or hides the answer, and turns the arrow
 * image 90 degrees over 300 ms. bindItem sets only the texts and the listener, so answer
 * visibility and arrow rotation change only through the listener.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQSubVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the raw BaseRecyclerAdapter type, so bindItem receives Object and casts it; an item that
 * is not a FAQSubVO throws ClassCastException.
 */
public final class FaqSubAdapter extends BaseRecyclerAdapter {

    public final Context context;
    /**
     * Expanded state of each answer by adapter position, where true means shown. Positions without
     * an entry read as false.
     */
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public final String language;

    public FaqSubAdapter(Context context, List<FAQSubVO> list) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        // Read once here; a later change to language_key is not seen by this adapter, and codes
        // other than en, fr and my leave the texts as inflated.
        this.language = preferences.getString("language_key", "en");
        int count = list.size();

        // Seeds false in ascending key order, once for each item of the constructor list.
        for (int i = 0; i < count; i++) {
            this.checkedStates.append(i, false);
        }
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object object, int position) {
        FAQSubVO faqSubVO = (FAQSubVO) object;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (language != null) {
            // Case labels are String.hashCode values of the codes, and equals confirms each match.
            // fr fills from the Zawgyi getters and my from the Unicode getters.
            switch (language.hashCode()) {
                case 3241:
                    if (language.equals("en")) {
                        TextView tvQuestion = viewHolder.itemView.findViewById(R.id.tv_question);
                        Intrinsics.checkNotNull(tvQuestion);
                        // A null item throws here, but only on the en, fr and my paths, since
                        // other codes never read it.
                        Intrinsics.checkNotNull(faqSubVO);
                        tvQuestion.setText(faqSubVO.getQuestion());
                        TextView tvAnswer = viewHolder.itemView.findViewById(R.id.tv_answer);
                        Intrinsics.checkNotNull(tvAnswer);
                        tvAnswer.setText(faqSubVO.getAnswer());
                    }
                    break;
                case 3276:
                    if (language.equals("fr")) {
                        TextView tvQuestion = viewHolder.itemView.findViewById(R.id.tv_question);
                        Intrinsics.checkNotNull(tvQuestion);
                        Intrinsics.checkNotNull(faqSubVO);
                        tvQuestion.setText(faqSubVO.getQuestionZawgyi());
                        TextView tvAnswer = viewHolder.itemView.findViewById(R.id.tv_answer);
                        Intrinsics.checkNotNull(tvAnswer);
                        tvAnswer.setText(faqSubVO.getAnswerZawgyi());
                    }
                    break;
                case 3500:
                    if (language.equals("my")) {
                        TextView tvQuestion = viewHolder.itemView.findViewById(R.id.tv_question);
                        Intrinsics.checkNotNull(tvQuestion);
                        Intrinsics.checkNotNull(faqSubVO);
                        tvQuestion.setText(faqSubVO.getQuestionUnicode());
                        TextView tvAnswer = viewHolder.itemView.findViewById(R.id.tv_answer);
                        Intrinsics.checkNotNull(tvAnswer);
                        tvAnswer.setText(faqSubVO.getAnswerUnicode());
                    }
                    break;
            }
        }
        ConstraintLayout layoutButton = viewHolder.itemView.findViewById(R.id.layout_button);
        Intrinsics.checkNotNull(layoutButton);
        // A new listener on each bind captures this holder and position, so a tap toggles the
        // matching checkedStates entry.
        layoutButton.setOnClickListener(new FaqSubAdapter.ExpandableToggleClickListener(this, viewHolder, position));
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…em_faq, viewGroup, false)");
        return view;
    }

    /**
     * Flips the stored state for the captured position, sets the answer's visibility from the new
     * value, then rotates img_arrow from 0 to 90 degrees when opening or from 90 to 0 when
     * closing, over 300 ms.
     */
    public static final class ExpandableToggleClickListener implements View.OnClickListener {
        @SuppressLint("ObjectAnimatorBinding")
        public void onClick(View v) {
            TextView tvAnswer = this.viewHolder.itemView.findViewById(R.id.tv_answer);
            Intrinsics.checkNotNull(tvAnswer);
            // From false, the first tap gives true, so the answer shows and the arrow turns to 90
            // degrees; the next tap hides the answer and turns it back to 0.
            this.mAdapter.checkedStates.put(this.position, !this.mAdapter.checkedStates.get(this.position));
            boolean isVisible = this.mAdapter.checkedStates.get(this.position);
            tvAnswer.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            ImageView imgArrow = viewHolder.itemView.findViewById(R.id.img_arrow);
            Intrinsics.checkNotNull(imgArrow);
            if(this.mAdapter.checkedStates.get(this.position)){
                ObjectAnimator.ofFloat(imgArrow, "rotation", 0.0F, 90.0F).setDuration(300L).start();
            }else{
                ObjectAnimator.ofFloat(imgArrow, "rotation", 90.0F, 0.0F).setDuration(300L).start();
            }
        }

        ExpandableToggleClickListener(FaqSubAdapter adapter, BaseViewHolder viewHolder, int position) {
            this.mAdapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        private FaqSubAdapter mAdapter;

        private final BaseViewHolder viewHolder;

        private final int position;
    }
}
