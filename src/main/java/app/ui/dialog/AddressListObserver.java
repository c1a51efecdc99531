/*
 * Copies each non-null list posted to this observer into the owner's recycler adapter; a null
 * value leaves the adapter as it is.
 */
package app.ui.dialog;

import androidx.lifecycle.Observer;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressListObserver implements Observer {

    public final ChooseAddressDialog owner;

    public AddressListObserver(final ChooseAddressDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object o) {
        final List list = (List) o;
        if (list != null) {
            final BaseRecyclerAdapter adapter = this.owner.mAdapter;
            if (adapter == null) {
                // mAdapter must be assigned before the first non-null list arrives, or this
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter.setItems(kotlin.jvm.internal.TypeIntrinsics.asMutableList(list));
        }
    }
}
