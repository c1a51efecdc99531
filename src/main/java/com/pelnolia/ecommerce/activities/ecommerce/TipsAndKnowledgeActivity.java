/*
 * Sets up a tabbed screen: a toolbar with a title and back listener, a ViewPager2 filled by
 * MainPagerAdapter, and a TabLayout kept in step with the pager by TabLayoutMediator, with
 * TipsTabConfigurator setting up each tab.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnolia.ecommerce.R;

import app.base.BaseActivity;
import app.ui.adapter.MainPagerAdapter;
import app.ui.listeners.TipsBackClickListener;
import app.ui.listeners.TipsTabConfigurator;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TipsAndKnowledgeActivity extends BaseActivity {
    public static final int INITIAL_INDEX;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_INDEX = 0;
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses go through the AppCompat delegate. Null results are not cached, so a missing id
        // is looked up again each time.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, so the view lookups below find their views.
        setContentView(R.layout.activity_tips_knowledge);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getString(R.string.tips_and_knowledge));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new TipsBackClickListener(this));
        ((ViewPager2) findCachedViewById(R.id.pagerTipsKnowledge)).setAdapter(new MainPagerAdapter(this));
        // The adapter must be set before attach(), which throws IllegalStateException when the
        // ViewPager2 has no adapter. attach then builds one tab per adapter page.
        new TabLayoutMediator((TabLayout) findCachedViewById(R.id.tlTipsKnowledge),
                (ViewPager2) findCachedViewById(R.id.pagerTipsKnowledge), new TipsTabConfigurator(this)).attach();
        logScreenView("Tips and Knowledge", this);
    }
}
