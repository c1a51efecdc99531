/*
 * Finishes the held tips-and-knowledge activity whenever the bound view is clicked, returning to
 * the screen beneath it in the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.TipsAndKnowledgeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TipsBackClickListener implements View.OnClickListener {

    public final TipsAndKnowledgeActivity activity;

    public TipsBackClickListener(TipsAndKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int index = TipsAndKnowledgeActivity.INITIAL_INDEX;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
    }
}
