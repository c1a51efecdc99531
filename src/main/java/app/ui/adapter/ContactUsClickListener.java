/*
 * Click handler that passes its captured contact item to the owning ContactUsAdapter's delegate
 * through onContactItemClick.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ContactUsItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsClickListener implements View.OnClickListener {

    public final ContactUsItemVO item;
    public final ContactUsAdapter owner;

    public ContactUsClickListener(ContactUsAdapter owner, ContactUsItemVO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The item is fixed when the listener is built, so each bound row needs its own listener
        // instance.
        owner.delegate.onContactItemClick(item);
    }
}
