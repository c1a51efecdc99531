/*
 * Shows one order, identified by the "orderId" intent extra, and lets the user cancel it. onCreate
 * connects five RecyclerViews to their adapters, sets the button listeners and attaches this
 * activity to an OrderDetailViewModel. onResume then shows the loading dialog and enqueues a
 * detail request each time the screen comes to the front. Results come back through the
 * OrderCancelCallback methods, and each of them first hides the loading dialog. A detail or cancel
 * reply with data is stored in orderResponse and drawn by bindOrderDetails, so both kinds of reply
 * update the screen in the same way.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CostSummaryAdapter;
import app.ui.adapter.OrderItemAdapter;
import app.ui.adapter.SimpleInfoAdapter;
import app.base.BaseActivity;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.OrderDetailBankSlipClickListener;
import app.ui.listeners.OrderCancelClickListener;
import app.ui.listeners.OrderDetailCancelReasonsFunction;
import app.ui.listeners.OrderDetailCloseListener;
import app.ui.dialog.ConfirmationDialog;
import app.ui.dialog.LayerChargeDialog;
import app.ui.dialog.OrderCancelReasonDialog;
import app.ui.LoadingDialog;
import app.ecommerce.listener.CancelReasonListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ecommerce.callback.OrderCancelCallback;
import app.network.callback.CancelOrderCallback;
import app.network.callback.GetOrderDetailCallback;
import app.network.callback.OrderDetailViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderItemVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderStatus;
import com.pelnolia.ecommerce.models.ecommerce.SimpleInfoVo;
import com.pelnolia.ecommerce.network.request.ecommerce.CancelOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.OrderDetailRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Implements OrderCancelCallback for network results and CancelReasonListener for the reason
 * picker, so the view model and OrderCancelReasonDialog can both call back into this activity.
 */
public final class OrderDetailActivity extends BaseActivity implements OrderCancelCallback, CancelReasonListener {

    /**
     * Maps layout ids to views that have already been found; _$_findCachedViewById only adds
     * entries and never removes them.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Set in onCreate; onResume and onCancelReasonSelected read its service field, so they depend
     * on onCreate having run first.
     */
    public OrderDetailViewModel mViewModel;
    /**
     * One helper is shared by every request: getDialog is called before a request goes out and
     * hideProgressDialog is called in every result method.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();

    /**
     * Comes from the intent and is sent with both the detail request and the cancel request; it is
     * 0 when the extra is missing.
     */
    public long orderId;

    /**
     * Created in onCreate and refilled through setItems on every bindOrderDetails call, so each
     * render replaces the previous rows rather than adding to them.
     */
    public SimpleInfoAdapter orderCompletionAdapter;
    public SimpleInfoAdapter deliveryInfoAdapter;
    public SimpleInfoAdapter orderSummaryAdapter;
    public OrderItemAdapter orderItemAdapter;
    public CostSummaryAdapter costSummaryAdapter;

    /**
     * Built once in onCreate; cancelReasonDialog is rebuilt each time a non-empty reason list
     * arrives.
     */
    public ConfirmationDialog cancelConfirmDialog;
    public OrderCancelReasonDialog cancelReasonDialog;
    public LayerChargeDialog pendingDialog;

    /**
     * Latest order payload; it stays null until the first response with data, and bindOrderDetails
     * checks it before every read.
     */
    public MakeOrderResponseBody orderResponse;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up later must exist in this layout; _$_findCachedViewById returns null
        // for a missing id, and the casts and calls that follow would then throw.
        setContentView(R.layout.ecommence_activity_order_status);
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.title_product_order));

        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new BackClickListener(this));
        orderId = getIntent().getLongExtra("orderId", 0);
        // The confirmation dialog holds an OrderDetailCancelReasonsFunction bound to this
        // activity, which links the confirmation to the cancel-reason step.
        cancelConfirmDialog = new ConfirmationDialog(getString(R.string.str_cancel_order_confirmation), true, null, new OrderDetailCancelReasonsFunction(this), 4);

        deliveryInfoAdapter = new SimpleInfoAdapter(this);
        orderSummaryAdapter = new SimpleInfoAdapter(this);
        orderCompletionAdapter = new SimpleInfoAdapter(this);
        costSummaryAdapter = new CostSummaryAdapter(this);
        orderItemAdapter = new OrderItemAdapter(this);

        // Each list gets its own adapter and a LinearLayoutManager built from its own context,
        // which lays out vertically by default; rvBillingInfo shows the receiver rows held by
        // deliveryInfoAdapter.
        RecyclerView rvBillingInfo = (RecyclerView) _$_findCachedViewById(R.id.rvBillingInfo);
        rvBillingInfo.setAdapter(deliveryInfoAdapter);
        rvBillingInfo.setLayoutManager(new LinearLayoutManager(rvBillingInfo.getContext()));

        RecyclerView rvOrderSummary = (RecyclerView) _$_findCachedViewById(R.id.rvOrderSummary);
        rvOrderSummary.setAdapter(orderSummaryAdapter);
        rvOrderSummary.setLayoutManager(new LinearLayoutManager(rvOrderSummary.getContext()));

        // Holds the completion rows: a date only for home delivery, or a date plus the pickup
        // branch otherwise.
        RecyclerView rvOrderCompletion = (RecyclerView) _$_findCachedViewById(R.id.rvOrderCompletion);
        rvOrderCompletion.setAdapter(orderCompletionAdapter);
        rvOrderCompletion.setLayoutManager(new LinearLayoutManager(rvOrderCompletion.getContext()));

        RecyclerView rvCostSummary = (RecyclerView) _$_findCachedViewById(R.id.rvCostSummary);
        rvCostSummary.setAdapter(costSummaryAdapter);
        rvCostSummary.setLayoutManager(new LinearLayoutManager(rvCostSummary.getContext()));

        RecyclerView rvProducts = (RecyclerView) _$_findCachedViewById(R.id.rvProducts);
        rvProducts.setAdapter(orderItemAdapter);
        rvProducts.setLayoutManager(new LinearLayoutManager(rvProducts.getContext()));

        // The cancel button starts with whatever visibility the layout gives it; bindOrderDetails
        // later shows it only when the order can be cancelled.
        _$_findCachedViewById(R.id.btnCancelOrder).setOnClickListener(new OrderCancelClickListener(this));

        // ViewModelProvider(this) returns the same view model instance across configuration
        // changes, so the service and the view link survive rotation.
        ViewModel vm = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        mViewModel = (OrderDetailViewModel) vm;
        // The view model must hold this activity before onResume enqueues the first request,
        // because the callbacks are given only the view model.
        mViewModel.setMyView(this);
        ((MaterialButton) _$_findCachedViewById(R.id.btnDone)).setOnClickListener(new OrderDetailCloseListener(this));

        ((MaterialButton) _$_findCachedViewById(R.id.btn_show_bank_slip)).setOnClickListener(new OrderDetailBankSlipClickListener(this));

        logScreenView("Order Detail", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the order is loaded again whenever the user comes back to this
        // screen, for example from another activity.
        progressDialogHelper.getDialog(this);
        OrderDetailRequest request = new OrderDetailRequest(orderId);
        // The callback receives the view model; the reply reaches this activity through the view
        // set in setMyView.
        mViewModel.service.getOrderDetail(request).enqueue(new GetOrderDetailCallback(mViewModel));
    }

    // Looks up a view by id and caches it.
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // On a cache miss the id is resolved through the AppCompat delegate; a null result is not
        // stored, so a missing id is searched again on every call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public void onRequestFailed(String message) {
        // Every result or failure method hides the loading dialog first, so the spinner never
        // stays on top of a message dialog.
        hideProgressDialog();
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int code) {

        hideProgressDialog();
        showErrorDialog(message);
    }

    @Override
    public void showMessage(String message) {
        hideProgressDialog();
        showMessageDialog(message);
    }

    /**
     * Objects.requireNonNull throws a NullPointerException when the helper has no dialog yet, so
     * this expects getDialog to have been called earlier; a dialog that is not showing is left
     * alone, so a second call does nothing.
     */
    public void hideProgressDialog() {
        Dialog dialog = progressDialogHelper.dialog;
        Boolean isShowing = dialog == null ? null : dialog.isShowing();
        Objects.requireNonNull(isShowing);
        if (isShowing) {
            Dialog shownDialog = progressDialogHelper.dialog;
            Objects.requireNonNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    @Override
    public void showNetworkError() {
        hideProgressDialog();
        // Uses the overload that takes two strings: the no-connection text and the no-internet
        // text.
        showErrorDialog(
                getString(R.string.no_active_connection),
                getString(R.string.no_internet));
    }

    @Override
    public void onOrderDetail(String message, OrderDetailResponse response) {
        hideProgressDialog();
        // A reply without data leaves the earlier orderResponse and the current screen unchanged.
        if (response.getData() != null) {
            this.orderResponse = response.getData();
            bindOrderDetails();
        }

    }


    @Override
    public void onCancelReasonSelected(OrderCancelReasonVO reason, String comment) {
        // Shows the loading dialog again, then sends the order id, the chosen reason's id and the
        // user's free-text comment in one cancel request.
        progressDialogHelper.getDialog(this);
        CancelOrderRequest request = new CancelOrderRequest(orderId, reason.getOrderCancelReasonId(), comment);
        mViewModel.service.cancelOrder(request).enqueue(new CancelOrderCallback(mViewModel));
    }

    @Override
    public void onOrderCancelReasons(OrderCancelReasonResponse response) {
        hideProgressDialog();
        // The reason picker opens only when the list is non-null and non-empty; otherwise the
        // loading dialog is simply hidden and nothing else is shown.
        if (response.getOrderCancelReasonDTOGroup() != null && !response.getOrderCancelReasonDTOGroup().isEmpty()) {
            cancelReasonDialog = new OrderCancelReasonDialog(response.getOrderCancelReasonDTOGroup(), this);
            cancelReasonDialog.show(getSupportFragmentManager(), "bank_slip");
        }

    }

    @Override
    public void onOrderCancelled(String message, OrderDetailResponse response) {
        hideProgressDialog();
        // After a cancellation the screen is redrawn from the returned order, so the status icon,
        // the progress steps and the cancel button all follow the new data.
        if (response.getData() != null) {
            this.orderResponse = response.getData();
            bindOrderDetails();
        }
    }

    @Override
    public void onSessionInvalid(String message) {
        hideProgressDialog();
        // An invalid session shows BaseActivity's logout dialog with the server message.
        showLogoutDialog(getSupportFragmentManager(), message);
    }


    /**
     * Redraws the whole screen from orderResponse and may be called repeatedly. Header texts,
     * status icon and progress steps are set first, then the completion, receiver, payment, cost
     * and product lists are replaced. The last steps toggle the bank-slip and cancel buttons and
     * relabel the middle and final progress steps for home delivery or pickup.
     */
    public final void bindOrderDetails() {

        if (this.orderResponse != null) {
            // The office-hour note is updated only when a payload exists; with no payload,
            // tvDeliveryHour keeps its previous visibility.
            boolean flag = orderResponse.getDeliveryAcceptOfficeHour();
            ViewExtensionsKt.INSTANCE.setVisibilityState(_$_findCachedViewById(R.id.tvDeliveryHour), flag, false, 2);
        }

        ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderNo)).setText(orderResponse == null ? null : orderResponse.getOrderNumber());
        TextView tvOrderNote = (MaterialTextView) _$_findCachedViewById(R.id.tvOrderNote);
        tvOrderNote.setText(orderResponse == null ? null : orderResponse.getOrderNote());
        // The note and its two labels share one condition: they are shown only for a non-null,
        // non-blank note. StringsKt.isBlank treats whitespace-only text as blank, so a note of "
        // " hides all three views.
        ViewExtensionsKt.INSTANCE.setVisibilityState(tvOrderNote, !(orderResponse == null || orderResponse.getOrderNote() == null || StringsKt.isBlank(orderResponse.getOrderNote())), false, 2);
        ViewExtensionsKt.INSTANCE.setVisibilityState(_$_findCachedViewById(R.id.lbAdditionalInfo), !(orderResponse == null || orderResponse.getOrderNote() == null || StringsKt.isBlank(orderResponse.getOrderNote())), false, 2);
        ViewExtensionsKt.INSTANCE.setVisibilityState(_$_findCachedViewById(R.id.lbOrderNote), !(orderResponse == null || orderResponse.getOrderNote() == null || StringsKt.isBlank(orderResponse.getOrderNote())), false, 2);

        TextView lbCostNoti = (MaterialTextView) _$_findCachedViewById(R.id.lbCostNoti);
        lbCostNoti.setText(orderResponse == null ? null : orderResponse.getTotalAmountRemark());
        // The cost remark uses the same non-null, non-blank rule to set its own visibility.
        ViewExtensionsKt.INSTANCE.setVisibilityState(lbCostNoti, !(orderResponse == null || orderResponse.getTotalAmountRemark() == null || StringsKt.isBlank(orderResponse.getTotalAmountRemark())), false, 2);

        ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatus)).setText(this.orderResponse == null ? null : this.orderResponse.getOrderStatusDesc());
        // True only when the delivery method code equals "HOME"; Intrinsics.areEqual accepts
        // nulls, so a missing method or code falls through to the pickup branch.
        boolean isDeliveryService = Intrinsics.areEqual((this.orderResponse != null ? this.orderResponse.getDeliveryMethodInfo() : null) != null ? this.orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME");

        // Starting value that every branch below overwrites, except the CANCELLED case.
        int currentDrawable = R.drawable.ic_cancel_1;
        OrderStatus orderStatus = this.orderResponse == null ? null : this.orderResponse.getOrderStatus();
        // Home delivery: ON_DELIVERY gets the on-delivery icon and DELIVERED gets the delivered
        // icon; a null status and every other status get the processing icon, including
        // pickup-only statuses such as READY_TO_PICKUP.
        if (isDeliveryService) {
            if (orderStatus == null) {
                currentDrawable = R.drawable.ic_order_processing;
            } else {
                switch (orderStatus) {
                    case ON_DELIVERY:
                        currentDrawable = R.drawable.ic_on_delivery;
                        break;
                    case DELIVERED:
                        currentDrawable = R.drawable.ic_delivered;
                        break;
                    case CANCELLED:
                        // Cancelled orders keep the cancel icon.
                        break;
                    default:
                        currentDrawable = R.drawable.ic_order_processing;
                        break;
                }
            }

            ((ImageView) _$_findCachedViewById(R.id.ivOrderStatus)).setImageResource(currentDrawable);
        } else {

            // Pickup: READY_TO_PICKUP and PICK_UP get their own icons; a null status and every
            // other status, including DELIVERED, get the processing icon.
            if (orderStatus == null) {
                currentDrawable = R.drawable.ic_order_processing;
            } else {
                switch (orderStatus) {
                    case READY_TO_PICKUP:
                        currentDrawable = R.drawable.ic_ready_to_pickup;
                        break;
                    case PICK_UP:
                        currentDrawable = R.drawable.ic_order_pick_up;
                        break;
                    case CANCELLED:
                        // Cancelled orders keep the cancel icon.
                        break;
                    default:
                        currentDrawable = R.drawable.ic_order_processing;
                        break;
                }
            }


            ((ImageView) _$_findCachedViewById(R.id.ivOrderStatus)).setImageResource(currentDrawable);
        }

        // Number of progress steps reached by the order.
        int currentOrderStatusLevel;
        // This mapping ignores the delivery method: ON_DELIVERY or READY_TO_PICKUP gives 2,
        // DELIVERED or PICK_UP gives 3, and null, CANCELLED and every other status give 1.
        if (orderStatus == null) {
            currentOrderStatusLevel = 1;
        } else {
            switch (orderStatus) {
                case ON_DELIVERY:
                case READY_TO_PICKUP:
                    currentOrderStatusLevel = 2;
                    break;
                case DELIVERED:
                case PICK_UP:
                    currentOrderStatusLevel = 3;
                    break;
                default:
                    currentOrderStatusLevel = 1;
                    break;
            }
        }

        // The steps add up: level 2, for example, colours the initial and in-progress circles,
        // labels and dividers blue and leaves the final step as it is; the level is always at
        // least 1, so this first block always runs.
        if (currentOrderStatusLevel >= 1) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.ivOrderStatusInitial)).setBackgroundResource(R.drawable.bg_order_status_blue);
            ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatusInitial)).setTextColor(ContextCompat.getColor(this, R.color.blue_ecommerce));
            _$_findCachedViewById(R.id.dividerOrderStatusInitial).setBackgroundColor(ContextCompat.getColor(this, R.color.blue_ecommerce));
        }
        if (currentOrderStatusLevel >= 2) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.ivOrderStatusOnProgress)).setBackgroundResource(R.drawable.bg_order_status_blue);
            ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatusOnProgress)).setTextColor(ContextCompat.getColor(this, R.color.blue_ecommerce));
            _$_findCachedViewById(R.id.dividerOrderStatusOnProgress).setBackgroundColor(ContextCompat.getColor(this, R.color.blue_ecommerce));
        }
        // The final step has no divider, so only its circle and its label are coloured.
        if (currentOrderStatusLevel >= 3) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.ivOrderStatusFinal)).setBackgroundResource(R.drawable.bg_order_status_blue);
            ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatusFinal)).setTextColor(ContextCompat.getColor(this, R.color.blue_ecommerce));
        }


        // Home delivery gets a single date row under the estimate-delivery title; any other method
        // gets the date plus the pickup branch under the pickup title.
        if (Intrinsics.areEqual((orderResponse != null ? orderResponse.getDeliveryMethodInfo() : null) != null ? orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME")) {
            ((MaterialTextView) _$_findCachedViewById(R.id.lbOrderCompletion)).setText(getString(R.string.estimate_delivery_date));
            List<SimpleInfoVo> itemList = new ArrayList<SimpleInfoVo>();
            itemList.add(new SimpleInfoVo(getString(R.string.lb_date), orderResponse == null ? null : orderResponse.getEstimateDeliveryDate(), null, null, false, false, 60, null));
            orderCompletionAdapter.setItems((ArrayList<SimpleInfoVo>) itemList);
        } else {
            List<SimpleInfoVo> itemList = new ArrayList<SimpleInfoVo>();
            itemList.add(new SimpleInfoVo(getString(R.string.lb_date), orderResponse == null ? null : orderResponse.getEstimateDeliveryDate(), null, null, false, false, 60, null));
            itemList.add(new SimpleInfoVo(getString(R.string.lb_pick_place), orderResponse == null ? null : orderResponse.getPickupBranch(), null, null, false, false, 60, null));
            orderCompletionAdapter.setItems((ArrayList<SimpleInfoVo>) itemList);
            ((MaterialTextView) _$_findCachedViewById(R.id.lbOrderCompletion)).setText(getString(R.string.pick_up_delivery_date));
        }

        // Receiver rows appear in this order: name, city, township, address when present, phone
        // and email.
        List<SimpleInfoVo> itemList = new ArrayList<SimpleInfoVo>();
        itemList.add(new SimpleInfoVo(getString(R.string.name), orderResponse == null ? null : orderResponse.getReceiverName(), null, null, false, false, 60, null));
        itemList.add(new SimpleInfoVo(getString(R.string.lbl_city), orderResponse == null ? null : orderResponse.getCity(), null, null, false, false, 60, null));
        itemList.add(new SimpleInfoVo(getString(R.string.lb_township), orderResponse == null ? null : orderResponse.getTownship(), null, null, false, false, 60, null));

        // The address row is skipped only for a null or empty address; isEmpty, unlike isBlank,
        // keeps a whitespace-only address as a row.
        boolean isAddressEmpty = this.orderResponse == null || this.orderResponse.getAddress() == null || this.orderResponse.getAddress().isEmpty();
        if (!isAddressEmpty)
            itemList.add(new SimpleInfoVo(getString(R.string.address), orderResponse == null ? null : orderResponse.getAddress(), null, null, false, false, 60, null));
        itemList.add(new SimpleInfoVo(getString(R.string.phone_number), orderResponse == null ? null : orderResponse.getReceiverPhone(), null, null, false, false, 60, null));
        itemList.add(new SimpleInfoVo(getString(R.string.email), orderResponse == null ? null : orderResponse.getReceiverEmail(), null, null, false, false, 60, null));
        deliveryInfoAdapter.setItems((ArrayList<SimpleInfoVo>) itemList);

        // The payment section always has exactly one row, which shows the payment type.
        orderSummaryAdapter.setItems(new ArrayList<SimpleInfoVo>(Collections.singletonList(new SimpleInfoVo(getString(R.string.lb_payment_method), orderResponse == null ? null : orderResponse.getPaymentType(), null, null, false, false, 60, null))));

        // Cost rows appear in this order: one per item, subtotal, then discount, coupon, delivery
        // charge and layer charge when each applies, and the total last.
        List<SimpleInfoVo> costItems = new ArrayList<SimpleInfoVo>();

        List<OrderItemVO> itemList2 = orderResponse == null ? null : orderResponse.getItemList();
        for (OrderItemVO item : (itemList2 == null ? new ArrayList<OrderItemVO>() : itemList2)) {
            // A custom-order item shows its remark in place of a price, because its row takes
            // getCustomOrderRemark instead of getTotalPriceText.
            if (!item.getCustomOrder()) {
                costItems.add(new SimpleInfoVo(item.getItemName(), item.getTotalPriceText(), null, null, false, false, 60, null));
            } else {
                costItems.add(new SimpleInfoVo(item.getItemName(), item.getCustomOrderRemark(), null, null, false, false, 60, null));

            }
        }

        costItems.add(new SimpleInfoVo(getString(R.string.sub_total), orderResponse == null ? null : orderResponse.getSubTotalText(), null, null, false, false, 60, null));
        // The discount row is added only for a positive total; its text gets a "- " prefix, so a
        // discount text of "500" is shown as "- 500".
        long value = this.orderResponse == null ? 0 : this.orderResponse.getTotalDiscount();
        if ((value > 0)) {
            costItems.add(new SimpleInfoVo(getString(R.string.lb_total_discount), Intrinsics.stringPlus("- ", orderResponse == null ? null : orderResponse.getTotalDiscountText()), null, null, false, false, 60, null));
        }

        long amount = this.orderResponse == null ? 0 : this.orderResponse.getCouponAmount();
        if ((amount > 0)) {
            // The label is the coupon string followed by the code in brackets, so code ABC gives
            // "<coupon> (ABC)"; the amount text gets the same "- " prefix as the discount.
            costItems.add(new SimpleInfoVo(Intrinsics.stringPlus(Intrinsics.stringPlus(getString(R.string.coupon), " ("), orderResponse == null ? null : orderResponse.getCouponCode()) + ')', Intrinsics.stringPlus("- ", orderResponse == null ? null : orderResponse.getCouponAmountText()), null, null, false, false, 60, null));
        }

        // The delivery charge row depends on the charge text being non-null and non-empty, not on
        // a numeric amount.
        if (!(this.orderResponse == null || this.orderResponse.getDeliveryChargesText() == null || this.orderResponse.getDeliveryChargesText().isEmpty())) {
            costItems.add(new SimpleInfoVo(getString(R.string.lb_delivery_charges), orderResponse == null ? null : orderResponse.getDeliveryChargesText(), null, null, false, false, 60, null));
        }
        // The layer charge total can be null; it is then treated as 0 before unboxing, so the row
        // is added only for a positive value.
        long amount2 = this.orderResponse == null || this.orderResponse.getTotalLayerCharges() == null ? 0 : this.orderResponse.getTotalLayerCharges();
        if ((amount2 > 0)) {
            costItems.add(new SimpleInfoVo(getString(R.string.lb_layer_charge), orderResponse == null ? null : orderResponse.getTotalLayerChargesText(), null, null, false, false, 60, null));
        }
        // The total row is the only row that passes colour resources and different flags, which
        // styles it apart from the rows above it.
        costItems.add(new SimpleInfoVo(getString(R.string.lb_total_amount), orderResponse == null ? null : orderResponse.getTotalAmountText(), R.color.black, R.color.color_orange, true, false, 32, null));
        costSummaryAdapter.setItems((ArrayList<SimpleInfoVo>) costItems);

        // A null item list is replaced by an empty list, so the product adapter is cleared instead
        // of keeping the rows from an earlier render.
        List<OrderItemVO> itemList3 = orderResponse == null ? null : orderResponse.getItemList();
        orderItemAdapter.setItems(itemList3 == null ? new ArrayList<OrderItemVO>() : itemList3);

        // The bank-slip button is shown only for a non-null, non-empty slip URL.
        ViewExtensionsKt.INSTANCE.setVisibilityState(_$_findCachedViewById(R.id.btn_show_bank_slip), !(orderResponse == null || orderResponse.getBankSlipUrl() == null || orderResponse.getBankSlipUrl().length() == 0), false, 2);

        // The cancel button is shown only when getCanOrderCancel equals Boolean true; false, null
        // or a missing payload hides it.
        ViewExtensionsKt.INSTANCE.setVisibilityState(_$_findCachedViewById(R.id.btnCancelOrder), orderResponse == null ? false : Intrinsics.areEqual(orderResponse.getCanOrderCancel(), true), false, 2);

        ((AppCompatImageView) _$_findCachedViewById(R.id.ivOrderStatusOnProgress)).setImageResource(Intrinsics.areEqual((orderResponse != null ? orderResponse.getDeliveryMethodInfo() : null) != null ? orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME") ? R.drawable.ic_on_delivery : R.drawable.ic_ready_to_pickup);
        ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatusOnProgress)).setText(Intrinsics.areEqual((orderResponse != null ? orderResponse.getDeliveryMethodInfo() : null) != null ? orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME") ? getString(R.string.lb_on_delivery) : getString(R.string.lb_ready_to_pick_up));
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivOrderStatusFinal)).setImageResource(Intrinsics.areEqual((orderResponse != null ? orderResponse.getDeliveryMethodInfo() : null) != null ? orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME") ? R.drawable.ic_delivered : R.drawable.ic_order_pick_up);
        ((MaterialTextView) _$_findCachedViewById(R.id.tvOrderStatusFinal)).setText(Intrinsics.areEqual((orderResponse != null ? orderResponse.getDeliveryMethodInfo() : null) != null ? orderResponse.getDeliveryMethodInfo().getCode() : null, "HOME") ? getString(R.string.lb_delivered) : getString(R.string.lb_picked_up));
    }
}
