/*
 * Leaves notification selection mode on click. It turns off the adapter's selection mode and
 * select-all, and rebuilds the fragment's selection through setAllSelected(false). It zeroes the
 * count and hides the count label, the cancel button and the select-all checkbox, which it also
 * unchecks.
 */
package app.branch.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnolia.ecommerce.R;

import java.util.ArrayList;

public final class ClearSelectionListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.adapter.selectionMode = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.setSelectAll(false);
        fragment.selectedItems = new ArrayList<>();
        // The list returned by setAllSelected(false) replaces the empty list assigned just above.
        fragment.selectedItems = fragment.setAllSelected(false);
        fragment.selectedCount = 0;
        fragment.mView.findViewById(R.id.tv_selected_count).setVisibility(View.GONE);
        fragment.mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // The checkbox is hidden here and unchecked on the next line, so it starts unchecked when
        // it is shown again.
        fragment.mView.findViewById(R.id.cb_select_all).setVisibility(View.GONE);
        ((AppCompatCheckBox) fragment.mView.findViewById(R.id.cb_select_all)).setChecked(false);
    }

    public ClearSelectionListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
