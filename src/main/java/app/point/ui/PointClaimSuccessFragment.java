/*
 * Shows the result of a point claim together with the member's current balance. newInstance puts a
 * claim JSON string into the arguments. onViewCreated fills the member header from SessionStore
 * and, when that JSON is non-empty, parses it with Gson and writes the claim values into the
 * layout. onResume binds the activity-scoped PointBalanceViewModel to this fragment and starts
 * loadPointBalance; the reply comes back through onPointBalanceLoaded, or through showError or
 * showNetworkError on failure. Every view lookup goes through mView, which is set in onCreateView,
 * so these callbacks need the view to exist.
 */
package app.point.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.events.ClaimPointNotificationEvent;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;

import androidx.lifecycle.ViewModel;

import app.network.PointBalanceViewModel;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.ui.AppUtils;
import app.base2.BaseFragment;
import app.net.listener.PointBalanceListener;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PointClaimSuccessFragment extends BaseFragment implements View.OnClickListener, PointBalanceListener {
  /**
   * Static, so it is shared by every instance; newInstance and onAttach both overwrite it with the
   * latest context.
   */
  public static Context appContext;
  
  /**
   * Set in onAttach by casting the host context, so this fragment can only be hosted by
   * MainActivity.
   */
  public MainActivity mActivity;
  
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  public View mView;
  
  public PointBalanceViewModel mPointBalanceViewModel;
  
  /**
   * The only dialog hideLoading dismisses; every stop-side lifecycle callback and every network
   * reply goes through it.
   */
  public final LoadingDialog dialogHelper = new LoadingDialog();
  
  /**
   * Screen name passed to logScreenView when the view is created.
   */
  public final String title = "Point Claim Success";
  
  /**
   * The JSON is stored under "POINT_CLAIM_JSON", the same key onViewCreated reads back. The
   * context is kept statically before the fragment is attached.
   */
  public static final PointClaimSuccessFragment newInstance(String paramString, Context paramContext) {
    Intrinsics.checkNotNullParameter(paramString, "json");
    Intrinsics.checkNotNullParameter(paramContext, "context");
    appContext = paramContext;
    PointClaimSuccessFragment pointClaimSuccessFragment = new PointClaimSuccessFragment();
    Bundle bundle = new Bundle();
    bundle.putString("POINT_CLAIM_JSON", paramString);
    pointClaimSuccessFragment.setArguments(bundle);
    return pointClaimSuccessFragment;
  }
  
  @Override
  public void clearViews() {
    this.viewCache.clear();
  }
  
  /**
   * Dismisses only a dialog that exists and is showing, so repeated calls from onPause, onStop,
   * onDetach and onDestroy do nothing after the first dismissal.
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
      this.mActivity = (MainActivity)paramContext;
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mContext");
    throw null;
  }
  
  @Override
  public void onClick(View paramView) {
    Integer integer;
    if (paramView == null) {
      integer = null;
    } else {
      integer = Integer.valueOf(paramView.getId());
    } 
    int i = R.id.btn_back;
    if (integer == null || integer.intValue() != i) {
      i = R.id.btn_try_again;
      if (integer != null && integer.intValue() == i) {
        paramView = this.mView;
        if (paramView != null) {
          ((LinearLayout)paramView.findViewById(R.id.layoutConnectionFailed)).setVisibility(View.GONE);
          paramView = this.mView;
          if (paramView != null) {
            ((ConstraintLayout)paramView.findViewById(R.id.layout_main)).setVisibility(View.VISIBLE);
            loadPointBalance();
            return;
          } 
        } 
      } else {
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    MainActivity mainActivity = this.mActivity;
    if (mainActivity != null) {
      mainActivity.onBackPressed();
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
    throw null;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    View view = paramLayoutInflater.inflate(R.layout.fragment_point_claim_success, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026uccess, container, false)");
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
    hideLoading();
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
  public void onPrepareOptionsMenu(Menu paramMenu) {
    Intrinsics.checkNotNullParameter(paramMenu, "menu");
    MenuItem menuItem = paramMenu.findItem(R.id.menu_refresh);
    if (menuItem != null)
      menuItem.setVisible(false); 
  }
  
  @Override
  public void onResume() {
    super.onResume();
    MainActivity mainActivity = this.mActivity;
    if (mainActivity != null) {
      ViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(mainActivity).get(PointBalanceViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "of(mActivity).get(PointB\u2026nceViewModel::class.java)");
      PointBalanceViewModel pointBalanceViewModel = (PointBalanceViewModel)viewModel;
      this.mPointBalanceViewModel = pointBalanceViewModel;
      if (pointBalanceViewModel != null) {
        pointBalanceViewModel.setView(this);
        loadPointBalance();
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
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
    setHasOptionsMenu(true);
    // Sets the activity-wide static backAction to 2.
    MainActivity.backAction = 2;
    TextView textView1 = (TextView)paramView.findViewById(R.id.tv_member_card_no);
    textView1.setText(SessionStore.getUser().getMemberCardNo());
    TextView textView2 = (TextView)paramView.findViewById(R.id.tv_member_name);
    textView2.setText(SessionStore.getUser().getName());
    // The same drawable id serves as both placeholder and error image.
    RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(this).load(SessionStore.getUser().getImagePath()).error(2131230922)).placeholder(2131230922)).circleCrop();
    requestBuilder.into((ImageView)paramView.findViewById(R.id.img_member_profile));
    Bundle bundle = this.getArguments();
    String json;
    if (bundle == null) {
      json = null;
    } else {
      json = bundle.getString("POINT_CLAIM_JSON");
    } 
    // A missing or empty claim JSON skips the whole claim section, so those text views keep their
    // layout defaults.
    boolean isEmpty = json == null || json.length() == 0;
    if (!isEmpty) {
      bundle = this.getArguments();
      if (bundle == null) {
        json = null;
      } else {
        json = bundle.getString("POINT_CLAIM_JSON");
      } 
      // Gson throws JsonSyntaxException on malformed JSON, which this method does not catch.
      ClaimPointNotificationEvent claimPointNotificationEvent = (ClaimPointNotificationEvent)(new Gson()).fromJson(json, ClaimPointNotificationEvent.class);
      // Clears the stored top-up value with an empty string once a claim is shown.
      SessionStore.saveTopUp("");
      View view = this.mView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      } 
      ((TextView)view.findViewById(R.id.tv_claim_point)).setText(claimPointNotificationEvent.getClaimPoint());
      view = this.mView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      } 
      ((TextView)view.findViewById(R.id.tv_date_time)).setText(claimPointNotificationEvent.getClaimDateTime());
      view = this.mView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      } 
      ((TextView)view.findViewById(R.id.tv_point_claim_balance_point)).setText(claimPointNotificationEvent.getPointBalance());
      view = this.mView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      } 
      ((TextView)view.findViewById(R.id.tv_point_claim_current_point)).setText(claimPointNotificationEvent.getCurrentPoint());
      view = this.mView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      } 
      ((TextView)view.findViewById(R.id.tv_point_claim_point)).setText(claimPointNotificationEvent.getClaimPoint());
    } 
    View view = this.mView;
    if (view != null) {
      ((Button)view.findViewById(R.id.btn_try_again)).setOnClickListener(this);
      view = this.mView;
      if (view != null) {
        ((MaterialButton)view.findViewById(R.id.btn_back)).setOnClickListener(this);
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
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
        ((ConstraintLayout)view1.findViewById(R.id.layout_main)).setVisibility(View.GONE);
        return;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("mView");
      throw null;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mView");
    throw null;
  }
  
  /**
   * Builds the request from the current timestamp and the stored card number, with null mapped to
   * "". The reply arrives through the bound view model, so onResume must have set
   * mPointBalanceViewModel first.
   */
  public final void loadPointBalance() {
    String str = AppUtils.currentTimestamp();
    String str1 = SessionStore.getUser().getMemberCardNo();
    String str2 = str1;
    if (str1 == null)
      str2 = ""; 
    PointBalanceRequest pointBalanceRequest = new PointBalanceRequest(str2, str);
    // The request is signed with a hash of its JSON plus the salt
    str1 = AppUtils.sha256(Intrinsics.stringPlus((new Gson()).toJson(pointBalanceRequest), "YOUR_REQUEST_SALT"));
    // The unsigned request is built first so the hash covers only the card number and timestamp.
    // The signed request reuses the same timestamp, so its fields match the hashed ones.
    pointBalanceRequest = new PointBalanceRequest(str2, str, str1);
    PointBalanceViewModel pointBalanceViewModel = this.mPointBalanceViewModel;
    if (pointBalanceViewModel != null) {
      pointBalanceViewModel.requestPointBalance(pointBalanceRequest);
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
    throw null;
  }
}
