/*
 * Fetches division-and-township lists and township lists from the backend through Retrofit, then
 * passes each reply to a TownshipCallback view. The constructor builds one OkHttp client and one
 * EcommerceApi instance. A caller attaches a view with setView or attachView, then calls
 * loadDivisions or loadTownships, and getTownshipList forwards to loadTownships. Each request is
 * enqueued with its own inner Callback. When the reply arrives, that callback reads the shared
 * view field and sorts the reply, first by HTTP success and then by the body's response code, into
 * success, message, request-failed or error calls on the view. Transport failures go to
 * showNetworkError, and error bodies that cannot be read end as a connection-error string with
 * code 500.
 */
package app.network.callback;

import app.helpers.CommonUtils;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.TownshipCallback;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extending AndroidViewModel lets the constructor take the Application. The view model owns the
 * API client, but it only holds a reference to the view, which may be swapped or absent.
 */
public final class TownshipViewModel extends AndroidViewModel {

    /**
     * Built once in the constructor and shared by every load call. The field is public, so it can
     * be replaced, and each load method uses whatever it holds at the moment it runs.
     */
    public EcommerceApi api;
    /**
     * Read when each reply arrives, not when the request is sent, so a view attached after a load
     * still gets the result. While it is null, every reply is dropped without notice. Its type
     * must also be a BaseCallback, because the callbacks assign it to that type.
     */
    public TownshipCallback view;


    /**
     * Builds the whole network stack up front, so every later load call reuses the same client and
     * API instead of setting one up per request.
     */
    public TownshipViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(CommonUtils.bodyLogLevel(application));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Lets OkHttp retry a request on its own when a connection attempt fails, before either
        // callback below runs.
        builder.retryOnConnectionFailure(true);
        // Read and connect each wait up to 90 seconds. The write timeout is not set, so it stays
        // at the OkHttp default.
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(90, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the BODY logger sees each
        // request before AcceptJsonInterceptor handles it. BODY level logs full request and
        // response bodies, so it is used only in debuggable builds.
        builder.addInterceptor(httpLoggingInterceptor);
        // Appending through interceptors() does the same as addInterceptor, so this interceptor
        // goes into the same list, after the logger.
        builder.interceptors().add(AcceptJsonInterceptor.INSTANCE);
        // Lenient parsing lets the response converter accept JSON that strict Gson would reject.
        // The error path below decodes with its own default Gson, not with this one.
        Gson gson = new GsonBuilder()
                .setLenient().create();
        Retrofit retrofit = CommonUtils.newRetrofitBuilder(
                "https://app.storefront.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Retrofit generates the EcommerceApi implementation here. The methods of this class only
        // enqueue calls on it.
        api = retrofit.create(EcommerceApi.class);
    }

    /**
     * Replaces any earlier view, and calls still in flight report to the new one.
     */
    public final void setView(TownshipCallback myView) {
        view = myView;
    }

    /**
     * Enqueues the call and returns at once, so the result reaches the view only through
     * loadDivisionCallback. Several calls in a row each get their own callback, and they may
     * finish in any order.
     */
    public final void loadDivisions() {
        api.getDivisionTownshipList().enqueue( new TownshipViewModel.loadDivisionCallback());
    }

    /**
     * An inner, non-static class, so it reads the outer view field at reply time. It checks HTTP
     * success first and the body's response code second.
     */
    final class loadDivisionCallback implements Callback<DivisionAndTownshipListResponse> {

        @Override
        public void onResponse(Call<DivisionAndTownshipListResponse> call,
                Response<DivisionAndTownshipListResponse> response) {

            if (response.isSuccessful()) {
                // A successful HTTP reply is expected to carry a body; requireNonNull throws
                // rather than passing a null response on.
                DivisionAndTownshipListResponse loader = Objects.requireNonNull(response.body());
                // The code is boxed and may be null, so each branch below checks for null before
                // unboxing it to compare.
                Integer responseCode = loader.getResponseCode();

                // Only code 1 reaches onDivisionAndTownshipList, which gets the message and the
                // whole response.
                if(responseCode != null && responseCode == 1) {
                    TownshipCallback townshipCallback = view;
                    if (townshipCallback != null) {
                        townshipCallback.onDivisionAndTownshipList(
                                Objects.requireNonNull(loader.getResponseMessage()), loader);
                    }
                }
                else if(responseCode != null && responseCode == -1) {
                    // Code -1 shows the server message as an error and passes the code along with
                    // it.
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showError(Objects.requireNonNull(loader.getResponseMessage()),
                                Objects.requireNonNull(loader.getResponseCode()));
                    }
                }
                else if(responseCode != null && responseCode == 1048) {
                    // Code 1048 is shown as a plain message rather than an error, both here and on
                    // the non-2xx path.
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showMessage(Objects.requireNonNull(loader.getResponseMessage()));
                    }
                }
                else if(responseCode != null && responseCode == 1174) {
                    // Code 1174 goes to onRequestFailed with the message only, and no code.
                    BaseCallback failedCallback = view;
                    if (failedCallback != null) {
                        failedCallback.onRequestFailed(Objects.requireNonNull(loader.getResponseMessage()));
                    }
                }
                else if(responseCode != null && responseCode == 1000) {
                    // Any exception in this branch is swallowed. If getError() returns null,
                    // the list counts as an empty one.
                    try {
                        // With a non-empty list the view gets every error message joined together.
                        // With an empty or missing list it gets the top-level message and the
                        // fixed code 1000.
                        if (loader.getError() != null) {
                            if (loader.getError().size() > 0) {
                                BaseCallback callback = view;
                                if (callback != null) {
                                    List<ErrorResponse> errors = loader.getError();
                                    String list = "";
                                    int size = errors.size();

                                    // Each message is followed by a newline, so errors "A" and "B"
                                    // give "A\nB\n", including the trailing newline. A null
                                    // message adds the text "null".
                                    for (int index = 0; index < size; ++index) {
                                        String jx = list;
                                        String descriptionx = errors.get(index).getErrorMessage();
                                        jx = jx + descriptionx + "\n";
                                        list = jx;
                                    }

                                    // The code passed here comes from the body, and in this branch
                                    // it is 1000.
                                    callback.showError(list, Objects.requireNonNull(loader.getResponseCode()));
                                }
                            } else {
                                BaseCallback callback = view;
                                if (callback != null) {
                                    // String.valueOf turns a missing message into the text "null"
                                    // instead of throwing.
                                    String jo = String.valueOf(loader.getResponseMessage());
                                    callback.showError(jo, 1000);
                                }
                            }
                        } else {
                            BaseCallback callback = view;
                            if (callback != null) {
                                String jo = String.valueOf(loader.getResponseMessage());
                                callback.showError(jo, 1000);
                            }
                        }
                    } catch (Exception ignored) {
                        // failures while reporting validation errors are ignored
                    }
                } else {
                    // Any other code, including one these branches do not list, is shown as an
                    // error with that code.
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showError(Objects.requireNonNull(loader.getResponseMessage()),
                                Objects.requireNonNull(loader.getResponseCode()));
                    }
                }
            } else {

                // For a non-2xx reply there is no typed body, so the raw error body is read and
                // decoded as a BaseResponse instead.
                try {
                    ResponseBody errorBody = Objects.requireNonNull(response.errorBody());

                    // Reading the body consumes it and can throw IOException, which the handler
                    // below shows as a lost connection.
                    String er = errorBody.string();
                    // Malformed JSON throws JsonSyntaxException here. An empty body parses to a
                    // JSON null, which leads to the null check below.
                    JsonElement element = JsonParser.parseReader(new StringReader(er));
                    // The error body can be read only once, so it is kept in er and parsed from
                    // that string; a JSON null body makes errorResponse null, which is handled
                    // like a parse error.
                    BaseResponse errorResponse = new Gson().fromJson(element, BaseResponse.class);
                    if (errorResponse == null) {
                        throw new JsonParseException("Empty error body");
                    }
                    Integer errorCode = errorResponse.getResponseCode();

                    // Only 1048 gets its own branch on this path. Other codes are told apart by
                    // whether an error list came back.
                    if(errorCode != null && errorCode == 1048) {
                        BaseCallback callback = view;
                        if (callback != null) {
                            callback.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                        }
                    } else if(errorResponse.getError() != null) {
                        // A non-empty list is joined the same way as on the success path, and the
                        // body's own code is passed on.
                        if (errorResponse.getError().size() > 0) {
                            BaseCallback callback = view;
                            if (callback != null) {
                                List<ErrorResponse> errors = errorResponse.getError();
                                String list = "";
                                int size = errors.size();

                                for (int index = 0; index < size; ++index) {
                                    String jx = list;
                                    String descriptionx = errors.get(index).getErrorMessage();
                                    jx = jx + descriptionx + "\n";
                                    list = jx;
                                }
                                callback.showError(list, Objects.requireNonNull(errorResponse.getResponseCode()));
                            }
                        }

                        else{
                            // An empty list, like a missing one, falls back to the top-level
                            // message with the fixed code 500.
                            BaseCallback callback = view;
                            if (callback != null) {
                                String jo = String.valueOf(errorResponse.getResponseMessage());
                                callback.showError(jo, 500);
                            }
                        }
                    }
                    else{
                        BaseCallback callback = view;
                        if (callback != null) {
                            String jo = String.valueOf(errorResponse.getResponseMessage());

                            callback.showError(jo, 500);
                        }
                    }
                }

                catch (IOException em) {
                    // All three handlers show the same localized connection string with code 500,
                    // so the view cannot tell a read failure from bad JSON.
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
                catch (JsonSyntaxException em) {
                    // JsonSyntaxException extends JsonParseException, so it has to be caught
                    // before the broader handler; swapping the two catch blocks would not compile.
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
                catch (JsonParseException em) {
                    // Catches the exception thrown above for a null error response, and any other
                    // Gson parse failure.
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
            }

        }

        @Override
        public void onFailure(Call<DivisionAndTownshipListResponse> call, Throwable t) {
            // Called when no HTTP reply arrives, such as after the 90-second timeouts set above,
            // or when Retrofit cannot convert a reply body. The view gets no message or code.
            BaseCallback callback = view;
            if (callback != null) {
                callback.showNetworkError();
            }
        }
    }

    /**
     * Same flow as loadDivisions, except that the request is passed to the API call and the reply
     * goes to loadTownshipCallback.
     */
    public final void loadTownships(TownshipListRequest request) {
        api.getTownshipList(request).enqueue( new TownshipViewModel.loadTownshipCallback());
    }

    /** RegisterFragment.kt attaches itself and asks for townships under these names. */
    public final void attachView(TownshipCallback myView) {
        setView(myView);
    }

    /**
     * Only forwards to loadTownships, so both names enqueue the same call.
     */
    public final void getTownshipList(TownshipListRequest request) {
        loadTownships(request);
    }

    /**
     * Matches loadDivisionCallback branch for branch. The only difference is that code 1 goes to
     * onTownshipList.
     */
    final class loadTownshipCallback implements Callback<TownshipListResponse> {

        @Override
        public void onResponse(Call<TownshipListResponse> call, Response<TownshipListResponse> response) {

            if (response.isSuccessful()) {
                TownshipListResponse loader = Objects.requireNonNull(response.body());
                Integer responseCode = loader.getResponseCode();

                // On success the view gets the message and the full TownshipListResponse.
                if(responseCode != null && responseCode == 1) {
                    TownshipCallback townshipCallback = view;
                    if (townshipCallback != null) {
                        townshipCallback.onTownshipList(Objects.requireNonNull(loader.getResponseMessage()), loader);
                    }
                }
                else if(responseCode != null && responseCode == -1) {
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showError(Objects.requireNonNull(loader.getResponseMessage()),
                                Objects.requireNonNull(loader.getResponseCode()));
                    }
                }
                else if(responseCode != null && responseCode == 1048) {
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showMessage(Objects.requireNonNull(loader.getResponseMessage()));
                    }
                }
                else if(responseCode != null && responseCode == 1174) {
                    BaseCallback failedCallback = view;
                    if (failedCallback != null) {
                        failedCallback.onRequestFailed(Objects.requireNonNull(loader.getResponseMessage()));
                    }
                }
                else if(responseCode != null && responseCode == 1000) {
                    // Exceptions here are swallowed, and a null error list counts as an empty one.
                    try {
                        // The same split as the division path: a non-empty list is joined with a
                        // newline after each message, and an empty or missing list falls back to
                        // the message with code 1000.
                        if (loader.getError() != null) {
                            if (loader.getError().size() > 0) {
                                BaseCallback callback = view;
                                if (callback != null) {
                                    List<ErrorResponse> errors = loader.getError();
                                    String list = "";
                                    int size = errors.size();

                                    for (int index = 0; index < size; ++index) {
                                        String jx = list;
                                        String descriptionx = errors.get(index).getErrorMessage();
                                        jx = jx + descriptionx + "\n";
                                        list = jx;
                                    }

                                    callback.showError(list, Objects.requireNonNull(loader.getResponseCode()));
                                }
                            } else {
                                BaseCallback callback = view;
                                if (callback != null) {
                                    String jo = String.valueOf(loader.getResponseMessage());
                                    callback.showError(jo, 1000);
                                }
                            }
                        } else {
                            BaseCallback callback = view;
                            if (callback != null) {
                                String jo = String.valueOf(loader.getResponseMessage());
                                callback.showError(jo, 1000);
                            }
                        }
                    } catch (Exception ignored) {
                        // failures while reporting validation errors are ignored
                    }
                } else {
                    // A code outside the listed ones shows the message with the body's own code.
                    BaseCallback callback = view;
                    if (callback != null) {
                        callback.showError(Objects.requireNonNull(loader.getResponseMessage()),
                                Objects.requireNonNull(loader.getResponseCode()));
                    }
                }
            } else {

                // The non-2xx handling matches the division callback, with the same fallback codes
                // and the same catch order.
                try {
                    ResponseBody errorBody = Objects.requireNonNull(response.errorBody());

                    String er = errorBody.string();
                    JsonElement element = JsonParser.parseReader(new StringReader(er));
                    // A fresh default Gson decodes the parsed tree, and a JSON null tree gives a
                    // null result.
                    BaseResponse errorResponse = new Gson().fromJson(element, BaseResponse.class);
                    if (errorResponse == null) {
                        throw new JsonParseException("Empty error body");
                    }
                    Integer errorCode = errorResponse.getResponseCode();

                    // 1048 becomes a plain message here as well, before the error list is looked
                    // at.
                    if(errorCode != null && errorCode == 1048) {
                        BaseCallback callback = view;
                        if (callback != null) {
                            callback.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                        }
                    } else if(errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            BaseCallback callback = view;
                            if (callback != null) {
                                List<ErrorResponse> errors = errorResponse.getError();
                                String list = "";
                                int size = errors.size();

                                for (int index = 0; index < size; ++index) {
                                    String jx = list;
                                    String descriptionx = errors.get(index).getErrorMessage();
                                    jx = jx + descriptionx + "\n";
                                    list = jx;
                                }
                                callback.showError(list, Objects.requireNonNull(errorResponse.getResponseCode()));
                            }
                        }

                        else{
                            BaseCallback callback = view;
                            if (callback != null) {
                                String jo = String.valueOf(errorResponse.getResponseMessage());
                                callback.showError(jo, 500);
                            }
                        }
                    }
                    else{
                        BaseCallback callback = view;
                        if (callback != null) {
                            String jo = String.valueOf(errorResponse.getResponseMessage());

                            callback.showError(jo, 500);
                        }
                    }
                }

                catch (IOException em) {
                    // A read failure, malformed JSON and an empty body all end with the same
                    // connection-error string and code 500.
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
                catch (JsonSyntaxException em) {
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
                catch (JsonParseException em) {
                    BaseCallback callback = view;
                    if (callback != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        callback.showError(message, 500);
                    }
                }
            }

        }

        @Override
        public void onFailure(Call<TownshipListResponse> call, Throwable t) {
            // Covers replies that never arrive and bodies Retrofit cannot convert. The view only
            // gets showNetworkError.
            BaseCallback callback = view;
            if (callback != null) {
                callback.showNetworkError();
            }
        }
    }
}
