/*
 * Animation listener for the splash screen. When the animation ends, it finishes the splash
 * activity and starts ChangeLocationActivity. The start and repeat callbacks only check that the
 * animation argument is not null.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeLocationActivity;
import com.pelnolia.ecommerce.activities.ecommerce.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity splashActivity;

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // finish() only marks the activity to close, so it can still start the next screen below,
        // and the splash screen does not stay on the back stack.
        this.splashActivity.finish();
        Activity context = this.splashActivity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, ChangeLocationActivity.class);
        this.splashActivity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    /**
     * The splash activity passed in is the one finished and used as the context for the next
     * screen.
     */
    public SplashAnimationListener(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }
}
