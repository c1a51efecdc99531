/*
 * onCreate reads the order and a response code from the intent, wires the buttons and five lists,
 * and draws the order through bindOrder. For code 5000 it then starts the member-form flow. Two
 * view models carry the requests, both pointed back at this activity: mViewModel for the profile
 * preload, NRC names and the member form, and cancelViewModel for the cancel. Each request first
 * shows loadingDialog, and every reply or error handler dismisses it. A cancel runs through
 * onOrderCancelReasons and onCancelReasonSelected to onOrderCancelled, which replaces
 * orderResponse and calls bindOrder again. The member flow runs from onCustomerPreload through
 * memberDialog to loadNrcNames or onNrcName and sendMemberForm or onMemberForm.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderItemVO;
import com.pelnolia.ecommerce.models.ecommerce.SimpleInfoVo;
import com.pelnolia.ecommerce.network.request.NrcNameRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CancelOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.RequestMemberFormRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponseBody;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;
import com.pelnolia.ecommerce.network.response.RequestMemberFormResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.BaseActivity;
import app.ecommerce.callback.OrderCancelCallback;
import app.ecommerce.callback.OrderDetailCallback;
import app.ecommerce.listener.CancelReasonListener;
import app.network.callback.ApiViewModel;
import app.network.callback.OrderDetailViewModel;
import app.network.callback.CancelOrderCallback;
import app.network.callback.MemberFormCallback;
import app.network.callback.OrderStatusNrcNameCallback;
import app.network.callback.PreloadCallback;
import app.ui.LoadingDialog;
import app.ui.adapter.OrderItemAdapter;
import app.ui.adapter.SimpleInfoAdapter;
import app.ui.adapter.CostSummaryAdapter;
import app.ui.dialog.ConfirmationDialog;
import app.ui.dialog.EligibleMemberDialog;
import app.ui.dialog.LayerChargeDialog;
import app.ui.dialog.OrderCancelReasonDialog;
import app.ui.listeners.BankSlipClickListener;
import app.ui.listeners.OrderStatusCancelClickListener;
import app.ui.listeners.OrderStatusCancelReasonsFunction;
import app.ui.listeners.OrderStatusCloseClickListener;
import app.ui.listeners.OrderStatusFinishListener;

/**
 * The result of a placed order, opened by checkout with the extras "orderResponse" (the order) and
 * "responseCode". Shows the order's number, status, delivery information, payment, products and
 * costs, its bank slip, and lets the customer cancel it with a reason while the order allows it.
 * After an order by a customer who is not a member it offers the member form (EligibleMemberDialog).
 */
public final class OrderStatusActivity extends BaseActivity
        implements OrderDetailCallback, OrderCancelCallback, CancelReasonListener {

    /**
     * Used when the intent has no "responseCode"; 0 never equals 5000, so such an order never
     * opens the member form.
     */
    public static final int DEFAULT_CODE4 = 0;

    /**
     * Null when the extra is missing, and bindOrder then leaves the layout as inflated; after a
     * successful cancel it holds the order returned by the server.
     */
    public MakeOrderResponseBody orderResponse;
    public int responseCode;
    public LayerChargeDialog helperDialog;
    public ConfirmationDialog cancelOrderDialog;
    /**
     * Built anew on each non-empty reasons reply.
     */
    public OrderCancelReasonDialog cancelReasonDialog;
    /** The member form, shown after an order by a customer who may become a member. */
    public EligibleMemberDialog memberDialog;
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /** Loads the cancel reasons (OrderStatusCancelReasonsFunction) and serves the member form. */
    public ApiViewModel mViewModel;
    /** Sends the cancel request. */
    public OrderDetailViewModel cancelViewModel;

    /**
     * All five adapters are filled only by bindOrder, which hands each one a whole new list, so
     * binding again replaces rows instead of appending.
     */
    public SimpleInfoAdapter orderCompletionAdapter;
    public SimpleInfoAdapter deliveryInfoAdapter;
    public SimpleInfoAdapter orderSummaryAdapter;
    public OrderItemAdapter orderItemAdapter;
    public CostSummaryAdapter costSummaryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecommence_activity_order_status);
        ((AppCompatTextView) findViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.title_product_order));
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new OrderStatusCloseClickListener(this));
        ((MaterialButton) findViewById(R.id.btnDone)).setOnClickListener(new OrderStatusFinishListener(this));
        ((MaterialButton) findViewById(R.id.btn_show_bank_slip)).setOnClickListener(new BankSlipClickListener(this));
        // Its visibility is decided in bindOrder from the order's cancel flag.
        findViewById(R.id.btnCancelOrder).setOnClickListener(new OrderStatusCancelClickListener(this));

        // A parcelable extra, null if the caller did not put one.
        orderResponse = getIntent().getParcelableExtra("orderResponse");
        responseCode = getIntent().getIntExtra("responseCode", DEFAULT_CODE4);
        cancelOrderDialog = new ConfirmationDialog(getString(R.string.str_cancel_order_confirmation), true, null,
                new OrderStatusCancelReasonsFunction(this), 4);

        orderCompletionAdapter = new SimpleInfoAdapter(this);
        RecyclerView rvOrderCompletion = findViewById(R.id.rvOrderCompletion);
        rvOrderCompletion.setLayoutManager(new LinearLayoutManager(this));
        rvOrderCompletion.setAdapter(orderCompletionAdapter);
        deliveryInfoAdapter = new SimpleInfoAdapter(this);
        RecyclerView rvBillingInfo = findViewById(R.id.rvBillingInfo);
        rvBillingInfo.setLayoutManager(new LinearLayoutManager(this));
        rvBillingInfo.setAdapter(deliveryInfoAdapter);
        orderSummaryAdapter = new SimpleInfoAdapter(this);
        RecyclerView rvOrderSummary = findViewById(R.id.rvOrderSummary);
        rvOrderSummary.setLayoutManager(new LinearLayoutManager(this));
        rvOrderSummary.setAdapter(orderSummaryAdapter);
        orderItemAdapter = new OrderItemAdapter(this);
        RecyclerView rvProducts = findViewById(R.id.rvProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(orderItemAdapter);
        costSummaryAdapter = new CostSummaryAdapter(this);
        RecyclerView rvCostSummary = findViewById(R.id.rvCostSummary);
        rvCostSummary.setLayoutManager(new LinearLayoutManager(this));
        rvCostSummary.setAdapter(costSummaryAdapter);

        // ViewModelProvider returns the same instances to an activity recreated after a
        // configuration change, so the view and presenter are set again to the current activity
        // before any request can reply.
        mViewModel = new ViewModelProvider(this).get(ApiViewModel.class);
        mViewModel.setView(this);
        cancelViewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        cancelViewModel.presenter = this;
        // The order is drawn before the preload starts, so it shows while the member form is
        // loading.
        bindOrder();
        // Code 5000 (an order made, as MakeOrderCallback takes it) tells that the customer is not a
        // member and may ask for a card with this order: the form opens once its choices are loaded.
        if (responseCode == 5000 && orderResponse != null) {
            // Reaching this point proves orderResponse is non-null, which onCustomerPreload relies
            // on when it reads the customer info.
            loadingDialog.getDialog(this);
            mViewModel.apiService.preloadCustomerProfile().enqueue(new PreloadCallback(mViewModel));
        }
        logScreenView("Order Status", this);
    }

    /**
     * Safe to call more than once: every label, visibility and list is set anew from
     * orderResponse, and a null order returns before anything changes.
     */
    public final void bindOrder() {
        MakeOrderResponseBody order = orderResponse;
        if (order == null) {
            return;
        }
        ((MaterialTextView) findViewById(R.id.tvOrderNo)).setText(order.getOrderNumber());
        ((MaterialTextView) findViewById(R.id.tvOrderStatus)).setText(order.getOrderStatusDesc());
        ((ImageView) findViewById(R.id.ivOrderStatus)).setImageResource(R.drawable.ic_order_processing);
        // A note counts only if something is left after trimming, so a note of spaces hides the
        // note text and both of its labels.
        boolean hasNote = order.getOrderNote() != null && !order.getOrderNote().trim().isEmpty();
        ((MaterialTextView) findViewById(R.id.tvOrderNote)).setText(order.getOrderNote());
        findViewById(R.id.tvOrderNote).setVisibility(hasNote ? View.VISIBLE : View.GONE);
        findViewById(R.id.lbOrderNote).setVisibility(hasNote ? View.VISIBLE : View.GONE);
        findViewById(R.id.lbAdditionalInfo).setVisibility(hasNote ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvDeliveryHour).setVisibility(order.getDeliveryAcceptOfficeHour() ? View.VISIBLE : View.GONE);

        // As on the order detail screen: a pick-up order names its branch under the date.
        boolean home = order.getDeliveryMethodInfo() != null && "HOME".equals(order.getDeliveryMethodInfo().getCode());
        ((MaterialTextView) findViewById(R.id.lbOrderCompletion)).setText(getString(home ? R.string.estimate_delivery_date : R.string.pick_up_delivery_date));
        ArrayList<SimpleInfoVo> completion = new ArrayList<>();
        completion.add(new SimpleInfoVo(getString(R.string.lb_date), order.getEstimateDeliveryDate(), null, null, false, false, 60, null));
        if (!home) {
            completion.add(new SimpleInfoVo(getString(R.string.lb_pick_place), order.getPickupBranch(), null, null, false, false, 60, null));
        }
        orderCompletionAdapter.setItems(completion);

        ArrayList<SimpleInfoVo> delivery = new ArrayList<>();
        delivery.add(new SimpleInfoVo(getString(R.string.name), order.getReceiverName(), null, null, false, false, 60, null));
        delivery.add(new SimpleInfoVo(getString(R.string.lbl_city), order.getCity(), null, null, false, false, 60, null));
        delivery.add(new SimpleInfoVo(getString(R.string.lb_township), order.getTownship(), null, null, false, false, 60, null));
        // The address row appears only for a non-empty address; the other delivery rows are always
        // added, even with null values.
        if (order.getAddress() != null && !order.getAddress().isEmpty()) {
            delivery.add(new SimpleInfoVo(getString(R.string.address), order.getAddress(), null, null, false, false, 60, null));
        }
        delivery.add(new SimpleInfoVo(getString(R.string.phone_number), order.getReceiverPhone(), null, null, false, false, 60, null));
        delivery.add(new SimpleInfoVo(getString(R.string.email), order.getReceiverEmail(), null, null, false, false, 60, null));
        deliveryInfoAdapter.setItems(delivery);
        orderSummaryAdapter.setItems(new ArrayList<SimpleInfoVo>(Collections.singletonList(new SimpleInfoVo(getString(R.string.lb_payment_method), order.getPaymentType(), null, null, false, false, 60, null))));

        List<OrderItemVO> items = order.getItemList();
        // A null item list becomes an empty one, both here and in the loop below, so the cost list
        // still gets its sub-total and total.
        orderItemAdapter.setItems(items == null ? new ArrayList<OrderItemVO>() : items);
        ArrayList<SimpleInfoVo> costs = new ArrayList<>();
        for (OrderItemVO item : items == null ? new ArrayList<OrderItemVO>() : items) {
            // A custom order shows its remark in place of a price.
            costs.add(new SimpleInfoVo(item.getItemName(), item.getCustomOrder() ? item.getCustomOrderRemark() : item.getTotalPriceText(), null, null, false, false, 60, null));
        }
        costs.add(new SimpleInfoVo(getString(R.string.sub_total), order.getSubTotalText(), null, null, false, false, 60, null));
        // Discount and coupon rows appear only for amounts above zero and show the amount with a
        // leading "- "; the coupon label is the coupon text followed by the code in parentheses.
        if (order.getTotalDiscount() > 0) {
            costs.add(new SimpleInfoVo(getString(R.string.lb_total_discount), "- " + order.getTotalDiscountText(), null, null, false, false, 60, null));
        }
        if (order.getCouponAmount() > 0) {
            costs.add(new SimpleInfoVo(getString(R.string.coupon) + " (" + order.getCouponCode() + ")", "- " + order.getCouponAmountText(), null, null, false, false, 60, null));
        }
        if (order.getDeliveryChargesText() != null && !order.getDeliveryChargesText().isEmpty()) {
            costs.add(new SimpleInfoVo(getString(R.string.lb_delivery_charges), order.getDeliveryChargesText(), null, null, false, false, 60, null));
        }
        // The null check comes first because getTotalLayerCharges returns a boxed value here, and
        // unboxing null would throw.
        if (order.getTotalLayerCharges() != null && order.getTotalLayerCharges() > 0) {
            costs.add(new SimpleInfoVo(getString(R.string.lb_layer_charge), order.getTotalLayerChargesText(), null, null, false, false, 60, null));
        }
        // The total is always the last row and is the only one styled apart from the others.
        costs.add(new SimpleInfoVo(getString(R.string.lb_total_amount), order.getTotalAmountText(), R.color.black, R.color.color_orange, true, false, 32, null));
        costSummaryAdapter.setItems(costs);

        // The bank-slip button shows only when the order has a non-empty slip URL.
        boolean hasSlip = order.getBankSlipUrl() != null && !order.getBankSlipUrl().isEmpty();
        findViewById(R.id.btn_show_bank_slip).setVisibility(hasSlip ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null flag as false, so the cancel button stays hidden
        // unless the server allows it.
        findViewById(R.id.btnCancelOrder).setVisibility(Boolean.TRUE.equals(order.getCanOrderCancel()) ? View.VISIBLE : View.GONE);
    }

    /** The reasons arrive: a non-empty list opens the reason dialog. */
    @Override
    public void onOrderCancelReasons(OrderCancelReasonResponse response) {
        loadingDialog.dismiss();
        List<OrderCancelReasonVO> reasons = response.getOrderCancelReasonDTOGroup();
        // A null or empty list opens nothing and shows no message; the loading dialog is still
        // closed above.
        if (reasons != null && !reasons.isEmpty()) {
            cancelReasonDialog = new OrderCancelReasonDialog(reasons, this);
            cancelReasonDialog.show(getSupportFragmentManager(), "cancel_reason");
        }
    }

    @Override
    public void onCancelReasonSelected(OrderCancelReasonVO reason, String reasonText) {
        // Without an order id nothing is sent and the loading dialog is not shown.
        if (orderResponse == null || orderResponse.getId() == null) {
            return;
        }
        loadingDialog.getDialog(this);
        // The request carries the order id, the chosen reason's id and the text typed with it.
        CancelOrderRequest request = new CancelOrderRequest(orderResponse.getId(), reason.getOrderCancelReasonId(), reasonText);
        cancelViewModel.service.cancelOrder(request).enqueue(new CancelOrderCallback(cancelViewModel));
    }

    /** The cancelled order comes back and is shown again. */
    @Override
    public void onOrderCancelled(String tag, OrderDetailResponse response) {
        loadingDialog.dismiss();
        // Reply data missing leaves the earlier order on screen; data present replaces it and
        // redraws every section, including the now hidden or shown cancel button.
        if (response.getData() != null) {
            orderResponse = response.getData();
            bindOrder();
        }
    }

    @Override
    public void onOrderDetail(String tag, OrderDetailResponse response) {
        // A detail reply is handled exactly like a cancel reply.
        onOrderCancelled(tag, response);
    }

    @Override
    public void onCustomerPreload(String tag, CustomerPreloadResponse response) {
        loadingDialog.dismiss();
        // The form gets the customer info from this order and the choices loaded by the preload.
        memberDialog = new EligibleMemberDialog(this, orderResponse.getCustomerInfo(), response.getPreloadCustomerProfile());
        memberDialog.show(getSupportFragmentManager(), "eligible_member");
    }

    /** The NRC names of the NRC number chosen on the member form. */
    public final void loadNrcNames(int divisionId) {
        NrcNameRequest request = new NrcNameRequest();
        request.setDivisionId(divisionId);
        mViewModel.apiService.getNrcNameList(request).enqueue(new OrderStatusNrcNameCallback(mViewModel));
    }

    @Override
    public void onNrcName(String tag, NrcNameResponse response) {
        loadingDialog.dismiss();
        // The names are dropped when the form was never opened or the list is missing.
        if (memberDialog != null && response.getNrcNameList() != null) {
            memberDialog.showNrcNames(response.getNrcNameList());
        }
    }

    /** Asks for a member card with this order. */
    public final void sendMemberForm(RequestMemberFormRequest request) {
        loadingDialog.getDialog(this);
        mViewModel.apiService.requestMember(request).enqueue(new MemberFormCallback(mViewModel));
    }

    @Override
    public void onMemberForm(String tag, RequestMemberFormResponse response) {
        loadingDialog.dismiss();
        // Closes the member form after the reply; the tag string is what the message dialog then
        // shows.
        memberDialog.dismiss();
        showMessageDialog(tag);
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        showMessageDialog(msg);
    }

    @Override
    public void showError(String msg, int errorCode) {
        loadingDialog.dismiss();
        showErrorDialog(msg);
    }

    @Override
    public void showNetworkError() {
        loadingDialog.dismiss();
        showErrorDialog(getString(R.string.no_active_connection), getString(R.string.no_internet));
    }

    /**
     * A failed request shows a plain message here, while an invalid session below leads to the
     * logout dialog.
     */
    @Override
    public void onRequestFailed(String message) {
        loadingDialog.dismiss();
        showMessageDialog(message);
    }

    @Override
    public void onSessionInvalid(String message) {
        loadingDialog.dismiss();
        showLogoutDialog(getSupportFragmentManager(), message);
    }
}
