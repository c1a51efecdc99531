/*
 * Closes the services screen on tap by finishing ServicesActivity, which returns to the screen
 * that started it, such as home through its drawer entry.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ServicesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServicesCloseClickListener implements View.OnClickListener {
    public final ServicesActivity activity;

    public ServicesCloseClickListener(ServicesActivity servicesActivity) {
        this.activity = servicesActivity;
    }

    @Override
    public final void onClick(View view) {
        ServicesActivity servicesActivity = this.activity;
        int i2 = ServicesActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(servicesActivity, "this$0");
        servicesActivity.finish();
    }
}
