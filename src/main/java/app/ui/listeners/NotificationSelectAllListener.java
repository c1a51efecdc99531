/*
 * Select-all checkbox handler on the notification screen. The box's checked state is read after
 * the click has already toggled it. That state turns select mode on or off and sets every item in
 * the view model to selected or unselected to match.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSelectAllListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = NotificationActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setSelectMode(((AppCompatCheckBox) activity.findViewById(R.id.cb_select_all)).isChecked());
        activity.getViewModel().setAllSelected(((AppCompatCheckBox) activity.findViewById(R.id.cb_select_all)).isChecked());
    }

    public NotificationSelectAllListener(final NotificationActivity activity) {
        super();
        this.activity = activity;
    }
}
