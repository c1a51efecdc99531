/*
 * Closes the other service detail screen on click, returning the user to the screen beneath it in
 * the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailOtherActivity;

public final class OurServiceDetailOtherFinishClickListener implements View.OnClickListener {
    public final OurServiceDetailOtherActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public OurServiceDetailOtherFinishClickListener(OurServiceDetailOtherActivity activity) {
        this.activity = activity;
    }
}
