/*
 * Makes a ViewPager's height follow one chosen page: onMeasure measures primaryView first and
 * forces the pager to exactly that height; while primaryView is null the pager measures as a plain
 * ViewPager.
 */
package com.pelnolia.ecommerce.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page: the adapter sets primaryView and asks for a layout.
 */
public class WrapViewPager extends ViewPager {

    public View primaryView;

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (primaryView != null) {
            // UNSPECIFIED lets the page report its full natural height, whatever limit the parent
            // set.
            primaryView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The parent's height spec is replaced, so a page measuring 480px makes the pager
            // exactly 480px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(primaryView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
