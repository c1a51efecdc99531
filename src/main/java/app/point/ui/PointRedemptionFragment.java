/*
 * Shows the signed-in member's card number, name, photo, point balance and point redemption
 * history. On every resume it binds two activity-scoped view models to this fragment as listener,
 * then sends a balance request and a history request that share one timestamp and one signature.
 * The balance callback fills the points text, and the history callback fills the list and closes
 * the loading dialog. Errors swap the main layout for a retry panel whose button sends both
 * requests again.
 */
package app.point.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PointRedemptionAdapter;
import app.base2.BaseFragment;
import app.net.listener.PointBalanceListener;
import app.net.listener.PointRedemptionListener;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.PointBalanceViewModel;
import app.network.PointRedemptionViewModel;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.PointRedemption;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.request.PointRedemptionRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.PointRedemptionResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A simple [Fragment] subclass.
 */
public final class PointRedemptionFragment extends BaseFragment implements PointRedemptionListener , PointBalanceListener, View.OnClickListener {
    /**
     * Static, so it outlives any one instance; both newInstance and onAttach overwrite it with the
     * latest context.
     */
    public static Context mContext;
    public MainActivity mActivity;
    public View mView;
    public PointRedemptionViewModel mViewModel;
    public PointBalanceViewModel mPointBalanceViewModel;

    public PointRedemptionAdapter adapter;

    /**
     * Emptied in onDestroyView and clearViews; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache= new LinkedHashMap<Integer, View>();

    /**
     * One dialog holder for the fragment's whole life; fetchPointData opens it and
     * dismissLoadingDialog closes it.
     */
    public final LoadingDialog loadingHelper = new LoadingDialog();
    public app.ecommerce.listener.PointRedemptionListener mDelegate;
    /**
     * Screen name passed to logScreenView in onViewCreated.
     */
    public final String title = "Point Redemption";

    /**
     * Both arguments are checked for null first, so a null JSON string or context throws before
     * anything is stored.
     */
    public static PointRedemptionFragment newInstance(String newPointRedeemJson, Context context) {
        Intrinsics.checkNotNullParameter(newPointRedeemJson,"json");
        Intrinsics.checkNotNullParameter(context,"context");
        mContext = context;
        PointRedemptionFragment fragment = new PointRedemptionFragment();
        Bundle args = new Bundle();
        args.putString("NEW_POINT_REDEMPTION_JSON",newPointRedeemJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

            // The view models are scoped to the host activity, so the same instances survive
            // across resumes; registering the listener again each time points callbacks at this
            // fragment.
            mViewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(PointRedemptionViewModel.class);
            mViewModel.setListener(this);
            mPointBalanceViewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(PointBalanceViewModel.class);
            mPointBalanceViewModel.setView(this);
            // Runs on every resume, so returning to the screen always reloads the balance and
            // history.
            fetchPointData();
        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (MainActivity) context;
        try {
            // mDelegate is handed to the adapter in onViewCreated, so it must be set before the
            // view is built.
            mDelegate = mActivity;
        } catch (ClassCastException e) {
            throw new RuntimeException(mContext + " must implement OnFragmentCommunicationListener");
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // The dialog is closed at every teardown step so it never stays over a screen that is no
        // longer shown.
        dismissLoadingDialog();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoadingDialog();
    }
    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_point_redemption, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logScreenView(this.title,view.getContext());

        setHasOptionsMenu(true);
        // Set each time the view is built; MainActivity reads this static flag.
        MainActivity.backAction = 2;
        TextView tvMemberCardON = mView.findViewById(R.id.tv_member_card_no);
        tvMemberCardON.setText(SessionStore.getUser().getMemberCardNo());
        TextView tvMemberName = mView.findViewById(R.id.tv_member_name);
        tvMemberName.setText(SessionStore.getUser().getName());
        Glide.with(this).load(SessionStore.getUser().getImagePath()).error(R.drawable.ic_user_default).placeholder(R.drawable.ic_user_default).circleCrop().into((ImageView)mView.findViewById(R.id.img_member_profile));
        List<PointRedemption> pointRedemptionList = new ArrayList<PointRedemption>();
        RecyclerView rvPointRedemption = (RecyclerView) mView.findViewById(R.id.rv_point_redemption);
        // The list starts with no items; onPointRedemptions fills it once the history request
        // answers.
        RecyclerView.LayoutManager lmContactList = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        rvPointRedemption.setLayoutManager(lmContactList);
        rvPointRedemption.setHasFixedSize(true);
        adapter = new PointRedemptionAdapter(mContext, mDelegate);
        rvPointRedemption.setAdapter(adapter);

        mView.findViewById(R.id.btn_try_again).setOnClickListener(this);

        Bundle arguments = getArguments();
        String newPointRedemptionJson = arguments == null ? null : arguments.getString("NEW_POINT_REDEMPTION_JSON");
        // Only a non-empty JSON argument triggers the saveTopUp call with an empty string; the
        // JSON is not read in any other way.
        if (newPointRedemptionJson != null && newPointRedemptionJson.length() != 0) {
            SessionStore.saveTopUp("");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_refresh);
        // The refresh item is hidden here; a reload goes through the retry button or a resume
        // instead.
        if (menuItem != null)
            menuItem.setVisible(false);
    }

    public final void fetchPointData() {
        // mView must already exist, which holds because the first call comes from onResume after
        // onCreateView.
        loadingHelper.getDialog(mView.getContext());
        String currentTimeStamp = AppUtils.currentTimestamp();
        String memberCardNo = SessionStore.getUser().getMemberCardNo();
        if (memberCardNo == null) {
            // A missing card number is sent as an empty string rather than null.
            memberCardNo = "";
        }

        PointRedemptionRequest pointRedemptionBodyJson = new PointRedemptionRequest(memberCardNo, currentTimeStamp);
        String key = "SIGNATURE_KEY_PLACEHOLDER";
        String jsonString = new Gson().toJson(pointRedemptionBodyJson);
        // The signature is the SHA-256 of the JSON form of a request built without a signature,
        // followed by the key. That one value and timestamp are then reused in both requests
        // below.
        String voucherSignature = AppUtils.sha256(Intrinsics.stringPlus(jsonString, key));

        // point balance
        PointBalanceRequest pointBalanceBodyJson = new PointBalanceRequest(memberCardNo, currentTimeStamp, voucherSignature);
        mPointBalanceViewModel.requestPointBalance(pointBalanceBodyJson);

        // pointRedemption list
        PointRedemptionRequest pointRedemptionBodyJson2 = new PointRedemptionRequest(memberCardNo, currentTimeStamp, voucherSignature);
        // Both requests are sent at once with no order between their replies; only the history
        // reply closes the dialog.
        mViewModel.requestPointRedeem(pointRedemptionBodyJson2);
    }

    @Override
    public void showNetworkError() {
        // Also serves showError, which calls this and then sets the message text.
        dismissLoadingDialog();
        mView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.layout_main).setVisibility(View.GONE);
    }

    @Override
    public void showError(String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message,"message");
        // errorCode is not used; every error shows the same retry panel.
        showNetworkError();
        ((TextView) mView.findViewById(R.id.tv_error_message)).setText(message);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so the check below fails and nothing happens.
        Integer id = view == null ? null : view.getId();
        if (id != null && id == (R.id.btn_try_again)) {
            // The panels are swapped back before the request goes out, so a new failure can show
            // the retry panel again.
            mView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.GONE);
            mView.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
            fetchPointData();
        }
    }
    @Override
    public void onPointBalanceLoaded(String message, PointBalanceResponse pointBalanceResponse) {
        Intrinsics.checkNotNullParameter(message,"message");
        TextView tvMemberCurrentPoints = mView.findViewById(R.id.tv_member_current_points);
        // A null response or null point leaves the balance at 0, shown as "0" before the points
        // suffix.
        long point = 0L;
        if (pointBalanceResponse != null) {
            Long balance = pointBalanceResponse.getPoint();
            if (balance != null) {
                point = balance;
            }
        }
        String pointsStr = "";
        try {
            // With the English locale, 12345 is formatted as "12,345"; the points string resource
            // is then appended directly.
            NumberFormat format = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            pointsStr = format.format(point);
        } catch (NumberFormatException nfe) {
            // leave the points text empty
        }
        tvMemberCurrentPoints.setText(Intrinsics.stringPlus(pointsStr, mView.getContext().getString(R.string.points)));
    }

    @Override
    public void onPointRedemptions(String message, PointRedemptionResponse pointRedemptionResponse) {
        Intrinsics.checkNotNullParameter(message,"message");

        Collection<PointRedemption> pointHistoryList = pointRedemptionResponse.getPointHistoryList();
        // A null or empty history leaves the adapter's current items as they are, so earlier rows
        // stay visible.
        if (pointHistoryList != null && !pointHistoryList.isEmpty()) {
            List<PointRedemption> items = pointRedemptionResponse.getPointHistoryList();
            adapter.setItems(items == null ? new ArrayList<PointRedemption>() : items);
        }
        // Runs whether or not the list changed, so the dialog closes once the history reply
        // arrives.
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so repeated calls from several
        // lifecycle steps do nothing.
        if (loadingHelper.getDialog() != null && loadingHelper.getDialog().isShowing()) {
            loadingHelper.getDialog().dismiss();
        }
    }


}
