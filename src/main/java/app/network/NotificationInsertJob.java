/*
 * Inserts the given notification entity through the DAO reached from
 * NotificationViewModel.getDatabase for the given view model.
 */
package app.network;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

/**
 * Stores one row. NotificationViewModel runs it on Dispatchers.IO.
 */
public final class NotificationInsertJob implements Runnable {
    public final NotificationViewModel viewModel;
    /**
     * Fixed at construction, so each job inserts exactly the entity it was built with.
     */
    public final NotificationEntityVO entity;

    public NotificationInsertJob(NotificationViewModel viewModel, NotificationEntityVO entity) {
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public void run() {
        // The database is looked up when run executes, not in the constructor, so the lookup
        // happens on the thread that runs the job.
        NotificationViewModel.getDatabase(this.viewModel).notificationDao().insert(this.entity);
    }
}
