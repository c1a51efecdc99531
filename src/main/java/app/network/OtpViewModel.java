/*
 * Runs the two one-time-password steps over HTTP: sendOtp asks the server to send a code, and
 * checkOtp submits the code the user entered. Both use a Retrofit service built once in the
 * constructor. Each call is queued and answered later through the otpView listener, which
 * setOtpView must register before a reply arrives, or the reply goes unreported. A reply that
 * passes isSuccessfulResponse with code 1 goes to a step-specific callback, and other codes go to
 * onOtpStatus or showError. A non-successful reply has its error body parsed into showMessage or
 * showError. The listener is read from the field when the callback runs, so replacing or clearing
 * it also affects calls already in flight.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.ApiListener;
import app.net.listener.OtpListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.ProOneApi;
import com.pelnolia.ecommerce.network.request.CheckOTPRequest;
import com.pelnolia.ecommerce.network.request.SendOTPRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CheckOTPResponse;
import com.pelnolia.ecommerce.network.response.SendOTPResponse;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends AndroidViewModel so that it receives the Application, which the constructor passes to
 * bodyLogLevel.
 */
public final class OtpViewModel extends AndroidViewModel {
    /**
     * Created in the constructor and reused by every call. It is public and reassignable, so
     * replacing it changes the service that later requests use.
     */
    public ProOneApi apiService;
    /**
     * Declared as OtpListener but also stored in ApiListener variables below, so one object
     * receives the OTP callbacks and the generic showError, showMessage and showNetworkError
     * calls.
     */
    public OtpListener otpView;

    /**
     * Each instance builds its own HTTP client, Gson and service. ForgotPasswordViewModel builds an
     * identical stack separately, so a change made here does not reach it.
     */
    public OtpViewModel(Application application) {
        super(application);
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        okhttp3.OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(clientBuilder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect and read timeouts are both 90 seconds. A server that stays silent longer than
        // that ends in onFailure and then showNetworkError.
        clientBuilder.connectTimeout(90L, timeUnit);
        clientBuilder.readTimeout(90L, timeUnit);
        clientBuilder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.instance);
        // Lenient parsing applies only to the converter that Retrofit uses for success bodies. The
        // error bodies below are parsed with a plain, strict Gson.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        this.apiService = (ProOneApi) CommonUtils.createService(clientBuilder, CommonUtils.newRetrofitBuilder("https://app.shop.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }

    /**
     * Queues the check and returns at once. The callback treats code 1 as accepted and reports
     * every other code through onOtpStatus rather than as an error.
     */
    public final void checkOtp(CheckOTPRequest request) {
        this.apiService.checkOTP(request).enqueue(new Callback<CheckOTPResponse>() {
            @Override
            public void onFailure(Call<CheckOTPResponse> call, Throwable t) {
                // Every failure, of any type, becomes showNetworkError on the current listener.
                OtpListener otpListener;
                otpListener = OtpViewModel.this.otpView;
                if (otpListener == null) {
                    return;
                }
                otpListener.showNetworkError();
            }

            @Override
            public void onResponse(Call<CheckOTPResponse> call, Response<CheckOTPResponse> response) {
                OtpListener otpListener;
                OtpListener otpListener2;
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    CheckOTPResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    CheckOTPResponse checkOTPResponse = body;
                    Integer responseCode2 = checkOTPResponse.getResponseCode();
                    // Only code 1 means accepted. A missing code is not 1, so it falls to the
                    // branch below, where checkNotNull on the code throws.
                    if (responseCode2 != null && responseCode2.intValue() == 1) {
                        otpListener2 = OtpViewModel.this.otpView;
                        if (otpListener2 == null) {
                            return;
                        }
                        String responseMessage = checkOTPResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        otpListener2.onOtpChecked(responseMessage, checkOTPResponse);
                        return;
                    }
                    otpListener = OtpViewModel.this.otpView;
                    if (otpListener == null) {
                        return;
                    }
                    String responseMessage2 = checkOTPResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage2);
                    Integer responseCode3 = checkOTPResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode3);
                    // Unlike sendOtp, a rejection goes to onOtpStatus with the server's own code,
                    // and the listener decides how to present it.
                    otpListener.onOtpStatus(responseMessage2, responseCode3);
                    return;
                }
                OtpViewModel otpViewModel = OtpViewModel.this;
                // Parse the error body to pick the message shown to the user
                try {
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    // A fresh default Gson parses the error body. An empty body yields null, which
                    // is rethrown as JsonParseException so it reaches the fallback catch.
                    BaseResponse baseResponse = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
                    if (baseResponse == null) {
                        throw new com.google.gson.JsonParseException("Empty error body");
                    }
                    Integer responseCode = baseResponse.getResponseCode();
                    // Here only 1048 is shown as a plain message. Unlike CouponCallback, a 401
                    // takes the error path: a 401 body with one listed error shows that error's
                    // text through showError(text, 500).
                    if (responseCode != null && responseCode.intValue() == 1048) {
                        ApiListener apiListener = otpViewModel.otpView;
                        if (apiListener != null) {
                            String responseMessage3 = baseResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage3);
                            apiListener.showMessage(responseMessage3);
                        }
                    } else if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener2 = otpViewModel.otpView;
                            if (apiListener2 != null) {
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                // The first listed error is shown with a fixed 500, whatever the
                                // HTTP status was.
                                apiListener2.showError(errorMessage, 500);
                            }
                        } else {
                            ApiListener apiListener3 = otpViewModel.otpView;
                            if (apiListener3 != null) {
                                // String.valueOf turns a missing message into the text "null"
                                // instead of throwing.
                                apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener apiListener4 = otpViewModel.otpView;
                        if (apiListener4 != null) {
                            apiListener4.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } catch (com.google.gson.JsonSyntaxException e2) {
                    ApiListener apiListener6 = otpViewModel.otpView;
                    if (apiListener6 != null) {
                        String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        apiListener6.showError(string2, 500);
                    }
                } catch (com.google.gson.JsonParseException e3) {
                    ApiListener apiListener7 = otpViewModel.otpView;
                    if (apiListener7 != null) {
                        String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        apiListener7.showError(string, 500);
                    }
                }
            }
        });
    }

    /**
     * memberId is passed to the service together with the request body. As with checkOtp, the call
     * is queued and the method returns before any reply arrives.
     */
    public final void sendOtp(String memberId, SendOTPRequest request) {
        this.apiService.sendOTP(memberId, request).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                ApiListener apiListener = OtpViewModel.this.otpView;
                if (apiListener == null) {
                    return;
                }
                apiListener.showNetworkError();
            }

            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                OtpListener otpListener;
                ApiListener apiListener;
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    SendOTPResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    SendOTPResponse sendOTPResponse = body;
                    Integer responseCode = sendOTPResponse.getResponseCode();
                    // Code 1 passes the message and the full response to onOtpSent. Any other
                    // code, unlike in checkOtp, goes to showError carrying the server's code, and
                    // a null code throws at checkNotNull.
                    if (responseCode != null && responseCode.intValue() == 1) {
                        otpListener = OtpViewModel.this.otpView;
                        if (otpListener == null) {
                            return;
                        }
                        String responseMessage = sendOTPResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        otpListener.onOtpSent(responseMessage, sendOTPResponse);
                        return;
                    }
                    apiListener = OtpViewModel.this.otpView;
                    if (apiListener == null) {
                        return;
                    }
                    String responseMessage2 = sendOTPResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage2);
                    Integer responseCode2 = sendOTPResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage2, responseCode2);
                    return;
                }
                OtpViewModel otpViewModel = OtpViewModel.this;
                // Parse the error body to pick the message shown to the user
                try {
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    // This uses the same strict parse as checkOtp, and the mapping below matches
                    // it branch for branch. Code 1048 goes to showMessage. Otherwise the first
                    // listed error is shown, or the top-level message if there is none, both with
                    // 500.
                    BaseResponse baseResponse = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
                    if (baseResponse == null) {
                        throw new com.google.gson.JsonParseException("Empty error body");
                    }
                    Integer responseCode3 = baseResponse.getResponseCode();
                    if (responseCode3 != null && responseCode3.intValue() == 1048) {
                        ApiListener apiListener2 = otpViewModel.otpView;
                        if (apiListener2 != null) {
                            String responseMessage3 = baseResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage3);
                            apiListener2.showMessage(responseMessage3);
                        }
                    } else if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener3 = otpViewModel.otpView;
                            if (apiListener3 != null) {
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                apiListener3.showError(errorMessage, 500);
                            }
                        } else {
                            ApiListener apiListener4 = otpViewModel.otpView;
                            if (apiListener4 != null) {
                                apiListener4.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener apiListener5 = otpViewModel.otpView;
                        if (apiListener5 != null) {
                            apiListener5.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } catch (com.google.gson.JsonSyntaxException e2) {
                    ApiListener apiListener7 = otpViewModel.otpView;
                    if (apiListener7 != null) {
                        String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        apiListener7.showError(string, 500);
                    }
                } catch (com.google.gson.JsonParseException e3) {
                    ApiListener apiListener8 = otpViewModel.otpView;
                    if (apiListener8 != null) {
                        String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        apiListener8.showError(string, 500);
                    }
                }
            }
        });
    }

    /**
     * Must be called before any sendOtp or checkOtp reply arrives. Passing null means every later
     * reply, failures included, goes unreported.
     */
    public final void setOtpView(OtpListener otpView) {
        this.otpView = otpView;
    }
}
