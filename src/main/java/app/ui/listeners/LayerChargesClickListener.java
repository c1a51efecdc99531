/*
 * Shows the layer charges image from the checkout preload response in a dialog when clicked. The
 * activity keeps a reference to that dialog in statusDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import app.ui.dialog.LayerChargeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LayerChargesClickListener implements View.OnClickListener {
    public final CheckoutConfirmationActivity activity;

    @Override
    public void onClick(View view) {
        int defaultCode = CheckoutConfirmationActivity.DEFAULT_CODE2;
        String layerChargesImage;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CheckoutOrderPreloadResponseBody tempBody = activity.preloadBody;
        // A missing preload body and a missing image both give an empty string; the assignment
        // inside the condition only runs when the body is non-null.
        if (tempBody == null || (layerChargesImage = tempBody.getLayerChargesImage()) == null) {
            layerChargesImage = "";
        }
        // The dialog always receives a non-null string, which may be empty.
        LayerChargeDialog dialog = new LayerChargeDialog(layerChargesImage);
        activity.statusDialog = dialog;
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Shown under the tag "Layer_Charge" in the activity's support fragment manager, which can
        // later find it by that tag.
        dialog.show(fragmentManager, "Layer_Charge");
    }

    public LayerChargesClickListener(CheckoutConfirmationActivity activity) {
        this.activity = activity;
    }
}
