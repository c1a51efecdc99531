/*
 * Shows the result screen after a point transfer, and refreshes the member's live point balance on
 * it. onAttach keeps the host MainActivity and onCreateView keeps the inflated layout in rootView.
 * Both must run before onStart and onViewCreated use them. onViewCreated fills the member header
 * from SessionStore and fills the transfer details by parsing the notification JSON that
 * newInstance stored in the arguments. onStart gets the activity-scoped PointBalanceViewModel,
 * registers this fragment as its listener and sends a hashed balance request. The result comes
 * back through onPointBalanceLoaded, or through showError and showNetworkError, which swap the
 * main layout for a retry panel.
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

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.events.TransferPointNotificationEvent;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;

import androidx.lifecycle.ViewModelProviders;

import app.base2.BaseFragment;
import app.network.PointBalanceViewModel;
import app.net.listener.PointBalanceListener;
import app.prefs.SessionStore;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.helpers.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PointTransferSuccessFragment extends BaseFragment implements View.OnClickListener, PointBalanceListener {

    /**
     * Set by onCreateView and used for every view lookup afterwards; it is null until the layout
     * has been inflated.
     */
    @Nullable
    public View rootView;
    /**
     * Static, so it is shared by every instance; newInstance and onAttach both overwrite it.
     */
    public static Context appContext;
    /**
     * Assigned in onAttach; onStart needs it to scope the view model, and the back button calls
     * onBackPressed on it.
     */
    public MainActivity activity;

    /**
     * Only its dialog field is read here, by dismissLoadingDialog.
     */
    public final LoadingDialog loadingHelper = new LoadingDialog();
    /**
     * Null until onStart, so requestPointBalance must not run before the first onStart.
     */
    public PointBalanceViewModel pointBalanceViewModel;
    /**
     * The JSON goes into the arguments under POINT_TRANSFER_JSON, the same key onViewCreated
     * reads, so it survives the framework re-creating the fragment; a null json or context throws
     * at once.
     */
    public static final PointTransferSuccessFragment newInstance(String notificationJson, Context context) {
        Intrinsics.checkNotNullParameter(notificationJson, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
        final PointTransferSuccessFragment fragment = new PointTransferSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("POINT_TRANSFER_JSON", notificationJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scoping to the activity means the view model instance is shared with other fragments of
        // the same MainActivity, and setView points its callbacks at this fragment again on every
        // start.
        pointBalanceViewModel = ViewModelProviders.of(activity).get(PointBalanceViewModel.class);
        pointBalanceViewModel.setView(this);
        // Runs on every start, so the balance is fetched again each time the screen becomes
        // visible, for example after returning from the background.
        requestPointBalance();
    }

    /**
     * Screen name handed to logScreenView.
     */
    public final String successMessage = "Point Transfer Success";
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        logScreenView(successMessage, view.getContext());
        // Without this, onPrepareOptionsMenu would not be called to hide the refresh item.
        setHasOptionsMenu(true);
        MainActivity.backAction = 2;
        TextView cardNo = view.findViewById(R.id.tv_member_card_no);
        cardNo.setText(SessionStore.getUser().getMemberCardNo());
        TextView memebrName = view.findViewById(R.id.tv_member_name);
        memebrName.setText(SessionStore.getUser().getName());
        // Load the member's profile picture, with the same drawable as placeholder and error image
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .asDrawable()
                .load(SessionStore.getUser().getImagePath())
                .error(2131230922))
                .placeholder(2131230922))
                .circleCrop())
                .into((ImageView) view.findViewById(R.id.img_member_profile));

        final Bundle bundle = getArguments();
        final String json = bundle != null ? bundle.getString("POINT_TRANSFER_JSON") : null;
        // The detail fields are filled only when the arguments hold a non-empty JSON string;
        // otherwise they keep the values from the layout.
        if (json != null && json.length() != 0) {
            final Bundle bundle2 = getArguments();
            String notificationJson = bundle2 != null ? bundle2.getString("POINT_TRANSFER_JSON") : null;
            Gson gson = new Gson();
            // Gson maps the JSON onto TransferPointNotificationEvent; malformed JSON makes
            // fromJson throw and stops the rest of onViewCreated, including the button wiring.
            TransferPointNotificationEvent notifyEvent = gson.fromJson(notificationJson, TransferPointNotificationEvent.class);
            // Stores an empty top-up value in the session whenever a transfer notification is
            // shown.
            SessionStore.saveTopUp("");
            ((TextView) rootView.findViewById(R.id.tv_transfer_point)).setText(notifyEvent.getTransferPoint());
            ((TextView) rootView.findViewById(R.id.tv_date_time)).setText(notifyEvent.getTransferDateTime());
            ((TextView) rootView.findViewById(R.id.tv_point_transfer_balance_point)).setText(notifyEvent.getPointBalance());
            ((TextView) rootView.findViewById(R.id.tv_point_transfer_current_point)).setText(notifyEvent.getCurrentPoint());
            ((TextView) rootView.findViewById(R.id.tv_point_transfer_point)).setText(notifyEvent.getTransferPoint());

        }

        // Both buttons share onClick, which tells them apart by view id.
        Button btnTryAgain = rootView.findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(this);

        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View mView = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.fragment_point_transfer_success, container, false, "inflater.inflate(R.layou…uccess, container, false)");
        // Stored before returning so that onViewCreated and the network callbacks can look up
        // views.
        rootView = mView;
        if (mView != null) {
            return mView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop, onDestroy, onPause and onDetach all dismiss the dialog, so a loading dialog
        // never stays on screen after the fragment stops being visible or is torn down.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // The dialog is dismissed first; the connection-failed panel then replaces the main
        // layout, and the try-again branch of onClick reverses this.
        dismissLoadingDialog();
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        LinearLayout layoutConnectionFailed = rootView.findViewById(R.id.layoutConnectionFailed);
        layoutConnectionFailed.setVisibility(View.VISIBLE);
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ConstraintLayout layoutMain = rootView.findViewById(R.id.layout_main);
        layoutMain.setVisibility(View.GONE);
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden, so the repeated calls
        // from the lifecycle methods are harmless.
        final Dialog dialog = loadingHelper.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                final Dialog shownDialog = loadingHelper.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onPointBalanceLoaded(String message, PointBalanceResponse pointBalanceResponse) {
        Intrinsics.checkNotNullParameter(message, "message");
        String formatted;
        dismissLoadingDialog();
        TextView currentPoint = (TextView) rootView.findViewById(R.id.tv_member_current_points);
        // A null response or a null point both fall back to 0, so the label shows "0" followed by
        // the points string rather than staying empty.
        Long point = pointBalanceResponse != null ? pointBalanceResponse.getPoint() : null;
        long number = point != null ? point.longValue() : 0;
        try {
            // Locale.ENGLISH fixes the grouping regardless of the device locale; for example
            // 1234567 becomes "1,234,567".
            formatted = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number);
            Intrinsics.checkNotNullExpressionValue(formatted, "getIntegerInstance(Locale.ENGLISH).format(number)");
        } catch (NumberFormatException e) {
            formatted = "";
        }
        // The points string is appended directly, with no separator added here.
        currentPoint.setText(formatted + rootView.getContext().getString(R.string.points));
    }

    public final void requestPointBalance() {
        String timestamp = AppUtils.currentTimestamp();
        String cardNo = SessionStore.getUser().getMemberCardNo();
        // An empty string replaces null because Gson leaves out null fields by default, which
        // would change the JSON that gets hashed.
        if (cardNo == null) {
            cardNo = "";
        }
        // The first request has no hash and is built only to be serialized; its JSON plus the
        // fixed suffix is hashed with SHA-256.
        PointBalanceRequest tempRequest = new PointBalanceRequest(cardNo, timestamp);
        Gson gson = new Gson();
        String str = gson.toJson(tempRequest) + "HASH_SALT_PLACEHOLDER";
        String hashCode = AppUtils.sha256(str);
        // The second request reuses the same card number and timestamp, so the hash matches
        // exactly the fields that are sent.
        PointBalanceRequest request = new PointBalanceRequest(cardNo, timestamp, hashCode);
        pointBalanceViewModel.requestPointBalance(request);
    }

    @Override
    public void onClick(final View view) {
        // A null view gives a null id, and neither branch runs.
        final Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.btn_back) {
            activity.onBackPressed();
        } else if (viewId != null && viewId == R.id.btn_try_again) {
            // Try again restores the main layout before sending the request again, so a second
            // failure can switch back to the error panel.
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            LinearLayout layoutConnectionFailed = rootView.findViewById(R.id.layoutConnectionFailed);
            layoutConnectionFailed.setVisibility(View.GONE);
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            ConstraintLayout layoutMain = rootView.findViewById(R.id.layout_main);
            layoutMain.setVisibility(View.VISIBLE);
            requestPointBalance();
        }

    }

    @Override
    public void showError(String message, int errorCode) {
        // The error panel is shown through showNetworkError, and then its text is replaced with
        // the server message; errorCode does not change the display.
        Intrinsics.checkNotNullParameter(message, "message");
        showNetworkError();
        TextView errorMessage = rootView.findViewById(R.id.tv_error_message);
        errorMessage.setText(message);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoadingDialog();
    }


    @Override
    public void onAttach(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "context");
        super.onAttach(mContext);
        // The static appContext is refreshed with each attach.
        appContext = mContext;
        if (mContext != null) {
            // A host that is not a MainActivity makes this cast throw ClassCastException.
            activity = (MainActivity) mContext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @Override
    public void onPrepareOptionsMenu(@NotNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Hides the activity's refresh action while this screen is showing; a missing item is
        // ignored.
        MenuItem menuItem = menu.findItem(R.id.menu_refresh);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Emptied by clearViews when the view is destroyed; nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }
}
