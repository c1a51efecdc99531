/*
 * Shows a confirmation screen after the member receives points, either directly or as a transfer.
 * Member details come from the session, and receipt details are parsed from JSON passed in the
 * arguments. Each time the fragment resumes, it registers itself with the activity-scoped
 * PointBalanceViewModel and requests the current balance. The PointBalanceListener callbacks then
 * either write the formatted balance or swap to the connection-failed layout. onAttach must run
 * before onResume or a back click, because it sets the activity both of them use.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.events.ReceiveTransferPointNotificationEvent;
import com.pelnolia.ecommerce.network.events.ReceivedPointNotificationEvent;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;

import app.net.listener.PointBalanceListener;
import app.base2.BaseFragment;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.PointBalanceViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own click listener for the two buttons and as the listener for balance results, so
 * all of that handling stays in this class.
 */
public final class PointReceiveSuccessFragment extends BaseFragment implements
        View.OnClickListener,
        PointBalanceListener {

    /**
     * Logged as the screen name in onViewCreated.
     */
    public final String title = "Point Received Success";
    public PointBalanceViewModel pointBalanceViewModel;
    public static String pointType;
    public View rootView;
    public MainActivity activity;
    /**
     * Every lifecycle hook from onStart to onDetach calls hideProgress, which dismisses this
     * helper's dialog if it is showing.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Overwritten by both newInstance and onAttach, so it holds whichever context was set last.
     */
    public static Context appContext = null;

    /**
     * The data and type go into the arguments; the type and context are also kept in static fields
     * that the last call overwrites.
     */
    public static final PointReceiveSuccessFragment newInstance(String data, String type, Context context) {
        appContext = context;
        pointType = type;
        PointReceiveSuccessFragment pointReceiveSuccessFragment = new PointReceiveSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("type", type);
        pointReceiveSuccessFragment.setArguments(bundle);
        return pointReceiveSuccessFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_point_receive_success, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.logScreenView(title, view.getContext());
        // Needed so onPrepareOptionsMenu is called and can hide the refresh item.
        this.setHasOptionsMenu(true);
        MainActivity.Companion companion = MainActivity.companion;
        MainActivity.backAction = 2;
        ((TextView) view.findViewById(R.id.tv_member_card_no)).setText(SessionStore.getUser().getMemberCardNo());
        ((TextView) view.findViewById(R.id.tv_member_name)).setText(SessionStore.getUser().getName());
        // Same drawable for the placeholder and the error image
        Glide.with(this).load(SessionStore.getUser().getImagePath()).placeholder(2131230922)
                .error(2131230922).centerCrop().into((ImageView) view.findViewById(R.id.img_member_profile));
        // Both buttons go to onClick, which tells them apart by view id.
        this.rootView.findViewById(R.id.btn_try_again).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        Bundle arguments = this.getArguments();
        String data = arguments == null ? null : arguments.getString("data");
        String type = arguments == null ? null : arguments.getString("type");
        // A null or zero-length data string leaves isEmpty true, and the receipt fields keep their
        // inflated text.
        boolean isEmpty = true;
        if (data != null && data.length() != 0)
            isEmpty = false;

        if (!isEmpty) {
            // The type is read from this instance's arguments, so it survives recreation. Only
            // "RECEIVE_POINT" and "TRANSFER_POINT_RECEIVER"
            // fill the fields; any other value leaves the layout as inflated.
            if (Intrinsics.areEqual( type , "RECEIVE_POINT")){
                ((TextView) rootView.findViewById(R.id.tv_status_desc)).setText(rootView.getContext().getString(R.string.receive_point_success_message));

                // Reads the same argument as the data variable above, so the parsed string is
                // unchanged.
                Bundle arguments1 = this.getArguments();
                data = arguments1 == null ? null : arguments1.getString("data");
                // Gson maps the JSON fields onto the event; malformed JSON makes fromJson throw
                // before any field is set.
                ReceivedPointNotificationEvent event = new Gson().fromJson(data, ReceivedPointNotificationEvent.class);
                SessionStore.saveTopUp("");
                ((TextView) rootView.findViewById(R.id.tv_receive_point)).setText(event.getReceivePoint());
                ((TextView) rootView.findViewById(R.id.tv_date_time)).setText(event.getReceiveDateTime());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_balance_point)).setText(event.getPointBalance());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_current_point)).setText(event.getCurrentPoint());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_point)).setText(event.getReceivePoint());
            }
            else if (Intrinsics.areEqual( type , "TRANSFER_POINT_RECEIVER")){
                ((TextView) rootView.findViewById(R.id.tv_status_desc)).setText(rootView.getContext().getString(R.string.receive_transferred_point_success_message));

                Bundle arguments1 = this.getArguments();
                data = arguments1 == null ? null : arguments1.getString("data");
                // The transfer event fills the same views, using the transfer point and transfer
                // time in place of the received point and time.
                ReceiveTransferPointNotificationEvent event = new Gson().fromJson(data, ReceiveTransferPointNotificationEvent.class);
                SessionStore.saveTopUp("");
                ((TextView) rootView.findViewById(R.id.tv_receive_point)).setText(event.getTransferPoint());
                ((TextView) rootView.findViewById(R.id.tv_date_time)).setText(event.getTransferDateTime());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_balance_point)).setText(event.getPointBalance());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_current_point)).setText(event.getCurrentPoint());
                ((TextView) rootView.findViewById(R.id.tv_point_receive_point)).setText(event.getTransferPoint());
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to MainActivity, so a host of any other type throws
        // ClassCastException here.
        appContext = context;
        Context context1 = appContext;
        if (context1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        } else {
            this.activity = (MainActivity) context1;
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps a showing dialog from outliving the visible fragment.
        this.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither button and does nothing.
        Integer id =  v == null ? null : v.getId();
        if (id != null) {
            int fid = id.intValue();
            if (fid == R.id.btn_back) {
                MainActivity mainActivity = this.activity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }

                // Returning after the back action keeps control from reaching the try-again check.
                mainActivity.onBackPressed();
                return;
            }
        }

        if (id != null) {
            int fid = id.intValue();
            if (fid == R.id.btn_try_again) {
                // Undoes what showNetworkError did, by showing the main layout again and hiding
                // the failure layout, before requesting the balance again.
                this.rootView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
                this.fetchPointBalance();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = this.activity;
        if (mainActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        } else {
            // Scoping the view model to the activity returns the same instance every time this
            // fragment resumes, and that instance is shared with other fragments of the activity.
            ViewModel viewModel = ViewModelProviders.of(mainActivity).get(PointBalanceViewModel.class);
            this.pointBalanceViewModel = (PointBalanceViewModel) viewModel;
            if (this.pointBalanceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
                throw null;
            } else {
                PointBalanceViewModel pointBalanceViewModel = this.pointBalanceViewModel;
                // The view is set again on every resume, so results go to the current fragment
                // instance; the balance is then fetched fresh each time the screen returns.
                pointBalanceViewModel.setView(this);
                this.fetchPointBalance();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.hideProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hideProgress();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item may be missing from the menu, so it is hidden only when findItem returns it.
        MenuItem refreshMenu = menu.findItem(R.id.menu_refresh);
        if (refreshMenu != null) {
            refreshMenu.setVisible(false);
        }

    }

    @Override
    public void showNetworkError() {
        this.hideProgress();
        // The failure layout replaces the main layout entirely until try again is pressed.
        this.rootView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.layout_main).setVisibility(View.GONE);
    }

    @Override
    public void showError(String message, int errorCode) {
        // Reuses the network-error layout and then puts the server message into its text view.
        this.showNetworkError();
        ((TextView) this.rootView.findViewById(R.id.tv_error_message)).setText(message);
    }

    public void hideProgress() {
        // Dismisses only when a dialog exists and is showing, so repeated calls from the lifecycle
        // hooks do nothing once it is gone.
        Dialog dialog = this.progressDialogHelper.dialog;
        if (dialog != null) {
            Dialog shownDialog = dialog;
            boolean isShowing = false;
            if (shownDialog.isShowing()) {
                isShowing = true;
            }

            if (isShowing) {
                dialog = this.progressDialogHelper.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    }

    @Override
    public void onPointBalanceLoaded(String message, PointBalanceResponse response) {
        this.hideProgress();
        TextView pointsView = (TextView) this.rootView.findViewById(R.id.tv_member_current_points);
        // A null response or a null point value shows as 0 rather than failing.
        long points = 0L;
        if (response != null) {
            Long point = response.getPoint();
            if (point != null) {
                points = point;
            }
        }
        String formattedPoints;
        try {
            // ENGLISH grouping uses commas, so 1234567 becomes "1,234,567".
            formattedPoints = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(points);
        } catch (NumberFormatException e) {
            formattedPoints = "";
        }
        String pointsLabel = this.rootView.getContext().getString(R.string.points);
        // The label is appended with no separator added, so any spacing has to come from the
        // string resource.
        pointsView.setText(Intrinsics.stringPlus(formattedPoints, pointsLabel));

    }

    public final void fetchPointBalance() {
        // Builds a signed balance request for the member card number and hands it to the view
        // model.
        String timestamp = AppUtils.currentTimestamp();
        String memberCardNo = SessionStore.getUser().getMemberCardNo();
        if (memberCardNo == null) {
            // A missing card number is sent as an empty string so that request construction still
            // succeeds.
            memberCardNo = "";
        }
        // This first request has no signature and exists only to produce the JSON that gets
        // signed; the request at the next step carries the same card number and timestamp plus the
        // signature.
        PointBalanceRequest request = new PointBalanceRequest(memberCardNo, timestamp);
        // The signature is computed over the unsigned request's JSON with the shared secret appended
        String signature = AppUtils.sha256(Intrinsics.stringPlus(new Gson().toJson(request), "SIGNATURE_SECRET"));
        request = new PointBalanceRequest(memberCardNo, timestamp, signature);
        // Only set by onResume, so calling this method before the first resume throws.
        PointBalanceViewModel viewModel = this.pointBalanceViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
            throw null;
        } else {
            viewModel.requestPointBalance(request);
        }
    }
}
