/*
 * Names the tabs on the tips screen as the tab mediator creates them: position 0 gets the
 * home-tips string and every other position the knowledge-sharing string.
 */
package app.ui.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.TipsAndKnowledgeActivity;

public final class TipsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TipsAndKnowledgeActivity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Only position 0 is special, so with three pages both positions 1 and 2 would be labelled
        // knowledge sharing.
        if (i == 0) {
            tab.setText(activity.getString(R.string.home_tips));
        } else {
            tab.setText(activity.getString(R.string.knowledge_sharing));
        }
    }

    public TipsTabConfigurator(TipsAndKnowledgeActivity tipsAndKnowledgeActivity) {
        this.activity = tipsAndKnowledgeActivity;
    }
}
