/*
 * Shows the points a member will lose in a chosen month next to their current balance, and lets
 * them go on to redeem those points. onCreateView keeps the inflated layout in rootView, and
 * onViewCreated fills the member header, the list and an 18-month spinner. onResume then registers
 * this fragment on two activity-scoped view models, takes the query date from a notification JSON
 * argument or from the spinner, and calls requestNearlyExpirePoints, which sends a signed balance
 * request and a signed expiring-points request. onPointBalanceLoaded and onNearlyExpirePoints
 * write results into the screen, while showError and showNetworkError swap in a failure layout.
 * The filter and try-again buttons rebuild date from selectedDate through updateRequestDate and
 * request again.
 */
package app.point.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.MonthYear;
import com.pelnolia.ecommerce.models.NearlyExpirePoint;
import com.pelnolia.ecommerce.network.events.NearlyExpirePointNotification;
import com.pelnolia.ecommerce.network.request.NearlyExpirePointRequest;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.response.NearlyExpirePointResponse;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;

import app.ui.adapters.NearlyExpirePointAdapter;
import app.ecommerce.listener.ExpiringPointsRedeemListener;
import app.base2.BaseFragment;
import app.net.listener.NearlyExpirePointListener;
import app.net.listener.PointBalanceListener;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.NearlyExpirePointCallback;
import app.network.NearlyExpirePointViewModel;
import app.network.PointBalanceViewModel;

import androidx.lifecycle.ViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NearlyExpirePointFragment extends BaseFragment implements PointBalanceListener, View.OnClickListener, NearlyExpirePointListener {

	/**
	 * Static, so every instance shares it; newInstance and onAttach each overwrite it, and
	 * onViewCreated reads it for the list layout manager, the list adapter and the spinner
	 * adapter.
	 */
	public static Context appContext;
	/**
	 * Stores the notification JSON under EXPIRE_POINT_JSON in the arguments; onResume reads it
	 * back, and an empty string there means the spinner's month is queried instead. Both
	 * parameters must be non-null or the Kotlin checks throw.
	 */
	public static final NearlyExpirePointFragment newInstance(String json, Context context) {
		Intrinsics.checkNotNullParameter(json, "json");
		Intrinsics.checkNotNullParameter(context, "context");
		appContext = context;
		NearlyExpirePointFragment classInstance = new NearlyExpirePointFragment();
		Bundle bundle = new Bundle();
		bundle.putString("EXPIRE_POINT_JSON", json);
		classInstance.setArguments(bundle);
		return classInstance;
	}

	public Map<Integer, View> viewCache32 = new LinkedHashMap();
	/**
	 * Set to the attached MainActivity in onAttach; the redeem button calls onRedeemExpiringPoints
	 * on it.
	 */
	public ExpiringPointsRedeemListener delegate;
	public NearlyExpirePointAdapter adapter;
	public NearlyExpirePointViewModel nearlyExpireViewModel;
	public PointBalanceViewModel pointBalanceViewModel;
	/**
	 * Layout kept by onCreateView; every view lookup goes through it and throws while it is still
	 * null, so no method using it may run before onCreateView.
	 */
	public View rootView;
	public MainActivity activity;
	/**
	 * Its dialog field is what dismissDialog closes; requestNearlyExpirePoints passes a context to
	 * getDialog before each pair of requests.
	 */
	public final LoadingDialog dialogHelper = new LoadingDialog();
	/**
	 * Query date in yyyy-MM-dd form sent with the expiring-points request; set by onResume or
	 * updateRequestDate, and requestNearlyExpirePoints throws if it is still null.
	 */
	public String date;
	/**
	 * Spinner label, an English month name followed by a four-digit year; starts as the current
	 * month in onViewCreated and changes on each spinner selection.
	 */
	public String selectedDate;
	public final String title = "Points Expire Soon";

	@Override
	public void onResume() {
		super.onResume();
		MainActivity mainActivity = this.activity;
		if (mainActivity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mActivity");
			throw null;
		}

		// Both view models are scoped to the activity, so the same instances outlive a recreated
		// fragment; this fragment is set as their view before any request is sent.
		NearlyExpirePointViewModel nearlyExpireModel = androidx.lifecycle.ViewModelProviders.of(mainActivity).get(NearlyExpirePointViewModel.class);
		this.nearlyExpireViewModel = nearlyExpireModel;
		if (nearlyExpireModel != null) {
			Intrinsics.checkNotNullParameter(this, "myView");
			nearlyExpireModel.nearlyExpireView = this;
		}

		mainActivity = this.activity;
		if (mainActivity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mActivity");
			throw null;
		} else {
			ViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(mainActivity).get(PointBalanceViewModel.class);
			Intrinsics.checkNotNullExpressionValue(viewModel, "of(mActivity).get(PointB\u2026nceViewModel::class.java)");
			this.pointBalanceViewModel = (PointBalanceViewModel) viewModel;
			PointBalanceViewModel balanceModel = this.pointBalanceViewModel;
			if (balanceModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
				throw null;
			} else {
				balanceModel.setView(this);
				Bundle arguments = this.getArguments();
				String expirePointJson;
				if (arguments == null) {
					expirePointJson = null;
				} else {
					expirePointJson = arguments.getString("EXPIRE_POINT_JSON");
				}

				// A missing arguments bundle, a null string and an empty string all count as
				// empty, which selects the spinner path.
				boolean isEmpty;
				if (expirePointJson != null && expirePointJson.length() != 0) {
					isEmpty = false;
				} else {
					isEmpty = true;
				}

				String dateToFormat = "";
				Locale locale;
				// Spinner path: "MMMM yyyy" parses the label and "yyyy-MM-" reformats it, then
				// "01" is appended, so "March" plus a year becomes that year followed by "-03-01".
				// Because onViewCreated runs before onResume, selectedDate starts as the current
				// month.
				if (isEmpty) {
					locale = Locale.ENGLISH;
					DateFormat inputFormat = new SimpleDateFormat("MMMM yyyy", locale);
					DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-", locale);
					String selected = this.selectedDate;
					if (selected != null) {
						dateToFormat = selected;
					}

					Intrinsics.checkNotNullParameter(dateToFormat, "dateToFormat");
					Intrinsics.checkNotNullParameter(inputFormat, "inputFormat");
					Intrinsics.checkNotNullParameter(outputFormat, "outputFormat");

					String formattedDate;
					try {
						Date inputText = inputFormat.parse(dateToFormat);
						Intrinsics.checkNotNullExpressionValue(inputText, "inputFormat.parse(dateToFormat)");
						formattedDate = outputFormat.format(inputText);
					} catch (ParseException exception) {
						// A parse failure, including the empty string used when selectedDate is
						// null, leaves formattedDate null before the suffix is added.
						formattedDate = null;
					}

					this.date = Intrinsics.stringPlus(formattedDate, "01");
				} else {
					// Notification path: Gson decodes the JSON, and its point-expired date is used
					// as the query date without reformatting.
					Bundle param = this.getArguments();
					String json = null;
					if (param != null) {
						json = param.getString("EXPIRE_POINT_JSON");
					}

					NearlyExpirePointNotification notification = new Gson().fromJson(json, NearlyExpirePointNotification.class);
					// Only the session copy is reset to empty; the argument still holds the JSON,
					// so later resumes take this path again.
					SessionStore.setNotificationJson("");
					this.date = notification.getPointExpiredDate();
				}

				requestNearlyExpirePoints();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// dismissDialog is also called from onPause, onDestroy and onDetach; it does nothing when
		// no dialog is showing.
		this.dismissDialog();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstance) {
		Intrinsics.checkNotNullParameter(view, "view");
		MainActivity.backAction = 2;

		String screenName = this.title;
		Context viewContext = view.getContext();
		Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
		// The screen is logged under the fixed title.
		this.logScreenView(screenName, viewContext);
		TextView tvMemberCardNo = (TextView) view.findViewById(R.id.tv_member_card_no);
		// Card number, name and photo in the header all come from the stored session user.
		tvMemberCardNo.setText(SessionStore.getUser().getMemberCardNo());
		TextView tvName = (TextView) view.findViewById(R.id.tv_member_name);
		tvName.setText(SessionStore.getUser().getName());
		// Glide loads the profile image path, uses the same drawable as both placeholder and error
		// image, and crops it to a circle.
		ImageView imageView = (ImageView) view.findViewById(R.id.img_member_profile);
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
				.asDrawable()
				.load(SessionStore.getUser().getImagePath())
				.error(2131230922))
				.placeholder(2131230922))
				.circleCrop())
				.into(imageView);
		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.tv_nearly_expire_point);
			Context context = appContext;
			if (context == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mContext");
				throw null;
			} else {
				// The list uses the static appContext, so onAttach or newInstance must have set
				// it; otherwise this throws.
				RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
				recyclerView.setLayoutManager(layoutManager);
				mView = this.rootView;
				if (mView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				} else {
					((RecyclerView) mView.findViewById(R.id.tv_nearly_expire_point)).setHasFixedSize(true);
					context = appContext;
					if (context == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mContext");
						throw null;
					} else {
						// The adapter starts empty; onNearlyExpirePoints fills it through
						// setItems.
						this.adapter = new NearlyExpirePointAdapter(context);
						mView = this.rootView;
						if (mView == null) {
							Intrinsics.throwUninitializedPropertyAccessException("mView");
							throw null;
						} else {
							RecyclerView pointList = (RecyclerView) mView.findViewById(R.id.tv_nearly_expire_point);
							NearlyExpirePointAdapter pointAdapter = this.adapter;
							if (pointAdapter == null) {
								Intrinsics.throwUninitializedPropertyAccessException("adapter");
								throw null;
							} else {
								pointList.setAdapter(pointAdapter);
								mView = this.rootView;
								if (mView == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mView");
									throw null;
								} else {
									// Filter, redeem and try-again all go to this fragment's
									// onClick, which tells them apart by view id.
									mView.findViewById(R.id.btn_filter).setOnClickListener(this);
									mView = this.rootView;
									if (mView == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mView");
										throw null;
									} else {
										mView.findViewById(R.id.btn_nearly_expire_redeem).setOnClickListener(this);
										mView = this.rootView;
										if (mView == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mView");
											throw null;
										} else {
											Button btnTryAgain = (Button) mView.findViewById(R.id.btn_try_again);
											btnTryAgain.setOnClickListener(this);
											Locale locale = Locale.ENGLISH;
											SimpleDateFormat formatter = new SimpleDateFormat("MMMM", locale);
											// arraylistMY2 holds the spinner labels and
											// monthYearList the matching MonthYear objects, built
											// in the same order.
											ArrayList monthYearList = new ArrayList();
											ArrayList arraylistMY2 = new ArrayList();

											Calendar c = Calendar.getInstance();
											int m = c.get(Calendar.YEAR);
											int y = c.get(Calendar.YEAR);
											String month_name = formatter.format(c.getTime());
											// First label is the current month name in English
											// followed by the current year.
											arraylistMY2.add(month_name + " " + y);
											Intrinsics.checkNotNullExpressionValue(month_name, "currentMonthName");
											String year = String.valueOf(y);
											monthYearList.add(new MonthYear(m, month_name, year));

											// The current month plus the next 17 months
											for (int i = 1; i < 18; i++) {
												c.add(Calendar.MONTH, 1);
												// MONTH is zero-based, so January is 0.
												m = c.get(Calendar.MONTH);
												y = c.get(Calendar.YEAR);
												month_name = formatter.format(c.getTime());
												arraylistMY2.add(month_name + " " + y);
												Intrinsics.checkNotNullExpressionValue(month_name, "month_name");
												year = String.valueOf(y);
												monthYearList.add(new MonthYear(m, month_name, year));
											}

											// The default selection matches the spinner's first
											// item, so onResume's spinner path queries the current
											// month.
											this.selectedDate = (String) arraylistMY2.get(0);
											Context spinnerContext = appContext;
											if (spinnerContext == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mContext");
												throw null;
											} else {
												ArrayAdapter spinnerAdapter = new ArrayAdapter(spinnerContext, R.layout.item_spinner_custom, R.id.tv_name, arraylistMY2);
												spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_custom);
												mView = this.rootView;
												if (mView == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mView");
													throw null;
												} else {
													AppCompatSpinner spnType = (AppCompatSpinner) mView.findViewById(R.id.spn_nearly_expire_point_date);
													spnType.setAdapter(spinnerAdapter);
													spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
														@Override
														public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
															Intrinsics.checkNotNullParameter(parent, "parent");
															// A selection only records the label; nothing is
															// requested until the filter button is pressed.
															NearlyExpirePointFragment.this.selectedDate = (String) arraylistMY2.get(position);
														}

														@Override
														public void onNothingSelected(AdapterView<?> parent) {
															Intrinsics.checkNotNullParameter(parent, "parent");
														}
													});
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflated without attaching to container, since the fragment manager adds the returned
		// view itself.
		View inflatedView = inflater.inflate(R.layout.fragment_point_nearly_expire, container, false);
		Intrinsics.checkNotNullExpressionValue(inflatedView, "inflater.inflate(R.layou\u2026expire, container, false)");
		this.rootView = inflatedView;
		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			return mView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.dismissDialog();
	}

	/**
	 * Fills the list and total for the queried month. A null or empty history clears the list and
	 * shows "0 Point"; otherwise the total is grouped with commas, so 1234567 becomes "1,234,567
	 * Points". A null total counts as 0. The loading dialog is dismissed on both paths.
	 */
	@Override
	public void onNearlyExpirePoints(String message, NearlyExpirePointResponse response) {
		Intrinsics.checkNotNullParameter(message, "message");
		List<NearlyExpirePoint> pointHistory = response.getPointHistory();
		boolean isEmpty;
		if (pointHistory != null && !pointHistory.isEmpty()) {
			isEmpty = false;
		} else {
			isEmpty = true;
		}

		if (!isEmpty) {
			NearlyExpirePointAdapter pointAdapter = this.adapter;
			if (pointAdapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adapter");
				throw null;
			} else {
				List<NearlyExpirePoint> items = response.getPointHistory();
				if (items == null) {
					items = new ArrayList<>();
				}

				pointAdapter.setItems(items);
				Long nearlyExpirePoint = response.getNearlyExpirePoint();
				if (nearlyExpirePoint == null) {
					nearlyExpirePoint = 0L;
				}

				long points = nearlyExpirePoint;

				String pointsText;
				try {
					pointsText = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(points);
					Intrinsics.checkNotNullExpressionValue(pointsText, "getIntegerInstance(Locale.ENGLISH).format(number)");
				} catch (NumberFormatException exception) {
					pointsText = "";
				}

				pointsText = Intrinsics.stringPlus(pointsText, " Points");
				View mView = this.rootView;
				if (mView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				} else {
					TextView nearlyExpirePoints = (TextView) mView.findViewById(R.id.tv_nearly_expire_total_point);
					nearlyExpirePoints.setText(pointsText);
				}
			}
		} else {
			NearlyExpirePointAdapter pointAdapter = this.adapter;
			if (pointAdapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adapter");
				throw null;
			} else {
				pointAdapter.setItems(new ArrayList<>());
				View mView = this.rootView;
				if (mView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				} else {
					TextView nearlyExpirePoints = (TextView) mView.findViewById(R.id.tv_nearly_expire_total_point);
					nearlyExpirePoints.setText("0 Point");
				}
			}
		}

		this.dismissDialog();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the view cache when the view is torn down; clearViews does the same.
		this.viewCache32.clear();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.dismissDialog();
	}

	/**
	 * Closes the helper's dialog only when one exists and is showing, so repeated calls from
	 * several lifecycle callbacks are harmless.
	 */
	public void dismissDialog() {
		Dialog dialog = this.dialogHelper.dialog;
		if (dialog != null && dialog.isShowing()) {
			Dialog shownDialog = this.dialogHelper.dialog;
			if (shownDialog != null) {
				shownDialog.dismiss();
			}
		}
	}

	/**
	 * Sends the balance and expiring-points requests together. Both carry one shared timestamp and
	 * the card number, which is an empty string when the session user has none; date must already
	 * be set or this throws.
	 */
	public final void requestNearlyExpirePoints() {
		LoadingDialog loadingDialog = this.dialogHelper;
		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			Context context = mView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "mView.context");
			// getDialog receives the view's context; the dialog it holds is closed later by
			// dismissDialog.
			loadingDialog.getDialog(context);
			String timestamp = AppUtils.currentTimestamp();

			String cardNumber = SessionStore.getUser().getMemberCardNo();
			if (cardNumber == null) {
				cardNumber = "";
			}

			String requestDate = this.date;
			if (requestDate == null) {
				Intrinsics.throwUninitializedPropertyAccessException("date");
				throw null;
			}

			// Each request is signed with a hash of its JSON body joined with the salt
			NearlyExpirePointRequest request = new NearlyExpirePointRequest(cardNumber, requestDate, timestamp);
			// The hash covers the JSON of the three-field request that has no sign; a second
			// request with the same fields plus that sign is what gets sent.
			String sign = AppUtils.sha256(new Gson().toJson(request) + "YOUR_REQUEST_SALT");
			// The balance request is signed the same way, from a copy built without the sign.
			PointBalanceRequest unsignedBalanceRequest = new PointBalanceRequest(cardNumber, timestamp);
			String balanceSign = AppUtils.sha256(new Gson().toJson(unsignedBalanceRequest) + "YOUR_REQUEST_SALT");
			PointBalanceRequest balanceRequest = new PointBalanceRequest(cardNumber, timestamp, balanceSign);
			PointBalanceViewModel balanceModel = this.pointBalanceViewModel;
			if (balanceModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mPointBalanceViewModel");
				throw null;
			} else {
				// The balance request goes through the view model; the expiring-points call is
				// enqueued directly on that view model's apiService with a
				// NearlyExpirePointCallback bound to it.
				balanceModel.requestPointBalance(balanceRequest);
				requestDate = this.date;
				if (requestDate != null) {
					NearlyExpirePointRequest signedRequest = new NearlyExpirePointRequest(cardNumber, requestDate, timestamp, sign);
					NearlyExpirePointViewModel nearlyExpireModel = this.nearlyExpireViewModel;
					// No expiring-points request is sent when nearlyExpireViewModel is null;
					// onResume sets it before its first call here.
					if (nearlyExpireModel != null) {
						Intrinsics.checkNotNullParameter(signedRequest, "request");
						nearlyExpireModel.apiService.getNearlyExpirePoint(signedRequest).enqueue(new NearlyExpirePointCallback(nearlyExpireModel));
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("date");
					throw null;
				}
			}
		}
	}

	/**
	 * Dispatch by id: try-again restores the main layout and requests again, redeem logs an
	 * analytics event and hands off to the delegate, and filter requests with the spinner's month.
	 * A null view or any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		Integer viewId;
		if (v == null) {
			viewId = null;
		} else {
			viewId = v.getId();
		}

		// True only when the id is neither filter nor redeem, leaving try-again as the one id
		// handled inside.
		if ((viewId == null || viewId != R.id.btn_filter) && (viewId == null || viewId != R.id.btn_nearly_expire_redeem)) {
			if (viewId != null && viewId == R.id.btn_try_again) {
				View mView = this.rootView;

				if (mView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				} else {
					// Reverses showNetworkError by hiding the failure layout and showing the main
					// one before requesting again.
					mView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.GONE);
					mView = this.rootView;
					if (mView == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mView");
						throw null;
					} else {
						mView.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
						this.updateRequestDate();
					}
				}
			}
		} else if (viewId != null && viewId == R.id.btn_nearly_expire_redeem) {
			Bundle bundle = new Bundle();
			// The same event name and bundle go to both the app logger and Firebase Analytics.
			bundle.putBoolean("redeem_points_expire_soon", true);
			this.getLogger().logEvent("points_expire_soon", bundle);
			this.getFirebaseAnalytics()
					.logEvent("points_expire_soon", bundle);
			ExpiringPointsRedeemListener mDelegate = delegate;
			if (mDelegate == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
				throw null;
			} else {
				mDelegate.onRedeemExpiringPoints();
			}
		} else {
			this.updateRequestDate();
		}

	}

	/**
	 * Converts selectedDate to the first day of its month and requests again; "March" plus a year
	 * yields that year followed by "-03-01". A null selectedDate becomes an empty string, which
	 * fails to parse.
	 */
	public final void updateRequestDate() {
		Locale locale = Locale.ENGLISH;
		DateFormat inputFormat = new SimpleDateFormat("MMMM yyyy", locale);
		DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-", locale);
		String selected = this.selectedDate;
		String dateToFormat = selected;
		if (selected == null) {
			dateToFormat = "";
		}

		Intrinsics.checkNotNullParameter(dateToFormat, "dateToFormat");
		Intrinsics.checkNotNullParameter(inputFormat, "inputFormat");
		Intrinsics.checkNotNullParameter(outputFormat, "outputFormat");
		String formattedDate;
		try {
			Date inputText = inputFormat.parse(dateToFormat);
			Intrinsics.checkNotNullExpressionValue(inputText, "inputFormat.parse(dateToFormat)");
			formattedDate = outputFormat.format(inputText);
		} catch (ParseException exception) {
			formattedDate = null;
		}

		this.date = Intrinsics.stringPlus(formattedDate, "01");
		this.requestNearlyExpirePoints();
	}

	/**
	 * Shows the current balance, using 0 when the response or its point is null. The number is
	 * grouped in English style and followed by the R.string.points text, so 2500 becomes "2,500"
	 * plus that text. The loading dialog is left for onNearlyExpirePoints to dismiss.
	 */
	@Override
	public void onPointBalanceLoaded(String message, PointBalanceResponse response) {
		Intrinsics.checkNotNullParameter(message, "message");
		long points = 0;
		if (response != null) {
			Long point = response.getPoint();
			if (point != null) {
				points = point;
			}
		}

		String pointsText;
		try {
			pointsText = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(points);
			Intrinsics.checkNotNullExpressionValue(pointsText, "getIntegerInstance(Locale.ENGLISH).format(number)");
		} catch (NumberFormatException exception) {
			pointsText = "";
		}

		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			pointsText = Intrinsics.stringPlus(pointsText, mView.getContext().getString(R.string.points));
			mView = this.rootView;
			if (mView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mView");
				throw null;
			} else {
				TextView tvMemberCurrentPoints = (TextView) mView.findViewById(R.id.tv_member_current_points);
				tvMemberCurrentPoints.setText(pointsText);
			}
		}
	}

	/**
	 * Switches to the failure layout through showNetworkError, which also dismisses the dialog,
	 * then shows the message in its text view.
	 */
	@Override
	public void showError(String message, int httpCode) {
		Intrinsics.checkNotNullParameter(message, "message");
		this.showNetworkError();
		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			TextView tvErrorMessage = (TextView) mView.findViewById(R.id.tv_error_message);
			tvErrorMessage.setText(message);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.dismissDialog();
	}

	/**
	 * Hides the main layout and shows the connection-failed layout; the try-again button reverses
	 * this.
	 */
	@Override
	public void showNetworkError() {
		this.dismissDialog();
		View mView = this.rootView;
		if (mView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mView");
			throw null;
		} else {
			mView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.VISIBLE);
			mView = this.rootView;
			if (mView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mView");
				throw null;
			} else {
				mView.findViewById(R.id.layout_main).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stores the context in the static appContext before onViewCreated uses it for the list and
	 * the spinner.
	 */
	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		appContext = context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mContext");
			throw null;
		}
		// The context must be a MainActivity. The same object also serves as the
		// ExpiringPointsRedeemListener delegate used by the redeem button.
		this.activity = (MainActivity) context;

		// activity was assigned just above, so this sets the delegate to it and returns.
		try {
			MainActivity mainActivity = this.activity;
			if (mainActivity != null) {
				this.delegate = mainActivity;
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("mActivity");
			throw null;
		} catch (ClassCastException exception) {
			throw new RuntimeException(context + " must implement OnFragmentCommunicationListener");
		}
	}

	/**
	 * Clears the same view cache as onDestroyView.
	 */
	@Override
	public void clearViews() {
		this.viewCache32.clear();
	}
}
