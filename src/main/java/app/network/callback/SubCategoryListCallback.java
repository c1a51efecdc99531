/*
 * Routes each Retrofit result of a sub-category list request to presenter.view. onFailure reports
 * transport problems. onResponse dispatches a 2xx body by responseCode and hands the list response
 * to onSubCategoryList on code 1. For other statuses it parses the raw error body as a single JSON
 * value into a BaseResponse. On that error path both 1048 and 1174 are shown as plain messages,
 * and other codes are reported from the error list or under code 500. Each callback is skipped
 * while the view is null.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SubCategoryListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CategoryCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubCategoryListCallback implements Callback<SubCategoryListResponse> {

    /**
     * Its view field is assigned to ApiListener, CategoryCallback and BaseCallback below, so it
     * must be assignable to each. It is read fresh at every use.
     */
    public final CategoryListViewModel presenter;

    public SubCategoryListCallback(CategoryListViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when the request produced no HTTP reply or the reply could not be
     * processed. Only the generic network error is shown, since no code or body exists.
     */
    @Override
    public void onFailure(Call<SubCategoryListResponse> call, Throwable t) {
        ApiListener failureListener = presenter.view;
        if (failureListener != null)
            failureListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<SubCategoryListResponse> call, Response<SubCategoryListResponse> response) {
        // Retrofit treats statuses 200 to 299 as successful, and only those bodies are decoded
        // into SubCategoryListResponse.
        if (response.isSuccessful()) {
            SubCategoryListResponse responseBody = response.body();
            // Asserts take effect only when assertions are enabled at run time. When they are off,
            // a null passes through here and at the later asserts.
            assert responseBody != null;

            // Comparisons guard against a null code first, so a null code falls to the last
            // branch. For example, code 1 lists sub-categories, 1174 calls onRequestFailed, 1000
            // uses the error list and 55 shows an error under 55.
            Integer responseCode = responseBody.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                CategoryCallback callback = presenter.view;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    // The category listener receives the message together with the whole list
                    // response, which it reads the sub-categories from.
                    callback.onSubCategoryList(responseBody.getResponseMessage(), responseBody);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener invalidListener = presenter.view;
                if (invalidListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    // Code -1 is shown as an error carrying that code.
                    invalidListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener failureListener = presenter.view;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    failureListener.showMessage(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback callback = presenter.view;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    callback.onRequestFailed(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Code 1000 joins the error list; a null list counts as an empty one, and any
                // exception here is swallowed without a callback.
                try {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                String errorMessage = "";
                                // Each message gets a trailing newline, so two errors A and B
                                // become "A\nB\n". A null message is concatenated as the text
                                // null.
                                for (ErrorResponse error : responseBody.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                assert responseBody.getResponseCode() != null;
                                errorListener.showError(errorMessage, responseBody.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                // With no entries, the top-level message is shown under code 1000.
                                // String.valueOf makes a null message read null.
                                errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.view;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Any unmatched code, a null one included, reaches showError with that code.
                ApiListener failureListener = presenter.view;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    failureListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            }
        } else {
            // Non-2xx path. Body reading and parsing failures are all caught at the end and show
            // one fallback text.
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                // The whole body is read into memory. An IOException here is handled by the outer
                // IOException catch.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // One JSON value is parsed. peek then has to report the end of the document,
                    // so trailing content is rejected, except when the parsed value is JSON null.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(jsonElement);
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // MalformedJsonException subclasses IOException, so it is caught ahead of it.
                    // Both end up as Gson exceptions for the outer catches.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // A JSON null element gives a null model, which is turned into an exception just
                // below.
                BaseResponse baseModel = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (baseModel == null) {
                    throw new JsonParseException("Empty error body");
                }

                // On error statuses both 1048 and 1174 are shown through showMessage. On 2xx
                // replies, 1174 instead goes to onRequestFailed.
                if ((baseModel.getResponseCode() != null && baseModel.getResponseCode() == 1048) || baseModel.getResponseCode() != null && baseModel.getResponseCode() == 1174) {
                    ApiListener failureListener = presenter.view;
                    if (failureListener != null) {
                        assert baseModel.getResponseMessage() != null;
                        failureListener.showMessage(baseModel.getResponseMessage());
                    }
                } else {
                    if (baseModel.getError() != null) {
                        if (baseModel.getError().size() > 0) {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                // A StringBuilder collects the messages, each followed by a
                                // newline, so X, Y and Z give "X\nY\nZ\n". It is reported under
                                // the error body's own code.
                                StringBuilder errorMessage = new StringBuilder();
                                for (ErrorResponse error : baseModel.getError()) {
                                    errorMessage.append(error.getErrorMessage()).append("\n");
                                }
                                assert baseModel.getResponseCode() != null;
                                errorListener.showError(errorMessage.toString(), baseModel.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                // With an empty or null list the error is shown under 500, not the
                                // 1000 used for 2xx replies.
                                errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.view;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                        }
                    }
                }
            } catch (IOException ignored) {
                // Reading the error body failed. The no_active_connection string resource is shown
                // under code 500.
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException ignore) {
                // JsonSyntaxException is a subclass of JsonParseException, so its catch must come
                // first. The last catch also takes JsonIOException, and all three show the same
                // text.
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException ignore) {
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
