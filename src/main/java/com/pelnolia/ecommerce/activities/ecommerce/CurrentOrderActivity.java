/*
 * Shows the current orders in a paged list and opens an order's details when one is tapped.
 * onResume resets page to 1 and calls loadCurrentOrders, which calls getDialog on the progress
 * helper, sets isLoadingPage and enqueues a request for that page through the view model; onCreate
 * sets that view model's view field to this activity. onCurrentOrder replaces the adapter's static
 * orders list for page 1 and appends to it for later pages, while hasMoreOrders records whether
 * the last page had data. The scroll listener advances page when the end of the list is fully
 * visible, and each failure handler dismisses the dialog and steps page back so the same page is
 * asked for again.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CurrentOrderAdapter;
import app.base.BaseActivity;
import app.ui.listeners.CurrentOrderCloseListener;
import app.ecommerce.listener.OrderListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.LoadingDialog;
import app.ui.ScrollPositionFinder;
import app.network.callback.CurrentOrdersApiCallback;
import app.network.callback.EcommerceAltViewModel;
import app.ecommerce.callback.CurrentOrderCallback;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;
import com.pelnolia.ecommerce.network.request.ecommerce.CurrentOrderRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.CurrentOrderResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentOrderActivity extends BaseActivity
   implements OrderListener, CurrentOrderCallback {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Created in onCreate; the handlers below throw an uninitialized-property exception if it is
    * still null.
    */
   public CurrentOrderAdapter adapter;
   /**
    * False until a response with data arrives, so no page past the first is requested before then,
    * and set false again whenever a page comes back empty, which stops further paging.
    */
   public Boolean hasMoreOrders = false;
   public final LoadingDialog progressDialogHelper = new LoadingDialog();
   /**
    * Page number sent with every request. It is reset to 1 in onResume, so a return reloads the
    * list from the first page, and the scroll listener advances it.
    */
   public int page = 1;
   /**
    * True from loadCurrentOrders until hideProgress, so scrolling while a request is pending
    * cannot advance page a second time.
    */
   private boolean isLoadingPage = false;
   /**
    * Built in onCreate from the list and its layout manager; the scroll listener reads every
    * visible position from it.
    */
   public ScrollPositionFinder recyclerViewPositionHelper;
   /**
    * Requests the next page once the last item is fully on screen and the top of the list is not,
    * or the whole list fits on screen.
    */
   public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      // Runs on every scroll event, so the checks below decide each time whether the end of the
      // list has been reached.
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

         // The listener is attached in onCreate before this helper is assigned, so each read
         // checks it and throws if a scroll event arrives first.
         ScrollPositionFinder positionFinder = CurrentOrderActivity.this.recyclerViewPositionHelper;
         if (positionFinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPositionHelper");
            throw null;
         }
         int firstVisible = positionFinder.findFirstVisibleItemPosition();
         positionFinder = CurrentOrderActivity.this.recyclerViewPositionHelper;
         if (positionFinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPositionHelper");
            throw null;
         }
         int firstCompletelyVisible = positionFinder.findFirstCompletelyVisibleItemPosition();
         // This is 0 when item 0 is both the first visible and fully visible item while the list
         // can still scroll down, meaning the list rests at its top. Example: three orders that all
         // fit cannot scroll, so this is 1 and the next page is requested.
         int scrolledFromTop = firstVisible == 0 && firstCompletelyVisible == 0 && recyclerView.canScrollVertically(1) ? 0 : 1;
         positionFinder = CurrentOrderActivity.this.recyclerViewPositionHelper;
         if (positionFinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPositionHelper");
            throw null;
         }
         int lastCompletelyVisible = positionFinder.findLastCompletelyVisibleItemPosition();
         positionFinder = CurrentOrderActivity.this.recyclerViewPositionHelper;
         if (positionFinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPositionHelper");
            throw null;
         }
         int lastVisible = positionFinder.findLastVisibleItemPosition();
         RecyclerView.Adapter<?> recyclerAdapter = ((RecyclerView) CurrentOrderActivity.this.findViewCached(R.id.rv_current_order))
                 .getAdapter();
         Intrinsics.checkNotNull(recyclerAdapter);
         // Example: 10 orders give lastIndex 9, so paging needs position 9 as both the last
         // visible and the last fully visible item.
         int lastIndex = recyclerAdapter.getItemCount() - 1;

         // Load the next page once the last item is fully visible
         if (lastVisible == lastIndex && lastCompletelyVisible == lastIndex && scrolledFromTop != 0) {
            // A pending request keeps isLoadingPage true and blocks a second one, and a false
            // hasMoreOrders stops paging once a page came back empty.
            Boolean moreOrders = CurrentOrderActivity.this.hasMoreOrders;
            Intrinsics.checkNotNull(moreOrders);
            if (moreOrders && !CurrentOrderActivity.this.isLoadingPage) {
               CurrentOrderActivity activity = CurrentOrderActivity.this;
               // page is raised before the request is sent; the failure handlers lower it again,
               // so a failed load of page 3 leaves page at 2 and the next scroll asks for 3 again.
               activity.page++;
               activity.loadCurrentOrders();
            }
         }
      }
   };
   /**
    * Obtained in onCreate through ViewModelProvider, so it survives configuration changes; its
    * view field is set to this activity there.
    */
   public EcommerceAltViewModel viewModel;
   /**
    * Cache for findViewCached, keyed by view id.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Needs viewModel from onCreate and throws if it is unset. The call is enqueued, so this
    * returns at once and the outcome arrives later through one of the callback methods below.
    */
   public final void loadCurrentOrders() {
      // hideProgress later dismisses the dialog held by this helper.
      this.progressDialogHelper.getDialog(this);
      // Cleared in hideProgress, which every result and failure handler below calls first.
      this.isLoadingPage = true;
      EcommerceAltViewModel currentViewModel = this.viewModel;
      if (currentViewModel != null) {
         CurrentOrderRequest request = new CurrentOrderRequest(this.page);
         Objects.requireNonNull(currentViewModel);
         Intrinsics.checkNotNullParameter(request, "request");
         currentViewModel.apiService.getCurrentOrders(request).enqueue(new CurrentOrdersApiCallback(currentViewModel));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
         throw null;
      }
   }

   /**
    * Clears isLoadingPage before anything else, so the flag is reset even if the dialog check
    * throws. It expects the helper's dialog to exist: a null dialog leaves showing null and
    * checkNotNull throws, while a dialog that is already hidden is left alone.
    */
   public void hideProgress() {
      this.isLoadingPage = false;
      Dialog dialog = this.progressDialogHelper.dialog;
      Boolean showing;
      if (dialog == null) {
         showing = null;
      } else {
         showing = dialog.isShowing();
      }
      Intrinsics.checkNotNull(showing);
      if (showing) {
         dialog = this.progressDialogHelper.dialog;
         Intrinsics.checkNotNull(dialog);
         dialog.dismiss();
      }

   }

   /**
    * Page 1 replaces the whole list and sets the empty-list container; later pages only append,
    * because page 1 has already set that container.
    */
   @Override
   public void onCurrentOrder(String message, CurrentOrderResponse response) {
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(response, "response");
      hideProgress();
      if (page > 1) {
         // An empty later page marks the end: hasMoreOrders goes false and the rows already shown
         // stay as they are.
         if (response.getData().size() == 0) {
            hasMoreOrders = false;
         } else {
            hasMoreOrders = true;
            CurrentOrderAdapter orderAdapter = adapter;
            if (orderAdapter != null) {
               List<OrderVO> newOrders = response.getData();
               Intrinsics.checkNotNullParameter(newOrders, "list");
               // orders is a static field of CurrentOrderAdapter, so the rows live on the class
               // rather than on this adapter instance; if it is null no rows are added.
               List<OrderVO> orders = CurrentOrderAdapter.orders;
               if (orders != null) {
                  orders.addAll(newOrders);
               }

               orderAdapter.notifyDataSetChanged();
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
               throw null;
            }
         }
      } else {
         hideProgress();
         // An empty first page clears the list, sets hasMoreOrders false so scrolling never asks
         // for page 2, and passes isEmpty to the empty-list container.
         if (response.getData().size() == 0) {
            hasMoreOrders = false;
            List<OrderVO> data = response.getData();
            boolean isEmpty;
            if (data == null || data.isEmpty()) {
               isEmpty = true;
            } else {
               isEmpty = false;
            }

            // Replacing rather than appending makes each reload from onResume start the list over.
            CurrentOrderAdapter.orders = data;
            adapter.notifyDataSetChanged();
            ConstraintLayout emptyContainer = (ConstraintLayout) this.findViewCached(R.id.containerEmptyList);
            Intrinsics.checkNotNullExpressionValue(emptyContainer, "containerEmptyList");
            ViewExtensionsKt.setVisibilityState(emptyContainer, isEmpty, false, 2);
         } else {
            hasMoreOrders = true;
            CurrentOrderAdapter orderAdapter = adapter;
            if (orderAdapter != null) {
               List<OrderVO> data = response.getData();
               Intrinsics.checkNotNullParameter(data, "list");
               // Replaced, not appended, for the same reason as the empty case: page 1 always
               // starts the list over.
               CurrentOrderAdapter.orders = data;
               orderAdapter.notifyDataSetChanged();
               ConstraintLayout emptyContainer = (ConstraintLayout) this.findViewCached(R.id.containerEmptyList);
               Intrinsics.checkNotNullExpressionValue(emptyContainer, "containerEmptyList");
               // false here because this first page has data.
               ViewExtensionsKt.setVisibilityState(emptyContainer, false, false, 2);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
               throw null;
            }
         }
      }
   }

   /**
    * Like the other failure handlers, it steps page back but never below 1, so the page that
    * failed is requested again on the next scroll.
    */
   @Override
   public void showMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      hideProgress();
      if (page > 1) {
         page--;
      }
      showMessageDialog(message);
   }

   /**
    * Steps page back like the other failure handlers, then shows the no-connection title and
    * no-internet text from string resources.
    */
   @Override
   public void showNetworkError() {
      hideProgress();
      if (page > 1) {
         page--;
      }
      String title = this.getString(R.string.no_active_connection);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_active_connection)");
      String text = this.getString(R.string.no_internet);
      Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.no_internet)");
      showAlertDialog(title, text);
   }

   /**
    * Passes the order's id as a long extra named orderId to OrderDetailActivity; coming back runs
    * onResume, which reloads from page 1.
    */
   @Override
   public void onOrderClick(OrderVO item) {
      Intrinsics.checkNotNullParameter(item, "item");
      long orderId = item.getId();
      Intrinsics.checkNotNullParameter(this, "context");
      Intent intent = (new Intent(this, OrderDetailActivity.class)).putExtra("orderId", orderId);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, OrderDet…Extra(\"orderId\", orderId)");
      this.startActivity(intent);
   }

   /**
    * Same recovery as showMessage: dismiss the dialog, step page back, show the message.
    */
   @Override
   public void onRequestFailed(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      hideProgress();
      if (page > 1) {
         page--;
      }
      showMessageDialog(message);
   }

   /**
    * Steps page back like the others, then shows the logout dialog using this activity's fragment
    * manager.
    */
   @Override
   public void onSessionInvalid(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      hideProgress();
      if (page > 1) {
         page--;
      }
      showLogoutDialog(getSupportFragmentManager(), message);
   }

   /**
    * Sets up the views, adapter, scroll helper and view model but sends no request; the first load
    * comes from onResume, which the lifecycle runs after onCreate, when viewModel.view already
    * points here.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_current_order);
      this.logScreenView("Current Orders", this);
      ((AppCompatTextView) this.findViewCached(R.id.tv_toolbarTitle)).setText(this.getString(R.string.lbl_current_orders));
      ((Toolbar) this.findViewCached(R.id.toolbar)).setNavigationOnClickListener(new CurrentOrderCloseListener(this));
      this.adapter = new CurrentOrderAdapter(this, this);
      RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_current_order);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      CurrentOrderAdapter orderAdapter = adapter;
      if (orderAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
         throw null;
      }
      recyclerView.setAdapter(orderAdapter);
      recyclerView.setHasFixedSize(true);
      ((RecyclerView) this.findViewCached(R.id.rv_current_order)).addOnScrollListener(scrollListener);
      RecyclerView orderList = (RecyclerView) this.findViewCached(R.id.rv_current_order);
      Intrinsics.checkNotNullExpressionValue(orderList, "rv_current_order");
      RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.findViewCached(R.id.rv_current_order)).getLayoutManager();
      Intrinsics.checkNotNullParameter(orderList, "recyclerView");
      RecyclerView helperView = (RecyclerView) this.findViewCached(R.id.rv_current_order);
      Objects.requireNonNull(helperView, "Recycler View is null");
      // Built after setLayoutManager, so it receives the linear layout manager set above rather
      // than null.
      ScrollPositionFinder positionFinder = new ScrollPositionFinder(helperView, layoutManager);
      Intrinsics.checkNotNull(positionFinder);
      this.recyclerViewPositionHelper = positionFinder;
      ViewModel model = (new ViewModelProvider(this)).get(EcommerceAltViewModel.class);
      Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…derViewModel::class.java)");
      EcommerceAltViewModel orderViewModel = this.viewModel = (EcommerceAltViewModel) model;
      Intrinsics.checkNotNullParameter(this, "myView");
      // Set here, before the first request in onResume, so the view model already holds this
      // activity.
      orderViewModel.view = this;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Every resume, including a return from order details, starts again from page 1 and replaces
      // the list.
      this.page = 1;
      this.loadCurrentOrders();
   }

   /**
    * The code argument is not used; only the message is shown in an alert.
    */
   @Override
   public void showError(String message, int code) {
      Intrinsics.checkNotNullParameter(message, "message");
      hideProgress();
      if (page > 1) {
         page--;
      }
      showAlertDialog(message);
   }

   /**
    * Looks the id up in viewCache and falls back to the delegate's findViewById, storing only
    * hits; a missing view returns null and is searched for again on the next call.
    */
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.getDelegate().findViewById(id);
         if (view == null) {
            return null;
         }
         cache.put(id, view);
      }

      return view;
   }
}
