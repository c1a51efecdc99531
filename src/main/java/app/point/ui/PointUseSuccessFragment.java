/*
 * Shows the result screen after points have been used, and refreshes the member's live point
 * balance on it. onAttach saves the host MainActivity and onCreateView saves the inflated layout.
 * onViewCreated needs that layout and onStart needs the activity. onViewCreated fills the member
 * header from SessionStore and fills the used-point details from the notification JSON that
 * newInstance put into the arguments. onStart registers this fragment with the activity-scoped
 * PointBalanceViewModel and sends a SHA-256-signed balance request. onPointBalanceLoaded shows the
 * balance, while showError and showNetworkError replace the main layout with a retry panel.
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
import com.pelnolia.ecommerce.network.events.UsedPointNotificationEvent;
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

public final class PointUseSuccessFragment extends BaseFragment implements View.OnClickListener, PointBalanceListener {

    /**
     * Filled by onCreateView; every view lookup in this class goes through it, including those in
     * onViewCreated.
     */
    @Nullable
    public View rootView;
    /**
     * Static, so one value is shared by all instances; newInstance and onAttach each replace it.
     */
    public static Context appContext;
    /**
     * Set in onAttach and used by onStart for view model scoping and by the back button.
     */
    public MainActivity activity;

    /**
     * dismissLoadingDialog reads its dialog field; nothing else here touches it.
     */
    public final LoadingDialog loadingHelper = new LoadingDialog();
    /**
     * Only assigned in onStart, so requestPointBalance depends on onStart having run.
     */
    public PointBalanceViewModel pointBalanceViewModel;
    /**
     * Stores the JSON under POINT_USE_JSON, the key onViewCreated reads back, so the data survives
     * re-creation; a null argument throws immediately.
     */
    public static final PointUseSuccessFragment newInstance(String notificationJson, Context context) {
        Intrinsics.checkNotNullParameter(notificationJson, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
        final PointUseSuccessFragment fragment = new PointUseSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("POINT_USE_JSON", notificationJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity scope lets other fragments of the same MainActivity share this view model,
        // and setView makes this fragment the receiver of its callbacks again on each start.
        pointBalanceViewModel = ViewModelProviders.of(activity).get(PointBalanceViewModel.class);
        pointBalanceViewModel.setView(this);
        // The balance is fetched on every start, not only the first one.
        requestPointBalance();
    }

    /**
     * Screen name handed to logScreenView.
     */
    public final String successMessage = "Point Used Success";

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        logScreenView(successMessage, view.getContext());
        // Enables onPrepareOptionsMenu, which hides the refresh item.
        setHasOptionsMenu(true);
        MainActivity.backAction = 2;
        ((TextView) rootView.findViewById(R.id.tv_member_card_no)).setText(SessionStore.getUser().getMemberCardNo());
        ((TextView) rootView.findViewById(R.id.tv_member_name)).setText(SessionStore.getUser().getName());

        // Load the member's profile picture, with the same drawable as placeholder and error image
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .asDrawable()
                .load(SessionStore.getUser().getImagePath())
                .error(2131230922))
                .placeholder(2131230922))
                .circleCrop())
                .into((ImageView) rootView.findViewById(R.id.img_member_profile));

        final Bundle bundle = getArguments();
        final String json = bundle != null ? bundle.getString("POINT_USE_JSON") : null;
        // The used-point fields are filled only for a non-empty JSON string; an absent or empty
        // one leaves the layout defaults.
        if (json != null && json.length() != 0) {
            final Bundle bundle2 = getArguments();
            String notificationJson = bundle2 != null ? bundle2.getString("POINT_USE_JSON") : null;
            Gson gson = new Gson();
            // Gson maps the JSON onto UsedPointNotificationEvent; if parsing throws, the buttons
            // below never get their listener.
            UsedPointNotificationEvent notifyEvent = gson.fromJson(notificationJson, UsedPointNotificationEvent.class);
            // Stores an empty top-up value in the session each time this screen shows a
            // notification.
            SessionStore.saveTopUp("");
            ((TextView) rootView.findViewById(R.id.tv_used_point)).setText(notifyEvent.getUsedPoint());
            ((TextView) rootView.findViewById(R.id.tv_date_time)).setText(notifyEvent.getUsedDateTime());
            ((TextView) rootView.findViewById(R.id.tv_point_used_balance_point)).setText(notifyEvent.getPointBalance());
            ((TextView) rootView.findViewById(R.id.tv_point_used_current_point)).setText(notifyEvent.getCurrentPoint());
            ((TextView) rootView.findViewById(R.id.tv_point_used_point)).setText(notifyEvent.getUsedPoint());

        }

        // Both buttons go to onClick, which branches on view id.
        Button btnTryAgain = rootView.findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(this);

        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned view.
        View mView = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.fragment_point_use_success, container, false, "inflater.inflate(R.layou…uccess, container, false)");

        // Kept before returning so that later callbacks can find views in it.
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
        // The same dismissal runs in onStop, onDestroy, onPause and onDetach, so the loading
        // dialog cannot outlast the visible screen.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // Swaps the main layout for the connection-failed panel; the try-again branch of onClick
        // switches them back.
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
        // A dialog that is missing or already hidden is left alone, so calling this repeatedly is
        // harmless.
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
        // A missing response or point counts as 0, which displays as "0" plus the points string.
        Long point = pointBalanceResponse != null ? pointBalanceResponse.getPoint() : null;
        long number = point != null ? point.longValue() : 0;
        try {
            // Uses English grouping whatever the device locale; 2500 becomes "2,500".
            formatted = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number);
            Intrinsics.checkNotNullExpressionValue(formatted, "getIntegerInstance(Locale.ENGLISH).format(number)");
        } catch (NumberFormatException e) {
            formatted = "";
        }
        // The points string is appended with no separator added here.
        currentPoint.setText(formatted + rootView.getContext().getString(R.string.points));
    }

    public final void requestPointBalance() {
        String timestamp = AppUtils.currentTimestamp();
        String cardNo = SessionStore.getUser().getMemberCardNo();
        // Null becomes an empty string so that Gson, which drops null fields by default, still
        // writes the card number into the hashed JSON.
        if (cardNo == null) {
            cardNo = "";
        }
        // Built without a hash only so it can be serialized; the JSON plus the fixed suffix is
        // what gets hashed.
        PointBalanceRequest tempRequest = new PointBalanceRequest(cardNo, timestamp);
        Gson gson = new Gson();
        String str = gson.toJson(tempRequest) + "HASH_SALT_PLACEHOLDER";
        String hashCode = AppUtils.sha256(str);
        // Same card number and timestamp as the unsigned copy, so the hash covers the values
        // actually sent.
        PointBalanceRequest request = new PointBalanceRequest(cardNo, timestamp, hashCode);
        pointBalanceViewModel.requestPointBalance(request);
    }

    @Override
    public void onClick(final View view) {
        // A null view yields a null id, and neither branch fires.
        final Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.btn_back) {
            activity.onBackPressed();
        } else if (viewId != null && viewId == R.id.btn_try_again) {
            // Retry restores the main layout and then requests again, so a repeated failure can
            // show the error panel once more.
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
        // Reuses showNetworkError for the layout swap and then shows the server message; errorCode
        // does not affect the display.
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
        // Each attach refreshes the static appContext.
        appContext = mContext;
        if (mContext != null) {
            // A host other than MainActivity makes this cast throw ClassCastException.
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
        // Hides the activity's refresh action on this screen, and does nothing if the menu has no
        // such item.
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
     * Cleared by clearViews in onDestroyView; no code in this class fills it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }
}
