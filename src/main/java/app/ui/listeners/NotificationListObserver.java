/*
 * Applies each non-null notification list to the screen. It replaces the adapter's items, counts
 * the selected entries, updates the selected-count label and rebuilds the activity's delete
 * selection from the same entries, so the delete listener sees exactly what is ticked.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;
import com.pelnolia.ecommerce.models.NotificationVO;

import java.util.ArrayList;
import java.util.List;

public final class NotificationListObserver implements Observer {
    public final NotificationActivity activity;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            BaseRecyclerAdapter adapter = activity.adapter;
            adapter.setItems(list);
            int selectedCount = 0;
            // The list is treated as holding only notification items; any other element type would
            // fail the cast here.
            for (NotificationVO vo : (Iterable<NotificationVO>) list) {
                if (vo.isSelected()) {
                    selectedCount++;
                }
            }
            activity.setSelectedCount(selectedCount);
            TextView view = (TextView) activity.findViewById(R.id.tv_selected_count);
            // Passes whether any item is selected to the view helper. For example, three
            // notifications with two ticked give a count of 2 and the label "2 Selected".
            ViewExtensionsKt.setVisible(view, selectedCount > 0, false, 2);
            view.setText(selectedCount + " Selected");
            // A fresh list replaces the old selection rather than being appended to, so items
            // unticked since the last emission drop out.
            activity.setDeleteSelection(new ArrayList<>());
            for (NotificationVO vo : (Iterable<NotificationVO>) list) {
                if (vo.isSelected()) {
                    activity.getDeleteSelection().add(vo);
                }
            }
        }
    }

    public NotificationListObserver(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
