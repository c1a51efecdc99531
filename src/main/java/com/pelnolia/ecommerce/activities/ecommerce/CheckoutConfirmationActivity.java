/*
 * Runs the checkout summary screen for either the user's cart or a single buy-now item. It shows
 * products, payment methods, subtotal, discount, delivery and floor (layer) charges, coupon and
 * total, and opens the dialogs that lead to placing the order. onCreate reads the delivery,
 * address, contact and buy-now values from the launching intent and wires the views. It then calls
 * loadCheckoutPreload, whose response fills the screen and triggers the layer list request.
 * Coupon, layer-charge and cart-edit requests go through the two view models, and their responses
 * return to the callback methods here, which first hide the loading dialog. Shared state such as
 * preloadBody, couponAmount and layerCode links these steps, so totals worked out in one callback
 * use values stored by another.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import com.pelnolia.ecommerce.models.ecommerce.LayerChargeVO;
import com.pelnolia.ecommerce.models.ecommerce.PaymentMethodVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckCouponRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckoutOrderPreloadRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.TotalLayerChargeRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateCartItemRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.BankTransferPaymentMethodResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCouponResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCouponResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.LayerListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.TotalLayerChargeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponseBody;

import app.ui.adapter.CheckoutItemAdapter;
import app.ui.adapter.LayerSpinnerAdapter;
import app.ui.adapter.PaymentMethodAdapter;
import app.base.BaseActivity;
import app.ui.listeners.CartQuantityObserver;
import app.ui.listeners.ChangeAddressCardCloseClickListener;
import app.ui.listeners.CheckoutCouponClickListener;
import app.ui.listeners.CheckoutCouponResetAction;
import app.ui.listeners.CheckoutDeliveryChangeListener;
import app.ui.listeners.CheckoutLayerChargeSelectedListener;
import app.ui.listeners.CheckoutPaymentClickListener;
import app.ui.listeners.CheckoutProductsAdapter;
import app.ui.listeners.DeleteCartItemsAction;
import app.ui.listeners.FinishOnClickListener;
import app.ui.listeners.LayerChargesClickListener;
import app.ui.listeners.MakeOrderAction;
import app.ui.dialog.ConfirmationDialog;
import app.ui.dialog.CouponDialog;
import app.ui.dialog.LayerChargeDialog;
import app.ui.dialog.OrderConfirmationDialog;
import app.ui.dialog.PasswordConfirmDialog;
import app.ui.dialog.TransferSlipUploadFragment;
import app.ecommerce.listener.BankAccountListener;
import app.ecommerce.listener.CartItemListener;
import app.ecommerce.listener.CouponCodeListener;
import app.ecommerce.listener.PasswordEntryListener;
import app.ecommerce.listener.IndexListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.LoadingDialog;
import app.ui.PanelStateHolder;
import app.prefs.SessionStore;
import app.network.callback.CartItemViewModel;
import app.network.callback.CheckoutPreloadViewModel;
import app.ecommerce.callback.CartUpdateCallback;
import app.ecommerce.callback.CheckoutCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class CheckoutConfirmationActivity extends BaseActivity implements CartItemListener, CheckoutCallback,
        IndexListener, CartUpdateCallback, CouponCodeListener, BankAccountListener, PasswordEntryListener {

    public static final int DEFAULT_CODE2 = 0;

    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Cart rows from the latest preload; replaced by an empty list when the response has none.
     */
    public List<CartItemVO> cartItems = new ArrayList<>();
    /**
     * Layer code sent with TotalLayerChargeRequest; onLayerList sets it to the first entry's code
     * each time the list arrives.
     */
    public int layerCode;
    /**
     * Latest preload data, or null before the first response or when a response carries no data;
     * the coupon and layer-charge totals are derived from its total amount.
     */
    public CheckoutOrderPreloadResponseBody preloadBody;
    /**
     * Order result kept from onOrderMade and passed on to OrderStatusActivity.
     */
    public MakeOrderResponseBody orderResponseBody;

    /**
     * getDialog(this) is called before each request, and hideLoading dismisses its dialog when a
     * response arrives.
     */
    public final LoadingDialog progressHelper = new LoadingDialog();

    public List<CartItemVO> cartItemList = new ArrayList<>();
    public CheckoutItemAdapter mOrderItemAdapter;
    public CartItemViewModel mCartItemViewModel;
    /**
     * Reused for every attempt; reached after a password is entered or a bank slip is saved, and
     * runs MakeOrderAction on confirmation.
     */
    public OrderConfirmationDialog placeOrderDialog;
    /**
     * Built once in onCreate; the item it acts on is the one recorded by onCartQuantityEdited.
     */
    public ConfirmationDialog deleteConfirmDialog;
    public ConfirmationDialog couponRemoveDialog;
    public CouponDialog couponDialog;
    /**
     * Rebuilt on each bank-transfer response so it always carries the latest accounts and total
     * text.
     */
    public TransferSlipUploadFragment bankTransferDialog;

    /**
     * Delivery and address ids come from intent extras and default to 0 when absent.
     */
    public Long deliveryMethodId = 0L;
    /**
     * Only the value "HOME" shows the layer views and the delivery charge rows; a null extra
     * compares unequal, so they stay hidden.
     */
    public String deliveryMethodCode = "";
    /**
     * When a bank slip is saved, its id is overwritten with the chosen bank account's id.
     */
    public PaymentMethodVO selectedPaymentMethod;
    public String paymentSlip;

    public Long addressId = 0L;
    public Long pickupBranchId = 0L;
    /**
     * These empty initial values are replaced in onCreate by getStringExtra, which returns null
     * for a missing extra.
     */
    public String customerName = "";
    public String customerPhone = "";
    public String customerEmail = "";
    public String orderNote = "";
    public boolean deliveryAcceptOfficeHour;
    /**
     * Index of the checked payment method; -1 means none, and showPaymentMethods then leaves every
     * row unchecked.
     */
    public int selectedPaymentIndex = -1;
    /**
     * Replaced on every preload response; an absent list becomes an empty one.
     */
    public List<PaymentMethodVO> paymentMethods = new ArrayList<>();
    public List<LayerChargeVO> layerCharges = new ArrayList<>();
    public PaymentMethodAdapter mPaymentMethodAdapter;
    public boolean isChangeAddress;

    /**
     * Buy-now mode and its item, variation and quantity are sent with the preload and coupon
     * requests instead of the cart contents.
     */
    public boolean isBuyNow;
    public long itemId;
    public long itemVariationId;
    public int quantity;
    /**
     * Coupon state set by onCouponChecked; couponAmount stays 0 until a coupon is checked and is
     * subtracted from the preload total wherever a total is worked out here.
     */
    public boolean couponApplied;
    public String couponCode;
    public long couponAmount;

    public LayerSpinnerAdapter mLayerChargeAdapter;

    /**
     * Item, quantity and index recorded by onCartQuantityEdited for the next delete confirmation;
     * -1 until then.
     */
    public int selectedItemIndex = -1;
    public CartItemVO selectedCartItem;
    public int cartItemQuantity;
    /**
     * Password from the password dialog, stored before the order confirmation opens.
     */
    public String password;

    /**
     * Handles the preload, coupon, layer list and layer charge requests; its results arrive in
     * this activity's callbacks.
     */
    public CheckoutPreloadViewModel mViewModel;

    public LayerChargeDialog statusDialog;
    public PasswordConfirmDialog passwordDialog;

    /**
     * Reads the intent extras, sets view visibility by delivery method, builds dialogs and lists,
     * registers the activity with both view models and only then requests the preload.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_confirmation);

        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getResources().getString(R.string.lb_checkout));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new FinishOnClickListener(this));
        logScreenView("Checkout Confirmation", this);

        // Each extra here feeds later requests; missing longs and ints become 0 and missing
        // booleans false.
        deliveryMethodId = getIntent().getLongExtra("deliveryMethodId", 0L);
        addressId = getIntent().getLongExtra("addressId", 0L);
        pickupBranchId = getIntent().getLongExtra("pickupBranchId", 0L);
        customerName = getIntent().getStringExtra("name");
        customerPhone = getIntent().getStringExtra("phone");
        customerEmail = getIntent().getStringExtra("email");
        orderNote = getIntent().getStringExtra("orderNote");
        deliveryMethodCode = getIntent().getStringExtra("deliveryMethodCode");
        deliveryAcceptOfficeHour = getIntent().getBooleanExtra("deliveryAcceptOfficeHour", false);

        // With isBuyNow true the preload and coupon requests describe one item by id, variation
        // and qty rather than the stored cart.
        isBuyNow = getIntent().getBooleanExtra("isBuyNow", false);
        itemId = getIntent().getLongExtra("itemId", 0L);
        itemVariationId = getIntent().getLongExtra("itemVariationId", 0L);
        quantity = getIntent().getIntExtra("qty", 0);

        isChangeAddress = getIntent().getBooleanExtra("isChangeAddress", false);

        MaterialCardView cvChangeAddress = (MaterialCardView) findCachedViewById(R.id.cvChangeAddress);
        ViewExtensionsKt.setVisibilityState(cvChangeAddress, isChangeAddress, false, 2);

        TextView lbLayer = (TextView) findCachedViewById(R.id.lbLayer);
        // The layer label, spinner and charge rows need both a HOME delivery and the
        // rbDeliveryLayer radio checked; at this point the radio's state is whatever the layout
        // starts with.
        ViewExtensionsKt.setVisibilityState(lbLayer,
                ((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && "HOME".equals(deliveryMethodCode),
                false, 2);
        AppCompatSpinner spnLayer = (AppCompatSpinner) findCachedViewById(R.id.spnLayer);
        ViewExtensionsKt.setVisibilityState(spnLayer,
                ((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && "HOME".equals(deliveryMethodCode),
                false, 2);
        TextView lbLayerCharge = (TextView) findCachedViewById(R.id.lbLayerCharge);
        ViewExtensionsKt.setVisibilityState(lbLayerCharge,
                ((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && "HOME".equals(deliveryMethodCode),
                false, 2);
        TextView tvLayerCharge = (TextView) findCachedViewById(R.id.tvLayerCharge);
        ViewExtensionsKt.setVisibilityState(tvLayerCharge,
                ((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && "HOME".equals(deliveryMethodCode),
                false, 2);
        View dividerLayerCharge = findCachedViewById(R.id.dividerLayerCharge);
        ViewExtensionsKt.setVisibilityState(dividerLayerCharge,
                ((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && "HOME".equals(deliveryMethodCode),
                false, 2);
        TextView lb_layer = (TextView) findCachedViewById(R.id.lb_layer);
        // The layer heading, its radio group and the floor policy button depend only on the
        // delivery being HOME.
        ViewExtensionsKt.setVisibilityState(lb_layer, "HOME".equals(deliveryMethodCode), false, 2);
        RadioGroup rbLayer = (RadioGroup) findCachedViewById(R.id.rbLayer);
        ViewExtensionsKt.setVisibilityState(rbLayer, "HOME".equals(deliveryMethodCode), false, 2);
        LinearLayoutCompat btnFloorPolicy = (LinearLayoutCompat) findCachedViewById(R.id.btnFloorPolicy);
        ViewExtensionsKt.setVisibilityState(btnFloorPolicy, "HOME".equals(deliveryMethodCode), false, 2);

        // Confirming this dialog runs CheckoutCouponResetAction to drop the applied coupon.
        couponRemoveDialog = new ConfirmationDialog(
                getString(R.string.lbl_remove_coupon),
                true,
                getString(R.string.str_coupon_remove_confirmation),
                new CheckoutCouponResetAction(this)
        );
        couponDialog = new CouponDialog(this);
        deleteConfirmDialog = new ConfirmationDialog(
                getString(R.string.str_delete_confirmation),
                true,
                null,
                new DeleteCartItemsAction(this),
                4
        );

        // Built once and shown again by showPlaceOrderDialog for each attempt.
        placeOrderDialog = new OrderConfirmationDialog(new MakeOrderAction(this));
        mOrderItemAdapter = new CheckoutItemAdapter(this, this);
        mPaymentMethodAdapter = new PaymentMethodAdapter(this, this);

        RecyclerView rvProducts = (RecyclerView) findCachedViewById(R.id.rvProducts);
        rvProducts.setAdapter(mOrderItemAdapter);
        rvProducts.setLayoutManager(new LinearLayoutManager(rvProducts.getContext(), RecyclerView.VERTICAL, false));

        RecyclerView rvPaymentMethod = (RecyclerView) findCachedViewById(R.id.rvPaymentMethod);
        rvPaymentMethod.setAdapter(mPaymentMethodAdapter);
        // Payment methods are laid out two per row.
        rvPaymentMethod.setLayoutManager(new GridLayoutManager(this, 2));

        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) findCachedViewById(R.id.rvPaymentMethod)).getItemAnimator();
        // With a change duration of 0, rows that are rebound on each new payment selection switch
        // state without a change animation.
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }

        View adData = findCachedViewById(R.id.rvProducts);
        new CheckoutProductsAdapter(this, adData);

        ViewExtensionsKt.observeLifecycle(this);
        // Cart quantity panel state is observed for as long as this activity's lifecycle lasts.
        PanelStateHolder.state.observe(this, new CartQuantityObserver(this));

        // Both view models are scoped to this activity and given it through setMyView; this must
        // happen before loadCheckoutPreload, which uses mViewModel.
        mViewModel = new ViewModelProvider(this).get(CheckoutPreloadViewModel.class);
        mViewModel.setMyView(this);

        mCartItemViewModel = new ViewModelProvider(this).get(CartItemViewModel.class);
        mCartItemViewModel.setMyView(this);

        loadCheckoutPreload();

        ((AppCompatImageButton) findCachedViewById(R.id.btn_close)).setOnClickListener(new ChangeAddressCardCloseClickListener(this));
        ((RadioGroup) findCachedViewById(R.id.rbLayer)).setOnCheckedChangeListener(new CheckoutDeliveryChangeListener(this));
        ((TextView) findCachedViewById(R.id.btnAddCoupon)).setOnClickListener(new CheckoutCouponClickListener(this));
        ((MaterialButton) findCachedViewById(R.id.btn_place_order)).setOnClickListener(new CheckoutPaymentClickListener(this));

        ((MaterialButton) findCachedViewById(R.id.btnLayerCharge)).setOnClickListener(new LayerChargesClickListener(this));

        ((AppCompatSpinner) findCachedViewById(R.id.spnLayer))
                .setOnItemSelectedListener(new CheckoutLayerChargeSelectedListener(this));
    }

    /**
     * Looks the id up through the AppCompat delegate and caches only non-null views, so an id
     * missing from the layout is searched again on every call; callers cast the returned view to
     * its type.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Shows the loading dialog and requests the checkout preload with the ids and buy-now values
     * stored from the intent; the answer arrives in onCheckoutOrderPreload. It runs from onCreate,
     * after cart updates and deletes, and on buy-now quantity changes.
     */
    public final void loadCheckoutPreload() {
        progressHelper.getDialog(this);
        mViewModel.getCheckoutOrderPreload(
                new CheckoutOrderPreloadRequest(
                        deliveryMethodId,
                        addressId,
                        pickupBranchId,
                        isBuyNow,
                        itemId,
                        itemVariationId,
                        quantity
                )
        );
    }

    /**
     * On a response with data, copies the current, past and cart counts into the stored user,
     * saves it and opens OrderStatusActivity with the order body and response code. Without data
     * only the loading dialog is closed.
     */
    @Override
    public void onOrderMade(String message, MakeOrderResponse response) {
        hideLoading();

        if (response.getData() != null) {
            orderResponseBody = response.getData();
            UserVO userVO = SessionStore.getUser();
            MakeOrderResponseBody data = response.getData();
            userVO.setCurrentOrderCount(data == null ? null : Integer.valueOf(data.getCurrentOrderCount()));
            MakeOrderResponseBody data1 = response.getData();
            userVO.setPastOrderCount(data1 == null ? null : Integer.valueOf(data1.getPastOrderCount()));
            MakeOrderResponseBody data2 = response.getData();
            userVO.setCartCount(data2 == null ? null : Integer.valueOf(data2.getCartCount()));
            SessionStore.saveUser(userVO);
            Intent intent = null;
            MakeOrderResponseBody body = orderResponseBody;
            if (body != null) {
                Integer responseCode = response.getResponseCode();
                intent = new Intent(this, OrderStatusActivity.class).putExtra("orderResponse", body)
                        .putExtra("responseCode", responseCode);
            }
            startActivity(intent);
            // Finishing after starting the status screen removes checkout from the back stack.
            finish();
        }
    }

    /**
     * After a delete the preload is requested again so the list and totals match the server, and
     * the new cart count is saved and posted on EventBus; missing data posts 0.
     */
    @Override
    public void onCartItemDeleted(String message, DeleteCartItemResponse response) {
        hideLoading();
        Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        loadCheckoutPreload();
        UserVO userVO = SessionStore.getUser();
        DeleteCartItemResponseBody data = response.getData();
        userVO.setCartCount(data == null ? null : Integer.valueOf(data.getCartCount()));
        SessionStore.saveUser(userVO);
        DeleteCartItemResponseBody data1 = response.getData();
        EventBus.getDefault().post(new CartCountEventVO(data1 != null ? data1.getCartCount() : 0));
    }

    /**
     * Same flow as a delete: reload the preload, save the cart count and post it, with 0 when the
     * response has no data.
     */
    @Override
    public void onCartItemUpdated(String message, UpdateCartItemResponse response) {
        hideLoading();
        Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        loadCheckoutPreload();
        UserVO userVO = SessionStore.getUser();
        UpdateCartItemResponseBody data = response.getData();
        userVO.setCartCount(data == null ? null : Integer.valueOf(data.getCartCount()));
        SessionStore.saveUser(userVO);
        UpdateCartItemResponseBody data1 = response.getData();
        EventBus.getDefault().post(new CartCountEventVO(data1 != null ? data1.getCartCount() : 0));
    }

    /**
     * Replaces the layer charge and total with the server's text; a response without data leaves
     * the previous text on screen.
     */
    @Override
    public void onTotalLayerCharge(TotalLayerChargeResponse response) {
        hideLoading();
        if (response.getData() != null) {
            ((TextView) findCachedViewById(R.id.tvLayerCharge)).setText(response.getData().getLayerChargesText());
            ((TextView) findCachedViewById(R.id.tvTotal)).setText(response.getData().getTotalAmountText());
        }
    }

    /**
     * Applies a checked coupon. The total is worked out here as the preload total minus the coupon
     * amount; with a floor chosen it is fetched again with the floor's charge. A later preload or
     * layer-charge response replaces it with the server's text.
     */
    @Override
    public void onCouponChecked(String message, CheckCouponResponse response) {
        hideLoading();
        if (response.getData() != null) {
            ((TextView) findCachedViewById(R.id.lbCoupon)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.tvCoupon)).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.dividerCoupon).setVisibility(View.VISIBLE);
            CheckCouponResponseBody data = response.getData();
            // The label becomes the coupon string followed by the code in brackets, for example a
            // code SAVE10 shows as "Coupon (SAVE10)".
            String codeStr = getString(R.string.coupon) + " (" + (data == null ? null : data.getCouponCode()) + ')';
            ((TextView) findCachedViewById(R.id.lbCoupon)).setText(codeStr);
            CheckCouponResponseBody data1 = response.getData();
            // The server's amount text is shown with a leading "- " to read as a deduction.
            String amountStr = "- " + (data1 == null ? null : data1.getCouponAmountText());
            ((TextView) findCachedViewById(R.id.tvCoupon)).setText(amountStr);

            CheckCouponResponseBody data2 = response.getData();
            couponCode = data2 == null ? null : data2.getCouponCode();
            CheckCouponResponseBody data3 = response.getData();
            couponAmount = data3 == null ? 0L : data3.getCouponAmount();
            // Once couponApplied is set, the add button is restyled as a red remove button and the
            // add hint is hidden.
            couponApplied = true;

            TextView btnAddCoupon = (TextView) findCachedViewById(R.id.btnAddCoupon);
            btnAddCoupon.setText(getString(R.string.lbl_remove_coupon));
            btnAddCoupon.setTextColor(ContextCompat.getColor(this, R.color.redText));
            btnAddCoupon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);
            TextView lbAddCoupon = (TextView) findCachedViewById(R.id.lbAddCoupon);
            ViewExtensionsKt.setVisibilityState(lbAddCoupon, false, true);

            // Example: a preload total of 15000 and a coupon of 2000 give 13000; with no preload
            // or no total the amount falls back to 0.
            Long totalAmount = null;
            CheckoutOrderPreloadResponseBody body = preloadBody;
            if (body != null) {
                Long bodyTotal = body.getTotalAmount();
                if (bodyTotal != null) {
                    totalAmount = bodyTotal - couponAmount;
                }
            }
            long amount = totalAmount != null ? totalAmount : 0L;
            String formatted;
            try {
                // Integer format with English grouping, so 13000 shows as "Ks 13,000".
                formatted = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(amount);
            } catch (NumberFormatException e) {
                formatted = "";
            }
            ((TextView) findCachedViewById(R.id.tvTotal)).setText("Ks " + formatted);
            // With floor delivery selected, the total is requested again so the layer charge is
            // added on top of the coupon-reduced amount.
            if (((RadioButton) findCachedViewById(R.id.rbDeliveryLayer)).isChecked()) {
                loadTotalLayerCharge();
            }
        }
    }

    /**
     * Stores the preload (null when there is no data), refreshes payment methods and requests the
     * layer list, then, when data exists, fills items and the price summary.
     */
    @Override
    public void onCheckoutOrderPreload(String message, CheckoutOrderPreloadResponse response) {
        hideLoading();

        CheckoutOrderPreloadResponseBody data = response.getData();
        preloadBody = data;
        List<PaymentMethodVO> methodList = data == null ? null : data.getPaymentMethodList();
        paymentMethods = methodList == null ? new ArrayList<>() : methodList;

        // The layer list is fetched after every preload, so onLayerList resets layerCode to the
        // first entry each time.
        mViewModel.getLayerList();

        // selectedPaymentIndex survives the reload, so the same position stays checked in the new
        // list.
        showPaymentMethods(paymentMethods);

        if (preloadBody != null) {
            List<CartItemVO> items = preloadBody.getCartItemList();
            cartItems = items == null ? new ArrayList<>() : items;

            // The adapter is updated only when the list is present; a null list leaves the old
            // rows shown while cartItems becomes empty.
            if (preloadBody != null && preloadBody.getCartItemList() != null) {
                mOrderItemAdapter.setItems(preloadBody.getCartItemList());
            }

            ((TextView) findCachedViewById(R.id.tvSubTotal))
                    .setText(preloadBody == null ? null : preloadBody.getSubTotalText());

            Long totalDiscount = preloadBody == null ? null : preloadBody.getTotalDiscount();
            // Discount rows show only for a positive total discount; for example 500 shows "-"
            // plus the server's discount text, while null or 0 hides them.
            if (totalDiscount == null || totalDiscount <= 0L) {
                ((TextView) findCachedViewById(R.id.lbDiscount)).setVisibility(View.GONE);
                ((TextView) findCachedViewById(R.id.tvDiscount)).setVisibility(View.GONE);
                findCachedViewById(R.id.dividerDiscount).setVisibility(View.GONE);
            } else {
                ((TextView) findCachedViewById(R.id.lbDiscount)).setVisibility(View.VISIBLE);
                ((TextView) findCachedViewById(R.id.tvDiscount)).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.dividerDiscount).setVisibility(View.VISIBLE);

                ((TextView) findCachedViewById(R.id.tvDiscount))
                        .setText("-" + (preloadBody == null ? null : preloadBody.getTotalDiscountText()));
            }

            TextView tvDeliveryCharges = (TextView) findCachedViewById(R.id.tvDeliveryCharges);
            tvDeliveryCharges.setText(preloadBody == null ? null : preloadBody.getDeliveryChargesText());

            tvDeliveryCharges = (TextView) findCachedViewById(R.id.tvDeliveryCharges);
            tvDeliveryCharges.setText(preloadBody == null ? null : preloadBody.getDeliveryChargesText());
            String chargesText = preloadBody == null ? null : preloadBody.getDeliveryChargesText();
            // Delivery charge views appear only when the charge text is non-blank and the delivery
            // is HOME.
            ViewExtensionsKt.setVisibilityState(tvDeliveryCharges,
                    chargesText != null && !StringsKt.isBlank(chargesText) && "HOME".equals(deliveryMethodCode),
                    false, 2);
            View dividerDeliveryCharges = findCachedViewById(R.id.dividerDeliveryCharges);
            String chargesText1 = preloadBody == null ? null : preloadBody.getDeliveryChargesText();
            ViewExtensionsKt.setVisibilityState(dividerDeliveryCharges,
                    chargesText1 != null && !StringsKt.isBlank(chargesText1) && "HOME".equals(deliveryMethodCode),
                    false, 2);
            TextView lbDeliveryCharges = (TextView) findCachedViewById(R.id.lbDeliveryCharges);
            String chargesText2 = preloadBody == null ? null : preloadBody.getDeliveryChargesText();
            ViewExtensionsKt.setVisibilityState(lbDeliveryCharges,
                    chargesText2 != null && !StringsKt.isBlank(chargesText2) && "HOME".equals(deliveryMethodCode),
                    false, 2);

            ((TextView) findCachedViewById(R.id.tvTotal))
                    .setText(preloadBody == null ? null : preloadBody.getTotalAmountText());
            TextView lbAmountDeclaim = (TextView) findCachedViewById(R.id.lbAmountDeclaim);
            lbAmountDeclaim.setText(preloadBody == null ? null : preloadBody.getTotalAmountRemark());
            String remark = preloadBody == null ? null : preloadBody.getTotalAmountRemark();
            // The remark line is hidden when the remark is null or blank.
            ViewExtensionsKt.setVisibilityState(lbAmountDeclaim, !(remark == null || StringsKt.isBlank(remark)), false, 2);
        }
    }

    /**
     * A quantity of zero or less is rejected. The item's count is reset from getQty() and its row
     * at position is rebound, so the stepper shows the old value again.
     */
    @Override
    public void onUpdateCartQuantity(CartItemVO item, int quantity, int position) {
        // The new value is read from item.getCount(), not from the quantity argument; a null item
        // counts as 0 and is rejected.
        int qty = item == null ? 0 : item.getCount();

        if (qty <= 0) {
            String errMsg = getString(R.string.str_quantity_validate);
            showAlertDialog(errMsg);
            if (item != null) {
                item.setCount(item.getQty());
            }

            if (item != null) {
                // Putting the item back at position and notifying rebinds that row with the
                // restored count.
                mOrderItemAdapter.items.set(position, item);
                mOrderItemAdapter.notifyItemChanged(position);
            }
        } else {
            // In buy-now mode there is no cart row on the server, so the preload is requested
            // again with the buy-now fields.
            if (isBuyNow) {
                quantity = item != null ? item.getCount() : 0;
                loadCheckoutPreload();
            } else {
                // In cart mode the update request uses the item's ids, sending 0 for any that are
                // null; the reply arrives in onCartItemUpdated, which reloads the preload.
                progressHelper.getDialog(this);
                Long cartId = item == null ? null : item.getCartId();
                Long cartItemId = item == null ? null : item.getItemId();
                Long variationId = item == null ? null : item.getItemVariationId();
                mCartItemViewModel.getUpdateCartItem(new UpdateCartItemRequest(
                        cartId != null ? cartId : 0L,
                        cartItemId != null ? cartItemId : 0L,
                        variationId != null ? variationId : 0L,
                        item == null ? 0 : item.getCount()
                ));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        showMessageDialog(message);
    }

    /**
     * The code argument is not used; every error is shown as an alert with the message.
     */
    @Override
    public void showError(String message, int code) {
        hideLoading();
        showAlertDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        hideLoading();

        showMessageDialog(message);
    }

    @Override
    public void onSessionInvalid(String message) {
        hideLoading();
        showMessageDialog(message);
    }

    /**
     * Dismisses the loading dialog only when it is currently showing; each response and error
     * callback calls this first.
     */
    public void hideLoading() {
        Dialog dialog = progressHelper.dialog;
        Boolean showing = dialog == null ? null : dialog.isShowing();
        if (showing) {
            progressHelper.dialog.dismiss();
        }
    }

    /**
     * A missing connection shows an alert with its own title and message from resources.
     */
    @Override
    public void showNetworkError() {
        hideLoading();
        String connectErrorTitle = getString(R.string.no_active_connection);
        String connectError = getString(R.string.no_internet);
        showAlertDialog(connectErrorTitle, connectError);
    }

    /**
     * Records the item the next delete confirmation acts on, with the adapter's quantity and its
     * list index.
     */
    @Override
    public void onCartQuantityEdited(CartItemVO item, int quantity, int position) {
        selectedCartItem = item;
        cartItemQuantity = quantity;
        selectedItemIndex = position;
    }

    /**
     * Item selection toggles have no effect on this screen.
     */
    @Override
    public void onCartItemSelected(CartItemVO item, boolean checked) {
    }

    /**
     * Example: choosing index 1 of three methods re-renders the list with only the second row
     * checked.
     */
    @Override
    public void onIndexSelected(int index) {
        selectedPaymentIndex = index;
        showPaymentMethods(paymentMethods);
    }

    /**
     * The password is kept for the order request, then the order confirmation opens.
     */
    @Override
    public void onPasswordSubmitted(String password) {
        this.password = password;
        showPlaceOrderDialog();
    }

    public final void showPlaceOrderDialog() {
        placeOrderDialog.show(getSupportFragmentManager(), "place_order");
    }

    /**
     * The buy-now values go with the code so the coupon is checked against the single item when
     * isBuyNow is set; the result arrives in onCouponChecked.
     */
    @Override
    public void onApplyCoupon(String couponCode) {
        progressHelper.getDialog(this);
        mViewModel.checkCoupon(new CheckCouponRequest(couponCode, isBuyNow, itemId, quantity));
    }

    /**
     * Sets each method's checked flag on the same objects held in paymentMethods, so the flags
     * persist, then gives the adapter a new list holding them; an index of -1 checks none.
     */
    public final void showPaymentMethods(List<PaymentMethodVO> method) {
        List<PaymentMethodVO> methodList = new ArrayList<>();

        int index = 0;
        for (PaymentMethodVO item : method) {
            item.setChecked(index == selectedPaymentIndex);
            methodList.add(item);
            index++;
        }
        mPaymentMethodAdapter.setItems(methodList);
    }

    /**
     * Opens the slip upload dialog with the returned bank accounts and the preload's total text,
     * or an empty text when either is missing; the activity receives the saved account in
     * onBankAccountSaved.
     */
    @Override
    public void onBankTransferMethods(String message, BankTransferPaymentMethodResponse response) {
        hideLoading();

        List<BankVO> bankAccounts = response.getData();
        String totalAmountText;
        if (preloadBody == null || (totalAmountText = preloadBody.getTotalAmountText()) == null) {
            totalAmountText = "";
        }

        bankTransferDialog = new TransferSlipUploadFragment(bankAccounts, this, totalAmountText);
        bankTransferDialog.show(getSupportFragmentManager(), "bank_transfer_info");
    }

    /**
     * Keeps the uploaded slip, sets the selected payment method's id to the chosen bank account's
     * id when a method is selected, then opens the order confirmation.
     */
    @Override
    public void onBankAccountSaved(BankVO bankVO, String slip) {
        paymentSlip = slip;

        if (selectedPaymentMethod != null) {
            selectedPaymentMethod.setId(bankVO.getId());
        }

        showPlaceOrderDialog();
    }

    /**
     * Replaces the layer list and rebuilds the spinner adapter; with at least one entry layerCode
     * becomes the first one's code, and an empty list keeps the previous code.
     */
    @Override
    public void onLayerList(LayerListResponse response) {
        hideLoading();
        layerCharges = response.getData();
        mLayerChargeAdapter = new LayerSpinnerAdapter(this, response.getData());
        ((AppCompatSpinner) findCachedViewById(R.id.spnLayer)).setAdapter(mLayerChargeAdapter);

        if (layerCharges.size() > 0) {
            layerCode = layerCharges.get(0).getCode();
        }
    }

    /**
     * Builds the layer charge request from the current layerCode and the preload values. A missing
     * total is sent as 0 and missing product ids as an empty list. The total used is the preload
     * total less the applied coupon's amount, so the total shown is what the order costs.
     */
    public final void loadTotalLayerCharge() {
        // Example: a preload total of 15000 with a 2000 coupon sends 13000; without a preload or
        // total it sends 0.
        progressHelper.getDialog(this);
        long totalAmount = 0L;
        if (preloadBody != null && preloadBody.getTotalAmount() != null) {
            totalAmount = preloadBody.getTotalAmount() - couponAmount;
        }
        List<Long> productIdList = preloadBody == null ? null : preloadBody.getProductIdList();
        mViewModel.getTotalLayerCharge(new TotalLayerChargeRequest(
                layerCode,
                productIdList == null ? new ArrayList<>() : productIdList,
                totalAmount
        ));
    }
}
