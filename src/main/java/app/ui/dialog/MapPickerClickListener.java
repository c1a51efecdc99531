/*
 * Starts the map address activity for a result from the owning ChooseAddressDialog, using the
 * context of the dialog's view.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MapPickerClickListener implements View.OnClickListener {

    public final ChooseAddressDialog owner;

    public MapPickerClickListener(final ChooseAddressDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final View rootView = this.owner.mView;
        // mView must have been assigned before a click; otherwise this throws instead of starting
        // the activity.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        final Context context = rootView.getContext();
        // Throws if the view returns a null context.
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        // 1009 is the request code for the picked map address
        this.owner.startActivityForResult(GetAddressMapActivity.createIntent(context), 1009);
    }
}
