/*
 * Handles the checkout pay button. It first settles which payment method is selected from the
 * activity's preload data and selected index, then routes on that method's code. Bank transfer
 * shows a progress indicator and fetches bank-transfer details through the view model. Wallet
 * payment opens a password confirmation dialog, and any other code goes straight to the activity's
 * place-order dialog. All state is kept on the checkout activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.models.ecommerce.PaymentMethodVO;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import java.util.Collection;

import app.network.callback.BankTransferPaymentCallback;
import app.network.callback.CheckoutPreloadViewModel;
import app.ui.dialog.PasswordConfirmDialog;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPaymentClickListener implements View.OnClickListener {
    public final CheckoutConfirmationActivity activity;

    public CheckoutPaymentClickListener(CheckoutConfirmationActivity checkoutConfirmationActivity) {
        this.activity = checkoutConfirmationActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckoutConfirmationActivity checkoutConfirmationActivity = this.activity;
        int i2 = CheckoutConfirmationActivity.DEFAULT_CODE2;
        Intrinsics.checkNotNullParameter(checkoutConfirmationActivity, "this$0");
        CheckoutOrderPreloadResponseBody checkoutOrderPreloadResponseBody = checkoutConfirmationActivity.preloadBody;
        // The method is re-read from the list only when preload data exists and an index of 0 or
        // more is chosen; otherwise any earlier selectedPaymentMethod is kept. For example, index
        // 1 in a list of three picks the second entry.
        if (checkoutOrderPreloadResponseBody != null && checkoutConfirmationActivity.selectedPaymentIndex > -1) {
            Collection<?> paymentMethodList = checkoutOrderPreloadResponseBody.getPaymentMethodList();
            Boolean hasPaymentMethods = paymentMethodList == null ? null : Boolean.valueOf(!paymentMethodList.isEmpty());
            // A null payment list throws here, while an empty list only skips the update below.
            Intrinsics.checkNotNull(hasPaymentMethods);
            if (hasPaymentMethods.booleanValue()) {
                CheckoutOrderPreloadResponseBody checkoutOrderPreloadResponseBody2 = checkoutConfirmationActivity.preloadBody;
                Intrinsics.checkNotNull(checkoutOrderPreloadResponseBody2);
                checkoutConfirmationActivity.selectedPaymentMethod = (PaymentMethodVO) checkoutOrderPreloadResponseBody2.getPaymentMethodList().get(checkoutConfirmationActivity.selectedPaymentIndex);
            }
        }
        PaymentMethodVO paymentMethodVO = checkoutConfirmationActivity.selectedPaymentMethod;
        // With no method settled at this point the user gets a short toast and no request or
        // dialog follows.
        if (paymentMethodVO == null) {
            Toast.makeText(checkoutConfirmationActivity.getApplicationContext(), "Please select payment", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = paymentMethodVO.getCode();
        if (Intrinsics.areEqual(code, "BANK_TRANSFER")) {
            // Clears any password from an earlier attempt before the bank-transfer request. Its
            // reply arrives through BankTransferPaymentCallback, which is given this view model.
            checkoutConfirmationActivity.password = "";
            checkoutConfirmationActivity.progressHelper.show(checkoutConfirmationActivity);
            CheckoutPreloadViewModel ecommerceViewModel5 = checkoutConfirmationActivity.mViewModel;
            if (ecommerceViewModel5 != null) {
                ecommerceViewModel5.apiService.getBankTransferPaymentMethod().enqueue(new BankTransferPaymentCallback(ecommerceViewModel5));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        } else if (Intrinsics.areEqual(code, "PRO1_WALLET")) {
            // Clears any payment slip left from a bank-transfer attempt, and keeps the new dialog
            // in the activity's passwordDialog field as well as showing it.
            checkoutConfirmationActivity.paymentSlip = "";
            PasswordConfirmDialog passwordConfirmDialog = checkoutConfirmationActivity.passwordDialog = new PasswordConfirmDialog(checkoutConfirmationActivity);
            FragmentManager supportFragmentManager = checkoutConfirmationActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            passwordConfirmDialog.show(supportFragmentManager, "confirm_password");
        } else {
            // Codes other than the two above need no extra input before the place-order dialog.
            checkoutConfirmationActivity.showPlaceOrderDialog();
        }
    }
}
