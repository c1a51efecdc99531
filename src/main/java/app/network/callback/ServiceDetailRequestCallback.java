/*
 * Turns a service-detail reply into calls on ServiceDetailViewModel.view. onResponse first asks
 * CommonUtils.isSuccessfulResponse whether to read the typed body. If so, it branches on the
 * body's response code. If not, it parses the raw error body as BaseResponse and maps its code and
 * error list to showMessage or showError, falling back to the no_active_connection text with code
 * 500 when reading or parsing fails. onFailure reports every transport failure as
 * showNetworkError. The view is read from the view model at the moment each outcome is handled, so
 * it must be set there before the reply arrives.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.OurServiceDetailCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceDetailResponse;

import java.io.IOException;
import java.util.List;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the service-detail request. Every outcome is passed to presenter.view, and
 * each branch skips the view call when the view is null.
 */
public final class ServiceDetailRequestCallback implements Callback<OurServiceDetailResponse> {
    /**
     * Only the view model is kept, so each outcome goes to whatever view the view model holds at
     * that moment, not one captured at construction.
     */
    public final ServiceDetailViewModel presenter;

    public ServiceDetailRequestCallback(ServiceDetailViewModel ourServiceDetailPresenter) {
        presenter = ourServiceDetailPresenter;
    }

    @Override
    public void onResponse(Call<OurServiceDetailResponse> call,
                           Response<OurServiceDetailResponse> response) {
        // Only the error-list branches overwrite this, and each resets it to empty before joining,
        // so nothing carries over between branches.
        String errorStrResponse = "";
        // When CommonUtils.isSuccessfulResponse accepts the call, the body is routed by its
        // response code. Otherwise the error body is parsed as a BaseResponse.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            // A null body throws here. This branch has no try, so the exception leaves onResponse.
            Intrinsics.checkNotNull(body);
            OurServiceDetailResponse body1 = (OurServiceDetailResponse) body;
            // Codes are tested in this order: 1, -1, 1048, 1174, then anything but 1000. Only code
            // 1000 reaches the error-list branch at the end.
            if (body1.getResponseCode() != null && body1.getResponseCode() == 1) {
                // The view must implement OurServiceCallback or this cast throws. A null view
                // casts without error and is skipped below.
                OurServiceDetailCallback baseCallback = (OurServiceDetailCallback) presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    // A null message throws before the view is told anything.
                    Intrinsics.checkNotNull(str);
                    baseCallback.onOurServiceDetail(str, body1);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == -1) {
                // This assignment needs no cast because OurServiceDetailCallback is a subtype of
                // ApiListener; the other branches rely on the same fact.
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str;
                    str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    // The code is known to be -1 in this branch, so a reply with code -1 and
                    // message "Expired" ends as showError("Expired", -1).
                    Integer num = body1.getResponseCode();
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    baseCallback.showError(str, intValue);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1048) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    // Only the message is passed on; showMessage receives no code.
                    baseCallback.showMessage(str);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1174) {
                // Code 1174 goes to onRequestFailed on the view cast to BaseCallback, not to
                // showError.
                app.ecommerce.callback.BaseCallback baseCallback = (app.ecommerce.callback.BaseCallback) presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    baseCallback.onRequestFailed(str);
                }
            } else if (body1.getResponseCode() == null || body1.getResponseCode() != 1000) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    Integer num = body1.getResponseCode();
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    baseCallback.showError(str, intValue);
                }
            } else {
                // Any exception in this branch, including one thrown by the view's showError, is
                // caught by the empty handler below, and the reply ends with no further effect.
                try {
                    // With code 1000 and no error list, the message is shown as for an empty list.
                    if (body1.getError() == null) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            String str = String.valueOf(body1.getResponseMessage());
                            baseCallback.showError(str, 1000);
                        }
                        // Returning here keeps the size() call below from running on a null list.
                        return;
                    }
                    // Only code 1000 reaches this point, so two errors "Name required" and "Bad
                    // email" end as showError("Name required\nBad email\n", 1000).
                    if (body1.getError().size() > 0) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            List<ErrorResponse> list = body1.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            errorStrResponse = "";
                            int size = list.size();
                            // Each message is followed by a newline, so ["a", "b"] becomes
                            // "a\nb\n". A null message is appended as the text null.
                            for (int i = 0; i < size; i = i + 1) {
                                errorStrResponse = Intrinsics.stringPlus(Intrinsics.stringPlus(errorStrResponse,
                                        list.get(i).getErrorMessage()), "\n");
                            }
                            // This is always 1000 because of the branch condition, so the unboxing
                            // cannot fail.
                            Integer num3 = body1.getResponseCode();
                            Intrinsics.checkNotNull(num3);
                            int intValue = num3;
                            baseCallback.showError(errorStrResponse, intValue);
                        }
                    } else {
                        // An empty list falls back to the response message with the fixed code
                        // 1000. String.valueOf turns a null message into "null" instead of
                        // throwing.
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            String str = String.valueOf(body1.getResponseMessage());
                            baseCallback.showError(str, 1000);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Reached when isSuccessfulResponse rejects the reply. A null errorBody makes
            // checkNotNull throw NullPointerException, which none of the three handlers below
            // catches, so it leaves onResponse.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Reading the body can throw IOException, which is handled below.
                String errorStr = errorBody.string();
                // Text that is not JSON throws JsonSyntaxException here.
                JsonElement parse = JsonParser.parseString(errorStr);
                Gson gson2 = new Gson();
                // A body that is just the JSON literal null parses to a JSON null element, for
                // which fromJson returns null. The throw below then sends it to the
                // JsonParseException handler, which shows no_active_connection with code 500.
                BaseResponse errorResponse = gson2.fromJson(parse, BaseResponse.class);
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // In an error body, both 1048 and 1174 are shown as plain messages. On the success
                // path, 1174 goes to onRequestFailed instead.
                if (errorResponse.getResponseCode() != null && errorResponse.getResponseCode() == 1048
                        || errorResponse.getResponseCode() != null && errorResponse.getResponseCode() == 1174) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        String  strRes = errorResponse.getResponseMessage();
                        // A null message throws NullPointerException, which escapes the handlers
                        // below.
                        Intrinsics.checkNotNull(strRes);
                        baseCallback.showMessage(strRes);
                    }
                } else if (errorResponse.getError() == null) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        String  strRes = String.valueOf(errorResponse.getResponseMessage());
                        baseCallback.showError(strRes, 500);
                    }
                } else if (errorResponse.getError().size() > 0) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        List<ErrorResponse> list = errorResponse.getError();
                        Intrinsics.checkNotNullParameter(list, "list");
                        errorStrResponse = "";
                        int size = list.size();
                        for (int i = 0; i < size; i = i + 1) {
                            errorStrResponse =
                                    Intrinsics.stringPlus(
                                            Intrinsics.stringPlus(errorStrResponse,
                                                    list.get(i).getErrorMessage()),
                                            "\n");
                        }
                        Integer num = errorResponse.getResponseCode();
                        Intrinsics.checkNotNull(num);
                        int intValue = num;
                        baseCallback.showError(errorStrResponse, intValue);
                    }
                } else {
                    // An empty error list also shows the message with code 500.
                    ApiListener baseCallback = this.presenter.view;
                    // Returning when the view is null is the same as skipping the call; nothing
                    // follows in onResponse.
                    if (baseCallback == null) {
                        return;
                    }
                    String str = String.valueOf(errorResponse.getResponseMessage());
                    baseCallback.showError(str, 500);
                }
            } catch (IOException e2) {
                // I/O and JSON failures all show the no_active_connection string with code 500.
                ApiListener baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    // The text is looked up from ProOneApp only when there is a view to show it.
                    String noActiveConnection = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(noActiveConnection, 500);
                }
            } catch (JsonSyntaxException unused) {
                // JsonSyntaxException extends JsonParseException, so this catch has to stay ahead
                // of the next one. In the reverse order it would be unreachable and would not
                // compile.
                ApiListener baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    String noActiveConnection = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(noActiveConnection, 500);
                }
            } catch (JsonParseException unused2) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String strResponse = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(strResponse,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(strResponse, 500);
                }
            }
        }

    }

    @Override
    public void onFailure(Call<OurServiceDetailResponse> call, Throwable t) {
        // Both checks throw on a null argument before the view is read.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Every transport failure ends in showNetworkError, whatever t holds. t itself is never
        // shown.
        ApiListener baseCallback = presenter.view;
        if (baseCallback != null) {
            baseCallback.showNetworkError();
        }
    }
}
