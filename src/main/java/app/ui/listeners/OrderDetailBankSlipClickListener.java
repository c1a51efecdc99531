/*
 * Click handler on the order detail screen. It reads the order response at click time and builds a
 * new LayerChargeDialog for its bank slip URL. It then records the dialog on the activity and
 * shows it through the activity's support FragmentManager.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponseBody;

import app.ui.dialog.LayerChargeDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the bank slip of the current order in a dialog tagged "bank_slip".
 */
public final class OrderDetailBankSlipClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailBankSlipClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = OrderDetailActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        OrderDetailActivity orderDetailActivity = activity;
        // Read at click time, so a response loaded after the listener was attached is used.
        MakeOrderResponseBody makeOrderResponseBody = orderDetailActivity.orderResponse;
        String bankSlipUrl;
        // A missing order response and a missing slip URL both become an empty string, so the
        // dialog is always built.
        if (makeOrderResponseBody == null || (bankSlipUrl = makeOrderResponseBody.getBankSlipUrl()) == null) {
            bankSlipUrl = "";
        }
        // A new dialog is built on every click, so two quick clicks show two dialogs, and
        // pendingDialog then holds the second one.
        LayerChargeDialog layerChargeDialog = new LayerChargeDialog(bankSlipUrl);
        // Stored in pendingDialog before it is shown, so the activity holds a reference to the
        // open dialog.
        orderDetailActivity.pendingDialog = layerChargeDialog;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The tag lets the dialog be found again with findFragmentByTag("bank_slip").
        layerChargeDialog.show(supportFragmentManager, "bank_slip");
    }
}
