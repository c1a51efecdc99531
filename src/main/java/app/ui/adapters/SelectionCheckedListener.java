/*
 * Reacts to a notification row's checkbox during multi-select: it mirrors the check into the
 * adapter's checkedStates, the notification's selected flag, the row background, selectedItems and
 * selectedCount, then reports the notification and selectedFlag to deleteDelegate. All of that
 * state lives on the adapter and is shared by every instance of this listener.
 */
package app.ui.adapters;

import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks a notification's checkbox only while the adapter is in selection mode and suppressCheckListener
 * is true (bindItem sets it false while it restores the box); other check changes are ignored.
 */
public final class SelectionCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final app.ui.adapters.NotificationAdapter adapter;
    public final int position;
    public final app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder;

    public SelectionCheckedListener(app.ui.adapters.NotificationAdapter adapter, int position, app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @java.lang.Override()
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.viewHolder, "$viewHolder");
        if (this.adapter.selectionMode && this.adapter.suppressCheckListener) {
            this.adapter.checkedStates.put(this.position, isChecked);
            this.adapter.notifications.get(this.position).setSelected(isChecked);
            if (isChecked) {
                this.viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.adapter.context, R.color.selected_color));
                this.adapter.selectedItems.add(this.adapter.notifications.get(this.position));
                // selectedCount changes by exactly one per event, so it counts checks minus
                // unchecks seen while the guard held.
                this.adapter.selectedCount++;
                this.adapter.selectedFlag = true;
            } else {
                this.viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.adapter.context, R.color.background_color));
                this.adapter.selectedCount--;
                this.adapter.selectedItems.remove(this.adapter.notifications.get(this.position));
                // selectedFlag reflects only the latest event: checking A, checking B, then
                // unchecking B leaves selectedCount at 1 but selectedFlag false.
                this.adapter.selectedFlag = false;
            }
            // The delegate receives the item at this position together with the flag just set.
            this.adapter.deleteDelegate.onNotificationToggled(this.adapter.notifications.get(this.position), this.adapter.selectedFlag);
        }
    }
}
