/*
 * Kotlin Function0 action that places the order from the checkout screen. It shows the progress
 * dialog and gathers the customer details, delivery, payment, layer and buy-now values stored on
 * CheckoutConfirmationActivity into a MakeOrderRequest. It then sends the request asynchronously
 * through the checkout view model's apiService, and MakeOrderCallback handles the reply.
 */
package app.ui.listeners;

import android.widget.RadioButton;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.MakeOrderRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import app.network.callback.CheckoutPreloadViewModel;
import app.network.callback.MakeOrderCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class MakeOrderAction extends Lambda implements Function0 {
    public final CheckoutConfirmationActivity activity;
    public MakeOrderAction(CheckoutConfirmationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The progress dialog is shown first, so it is already on screen when the checks below
        // run.
        this.activity.progressHelper.show(this.activity);
        String customerName = this.activity.customerName;
        // customerName, customerPhone, customerEmail and orderNote must all be set before invoke
        // runs; a null value makes checkNotNull throw a NullPointerException.
        Intrinsics.checkNotNull(customerName);
        String customerPhone = this.activity.customerPhone;
        Intrinsics.checkNotNull(customerPhone);
        String customerEmail = this.activity.customerEmail;
        Intrinsics.checkNotNull(customerEmail);
        String orderNote = this.activity.orderNote;
        Intrinsics.checkNotNull(orderNote);
        CheckoutOrderPreloadResponseBody preloadBody = this.activity.preloadBody;
        // If there is no preload body or no product list, an empty list is sent instead of null.
        List<Long> productIdList = preloadBody == null ? null : preloadBody.getProductIdList();
        if (productIdList == null) {
            productIdList = new ArrayList<>();
        }
        // Missing delivery method, address or pickup branch ids and a missing payment method are
        // sent as 0. couponCode, password and paymentSlip are passed as they are, and the last
        // argument records whether layer delivery is checked on screen.
        MakeOrderRequest request = new MakeOrderRequest(this.activity.deliveryMethodId == null ? 0L : this.activity.deliveryMethodId, this.activity.addressId == null ? 0L : this.activity.addressId, this.activity.pickupBranchId == null ? 0L : this.activity.pickupBranchId, customerName, customerPhone, customerEmail, orderNote, this.activity.couponCode, this.activity.selectedPaymentMethod != null ? this.activity.selectedPaymentMethod.getId() : 0L, this.activity.password, this.activity.paymentSlip, this.activity.deliveryAcceptOfficeHour, this.activity.isBuyNow, this.activity.itemId, this.activity.itemVariationId, this.activity.quantity, this.activity.layerCode, productIdList, ((RadioButton) this.activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked());
        CheckoutPreloadViewModel viewModel = this.activity.mViewModel;
        // A missing view model throws Kotlin's uninitialized-property exception before any request
        // is built into a call.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        viewModel.apiService.makeOrder(request).enqueue(new MakeOrderCallback(viewModel));
        return Unit.INSTANCE;
    }
}
