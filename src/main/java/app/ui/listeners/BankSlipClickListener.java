/*
 * Shows the bank slip of the placed order in a dialog when clicked. It reads the order response
 * held by the order-status activity and takes its bank slip URL. The URL is shown through the same
 * dialog type used for layer charges, and the activity keeps a reference to the dialog in
 * helperDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponseBody;

import app.ui.dialog.LayerChargeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BankSlipClickListener implements View.OnClickListener {
    public final OrderStatusActivity activity;

    @Override
    public void onClick(View view) {
        int defaultCode = OrderStatusActivity.DEFAULT_CODE4;
        String bankSlipUrl;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MakeOrderResponseBody body = activity.orderResponse;
        // Stays an empty string when there is no order response or it has no bank slip URL, so the
        // dialog always gets a non-null value.
        String url = "";
        if (body != null) {
            bankSlipUrl = body.getBankSlipUrl();
            if (bankSlipUrl != null) {
                url = bankSlipUrl;
            }
        }
        LayerChargeDialog dialog = new LayerChargeDialog(url);
        activity.helperDialog = dialog;
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The "bank_slip" tag lets the fragment manager find this dialog later.
        dialog.show(fragmentManager, "bank_slip");
    }

    public BankSlipClickListener(OrderStatusActivity activity) {
        this.activity = activity;
    }
}
