/*
 * Sends a like for a home tip through a Retrofit service built in the constructor and routes the
 * outcome to the HomeTipCallback stored by setView. submitTipLike enqueues the call. onFailure
 * reports a network failure. onResponse sorts a successful body by its response code; for an
 * unsuccessful response it parses the error body as a BaseResponse and reports that instead. The
 * view field is read only when a callback runs, and every branch returns without reporting while
 * it is null, so setView must be called before any result can reach a receiver.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipLikeRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse;

import app.ecommerce.callback.HomeTipCallback;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends AndroidViewModel so it is built with the Application, which the constructor also passes
 * to the helper that picks the logging level.
 */
public final class HomeTipLikeViewModel extends AndroidViewModel {
    /**
     * Receiver of every result; it stays null until setView. It is also read as an ApiListener and
     * a BaseCallback, so HomeTipCallback is assignable to both.
     */
    public HomeTipCallback view;
    /**
     * Built once in the constructor and shared by every submitTipLike call.
     */
    public EcommerceApi api;

    /**
     * Same client setup as PreloadViewModel: body-level logging in debuggable builds only, 90 seconds
     * passed to both readTimeout and connectTimeout, and a slash-terminated base URL as Retrofit
     * requires.
     */
    public HomeTipLikeViewModel(Application application) {
        super(application);
        // Throws if application is null; the check comes after super because a Java constructor
        // must call super first.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(90L, timeUnit);
        builder.readTimeout(90L, timeUnit);
        builder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient parsing lets the converter accept relaxed JSON such as unquoted names. Only
        // success bodies go through this Gson, because the error path in submitTipLike builds its
        // own default Gson.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The service is created from the configured client and Retrofit builder and cast to
        // EcommerceApi, whose homeTipLike call submitTipLike uses.
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    public final void setView(HomeTipCallback homeTipCallback) {
        // Throws if null, so a view cannot be cleared through this setter. Replacing the view
        // while a call is in flight sends that call's result to the new view, because the field is
        // read only when the callback runs.
        Intrinsics.checkNotNullParameter(homeTipCallback, "myView");
        this.view = homeTipCallback;
    }

    public final void submitTipLike(HomeTipLikeRequest homeTipLikeRequest) {
        Intrinsics.checkNotNullParameter(homeTipLikeRequest, "request");
        // enqueue runs the request asynchronously and returns at once; Retrofit later calls
        // exactly one of onFailure or onResponse.
        api.homeTipLike(homeTipLikeRequest).enqueue(new Callback<HomeTipLikeResponse>() {
            @Override
            public void onFailure(Call<HomeTipLikeResponse> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                // Transport-level failures, such as no connection or a timeout, end here rather
                // than in onResponse, and no message or code is passed on.
                ApiListener view = HomeTipLikeViewModel.this.view;
                if (view != null) {
                    view.onNetworkFailure();
                }
            }

            @Override
            public void onResponse(Call<HomeTipLikeResponse> call, Response<HomeTipLikeResponse> response) {
                // index and errorMessages are used by at most one joining loop per call, so that
                // loop always starts from zero and an empty string.
                boolean successful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
                int index = 0;
                String errorMessages = "";
                if (successful) {
                    HomeTipLikeResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    HomeTipLikeResponse homeTipLikeResponse = body;
                    Integer responseCode = homeTipLikeResponse.getResponseCode();
                    // Code 1 is the only case that reaches onHomeTipLiked, which gets the message
                    // and the whole response; checkNotNull throws if the server sent no message.
                    if (responseCode != null && responseCode.intValue() == 1) {
                        HomeTipCallback view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                            return;
                        }
                        String responseMessage = homeTipLikeResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        view.onHomeTipLiked(responseMessage, homeTipLikeResponse);
                    } else if (responseCode != null && responseCode.intValue() == -1) {
                        ApiListener view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                            return;
                        }
                        String responseMessage = homeTipLikeResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        Integer responseCode1 = homeTipLikeResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCode1);
                        view.onError(responseMessage, responseCode1);
                    } else if (responseCode != null && responseCode.intValue() == 1048) {
                        ApiListener view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                            return;
                        }
                        String responseMessage = homeTipLikeResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        view.showMessage(responseMessage);
                    } else if (responseCode == null || responseCode.intValue() != 1174) {
                        if (responseCode == null || responseCode.intValue() != 1000) {
                            ApiListener view = HomeTipLikeViewModel.this.view;
                            if (view == null) {
                                return;
                            }
                            String responseMessage = homeTipLikeResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage);
                            Integer responseCode1 = homeTipLikeResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode1);
                            view.onError(responseMessage, responseCode1);
                            return;
                        }
                        try {
                            // For code 1000 the detailed error list takes precedence over the
                            // top-level message. The message is sent, with 1000, only when the
                            // list is missing or empty.
                            if (homeTipLikeResponse.getError() != null) {
                                if (homeTipLikeResponse.getError().size() > 0) {
                                    ApiListener view = HomeTipLikeViewModel.this.view;
                                    if (view == null) {
                                        return;
                                    }
                                    List<ErrorResponse> error = homeTipLikeResponse.getError();
                                    Intrinsics.checkNotNullParameter(error, "list");
                                    int size = error.size();
                                    // Joins the error messages, one per line
                                    for (; index < size; index++) {
                                        // Each message is followed by a newline, so errors "A" and
                                        // "B" give "A\nB\n" with a trailing newline; stringPlus
                                        // appends a null message as the text null.
                                        errorMessages = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMessages, error.get(index).getErrorMessage()), "\n");
                                    }
                                    // The code is read back from the response, and on this path it
                                    // can only be 1000.
                                    Integer responseCode2 = homeTipLikeResponse.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode2);
                                    view.onError(errorMessages, responseCode2);
                                } else {
                                    ApiListener view = HomeTipLikeViewModel.this.view;
                                    if (view == null) {
                                        return;
                                    }
                                    // String.valueOf turns a missing message into the text null
                                    // instead of throwing, unlike the checkNotNull calls on the
                                    // other branches.
                                    view.onError(String.valueOf(homeTipLikeResponse.getResponseMessage()), 1000);
                                }
                            } else {
                                ApiListener view = HomeTipLikeViewModel.this.view;
                                if (view == null) {
                                    return;
                                }
                                view.onError(String.valueOf(homeTipLikeResponse.getResponseMessage()), 1000);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Only code 1174 arrives here, and it is reported through onRequestFailed
                        // with the server's message.
                        BaseCallback view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                            return;
                        }
                        String responseMessage = homeTipLikeResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        view.onRequestFailed(responseMessage);
                    }
                } else {
                    try {
                        // On this path the details come from errorBody. string() reads the whole
                        // body once and may throw IOException, which is handled below.
                        ResponseBody errorBody = response.errorBody();
                        Intrinsics.checkNotNull(errorBody);
                        // The error body is parsed as a BaseResponse
                        BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
                        if (baseResponse == null) {
                            throw new JsonParseException("Empty error body");
                        }
                        Integer responseCode3 = baseResponse.getResponseCode();
                        // A 1048 in the error body goes to showMessage, as on the success
                        // path. Every other code is reported through onError.
                        if (responseCode3 == null || responseCode3.intValue() != 1048) {
                            // The same split as for code 1000: a non-empty list is joined and sent
                            // with the body's own code.
                            if (baseResponse.getError() != null) {
                                if (baseResponse.getError().size() > 0) {
                                    ApiListener view = HomeTipLikeViewModel.this.view;
                                    if (view == null) {
                                        return;
                                    }
                                    List<ErrorResponse> error = baseResponse.getError();
                                    Intrinsics.checkNotNullParameter(error, "list");
                                    int size = error.size();
                                    // Joins the error messages, one per line
                                    for (; index < size; index++) {
                                        errorMessages = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMessages, error.get(index).getErrorMessage()), "\n");
                                    }
                                    // The code sent with the joined list comes from the error body
                                    // itself, not from the HTTP status.
                                    Integer responseCode4 = baseResponse.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode4);
                                    view.onError(errorMessages, responseCode4);
                                } else {
                                    ApiListener view = HomeTipLikeViewModel.this.view;
                                    if (view == null) {
                                        return;
                                    }
                                    // Without a detailed list, the message is sent with code 500
                                    // whatever code the body carried.
                                    view.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            } else {
                                ApiListener view = HomeTipLikeViewModel.this.view;
                                if (view == null) {
                                    return;
                                }
                                view.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        } else {
                            ApiListener view = HomeTipLikeViewModel.this.view;
                            if (view == null) {
                                return;
                            }
                            String responseMessage2 = baseResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage2);
                            view.showMessage(responseMessage2);
                        }
                    } catch (IOException e) {
                        // Reading the body failed. The view gets the no_active_connection string
                        // with code 500, the same report the two parse failures below produce.
                        ApiListener view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                        } else {
                            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            view.onError(string, 500);
                        }
                    } catch (JsonSyntaxException e) {
                        // JsonSyntaxException extends JsonParseException, so Java requires this
                        // catch to come before the broader one below; both catches send the same
                        // report.
                        ApiListener view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                        } else {
                            String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            view.onError(string2, 500);
                        }
                    } catch (JsonParseException e) {
                        // Also catches the empty-body exception thrown above.
                        ApiListener view = HomeTipLikeViewModel.this.view;
                        if (view == null) {
                        } else {
                            String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                            view.onError(string3, 500);
                        }
                    }
                }
            }
        });
    }
}
