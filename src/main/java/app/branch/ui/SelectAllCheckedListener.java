/*
 * Reacts to the notification list's select-all checkbox. Checking it sets select-all on the
 * adapter, takes the selection from setAllSelected(true), and shows the count label and cancel
 * button. Unchecking it clears select-all, rebuilds the selection with false, zeroes the count and
 * hides both views. In both cases the adapter is set on the RecyclerView again, so every row
 * rebinds with the new state.
 */
package app.branch.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import java.util.ArrayList;

public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.adapter.setSelectAll(true);
            fragment.selectedItems = new ArrayList<>();
            // The list returned by setAllSelected becomes the selection.
            fragment.selectedItems = fragment.setAllSelected(isChecked);
            fragment.mView.findViewById(R.id.tv_selected_count).setVisibility(View.VISIBLE);
            fragment.mView.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            // The count is the size of that returned list, so 12 entries show "12 selected".
            fragment.selectedCount = fragment.selectedItems.size();
            ((TextView) fragment.mView.findViewById(R.id.tv_selected_count))
                    .setText(fragment.selectedCount + " " + "selected");
        } else {
            fragment.adapter.setSelectAll(false);
            fragment.selectedItems = new ArrayList<>();
            fragment.selectedItems = fragment.setAllSelected(isChecked);
            fragment.selectedCount = 0;
            fragment.mView.findViewById(R.id.tv_selected_count).setVisibility(View.GONE);
            fragment.mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = fragment.mView.findViewById(R.id.rv_notification);
        // Setting the same adapter again forces the RecyclerView to rebind every visible row.
        recyclerView.setAdapter(fragment.adapter);
    }

    public SelectAllCheckedListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
