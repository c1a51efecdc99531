/*
 * Click listener that ignores every click, shared through one static instance, so no new object is
 * needed per view.
 */
package app.ui.adapters;

import android.view.View;

final public class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Do nothing
    }

}
