/*
 * Turns the total layer charge reply for CheckoutPreloadViewModel into at most one call on that
 * view model's view, and none when the view is null. Transport failures become showNetworkError.
 * Replies that CommonUtils.isSuccessfulResponse accepts are routed by the body's responseCode
 * through a cascade of fixed codes. The rest are read as a raw error body, parsed into a
 * BaseResponse and routed by its code and error list. Read and parse failures of that body show
 * the no_active_connection string with code 500.
 */
package app.network.callback;

import app.ecommerce.callback.CheckoutCallback;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.SessionCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TotalLayerChargeResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view field of presenter is read at reply time and must be assignable to CheckoutCallback,
 * ApiListener, SessionCallback and BaseCallback.
 */
public final class TotalLayerChargeCallback implements Callback<TotalLayerChargeResponse> {
	public final CheckoutPreloadViewModel presenter;

	public TotalLayerChargeCallback(CheckoutPreloadViewModel k) {
		super();
		this.presenter = k;
	}

	@Override
	public void onFailure(Call<TotalLayerChargeResponse> call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		// Transport failures become showNetworkError, with no detail taken from t.
		ApiListener apiListener = this.presenter.view;
		if (apiListener != null) {
			apiListener.showNetworkError();
		}
	}

	@Override
	public void onResponse(Call<TotalLayerChargeResponse> call, Response<TotalLayerChargeResponse> response) {
		// Accepted replies are routed by the body's responseCode. The rest go through the
		// error-body parse.
		if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
			TotalLayerChargeResponse totalLayerChargeResponse = response.body();
			// A null body throws here, outside any handler.
			Intrinsics.checkNotNull(totalLayerChargeResponse);
			Integer responseCode = totalLayerChargeResponse.getResponseCode();
			boolean isSuccess = false;
			if (responseCode != null && responseCode == 1) {
				isSuccess = true;
			}
			// Codes 1 and 5000 both count as a result, and the whole response goes to
			// onTotalLayerCharge. The view can tell them apart only by reading the code from that
			// response.
			if (isSuccess || (responseCode != null && responseCode == 5000)) {
				CheckoutCallback checkoutCallback2 = this.presenter.view;
				if (checkoutCallback2 != null) {
					checkoutCallback2.onTotalLayerCharge(totalLayerChargeResponse);
				}
			} else if (responseCode == null || responseCode != -1) {
				if (responseCode == null || responseCode != 1048) {
					if (responseCode == null || responseCode != 1174) {
						if (responseCode == null || responseCode != 1287) {
							if (responseCode == null || responseCode != 1000) {
								// Other codes show the message with their code. A null code passes
								// every test and then throws at checkNotNull.
								ApiListener apiListener = this.presenter.view;
								if (apiListener != null) {
									String responseMessage = totalLayerChargeResponse.getResponseMessage();
									Intrinsics.checkNotNull(responseMessage);
									Integer responseCode6 = totalLayerChargeResponse.getResponseCode();
									Intrinsics.checkNotNull(responseCode6);
									apiListener.showError(responseMessage, responseCode6);
								}
							} else {
								// Code 1000 joins the error messages, each followed by a newline,
								// and shows them with the body's code. Any exception here is
								// swallowed and leaves the view unnotified.
								try {
									if (totalLayerChargeResponse.getError() != null) {
										if (totalLayerChargeResponse.getError().size() > 0) {
											ApiListener apiListener2 = this.presenter.view;
											if (apiListener2 != null) {
												String errorMsg = "";
												List<ErrorResponse> list = totalLayerChargeResponse.getError();
												Intrinsics.checkNotNullParameter(list, "list");
												int size = list.size();
												for (int i = 0; i < size; i++) {
													// A null error message is appended as the text null.
													// Messages X and Y give X, newline, Y, newline.
													errorMsg = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMsg, list.get(i).getErrorMessage()), "\n");
												}
												Integer responseCode2 = totalLayerChargeResponse.getResponseCode();
												Intrinsics.checkNotNull(responseCode2);
												apiListener2.showError(errorMsg, responseCode2);
											}
										} else {
											ApiListener apiListener3 = this.presenter.view;
											if (apiListener3 != null) {
												// An empty list shows the top-level message with the
												// fixed code 1000, and so does a null list.
												apiListener3.showError(String.valueOf(totalLayerChargeResponse.getResponseMessage()), 1000);
											}
										}
									} else {
										ApiListener apiListener3 = this.presenter.view;
										if (apiListener3 != null) {
											apiListener3.showError(String.valueOf(totalLayerChargeResponse.getResponseMessage()), 1000);
										}
									}
								} catch (Exception exception) {
								}
							}
						} else {
							// Code 1287 passes a null message as an empty string rather than
							// throwing.
							SessionCallback sessionCallback = this.presenter.view;
							if (sessionCallback != null) {
								String responseMessage2 = totalLayerChargeResponse.getResponseMessage();
								if (responseMessage2 == null) {
									responseMessage2 = "";
								}
								sessionCallback.onSessionInvalid(responseMessage2);
							}
						}
					} else {
						// Code 1174 goes to onRequestFailed.
						BaseCallback baseCallback = this.presenter.view;
						if (baseCallback != null) {
							String responseMessage3 = totalLayerChargeResponse.getResponseMessage();
							Intrinsics.checkNotNull(responseMessage3);
							baseCallback.onRequestFailed(responseMessage3);
						}
					}
				} else {
					// Code 1048 shows the bare message, with no code.
					ApiListener apiListener4 = this.presenter.view;
					if (apiListener4 != null) {
						String responseMessage4 = totalLayerChargeResponse.getResponseMessage();
						Intrinsics.checkNotNull(responseMessage4);
						apiListener4.showMessage(responseMessage4);
					}
				}
			} else {
				ApiListener apiListener5 = this.presenter.view;
				if (apiListener5 != null) {
					String responseMessage5 = totalLayerChargeResponse.getResponseMessage();
					Intrinsics.checkNotNull(responseMessage5);
					Integer responseCode7 = totalLayerChargeResponse.getResponseCode();
					Intrinsics.checkNotNull(responseCode7);
					apiListener5.showError(responseMessage5, responseCode7);
				}
			}
		} else {
			try {
				ResponseBody responseBody = response.errorBody();
				Intrinsics.checkNotNull(responseBody);
				// The whole error body is read into memory. A read failure ends in the
				// no-connection message.
				String string = responseBody.string();
				StringReader reader = new StringReader(string);
				JsonElement readJSON;
				// One JSON value must make up the whole body, so trailing text throws. An empty
				// body or the literal null parses to JsonNull and skips the check.
				try {
					JsonReader reader2 = new JsonReader(reader);
					readJSON = Streams.parse(reader2);
					Objects.requireNonNull(readJSON);
					if (!(readJSON instanceof JsonNull)) {
						if (reader2.peek() != JsonToken.END_DOCUMENT) {
							throw new JsonSyntaxException("Did not consume the entire document.");
						}
					}
				} catch (MalformedJsonException exception) {
					throw new JsonSyntaxException(exception);
				} catch (IOException exception2) {
					throw new JsonIOException(exception2);
				} catch (NumberFormatException exception3) {
					throw new JsonSyntaxException(exception3);
				}
				// fromJson gives null for JsonNull, so an empty or null body ends in the
				// no-connection message.
				BaseResponse baseResponse2 = new Gson().fromJson(readJSON, BaseResponse.class);
				if (baseResponse2 == null) {
					throw new JsonParseException("Empty error body");
				}
				Integer responseCode10 = baseResponse2.getResponseCode();
				String str2 = "";
				// Unlike the accepted-reply path, only 1048 shows the bare message here. Code 1174
				// and all other codes fall through to the error list.
				if (responseCode10 != null && responseCode10 == 1048) {
					ApiListener apiListener7 = this.presenter.view;
					if (apiListener7 != null) {
						String responseMessage7 = baseResponse2.getResponseMessage();
						Intrinsics.checkNotNull(responseMessage7);
						apiListener7.showMessage(responseMessage7);
					}
				} else if (baseResponse2.getError() != null) {
					if (baseResponse2.getError().size() > 0) {
						ApiListener apiListener8 = this.presenter.view;
						if (apiListener8 != null) {
							List<ErrorResponse> list2 = baseResponse2.getError();
							Intrinsics.checkNotNullParameter(list2, "list");
							int size2 = list2.size();
							for (int i3 = 0; i3 < size2; i3++) {
								str2 = Intrinsics.stringPlus(Intrinsics.stringPlus(str2, list2.get(i3).getErrorMessage()), "\n");
							}
							Integer responseCode11 = baseResponse2.getResponseCode();
							Intrinsics.checkNotNull(responseCode11);
							apiListener8.showError(str2, responseCode11);
						}
					} else {
						ApiListener apiListener9 = this.presenter.view;
						if (apiListener9 != null) {
							apiListener9.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
						}
					}
				} else {
					ApiListener apiListener10 = this.presenter.view;
					if (apiListener10 != null) {
						apiListener10.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
					}
				}
			} catch (IOException exception4) {
				ApiListener apiListener11 = this.presenter.view;
				if (apiListener11 != null) {
					String string2 = ProOneApp.context().getString(R.string.no_active_connection);
					Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
					apiListener11.showError(string2, 500);
				}
			} catch (JsonSyntaxException exception5) {
				ApiListener apiListener12 = this.presenter.view;
				if (apiListener12 != null) {
					String string3 = ProOneApp.context().getString(R.string.no_active_connection);
					Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
					apiListener12.showError(string3, 500);
				}
			} catch (JsonParseException exception6) {
				ApiListener apiListener13 = this.presenter.view;
				if (apiListener13 != null) {
					String string4 = ProOneApp.context().getString(R.string.no_active_connection);
					Intrinsics.checkNotNullExpressionValue(string4, "ProOneApp.context().getS\u2026ing.no_active_connection)");
					apiListener13.showError(string4, 500);
				}
			}
		}
	}
}
