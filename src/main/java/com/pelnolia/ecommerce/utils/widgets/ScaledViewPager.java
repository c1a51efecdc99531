/*
 * Shrinks ViewPager pages by their distance from the centre, using one page transformer set in the
 * constructor.
 */
package com.pelnolia.ecommerce.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages shrink as they move away from the centre, so the side pages show
 * smaller than the current one.
 */
public class ScaledViewPager extends ViewPager {

    public ScaledViewPager(Context context) {
        this(context, null);
    }

    public ScaledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position is the page's offset in page widths, and capping it at 1 keeps the
                // scale between 0.85 and 1: 0 gives 1, 0.5 gives 0.925, and -2 gives 0.85.
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
