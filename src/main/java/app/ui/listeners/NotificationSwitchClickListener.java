/*
 * Saves the user's notification on/off choice from the home screen switch. When logged in, it
 * reads the switch and sends the status to the server asynchronously. It also writes the status
 * into the stored user at once, without waiting for the response. Clicks while logged out change
 * nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceSaveNotificationOnOffRequest;

import app.network.callback.ApiClientViewModel;
import app.network.callback.BaseResponseCallback;
import app.prefs.SessionStore;

public final class NotificationSwitchClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        if (SessionStore.isLoggedIn()) {
            EcommerceSaveNotificationOnOffRequest request = new EcommerceSaveNotificationOnOffRequest();
            if (((SwitchCompat) activity.findCachedViewById(R.id.switchNoti)).isChecked()) {
                // Status 1 means notifications on and 2 means off.
                request.setNotiStatus(1);
            } else {
                request.setNotiStatus(2);
            }
            ApiClientViewModel viewModel = activity.mainViewModel;
            viewModel.ecommerceApi.saveNotificationOnOff(request).enqueue(new BaseResponseCallback(viewModel));
            // The stored copy is updated immediately, so it already shows the new status while the
            // request is still in flight.
            UserVO userVO = SessionStore.getUser();
            userVO.setCustomerNotiStatus(request.getNotiStatus());
            SessionStore.saveUser(userVO);
        }
    }

    public NotificationSwitchClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
