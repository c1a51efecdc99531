/*
 * Shows the application policy page in a WebView with JavaScript enabled. onViewCreated logs the
 * screen view, makes the loading dialog cancelable and loads the policy link from SessionStore.
 * The nested client dismisses that dialog when the page finishes or fails. onPrepareOptionsMenu
 * hides the refresh item. The WebView is destroyed and its container emptied in onDestroyView and
 * again in onDestroy.
 */
package app.branch.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base2.BaseFragment;
import app.helpers.CommonUtils;
import app.language.LanguageHelper;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PolicyFragment extends BaseFragment {

	public WebView webView;
	public ConstraintLayout webViewContainer;
	public Context mContext;
	/**
	 * Its dialog field may be null, so every reader checks it first.
	 */
	public final LoadingDialog dialogHolder = new LoadingDialog();
	public final String title = "Application Policy";
	public View mView;
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	
	/**
	 * Dismisses the loading dialog when a load ends, whether it succeeds or fails, and keeps link
	 * clicks inside this WebView.
	 */
	public final class PolicyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			final Dialog dialog = dialogHolder.dialog;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// The failure path also dismisses the dialog, so it does not stay open over a page
			// that failed to load.
			final Dialog dialog = dialogHolder.dialog;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in this WebView instead of
			// handing the link to another app; a null url loads "".
			view.loadUrl(url != null ? url : "");
			return true;
		}
	}

	public PolicyFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container attaches the returned view; mView
		// is kept for lookups in onViewCreated.
		mView = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.fragment_application_policy,
				container, false, "inflater.inflate(R.layou\u2026policy, container, false)");
		return mView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		logScreenView(title, view.getContext());

		MainActivity.backAction = 2;
		// Without this flag, onPrepareOptionsMenu would not run and the refresh item would stay
		// visible.
		setHasOptionsMenu(true);

		webViewContainer = view.findViewById(R.id.webViewContainer);
		webView = view.findViewById(R.id.webView);
		CommonUtils.invokeWithContext(mView, "mView.context", dialogHolder);
		Dialog dialog = dialogHolder.dialog;
		// The dialog may not exist, so it is made cancelable only when present.
		if (dialog != null) {
			dialog.setCancelable(true);
		}

		if (webView != null) {
			webView.setWebViewClient(new PolicyWebViewClient());
		}
		// Settings are read only when the WebView was found, and JavaScript is enabled only on
		// them.
		WebSettings webSettings = webView != null ? webView.getSettings() : null;
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
		}
		if (webView != null) {
			// The policy URL is read from SessionStore each time the view is created.
			webView.loadUrl(SessionStore.getApplicationPolicyLink());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The WebView is torn down with the view in onDestroyView, not here, so it is still shown
		// on return.
		new LanguageHelper(mContext).wrapContext(mContext);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// When onDestroyView has already run, webView is null here, so only the container emptying
		// repeats.
		clearWebView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearWebView();
		clearViews();
	}

	// Tears down the WebView and empties its container
	public final void clearWebView() {
		if (webView != null) {
			// about:blank is loaded both before and after the history and cache (including disk
			// files) are cleared, so the page stops and nothing earlier remains shown.
			webView.loadUrl("about:blank");
			webView.clearHistory();
			webView.clearCache(true);
			webView.loadUrl("about:blank");
			webView.freeMemory();
			// pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
			// process, not only this one.
			webView.pauseTimers();
			webView.destroy();
			// Setting the field to null makes any later call skip this teardown block.
			webView = null;
		}
		webViewContainer.removeAllViews();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// mContext is kept for onStop, which builds a LanguageHelper from it.
		this.mContext = context;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The refresh action is hidden on this screen.
		MenuItem menuItem = menu.findItem(R.id.menu_refresh);
		if (menuItem != null) {
			menuItem.setVisible(false);
		}
	}

	@Override
	public void clearViews() {
		// Empties the view cache map; onDestroyView calls this after tearing down the WebView.
		viewCache.clear();
	}
}
