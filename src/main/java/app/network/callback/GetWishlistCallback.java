/*
 * Handles the outcome of a wishlist request by making at most one call on the presenter's view. A
 * reply that passes CommonUtils.isSuccessfulResponse is dispatched on the code in its typed body
 * through an if-else chain. Any other reply has its raw error body read into a string and parsed
 * as a generic BaseResponse, and read or parse failures end in a no-connection error with code
 * 500. A failed call with no response goes to showNetworkError. The view is reread from the
 * presenter in each branch, so a view cleared while the request was in flight means nothing is
 * shown.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.WishlistResponse;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter's delegate is read as app.ecommerce.callback.WishlistCallback, ApiListener and
 * BaseCallback, so whatever is assigned to it must implement all three.
 */
public final class GetWishlistCallback implements Callback<WishlistResponse> {
    /**
     * Held only to reach its view field, which is looked up again in every branch rather than
     * cached.
     */
    public final WishlistViewModel presenter;

    /**
     * The presenter is not checked here; if it were null, any callback would throw on its first
     * view lookup.
     */
    public GetWishlistCallback(WishlistViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this instead of onResponse when the call throws; nothing is shown if the
     * delegate is null.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<WishlistResponse> call, Throwable t) {
        // These checks throw at once, naming the parameter, if Retrofit ever passed a null
        // argument.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The view field is read into a local, so the null check and the call use the same object
        // even if the field changes between them.
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    /**
     * Body codes: 1 success, -1 and unknown codes are errors with the server code, 1048 a plain
     * message, 1174 a status message, 1000 an error list. When CommonUtils.isSuccessfulResponse is
     * false the error body is parsed instead.
     */
    @Override // retrofit2.Callback
    public void onResponse(Call<WishlistResponse> call, Response<WishlistResponse> response) {
        // Accumulator for the joined error messages. It starts empty and serves both error-list
        // loops, only one of which runs per call.
        String str = "";
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            WishlistResponse wishlistResponse = response.body();
            // A successful response without a body throws a NullPointerException here, which is
            // not caught.
            Intrinsics.checkNotNull(wishlistResponse);
            // Each branch below tests the code for null before unboxing it, so a null code never
            // matches and falls through to the final else.
            Integer responseCode = wishlistResponse.getResponseCode();
            if (responseCode != null && responseCode.intValue() == 1) {
                // Code 1 hands the whole response and its message to onWishlist, with the view
                // typed as the wishlist callback.
                app.ecommerce.callback.WishlistCallback listenerEcommerce = this.presenter.view;
                if (listenerEcommerce != null) {
                    String responseMessage = wishlistResponse.getResponseMessage();
                    // The success message must be present; a null message throws before onWishlist
                    // is called, so the view never gets a result without text.
                    Intrinsics.checkNotNull(responseMessage);
                    listenerEcommerce.onWishlist(responseMessage, wishlistResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                // Code -1 goes to showError with the code itself, exactly as the final else does
                // for unknown codes.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = wishlistResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = wishlistResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, responseCode2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = wishlistResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                // Code 1174 is reported through onRequestFailed, with the view typed as
                // BaseCallback, rather than through showError.
                BaseCallback statusListener = this.presenter.view;
                if (statusListener != null) {
                    String responseMessage = wishlistResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    statusListener.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // This try also covers the showError calls, so an exception thrown by the listener
                // in this branch is swallowed as well.
                try {
                    // A null error list with code 1000 counts as an empty one.
                    if (wishlistResponse.getError() != null) {
                        if (wishlistResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                // The list is fetched again for the join, and its size is read
                                // once before the loop.
                                List<ErrorResponse> list = wishlistResponse.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    // Every message gets its own trailing newline: errors "A" and
                                    // "B" give "A\nB\n".
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list.get(i).getErrorMessage()), "\n");
                                }
                                // The body code is re-read and null-checked, though inside this
                                // branch it can only be 1000.
                                Integer responseCode2 = wishlistResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode2);
                                apiListener.showError(str, responseCode2);
                            }
                        } else {
                            // An empty list falls back to the response message with code 1000;
                            // String.valueOf turns a null message into "null" instead of throwing.
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(wishlistResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(wishlistResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                    // failures while reading the error list are ignored
                }
            } else {
                // Every other code lands here, including a null one; a null message or code throws
                // before showError is called.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = wishlistResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = wishlistResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, responseCode2);
                }
            }
        } else {
            // Reading, parsing and dispatch all sit in one try, so only IOException and the two
            // Gson parse exceptions become the no-connection error; any other exception
            // propagates.
            try {
                // A null error body throws a NullPointerException here, and none of the catch
                // clauses below handle it.
                ResponseBody errorResponse = response.errorBody();
                Intrinsics.checkNotNull(errorResponse);
                // string() consumes the body and works only once; parsing then reads the in-memory
                // copy.
                String errorJson = errorResponse.string();
                Reader charStream = new StringReader(errorJson);
                // Malformed JSON makes parseReader throw JsonSyntaxException, which is caught
                // below.
                JsonElement parse = JsonParser.parseReader(charStream);
                // Gson maps a JSON null tree to null, and the next check turns that into a
                // JsonParseException so it lands in the same catch as other parse failures.
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(parse, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode3 = baseResponse.getResponseCode();
                // Code 1048 becomes a plain message; any other or missing code goes to the error
                // list, and 1174 gets no special handling here.
                if (responseCode3 == null || responseCode3.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                List<ErrorResponse> list2 = baseResponse.getError();
                                Intrinsics.checkNotNullParameter(list2, "list");
                                // One error "Out of stock" under body code 409 reaches showError
                                // as "Out of stock\n" with 409.
                                int size2 = list2.size();
                                for (int i2 = 0; i2 < size2; i2++) {
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list2.get(i2).getErrorMessage()), "\n");
                                }
                                // The code is taken from the error body, so a non-empty list with
                                // no code throws here instead of reaching showError.
                                Integer responseCode4 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode4);
                                apiListener.showError(str, responseCode4);
                            }
                        } else {
                            ApiListener apiListener3 = this.presenter.view;
                            if (apiListener3 != null) {
                                // An empty list falls back to the message under a fixed code 500,
                                // not the body's own code.
                                apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        // A missing error list gets the same fallback as an empty one: the message
                        // text with code 500.
                        ApiListener apiListener2 = this.presenter.view;
                        if (apiListener2 != null) {
                            apiListener2.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // Code 1048 in an error body goes to showMessage, the same outcome as code
                    // 1048 in a successful body; a null message throws first.
                    ApiListener listener2 = this.presenter.view;
                    if (listener2 != null) {
                        String responseMessage2 = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage2);
                        listener2.showMessage(responseMessage2);
                    }
                }
            } catch (IOException e) {
                // An I/O failure while reading the error body is reported as no connection with
                // code 500, the same as the parse failures below.
                ApiListener apiListener4 = this.presenter.view;
                if (apiListener4 != null) {
                    // The no-connection text is looked up in the string resources through the
                    // application instance; a null result would throw before showError.
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener4.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                // The subclass is caught before its superclass JsonParseException below; reversing
                // the two would not compile.
                ApiListener apiListener5 = this.presenter.view;
                if (apiListener5 != null) {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener5.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                // Also catches the JsonParseException raised for an error body that parses to
                // null.
                ApiListener apiListener6 = this.presenter.view;
                if (apiListener6 != null) {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener6.showError(string3, 500);
                }
            }
        }
    }
}
