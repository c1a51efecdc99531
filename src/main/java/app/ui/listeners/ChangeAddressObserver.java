/*
 * Keeps the change-address list in sync with observed data: each non-null list replaces the items
 * of the activity's address adapter, and a null emission leaves the shown list unchanged.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.ui.adapters.BaseRecyclerAdapter;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;

import java.util.List;

public final class ChangeAddressObserver implements Observer {
    public final ChangeAddressActivity activity;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            // The adapter is read from the activity on every change, so it must be assigned before
            // the first emission arrives.
            BaseRecyclerAdapter adapter = activity.addressAdapter;
            adapter.setItems(list);
        }
    }

    public ChangeAddressObserver(ChangeAddressActivity changeAddressActivity) {
        this.activity = changeAddressActivity;
    }
}
