/*
 * Builds one Retrofit service in the constructor, using an OkHttp client with 90-second timeouts
 * and a lenient Gson converter. It then uses that service to send an OTP and to check one, and
 * reports each outcome to the attached view as at most one callback. attachView must store the
 * view before replies arrive, because every callback path reads the view field when the reply is
 * delivered and skips the call when it is null. verifyOtp and requestOtp share the same dispatch:
 * a successful body is routed by its numeric response code, and an unsuccessful reply has its
 * error body parsed as a generic BaseResponse. The two differ only in their response types and in
 * the success callback, onOtpChecked versus onOtpSent.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.OtpCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceOTPRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The type Otp view model.
 */
public final class OtpViewModel extends AndroidViewModel {
    /**
     * The View.
     */
    public @Nullable OtpCallback view;
    /**
     * The Api.
     */
    public @Nullable EcommerceApi api;

    /**
     * Instantiates a new Otp view model.
     *
     * @param application the application
     */
    public OtpViewModel(@NotNull Application application) {
        super(application);
        // One logging interceptor instance is handed to the helper at BASIC level, which logs
        // request and response lines without headers or bodies, and is then added to the same
        // builder.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder okHttpBuilder = CommonUtils.addInterceptorToClient(httpLoggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(okHttpBuilder);
        // Read and connect each time out after 90 seconds. A call that exceeds either limit fails
        // with an I/O error, reaches onFailure, and appears to the view as showNetworkError.
        okHttpBuilder.readTimeout(90, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(90, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        // The helper receives the client's interceptor list and the JSON accept interceptor, and
        // returns the GsonBuilder that the converter below is built from.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(okHttpBuilder.interceptors(),
                AcceptJsonInterceptor.INSTANCE);
        // Leniency only affects bodies parsed by the Retrofit converter, meaning successful
        // replies. Error bodies are parsed further down with a fresh default Gson, which is
        // strict.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Every endpoint in EcommerceApi resolves against this fixed base URL. The RxJava2 adapter
        // is registered, but both request methods here use plain Call objects with enqueue.
        Retrofit.Builder builder =
                CommonUtils.newRetrofitBuilder("https://app.store.example/api/").addConverterFactory(
                        GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The service built from the configured client and Retrofit builder is cast and stored in
        // api. Both request methods dereference api directly, so they rely on this assignment
        // having produced a service.
        this.api = (EcommerceApi) CommonUtils.createService(okHttpBuilder, builder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    /**
     * Verify otp.
     *
     * @param request the request
     */
    public final void verifyOtp(@NotNull EcommerceCheckOTPRequest request) {
        // Enqueues the check and returns at once. The outcome arrives later through the anonymous
        // Callback, which reads view at delivery time, so a view attached after this call still
        // receives the reply.
        Intrinsics.checkNotNullParameter(request, "request");
        Call<EcommerceCheckOTPResponse> call =
                this.api.checkOTP(request);
        call.enqueue(new Callback<EcommerceCheckOTPResponse>() {
            @Override
            public void onFailure(@NotNull Call<EcommerceCheckOTPResponse> call, @NotNull Throwable t) {
                // Transport-level failures such as timeouts, refused connections or a cancelled
                // call land here. No response code exists in this case, so the view only gets the
                // generic network-error callback.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // The view is stored as an OtpCallback and read here as an ApiListener, which
                // compiles because OtpCallback is assignable to that type.
                ApiListener baseCallback = OtpViewModel.this.view;
                if (baseCallback != null) {
                    baseCallback.showNetworkError();
                }

            }

            @Override
            public void onResponse(@NotNull Call<EcommerceCheckOTPResponse> call, @NotNull Response<EcommerceCheckOTPResponse> response) {
                Integer responseCode;
                // A successful body is routed by its code. Code 1 goes to onOtpChecked, -1 goes to
                // showError with -1, 1048 goes to showMessage, 1174 goes to onRequestFailed, and
                // 1000 builds text from the field-error list. Every other code, including null,
                // goes to showError with the message and the code.
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    Object body = response.body();
                    // A successful reply without a body makes checkNotNull throw a
                    // NullPointerException here, before any callback is made.
                    Intrinsics.checkNotNull(body);
                    EcommerceCheckOTPResponse baseResponse = (EcommerceCheckOTPResponse) body;
                    responseCode = baseResponse.getResponseCode();
                    // responseCode is a boxed Integer, so each comparison tests for null before
                    // unboxing. Unboxing a null code would throw a NullPointerException.
                    if (responseCode != null && responseCode == 1) {
                        OtpCallback otpCallback = OtpViewModel.this.view;
                        String message;
                        if (otpCallback != null) {
                            message = baseResponse.getResponseMessage();
                            // The success callback requires a non-null message and passes on the
                            // whole response, so the view can read fields beyond the message.
                            Intrinsics.checkNotNull(message);
                            otpCallback.onOtpChecked(message, baseResponse);
                        }
                    } else {
                        // This test sends code -1 to the final else branch. Any other value,
                        // including null, continues down the chain of checks.
                        if (responseCode == null || responseCode.intValue() != -1) {
                            // Code 1048 is shown as a plain message, and no code is passed to the
                            // view.
                            if (responseCode != null && responseCode == 1048) {
                                ApiListener messageListener = OtpViewModel.this.view;
                                if (messageListener != null) {
                                    String message = baseResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    messageListener.showMessage(message);
                                }
                            } else if (responseCode == null || responseCode.intValue() != 1174) {
                                // Code 1000 carries a list of field errors. A null list counts as
                                // an empty one. Any exception thrown while building the text
                                // is swallowed, so the view gets no callback at all.
                                if (responseCode != null && responseCode == 1000) {
                                    // The catch takes Exception, so a null list element or an
                                    // exception thrown by the view's showError also ends here
                                    // without any callback.
                                    try {
                                        if (baseResponse.getError() != null) {
                                            // A non-empty list becomes multi-line text sent with
                                            // the reply's own code. An empty list falls back to
                                            // the top-level message with a fixed 1000.
                                            if (baseResponse.getError().size() > 0) {
                                                ApiListener errorListener = OtpViewModel.this.view;
                                                if (errorListener != null) {
                                                    List<ErrorResponse> errors = baseResponse.getError();
                                                    Intrinsics.checkNotNullParameter(errors, "list");
                                                    StringBuilder messages = new StringBuilder();

                                                    // One error message per line
                                                    for (int i = 0; i < errors.size(); ++i) {
                                                        // For two entries whose messages are "Code expired"
                                                        // and "Try again", the text becomes "Code
                                                        // expired\nTry again\n", trailing newline included.
                                                        // A null entry message is appended as the text
                                                        // "null".
                                                        messages.append(errors.get(i).getErrorMessage()).append("\n");
                                                    }

                                                    String errorText = messages.toString();
                                                    // On this branch the code was already matched as
                                                    // 1000, so checkNotNull passes and 1000 is sent.
                                                    Integer code = baseResponse.getResponseCode();
                                                    Intrinsics.checkNotNull(code);
                                                    errorListener.showError(errorText, code);
                                                }
                                            } else {
                                                ApiListener errorListener = OtpViewModel.this.view;
                                                if (errorListener != null) {
                                                    // String.valueOf turns a null message into the text
                                                    // "null". This is unlike the other branches, where
                                                    // checkNotNull throws on a null message.
                                                    String message = String.valueOf(baseResponse.getResponseMessage());
                                                    errorListener.showError(message, 1000);
                                                }
                                            }
                                        } else {
                                            // A missing list is handled the same way as an empty
                                            // one: the message is sent with code 1000.
                                            ApiListener errorListener = OtpViewModel.this.view;
                                            if (errorListener != null) {
                                                String message = String.valueOf(baseResponse.getResponseMessage());
                                                errorListener.showError(message, 1000);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // Every code not matched above ends here, including a null
                                    // code. checkNotNull on the code throws a NullPointerException
                                    // when the reply carried no code, so the view gets no callback
                                    // in that case.
                                    ApiListener errorListener = OtpViewModel.this.view;
                                    String message;
                                    if (errorListener != null) {
                                        message = baseResponse.getResponseMessage();
                                        Intrinsics.checkNotNull(message);
                                        Integer code = baseResponse.getResponseCode();
                                        Intrinsics.checkNotNull(code);
                                        errorListener.showError(message, code);
                                    }
                                }
                            } else {
                                // Code 1174 is reported through onRequestFailed. The view is read
                                // as a BaseCallback here, and only the message is passed.
                                BaseCallback baseCallback = OtpViewModel.this.view;
                                if (baseCallback != null) {
                                    String message = baseResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    baseCallback.onRequestFailed(message);
                                }
                            }
                        } else {
                            // Code -1 reaches this branch. The view receives the message together
                            // with -1 as the code.
                            ApiListener errorListener = OtpViewModel.this.view;
                            if (errorListener != null) {
                                String message = baseResponse.getResponseMessage();
                                Intrinsics.checkNotNull(message);
                                Integer code = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                errorListener.showError(message, code);
                            }
                        }
                    }
                }
                else {
                    // This is the path for replies that the helper does not report as successful.
                    // Here only 1048 and the shape of the error list decide the callback; codes
                    // -1, 1174 and 1000 get no separate routing.
                    try {
                        // Unsuccessful responses carry a generic BaseResponse in the error body
                        ResponseBody errorBody = response.errorBody();
                        Intrinsics.checkNotNull(errorBody);
                        // string() reads the whole error body at once, and the body cannot be read
                        // a second time. A read failure throws IOException, which is handled by
                        // the first catch below.
                        String errorJson = errorBody.string();
                        // A default, non-lenient Gson parses the error body, so malformed JSON
                        // raises JsonSyntaxException instead of being tolerated.
                        BaseResponse errorResponse = new Gson().fromJson(errorJson, BaseResponse.class);
                        // Gson returns null for an empty body. This line turns that case into a
                        // JsonParseException, so it ends with the same connection message as
                        // unparseable JSON.
                        if (errorResponse == null) throw new JsonParseException("empty error body");
                        responseCode = errorResponse.getResponseCode();
                        // Code 1048 is handled exactly as in the success path: the message is
                        // shown with no code.
                        if (responseCode != null && responseCode == 1048) {
                            ApiListener messageListener = OtpViewModel.this.view;
                            if (messageListener != null) {
                                String message = errorResponse.getResponseMessage();
                                Intrinsics.checkNotNull(message);
                                messageListener.showMessage(message);
                            }
                        } else if (errorResponse.getError() != null) {
                            // A non-empty list is joined one message per line and sent with the
                            // parsed code. An empty or missing list sends the top-level message
                            // with the fixed code 500.
                            if (errorResponse.getError().size() > 0) {
                                ApiListener errorListener = OtpViewModel.this.view;
                                if (errorListener != null) {
                                    List<ErrorResponse> errors = errorResponse.getError();
                                    Intrinsics.checkNotNullParameter(errors, "list");
                                    StringBuilder messages = new StringBuilder();

                                    for (int i = 0; i < errors.size(); ++i) {
                                        messages.append(errors.get(i).getErrorMessage()).append("\n");
                                    }

                                    String errorText = messages.toString();
                                    Integer code = errorResponse.getResponseCode();
                                    // The parsed code must be non-null here. A
                                    // NullPointerException from this check is not one of the three
                                    // exception types caught below.
                                    Intrinsics.checkNotNull(code);
                                    errorListener.showError(errorText, code);
                                }
                            } else {
                                ApiListener errorListener = OtpViewModel.this.view;
                                if (errorListener != null) {
                                    // String.valueOf turns a null message into the text "null".
                                    // The code 500 is fixed and is not taken from the HTTP status.
                                    String message = String.valueOf(errorResponse.getResponseMessage());
                                    errorListener.showError(message, 500);
                                }
                            }
                        } else {
                            ApiListener errorListener = OtpViewModel.this.view;
                            if (errorListener != null) {
                                String message = String.valueOf(errorResponse.getResponseMessage());
                                errorListener.showError(message, 500);
                            }
                        }
                    } catch (IOException e) {
                        // Failures while reading the body, for example a dropped connection
                        // mid-read, are shown as the app's no-connection string with code 500.
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            // The message is loaded from the application's string resources at the
                            // moment of failure, not from the server reply.
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    } catch (JsonSyntaxException e) {
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    } catch (JsonParseException e) {
                        // This catch also handles the empty-body case thrown above. All three
                        // catches send the same text and code, so the view cannot tell them apart.
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    }
                }

            }
        });
    }

    /**
     * Request otp.
     *
     * @param request the request
     */
    public final void requestOtp(@NotNull EcommerceOTPRequest request) {
        // Mirrors verifyOtp step for step, using the request endpoint and EcommerceOTPResponse. A
        // change to the dispatch in one method needs the same change in the other for both to
        // report the same way.
        Intrinsics.checkNotNullParameter(request, "request");
        // Like verifyOtp, this dereferences api directly and relies on the constructor having
        // assigned it.
        Call<EcommerceOTPResponse> call =
                this.api.requestOTP(request);
        call.enqueue(new Callback<EcommerceOTPResponse>() {
            @Override
            public void onFailure(@NotNull Call<EcommerceOTPResponse> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Any transport failure of the send request produces only showNetworkError, with
                // no code or message.
                ApiListener baseCallback = OtpViewModel.this.view;
                if (baseCallback != null) {
                    baseCallback.showNetworkError();
                }

            }

            @Override
            public void onResponse(@NotNull Call<EcommerceOTPResponse> call, @NotNull Response<EcommerceOTPResponse> response) {
                Integer responseCode;
                // The code routing is identical to verifyOtp: 1, -1, 1048, 1174, 1000, and then
                // any other code, including null.
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    EcommerceOTPResponse baseResponse = (EcommerceOTPResponse) body;
                    responseCode = baseResponse.getResponseCode();
                    if (responseCode != null && responseCode == 1) {
                        OtpCallback otpCallback = OtpViewModel.this.view;
                        String message;
                        if (otpCallback != null) {
                            message = baseResponse.getResponseMessage();
                            Intrinsics.checkNotNull(message);
                            // A code of 1 reports onOtpSent. The message must be non-null, and the
                            // full response goes to the view.
                            otpCallback.onOtpSent(message, baseResponse);
                        }
                    } else {
                        // Code -1 is sent to the final else branch, which reports it through
                        // showError with -1 as the code.
                        if (responseCode == null || responseCode.intValue() != -1) {
                            if (responseCode != null && responseCode == 1048) {
                                ApiListener messageListener = OtpViewModel.this.view;
                                if (messageListener != null) {
                                    String message = baseResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    messageListener.showMessage(message);
                                }
                            } else if (responseCode == null || responseCode.intValue() != 1174) {
                                // A null 1000 error list counts as an empty one.
                                // Exceptions thrown while building the error text are swallowed
                                // without any callback.
                                if (responseCode != null && responseCode == 1000) {
                                    // Any exception in this block, including one thrown by the
                                    // view callback, is caught and leaves the view without a
                                    // callback.
                                    try {
                                        if (baseResponse.getError() != null) {
                                            if (baseResponse.getError().size() > 0) {
                                                ApiListener errorListener = OtpViewModel.this.view;
                                                if (errorListener != null) {
                                                    List<ErrorResponse> errors = baseResponse.getError();
                                                    Intrinsics.checkNotNullParameter(errors, "list");
                                                    StringBuilder messages = new StringBuilder();

                                                    // One error message per line
                                                    for (int i = 0; i < errors.size(); ++i) {
                                                        // A single entry whose message is "Invalid number"
                                                        // becomes "Invalid number\n". The trailing newline
                                                        // is always present after the last entry.
                                                        messages.append(errors.get(i).getErrorMessage()).append("\n");
                                                    }

                                                    String errorText = messages.toString();
                                                    Integer code = baseResponse.getResponseCode();
                                                    Intrinsics.checkNotNull(code);
                                                    errorListener.showError(errorText, code);
                                                }
                                            } else {
                                                ApiListener errorListener = OtpViewModel.this.view;
                                                if (errorListener != null) {
                                                    // An empty list sends the top-level message, or the
                                                    // text "null" if it is missing, with the fixed code
                                                    // 1000.
                                                    String message = String.valueOf(baseResponse.getResponseMessage());
                                                    errorListener.showError(message, 1000);
                                                }
                                            }
                                        } else {
                                            ApiListener errorListener = OtpViewModel.this.view;
                                            if (errorListener != null) {
                                                String message = String.valueOf(baseResponse.getResponseMessage());
                                                errorListener.showError(message, 1000);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // This is the fallback for unmatched codes. A reply with a
                                    // null code or a null message fails the checkNotNull calls
                                    // before showError is reached.
                                    ApiListener errorListener = OtpViewModel.this.view;
                                    String message;
                                    if (errorListener != null) {
                                        message = baseResponse.getResponseMessage();
                                        Intrinsics.checkNotNull(message);
                                        Integer code = baseResponse.getResponseCode();
                                        Intrinsics.checkNotNull(code);
                                        errorListener.showError(message, code);
                                    }
                                }
                            } else {
                                // Code 1174 goes to onRequestFailed with the message only, as it
                                // does in verifyOtp.
                                BaseCallback baseCallback = OtpViewModel.this.view;
                                if (baseCallback != null) {
                                    String message = baseResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    baseCallback.onRequestFailed(message);
                                }
                            }
                        } else {
                            ApiListener errorListener = OtpViewModel.this.view;
                            if (errorListener != null) {
                                String message = baseResponse.getResponseMessage();
                                Intrinsics.checkNotNull(message);
                                Integer code = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                errorListener.showError(message, code);
                            }
                        }
                    }
                }
                else {
                    // The error body is parsed as a BaseResponse, as in verifyOtp. Only 1048 and
                    // the shape of the error list select the callback.
                    try {
                        // Unsuccessful responses carry a generic BaseResponse in the error body
                        ResponseBody errorBody = response.errorBody();
                        Intrinsics.checkNotNull(errorBody);
                        String errorJson = errorBody.string();
                        // The default Gson is strict, unlike the converter's lenient instance, so
                        // malformed error JSON ends in the JsonSyntaxException catch.
                        BaseResponse errorResponse = new Gson().fromJson(errorJson, BaseResponse.class);
                        // A null result from an empty body is converted into a JsonParseException
                        // so that it shares the fallback message.
                        if (errorResponse == null) throw new JsonParseException("empty error body");
                        responseCode = errorResponse.getResponseCode();
                        if (responseCode != null && responseCode == 1048) {
                            ApiListener messageListener = OtpViewModel.this.view;
                            if (messageListener != null) {
                                String message = errorResponse.getResponseMessage();
                                Intrinsics.checkNotNull(message);
                                messageListener.showMessage(message);
                            }
                        } else if (errorResponse.getError() != null) {
                            // A non-empty list is joined one message per line with the parsed
                            // code. An empty or missing list sends the message with 500.
                            if (errorResponse.getError().size() > 0) {
                                ApiListener errorListener = OtpViewModel.this.view;
                                if (errorListener != null) {
                                    List<ErrorResponse> errors = errorResponse.getError();
                                    Intrinsics.checkNotNullParameter(errors, "list");
                                    StringBuilder messages = new StringBuilder();

                                    for (int i = 0; i < errors.size(); ++i) {
                                        messages.append(errors.get(i).getErrorMessage()).append("\n");
                                    }

                                    String errorText = messages.toString();
                                    Integer code = errorResponse.getResponseCode();
                                    Intrinsics.checkNotNull(code);
                                    errorListener.showError(errorText, code);
                                }
                            } else {
                                ApiListener errorListener = OtpViewModel.this.view;
                                if (errorListener != null) {
                                    String message = String.valueOf(errorResponse.getResponseMessage());
                                    errorListener.showError(message, 500);
                                }
                            }
                        } else {
                            ApiListener errorListener = OtpViewModel.this.view;
                            if (errorListener != null) {
                                String message = String.valueOf(errorResponse.getResponseMessage());
                                errorListener.showError(message, 500);
                            }
                        }
                    } catch (IOException e) {
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    } catch (JsonSyntaxException e) {
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    } catch (JsonParseException e) {
                        ApiListener errorListener = OtpViewModel.this.view;
                        if (errorListener != null) {
                            String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                            errorListener.showError(message, 500);
                        }
                    }
                }

            }
        });
    }

    /**
     * Attach view.
     *
     * @param myView the view
     */
    public final void attachView(@NotNull OtpCallback myView) {
        // Replaces any earlier view. Replies still in flight report to whichever view is stored
        // when they arrive. A null argument fails checkNotNullParameter, so the view can only be
        // cleared by writing the public field directly.
        Intrinsics.checkNotNullParameter(myView, "myView");
        this.view = myView;
    }
}
