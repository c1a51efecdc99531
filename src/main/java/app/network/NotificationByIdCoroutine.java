/*
 * Reads through the DAO from NotificationViewModel.getDatabase and hands the list to postValue.
 * postValue may be called from a background thread and delivers the value to observers later.
 */
package app.network;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.List;

/**
 * Loads the rows stored for one customer and posts them to the view model's loadStateLiveData.
 * NotificationViewModel runs it on Dispatchers.IO.
 */
public final class NotificationByIdCoroutine implements Runnable {
    public final NotificationViewModel viewModel;
    /**
     * Passed to getNotificationsByCustomer as the customer key.
     */
    public final long $notificationId;

    @Override
    public void run() {
        List<NotificationEntityVO> result = NotificationViewModel.getDatabase(this.viewModel).notificationDao().getNotificationsByCustomer(this.$notificationId);
        this.viewModel.loadStateLiveData.postValue(result);
    }

    public NotificationByIdCoroutine(NotificationViewModel viewModel, long notificationId) {
        this.viewModel = viewModel;
        this.$notificationId = notificationId;
    }
}
