/*
 * Fetches coupons filtered by a status and turns each result into calls on the
 * CouponStatusListener held in view. The GBHApi client is built in the constructor with the same
 * logging, 90-second timeouts, JSON interceptor and lenient Gson as the coupon history view model.
 * fetchCouponsByStatus enqueues the request. When CommonUtils.isSuccessfulResponse accepts the
 * reply, it checks the body's responseCode: 1, 2 and 1004 go to onCouponsByStatus and every other
 * code goes to showError. Otherwise it parses the error body as BaseResponse, and transport
 * failures go to showNetworkError. Each callback reads view when it runs and does nothing while it
 * is null.
 */
package app.network;

import android.app.Application;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.ApiListener;
import app.net.listener.CouponStatusListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.request.CouponGetByStatusRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CouponStatusViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * This field is read only when a callback fires, so a listener set after the request is
     * enqueued still gets the result, and a null listener silently drops it.
     */
    public CouponStatusListener view;
    public GBHApi api;

    public CouponStatusViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        TimeUnit unit = TimeUnit.SECONDS;
        // With these values, a dead server can hold a request for up to 90 seconds to connect,
        // plus up to 90 seconds for each stalled read, before onFailure runs.
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        this.api = (GBHApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://203.0.113.10/ShopApp/").addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }

    public final void fetchCouponsByStatus(CouponGetByStatusRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.api.getCouponByStatus(request).enqueue(new Callback<CouponGetByStatusResponse>() {
            @Override
            public void onResponse(Call<CouponGetByStatusResponse> call, Response<CouponGetByStatusResponse> response) {
                // This branch handles replies that CommonUtils accepts. The else branch below
                // handles all others through their error body.
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    Object body = response.body();
                    // An accepted reply with no body throws here instead of reaching any listener
                    // method.
                    Intrinsics.checkNotNull(body);
                    CouponGetByStatusResponse couponGetByStatusResponse = (CouponGetByStatusResponse) body;
                    Integer responseCode = couponGetByStatusResponse.getResponseCode();
                    // A null code or any code other than 1 falls into this block. There, 2 skips
                    // to the delivery at the end, 1004 takes the delivery below, and anything
                    // else, for example 3 or null, reaches showError.
                    if (responseCode == null || responseCode.intValue() != 1) {
                        Integer responseCode1 = couponGetByStatusResponse.getResponseCode();
                        if (responseCode1 == null || responseCode1.intValue() != 2) {
                            Integer responseCode2 = couponGetByStatusResponse.getResponseCode();
                            if (responseCode2 == null || responseCode2.intValue() != 1004) {
                                // fall back to the status message when no response message is given
                                CharSequence responseMessage = couponGetByStatusResponse.getResponseMessage();
                                String message;
                                // For example, a responseMessage of "" or null makes the
                                // status_mess text the shown message.
                                if (responseMessage != null && responseMessage.length() != 0) {
                                    message = couponGetByStatusResponse.getResponseMessage();
                                } else {
                                    message = couponGetByStatusResponse.getStatus_mess();
                                }
                                ApiListener listener = CouponStatusViewModel.this.view;
                                if (listener == null) {
                                    return;
                                }
                                // A missing message is shown as an empty string, and a missing
                                // code is reported as 0.
                                String shownMessage = message == null ? "" : message;
                                Integer responseCode3 = couponGetByStatusResponse.getResponseCode();
                                listener.showError(shownMessage, responseCode3 != null ? responseCode3.intValue() : 0);
                                return;
                            }
                            CouponStatusListener listener = CouponStatusViewModel.this.view;
                            if (listener == null) {
                                return;
                            }
                            String responseMessage = couponGetByStatusResponse.getResponseMessage();
                            // Even on a success code, a null responseMessage throws here, so
                            // onCouponsByStatus is never called with null.
                            Intrinsics.checkNotNull(responseMessage);
                            listener.onCouponsByStatus(responseMessage, couponGetByStatusResponse);
                            return;
                        }
                    }

                    // Only code 1 reaches this point, since codes 2 and 1004 return above.
                    CouponStatusListener listener = CouponStatusViewModel.this.view;
                    if (listener != null) {
                        String responseMessage = couponGetByStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        listener.onCouponsByStatus(responseMessage, couponGetByStatusResponse);
                    }
                } else {
                    Gson gson = new Gson();

                    try {
                        // lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        // A missing error body throws here, outside the catch clauses below, so it
                        // is not turned into a user message.
                        ResponseBody errorBody = response.errorBody();
                        Intrinsics.checkNotNull(errorBody);
                        BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                        // Gson returns null for an empty body. Throwing JsonParseException sends
                        // that case to the same connection message as malformed JSON.
                        if (errorResponse == null) {
                            throw new com.google.gson.JsonParseException("Empty error body");
                        }
                        // When the error list is present and non-empty, only its first entry's
                        // message is shown. An empty or absent list falls back to responseMessage,
                        // which String.valueOf turns into "null" when it is missing. Every branch
                        // reports 500, whatever the HTTP status was.
                        if (errorResponse.getError() != null) {
                            if (errorResponse.getError().size() > 0) {
                                ApiListener listener = CouponStatusViewModel.this.view;
                                if (listener != null) {
                                    String errorMessage = ((ErrorResponse) errorResponse.getError().get(0)).getErrorMessage();
                                    Intrinsics.checkNotNull(errorMessage);
                                    listener.showError(errorMessage, 500);
                                }
                            } else {
                                ApiListener listener = CouponStatusViewModel.this.view;
                                if (listener != null) {
                                    listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            ApiListener listener = CouponStatusViewModel.this.view;
                            if (listener != null) {
                                listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                            }
                        }
                    } catch (IOException e) {
                        // Reading the error body's stream can fail with IOException, and that is
                        // reported with the no-connection string.
                        ApiListener listener = CouponStatusViewModel.this.view;
                        if (listener != null) {
                            String string = ProOneApp.context().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            listener.showError(string, 500);
                        }
                    } catch (com.google.gson.JsonSyntaxException e) {
                        // JsonSyntaxException is a subclass of JsonParseException, so it must be
                        // caught before the clause below. Both give the same message.
                        ApiListener listener = CouponStatusViewModel.this.view;
                        if (listener != null) {
                            String string = ProOneApp.context().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            listener.showError(string, 500);
                        }
                    } catch (com.google.gson.JsonParseException e) {
                        ApiListener listener = CouponStatusViewModel.this.view;
                        if (listener != null) {
                            String string = ProOneApp.context().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            listener.showError(string, 500);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponGetByStatusResponse> call, Throwable t) {
                // Retrofit calls this when no HTTP reply was obtained, such as after a timeout or
                // a lost connection. The listener then gets the generic network error instead of a
                // message and code.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ApiListener listener = CouponStatusViewModel.this.view;
                if (listener != null) {
                    listener.showNetworkError();
                }
            }
        });
    }

    public final void setView(CouponStatusListener myView) {
        // A null listener throws here.
        Intrinsics.checkNotNullParameter(myView, "myView");
        this.view = myView;
    }
}
