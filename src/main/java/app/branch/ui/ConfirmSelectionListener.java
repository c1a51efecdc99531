package app.branch.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnolia.ecommerce.R;

/**
 * Confirms deletion of the selected notifications and then resets the selection UI.
 */
public final class ConfirmSelectionListener implements View.OnClickListener {
    public final NotificationFragment fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // Equal counts mean every row the list shows is selected, e.g. 5 of 5; an empty list with
        // 0 selected also takes this path.
        if (fragment.selectedCount == fragment.adapter.items.size()) {
            // Everything is selected: delete all and reset the adapter state
            fragment.deleteNotifications(fragment.adapter.items);
            fragment.adapter.notifyDataSetChanged();
            // The full delete also empties the adapter's own data and its selection, not just the
            // fragment's.
            fragment.adapter.items.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.selectedCount = 0;
            fragment.adapter.selectedItems.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.selectedCount = 0;
            ((AppCompatCheckBox) fragment.mView.findViewById(R.id.cb_select_all)).setChecked(false);
            fragment.mView.findViewById(R.id.tv_selected_count).setVisibility(View.GONE);
            fragment.mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        } else {
            // Only the selected items are deleted and taken off the list; the rest of the list stays.
            fragment.deleteNotifications(fragment.selectedItems);
            fragment.adapter.items.removeAll(fragment.selectedItems);
            fragment.selectedItems.clear();
            fragment.adapter.selectedCount = 0;
            fragment.adapter.selectedItems.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.selectedCount = 0;
            fragment.mView.findViewById(R.id.tv_selected_count).setVisibility(View.GONE);
            fragment.mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
        // The dialog closes in both branches.
        dialog.dismiss();
        CheckBox selectAll = (AppCompatCheckBox) fragment.mView.findViewById(R.id.cb_select_all);
        // Select-all is unchecked after either kind of delete.
        if (selectAll != null) {
            selectAll.setChecked(false);
        }
    }

    public ConfirmSelectionListener(NotificationFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
