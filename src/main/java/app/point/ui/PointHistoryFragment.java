/*
 * Shows the member header, the current point balance and a month-by-month point history list.
 * onAttach keeps the host as both mActivity and the PointHistoryListener delegate, and
 * onViewCreated hands that delegate to PointHistoryAdapter on the RecyclerView. onResume binds two
 * activity-scoped view models to this fragment and calls loadPointHistory, which asks for a
 * loading dialog and sends a balance request and a history request with the same card number,
 * timestamp and hash. Replies arrive in onPointBalanceLoaded and onPointHistoryByMonth; failures
 * go to showError or showNetworkError, which swap the main layout for the connection-failed one.
 */
package app.point.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.PointHistoryByMonth;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.request.PointHistoryByMonthRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.PointHistoryByMonthResponse;

import app.ecommerce.listener.PointHistoryListener;
import app.network.PointBalanceViewModel;
import app.network.PointHistoryViewModel;
import app.network.PointHistoryCallback;
import app.ui.adapters.PointHistoryAdapter;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.LoadingDialog;
import app.ui.AppUtils;
import app.prefs.SessionStore;
import app.base2.BaseFragment;
import app.net.listener.PointBalanceListener;
import app.net.listener.PointHistoryMonthListener;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PointHistoryFragment extends BaseFragment implements PointBalanceListener, PointHistoryMonthListener {
  /**
   * Static and shared by all instances; onAttach sets it, and onViewCreated needs it for the
   * layout manager and the adapter.
   */
  public static Context appContext;
  
  public MainActivity mActivity;
  
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  public View mView;
  
  /**
   * Fetched in onResume, which sets its listener field to this fragment so history replies reach
   * onPointHistoryByMonth.
   */
  public PointHistoryViewModel pointHistoryViewModel;
  
  public PointBalanceViewModel mPointBalanceViewModel;
  
  /**
   * Created in onViewCreated; until then, onPointHistoryByMonth skips the list update.
   */
  public PointHistoryAdapter adapter;
  
  /**
   * The host activity, stored here in onAttach and passed to the adapter; onViewCreated requires
   * it to be set.
   */
  public PointHistoryListener mDelegate;
  
  public final LoadingDialog dialogHelper = new LoadingDialog();
  
  public final String title = "Point History By Month";
  
  @Override
  public void clearViews() {
    this.viewCache.clear();
  }
  
  /**
   * Dismisses only a dialog that exists and is showing, so the repeated lifecycle calls are
   * harmless.
   */
  public void hideLoading() {
    Dialog dialog = this.dialogHelper.dialog;
    if (dialog != null)
      if (dialog != null && dialog.isShowing()) {
        dialog = this.dialogHelper.dialog;
        if (dialog != null)
          dialog.dismiss();
      }  
  }
  
  @Override
  public void onAttach(Context paramContext) {
    Intrinsics.checkNotNullParameter(paramContext, "context");
    super.onAttach(paramContext);
    appContext = paramContext;
    if (paramContext != null) {
      MainActivity mainActivity = (MainActivity)paramContext;
      this.mActivity = mainActivity;
      try {
        if (mainActivity != null) {
          this.mDelegate = mainActivity;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mActivity");
          throw null;
        } 
      } catch (ClassCastException classCastException) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(paramContext);
        stringBuilder.append(" must implement OnFragmentCommunicationListener");
        throw new RuntimeException(stringBuilder.toString());
      } 
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    } 
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    View view = paramLayoutInflater.inflate(R.layout.fragment_point_history, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026istory, container, false)");
    this.mView = view;
    if (view != null)
      return view; 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
  }
  
  @Override
  public void onDestroy() {
    // Closes any loading dialog still open when the fragment is destroyed.
    super.onDestroy();
    hideLoading();
  }
  
  @Override
  public void onDestroyView() {
    // Empties the view cache together with the view.
    super.onDestroyView();
    this.viewCache.clear();
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    hideLoading();
  }
  
  @Override
  public void onPause() {
    super.onPause();
    hideLoading();
  }
  
  @Override
  public void onPointBalanceLoaded(String paramString, PointBalanceResponse paramPointBalanceResponse) {
    Intrinsics.checkNotNullParameter(paramString, "message");
    long l = 0L;
    if (paramPointBalanceResponse != null) {
      Long point = paramPointBalanceResponse.getPoint();
      if (point != null)
        l = point.longValue(); 
    } 
    try {
      paramString = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(l);
      Intrinsics.checkNotNullExpressionValue(paramString, "getIntegerInstance(Locale.ENGLISH).format(number)");
    } catch (NumberFormatException numberFormatException) {
      // On a formatting failure only the points suffix is shown.
      paramString = "";
    } 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(paramString);
    View view2 = this.mView;
    if (view2 != null) {
      stringBuilder.append(view2.getContext().getString(R.string.points));
      paramString = stringBuilder.toString();
      View view1 = this.mView;
      if (view1 != null) {
        ((TextView)view1.findViewById(R.id.tv_member_current_points)).setText(paramString);
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
  }
  
  @Override
  public void onPointHistoryByMonth(String paramString, PointHistoryByMonthResponse paramPointHistoryByMonthResponse) {
    Intrinsics.checkNotNullParameter(paramString, "message");
    Collection collection = paramPointHistoryByMonthResponse.getPointHistoryList();
    // Only a non-empty history replaces the adapter's items
    if (collection != null && !collection.isEmpty()) {
      BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
      if (baseRecyclerAdapter != null) {
        List<PointHistoryByMonth> list = paramPointHistoryByMonthResponse.getPointHistoryList();
        // The null fallback keeps setItems from ever receiving null.
        baseRecyclerAdapter.setItems(list == null ? new ArrayList<>() : list);
      } 
    } 
    hideLoading();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    MainActivity mainActivity = this.mActivity;
    if (mainActivity != null) {
      PointHistoryViewModel historyViewModel = androidx.lifecycle.ViewModelProviders.of(mainActivity).get(PointHistoryViewModel.class);
      this.pointHistoryViewModel = historyViewModel;
      if (historyViewModel != null) {
        Intrinsics.checkNotNullParameter(this, "myView");
        historyViewModel.listener = this;
      } 
      mainActivity = this.mActivity;
      if (mainActivity != null) {
        ViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(mainActivity).get(PointBalanceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(mActivity).get(PointB\u2026nceViewModel::class.java)");
        PointBalanceViewModel pointBalanceViewModel = (PointBalanceViewModel)viewModel;
        this.mPointBalanceViewModel = pointBalanceViewModel;
        if (pointBalanceViewModel != null) {
          pointBalanceViewModel.setView(this);
          loadPointHistory();
          return;
        } 
        Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
        throw null;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      throw null;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
    throw null;
  }
  
  @Override
  public void onStop() {
    super.onStop();
    hideLoading();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle) {
    Intrinsics.checkNotNullParameter(paramView, "view");
    String str = this.title;
    Context context = paramView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    logScreenView(str, context);
    // Sets the activity-wide static backAction to 2.
    MainActivity.backAction = 2;
    TextView textView2 = (TextView)paramView.findViewById(R.id.tv_member_card_no);
    textView2.setText(SessionStore.getUser().getMemberCardNo());
    TextView textView1 = (TextView)paramView.findViewById(R.id.tv_member_name);
    textView1.setText(SessionStore.getUser().getName());
    RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(this).load(SessionStore.getUser().getImagePath()).error(2131230922)).placeholder(2131230922)).circleCrop();
    View view = this.mView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    requestBuilder.into((ImageView)view.findViewById(R.id.img_member_profile));
    view = this.mView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_point_history);
    Context context1 = appContext;
    if (context1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    } 
    recyclerView.setLayoutManager(new LinearLayoutManager(context1));
    view = this.mView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    ((RecyclerView)view.findViewById(R.id.rv_point_history)).setHasFixedSize(true);
    context1 = appContext;
    if (context1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    } 
    PointHistoryListener pointHistoryListener = this.mDelegate;
    if (pointHistoryListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
      throw null;
    } 
    this.adapter = new PointHistoryAdapter(context1, pointHistoryListener);
    view = this.mView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    ((RecyclerView)view.findViewById(R.id.rv_point_history)).setAdapter(this.adapter);
    view = this.mView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    ((Button)view.findViewById(R.id.btn_try_again)).setOnClickListener(new ConnectionRetryListener(this));
  }
  
  @Override
  public void showError(String paramString, int paramInt) {
    Intrinsics.checkNotNullParameter(paramString, "message");
    showNetworkError();
    View view2 = this.mView;
    if (view2 != null) {
      ((TextView)view2.findViewById(R.id.tv_error_message)).setText(paramString);
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
  }
  
  @Override
  public void showNetworkError() {
    hideLoading();
    View view2 = this.mView;
    if (view2 != null) {
      ((LinearLayout)view2.findViewById(R.id.layoutConnectionFailed)).setVisibility(View.VISIBLE);
      View view1 = this.mView;
      if (view1 != null) {
        ((LinearLayout)view1.findViewById(R.id.layout_main)).setVisibility(View.GONE);
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
  }
  
  /**
   * Asks dialogHelper for its dialog with the view's context; hideLoading later dismisses that
   * dialog through the same helper. The card number falls back to "" when missing. The hash is
   * computed once from the unsigned history request and reused for both signed requests. The
   * balance request is sent first. The history request is then enqueued with a
   * PointHistoryCallback bound to the history view model, and only when that view model is set.
   */
  public final void loadPointHistory() {
    LoadingDialog loadingDialog = this.dialogHelper;
    View view = this.mView;
    if (view != null) {
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "mView.context");
      loadingDialog.getDialog(context);
      String str = AppUtils.currentTimestamp();
      String str1 = SessionStore.getUser().getMemberCardNo();
      String str2 = str1;
      if (str1 == null)
        str2 = ""; 
      PointHistoryByMonthRequest pointHistoryByMonthRequest = new PointHistoryByMonthRequest(str2, str);
      // The same hash signs both the balance and the history request
      str1 = AppUtils.sha256(Intrinsics.stringPlus((new Gson()).toJson(pointHistoryByMonthRequest), "YOUR_REQUEST_SALT"));
      PointBalanceRequest pointBalanceRequest = new PointBalanceRequest(str2, str, str1);
      PointBalanceViewModel pointBalanceViewModel = this.mPointBalanceViewModel;
      if (pointBalanceViewModel != null) {
        pointBalanceViewModel.requestPointBalance(pointBalanceRequest);
        PointHistoryByMonthRequest pointHistoryByMonthRequest2 = new PointHistoryByMonthRequest(str2, str, str1);
        PointHistoryViewModel historyViewModel = this.pointHistoryViewModel;
        if (historyViewModel != null) {
          Intrinsics.checkNotNullParameter(pointHistoryByMonthRequest2, "request");
          historyViewModel.apiService.getPointHistoryByMonth(pointHistoryByMonthRequest2).enqueue(new PointHistoryCallback(historyViewModel));
        } 
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
        throw null;
      } 
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
  }
}
