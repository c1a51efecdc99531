/*
 * Confirms deletion of the selected notifications. Each selected item with a non-negative history
 * id becomes a NotificationEntityVO tied to the current user, which is inserted through the view
 * model and added to the activity's pending-delete list. Negative ids are not deleted and show a
 * toast instead. The whole selection is then removed from the adapter, the empty state is
 * refreshed, select mode ends, the dialog closes and select-all is unticked. The activity's
 * deleting flag is set before any of this.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;
import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.List;
import java.util.Objects;

import app.network.NotificationInsertJob;
import app.network.NotificationViewModel;
import app.prefs.SessionStore;
import app.ui.adapter.NotificationAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationDeleteConfirmListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        int companion = NotificationActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.deleting = true;
        List<NotificationVO> list = activity.getDeleteSelection();
        int index = 0;

        for (int size = list.size(); index < size; ++index) {
            Long notiHistoryId = list.get(index).getNotiHistoryId();
            // A null history id throws here and stops the loop part way, after earlier items have
            // already been inserted.
            Intrinsics.checkNotNull(notiHistoryId);
            // The user id stays 0 when the session user has no id.
            long userId = 0L;
            // Negative ids are not deleted, and each one gets its own toast, so three such items
            // give three toasts.
            if (notiHistoryId.longValue() < 0L) {
                Toast.makeText(activity, "This notification cannot be deleted!!", Toast.LENGTH_SHORT).show();
            } else {
                Long historyId = list.get(index).getNotiHistoryId();
                if (historyId != null) {
                    long historyIdValue = historyId.longValue();
                    SessionStore sessionStore = SessionStore.INSTANCE;
                    Long id = SessionStore.getUser().getId();
                    if (id != null) {
                        userId = id.longValue();
                    }
                    // The first field is 0, followed by the history id and the user id. For
                    // example, history 42 for user 7 gives (0, 42, 7).
                    NotificationEntityVO entity = new NotificationEntityVO(0L, historyIdValue, userId);
                    NotificationViewModel viewModel = activity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(entity, "dataVO");
                    // stores the entity in the background, and hides it from a refresh of this screen
                    viewModel.insert(entity);
                    // The refresh handler counts this list when it sizes its next page.
                    activity.getPendingDeletes().add(entity);
                }
            }
        }

        NotificationAdapter adapter = activity.adapter;
        if (adapter != null) {
            Intrinsics.checkNotNullParameter(list, "list");
            // removeAll drops every selected item from the adapter, including ones with negative
            // ids that were not deleted.
            adapter.items.removeAll(list);
            adapter.notifyDataSetChanged();
            activity.updateEmptyView();
            activity.resetSelectMode();
            dialog.dismiss();
            ((AppCompatCheckBox) (activity.findViewById(R.id.cb_select_all))).setChecked(false);
        } else {
            // A missing adapter throws after the inserts have already been queued.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public NotificationDeleteConfirmListener(final NotificationActivity activity, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
}
