/*
 * A one-shot Runnable in which deleteAll finishes before true is posted. Observers of deleteResult
 * therefore see true only after the rows are gone.
 */
package app.network;

/**
 * Deletes every stored row, then posts true to the view model's deleteResult.
 * NotificationViewModel runs it on Dispatchers.IO.
 */
public final class NotificationDeleteCoroutine implements Runnable {
    public final NotificationViewModel viewModel;

    @Override
    public void run() {
        NotificationViewModel.getDatabase(this.viewModel).notificationDao().deleteAll();
        this.viewModel.deleteResult.postValue(Boolean.TRUE);
    }

    public NotificationDeleteCoroutine(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
