/*
 * Shows the signed-in member's point balance and recent point transactions, along with profile
 * details and shortcuts to redemption, expiring points, transfer and full history. onAttach stores
 * the host MainActivity as both activity and delegate, onCreateView inflates the layout, and
 * onViewCreated wires up the RecyclerView adapter, profile fields and click listeners. On each
 * onResume the fragment binds the activity-scoped view models to itself and calls loadPointData,
 * which sends a signed balance request and a signed history request. Results come back through
 * onPointBalanceLoaded and onRecentPointTransactions, and failures go to showError or
 * showNetworkError. The loading dialog is dismissed when history arrives, on errors, and in
 * onPause, onStop, onDestroy and onDetach.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.PointHistory;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.request.PointHistoryByMonthRequest;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.RecentPointTransactionResponse;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.PointTransactionAdapter;
import app.base2.BaseFragment;
import app.ecommerce.listener.PointScreenActionListener;
import app.net.listener.PointBalanceListener;
import app.net.listener.PointTransactionListener;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.PointBalanceViewModel;
import app.network.RecentPointTransactionCallback;
import app.network.RecentPointTransactionViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PointFragment extends BaseFragment implements PointTransactionListener,
        PointBalanceListener, View.OnClickListener {
    /**
     * Inflated layout from onCreateView. Every later view lookup goes through it, so methods that
     * touch views must run after onCreateView.
     */
    public View rootView;
    /**
     * Created in onViewCreated. onRecentPointTransactions throws if a non-empty history arrives
     * while it is still null.
     */
    public PointTransactionAdapter adapter;

    /**
     * Static, so the context of the most recently attached instance is visible to every instance.
     * onViewCreated reads it to build the layout manager and the adapter.
     */
    public static Context appContext;
    /**
     * Screen name that onViewCreated passes to logScreenView.
     */
    public final String title;
    /**
     * Holds the loading dialog. loadPointData obtains it with the root view's context, and
     * hideLoading dismisses its dialog field while it is showing.
     */
    public final LoadingDialog loadingHelper;
    /**
     * Fetched from the activity scope in onResume. loadPointData throws if it is still null.
     */
    public PointBalanceViewModel pointBalanceViewModel;
    /**
     * Also fetched in onResume. If it is null, loadPointData skips the history request instead of
     * throwing.
     */
    public RecentPointTransactionViewModel recentTransactionViewModel;
    /**
     * Receives the navigation clicks forwarded from onClick. onAttach sets it to the host
     * activity.
     */
    public PointScreenActionListener delegate;
    public MainActivity activity;

    /**
     * Emptied by clearViews when onDestroyView runs.
     */
    public Map<Integer, View> _$_findViewCache =
            new LinkedHashMap<Integer, View>();

    public PointFragment() {
        super();

        this.title = "My Point";
        this.loadingHelper = new LoadingDialog();
    }

    @Override
    public View onCreateView(@NonNull
                             final LayoutInflater inflater, @Nullable
                             final ViewGroup container, @Nullable
                             final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        this.rootView = inflater.inflate(R.layout.fragment_point, container, false);

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both view models come from the activity's provider, so they outlive this fragment and
        // are shared across the activity. They are re-fetched and re-bound to this fragment on
        // every resume.
        this.recentTransactionViewModel = ViewModelProviders.of(this.activity)
                .get(RecentPointTransactionViewModel.class);

        if (this.recentTransactionViewModel != null) {
            this.recentTransactionViewModel.recentTransactionView = this;
        }

        ViewModel viewModel = ViewModelProviders.of(this.activity)
                .get(PointBalanceViewModel.class);

        Intrinsics.checkNotNullExpressionValue(viewModel, "of(mActivity).get(PointB\u2026nceViewModel::class.java)");
        this.pointBalanceViewModel = (PointBalanceViewModel)viewModel;
        this.pointBalanceViewModel.setView(this);

        // Runs on every resume, so returning to the screen refreshes both balance and history. The
        // view model fields above must already be set, because loadPointData reads both of them.
        this.loadPointData();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses a dialog still showing when the fragment stops, for example when the history
        // response has not arrived yet.
        this.hideLoading();
    }

    @Override
    public void showError(@NonNull final String message, final int code) {
        Intrinsics.checkNotNullParameter(message, "message");

        // Switches to the connection-failed layout, which also hides the loading dialog, and then
        // writes the message into that layout's error text view.
        this.showNetworkError();
        ((TextView) this.rootView.findViewById(R.id.tv_error_message))
                .setText(message);
    }

    public final void loadPointData() {
        // Obtains the loading dialog for the root view's context. hideLoading later dismisses it
        // when history arrives or an error is shown.
        this.loadingHelper.getDialog(this.rootView.getContext());

        // One timestamp is shared by the signature and by both requests built below.
        String timeStamp = AppUtils.currentTimestamp();
        SessionStore instance = SessionStore.instance;
        String memberCardNo = SessionStore.getUser().getMemberCardNo();
        // A user without a card number is sent as an empty string rather than null.
        if (memberCardNo == null) {
            memberCardNo = "";
        }
        // The signature is AppUtils.sha256 over the history request's JSON (card number and
        // timestamp only) with a fixed string appended. The balance request reuses the same
        // signature, so both requests depend on this one JSON shape.
        String signature = AppUtils.sha256(new Gson()
                .toJson(new PointHistoryByMonthRequest(memberCardNo, timeStamp)) + "YOUR_SIGNATURE_SALT");

        // Point balance request
        PointBalanceRequest customerIdRequest = new PointBalanceRequest(memberCardNo,
                timeStamp, signature);

        // A missing balance view model is an error: throwUninitializedPropertyAccessException
        // throws instead of skipping the request.
        PointBalanceViewModel balanceViewModel = this.pointBalanceViewModel;
        if (balanceViewModel != null) {
            balanceViewModel.requestPointBalance(customerIdRequest);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
        }

        // Point history request
        RecentPointTransactionViewModel recentViewModel = this.recentTransactionViewModel;
        // When this view model is null, the history request is skipped. The loading dialog then
        // stays up until an error or a lifecycle callback hides it.
        if (recentViewModel != null) {
            PointHistoryByMonthRequest request = new PointHistoryByMonthRequest(memberCardNo,
                    timeStamp, signature);

            // The call is enqueued directly on the view model's apiService, with a callback built
            // around the same view model.
            recentViewModel.apiService.getRecentPointTransaction(request)
                    .enqueue(new RecentPointTransactionCallback(recentViewModel));
        }
    }

    @Override
    public void onPointBalanceLoaded(@NonNull final String message,
                                     @Nullable final PointBalanceResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");

        // A null response and a null point value both display as 0.
        Long point = response != null ? response.getPoint() : null;
        long pointTotal = point != null ? point : 0L;
        String strPoints;
        try {
            // Locale.ENGLISH grouping formats the number independently of the device locale, so
            // 12345 becomes "12,345" before the points string resource is appended.
            strPoints = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(pointTotal);
            Intrinsics.checkNotNullExpressionValue(strPoints,
                    "getIntegerInstance(Locale.ENGLISH).format(number)");
        } catch (NumberFormatException nfe) {
            // If formatting throws NumberFormatException, the label falls back to the points
            // string alone.
            strPoints = "";
        }

        String currentPoints = strPoints + this.rootView.getContext().getString(R.string.points);
        // Set points balance
        ((TextView) this.rootView.findViewById(R.id.tv_member_current_points))
                .setText(currentPoints);
    }

    @Override
    public void onRecentPointTransactions(@NonNull final String message,
                                          @NonNull final RecentPointTransactionResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");

        Collection<PointHistory> pointHistory = response.getPointHistory();
        // A null or empty history leaves the adapter's current items untouched, so any previously
        // shown list stays on screen.
        if (pointHistory != null && (!(pointHistory.isEmpty()))) {
            BaseRecyclerAdapter historyAdapter = this.adapter;
            if (historyAdapter != null) {
                List<PointHistory> items = response.getPointHistory();
                if (items == null) {
                    items = new ArrayList<PointHistory>();
                }

                historyAdapter.setItems(items);
            } else {
                // Throws when history arrives before onViewCreated has created the adapter.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
        }

        // Hides the dialog after every history response, including empty ones. The balance
        // callback does not hide it.
        this.hideLoading();
    }

    @Override
    public void showNetworkError() {
        // Hides the loading dialog and swaps the main layout for the connection-failed layout. The
        // try-again branch of onClick reverses this swap.
        this.hideLoading();
        ((LinearLayout) this.rootView.findViewById(R.id.layoutConnectionFailed))
                .setVisibility(View.VISIBLE);
        ((LinearLayout) this.rootView.findViewById(R.id.layout_main))
                .setVisibility(View.GONE);
    }

    @Override
    public void onClick(@Nullable final View view) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.btn_try_again) {
            ((LinearLayout) this.rootView
                    .findViewById(R.id.layoutConnectionFailed))
                    .setVisibility(View.GONE);
            ((LinearLayout) this.rootView
                    .findViewById(R.id.layout_main))
                    .setVisibility(View.VISIBLE);
            // The main layout is made visible again before reloading, so new results appear on the
            // normal screen.
            this.loadPointData();
        } else if (viewId != null && viewId == R.id.cv_point_redemption) {
            // Each card or button branch logs a "my_point" event to both loggers, carrying a
            // single true flag that names the target, and then forwards to the matching delegate
            // method.
            Bundle params = new Bundle();
            params.putBoolean("view_point_redemption", true);

            getLogger().logEvent("my_point", params);
            getFirebaseAnalytics().logEvent("my_point", params);

            this.delegate.onPointRedemptionClick();
        } else if (viewId != null && viewId == R.id.cv_point_expire_soon) {
            Bundle params = new Bundle();
            params.putBoolean("view_point_expire_soon", true);

            getLogger().logEvent("my_point", params);
            getFirebaseAnalytics().logEvent("my_point", params);

            this.delegate.onPointExpireSoonClick();
        } else if (viewId != null && viewId == R.id.cv_point_transfer) {
            final Bundle params = new Bundle();
            params.putBoolean("view_point_transfer", true);

            getLogger().logEvent("my_point", params);
            getFirebaseAnalytics().logEvent("my_point", params);

            this.delegate.onPointTransferClick();
        } else if (viewId != null && viewId == R.id.btn_point_view_more_history) {
            final Bundle params = new Bundle();
            params.putBoolean("view_more_point_history", true);

            getLogger().logEvent("my_point", params);
            getFirebaseAnalytics().logEvent("my_point", params);

            this.delegate.onPointHistoryClick();
        }
    }

    public void hideLoading() {
        // Dismisses the dialog only if it exists and is showing. This makes repeated calls from
        // pause, stop, destroy and detach do nothing after the first dismissal.
        Dialog dialog = this.loadingHelper.dialog;
        if (dialog != null) {
            if (!(dialog != null && dialog.isShowing())) {
                return;
            }

            dialog = this.loadingHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.hideLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Empties the view cache when the view is torn down. rootView itself is left as is.
        this.clearViews();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);
        // Stored in the static appContext, which onViewCreated uses to build the layout manager
        // and the adapter.
        appContext = context;

        // The host must be a MainActivity, because it is used both as the activity and as the
        // PointScreenActionListener delegate.
        this.activity = (MainActivity)context;
        try {
            this.delegate = this.activity;
        } catch (final ClassCastException cce) {
            throw new RuntimeException(context +
                    " must implement OnFragmentCommunicationListener");
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Logs a screen view under title with the view's context.
        this.logScreenView(this.title, view.getContext());
        // Static field on MainActivity, set to 1 each time this view is created.
        MainActivity.backAction = 1;

        View mainView = this.rootView;
        if (mainView != null) {
            // Every lookup below goes through rootView and relies on onCreateView having set it.
            // Each null branch throws instead of continuing with a partly wired screen.
            RecyclerView rvRecentPoints = (RecyclerView)mainView.findViewById(R.id.rv_recent_point_transaction);
            Context context = appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }

            // reverseLayout is false.
            rvRecentPoints.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mainView = this.rootView;
            if (mainView != null) {
                ((RecyclerView)mainView.findViewById(R.id.rv_recent_point_transaction))
                        .setHasFixedSize(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            ArrayList itemList = new ArrayList();

            Context adapterContext = appContext;
            if (adapterContext != null) {
                // A new adapter is created each time the view is created. The loadPointData call
                // in the following onResume fills it with history.
                this.adapter = new PointTransactionAdapter(adapterContext);
                mainView = this.rootView;
                if (mainView != null) {
                    mainView = (View)mainView.findViewById(R.id.rv_recent_point_transaction);
                    PointTransactionAdapter historyAdapter = this.adapter;
                    if (historyAdapter != null) {
                        ((RecyclerView)mainView).setAdapter((RecyclerView.Adapter)historyAdapter);
                        ((TextView)view.findViewById(R.id.tv_card_no))
                                .setText((new StringBuilder())
                                        .append(this.rootView.getContext()
                                                .getString(R.string.str_member_id))
                                        .append(' ').append(SessionStore
                                                .getUser().getMemberCardNo()).toString());

                        ((TextView)view.findViewById(R.id.tv_member_card_no))
                                .setText(SessionStore.getUser().getMemberCardNo());

                        ((TextView)view.findViewById(R.id.tv_member_name))
                                .setText(SessionStore.getUser().getName());

                        // Glide loads the profile image, using the default avatar as both
                        // placeholder and error image and cropping it to a circle.
                        RequestBuilder imageRequest = Glide.with(this)
                                .load(SessionStore.getUser().getImagePath());

                        ((RequestBuilder)((RequestBuilder)((RequestBuilder)imageRequest
                                .error(R.drawable.ic__default_user_48_48))
                                .placeholder(R.drawable.ic__default_user_48_48))
                                .circleCrop()).into((ImageView)view.findViewById(R.id.img_member_profile));

                        ((Button)view.findViewById(R.id.btn_try_again)).setOnClickListener(this);

                        // The remaining buttons and cards all route to onClick, which dispatches
                        // on the view id.
                        mainView = this.rootView;
                        if (mainView != null) {
                            ((Button)mainView.findViewById(R.id.btn_point_view_more_history))
                                    .setOnClickListener(this);

                            mainView = this.rootView;
                            if (mainView != null) {
                                ((CardView)mainView.findViewById(R.id.cv_point_expire_soon))
                                        .setOnClickListener(this);

                                mainView = this.rootView;
                                if (mainView != null) {
                                    ((CardView)mainView.findViewById(R.id.cv_point_redemption))
                                            .setOnClickListener(this);

                                    mainView = this.rootView;
                                    if (mainView != null) {
                                        ((CardView)mainView.findViewById(R.id.cv_point_transfer))
                                                .setOnClickListener(this);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }
    }

    @Override
    public void clearViews() {
        // Drops the cached view lookups. onDestroyView calls this after the view is destroyed.
        this._$_findViewCache.clear();
    }
}
