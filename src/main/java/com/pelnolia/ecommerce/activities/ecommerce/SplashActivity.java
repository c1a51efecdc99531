/*
 * Shows the splash layout and plays the zoom_in animation on the logo, giving the animation a
 * SplashAnimationListener built with this activity and logging the screen view.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pelnolia.ecommerce.R;

import app.base.BaseActivity;
import app.ui.listeners.SplashAnimationListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Map<Integer, View> map = viewCache;
        View view = map.get(R.id.iv_logo);
        // This is the same cache lookup as the other activities' findCachedViewById, inlined for
        // the one logo view. The layout must contain iv_logo, or the cast result below is null.
        if (view == null) {
            view = getDelegate().findViewById(R.id.iv_logo);
            if (view != null) {
                map.put(R.id.iv_logo, view);
            }
        }
        ((ImageView) view).startAnimation(anim);
        anim.setAnimationListener(new SplashAnimationListener(this));
        logScreenView("Splash Screen", this);
    }
}
