/*
 * Adds one delete button under swiped rows of the address list. Tapping it stores that row's
 * address as the activity's selectedAddress and then shows the activity's delete dialog under the
 * tag "cart_delete". DeleteAddressAction reads the same selectedAddress field, so the field is set
 * before the dialog opens.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.BaseDialogFragment;
import app.ui.SwipeButtonsCallback;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.AddressListActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressSwipeCallback extends SwipeButtonsCallback {
    public final AddressListActivity activity;

    public AddressSwipeCallback(AddressListActivity activity, Context context, View rvAddresses) {
        // The rows view arrives as a plain View and is cast for the base class, so a view that is
        // not a RecyclerView fails here, before the null check below.
        super(context, (RecyclerView) rvAddresses);
        this.activity = activity;
        Intrinsics.checkNotNullExpressionValue(rvAddresses, "rvAddresses");
    }

    @Override
    public void instantiateUnderlayButtons(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButton) {
        AddressListActivity addressListActivity = activity;
        // The button has empty text, the red delete icon and a light red background parsed from
        // the hex string.
        underlayButton.add(new UnderlayButton("", R.drawable.ic_delete_red, Color.parseColor("#FFB3B3"), new UnderlayClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes activity.addresses directly, so it must follow that list's
                // order; position 0 selects the first address.
                activity.selectedAddress = activity.addresses.get(position);
                // If no delete dialog has been set, the tap throws an uninitialized-property
                // exception after the selection has already been stored.
                BaseDialogFragment baseDialogFragment = activity.deleteDialog;
                if (baseDialogFragment != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    baseDialogFragment.show(supportFragmentManager, "cart_delete");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                throw null;
            }
        }, addressListActivity.getApplicationContext()));
    }
}
