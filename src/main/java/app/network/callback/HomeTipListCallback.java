/*
 * Handles the Retrofit result of a home-tip list request and reports it to the callback held by
 * the given view model. A successful HTTP reply is routed by the response code in its body to a
 * list update, a message or an error. A failed HTTP reply has its error body parsed as one strict
 * JSON document into a BaseResponse and shown as a message or error. Parse and read failures show
 * the no-connection text with code 500, and transport failures call showNetworkError. Each branch
 * checks the view first, so a view model without a view silently drops the result.
 */
package app.network.callback;

import app.ecommerce.callback.HomeTipCallback;
import app.helpers.CommonUtils;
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
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeTipListCallback implements Callback<HomeTipListResponse> {

    public final HomeTipLikeViewModel viewModel;

    public HomeTipListCallback(HomeTipLikeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<HomeTipListResponse> call, Response<HomeTipListResponse> response) {

        // The isSuccessful check is needed because Retrofit calls onResponse for any HTTP status,
        // including 4xx and 5xx replies.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            HomeTipListResponse subjectResponse = response.body();
            assert subjectResponse != null;
            // a missing code is handled like any unknown code
            Integer responseCode = subjectResponse.getResponseCode();
            // Java matches case labels by value, not by order, so default only runs for codes with
            // no case, even though it is written before 1048 and 1000.
            switch (responseCode != null ? responseCode : 0) {
                case 1174:
                    if (viewModel.view != null) {
                        assert subjectResponse.getResponseMessage() != null;
                        viewModel.view.onRequestFailed(subjectResponse.getResponseMessage());
                    }
                    break;
                // Code 1 is the only branch that passes the parsed list, together with its
                // message, to the view.
                case 1:
                    HomeTipCallback view = viewModel.view;
                    if (view != null) {
                        assert subjectResponse.getResponseMessage() != null;
                        view.onHomeTipList(subjectResponse.getResponseMessage(), subjectResponse);
                    }
                    break;
                // An explicit -1 shares the error branch with unknown codes, passing the server's
                // own message and code to showError.
                case -1:
                default:
                    if (viewModel.view != null) {
                        assert subjectResponse.getResponseMessage() != null;
                        assert subjectResponse.getResponseCode() != null;
                        viewModel.view.showError(subjectResponse.getResponseMessage(), subjectResponse.getResponseCode());
                    }
                    break;
                case 1048:
                    if (viewModel.view != null) {
                        assert subjectResponse.getResponseMessage() != null;
                        viewModel.view.showMessage(subjectResponse.getResponseMessage());
                    }
                    break;
                // Code 1000 shows the joined field errors. An empty list shows the message under
                // 1000, and so does a null list.
                case 1000:
                    // Field error texts are joined with a trailing newline each, so errors "A" and
                    // "B" give "A\nB\n". An exception thrown while this text is built is caught,
                    // and nothing is shown for that response.
                    try {
                        if (subjectResponse.getError() != null) {
                            if (subjectResponse.getError().size() > 0) {
                                if (viewModel.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse x : subjectResponse.getError()) {
                                        errorMessage += x.getErrorMessage() + "\n";
                                    }
                                    assert subjectResponse.getResponseCode() != null;
                                    viewModel.view.showError(errorMessage, subjectResponse.getResponseCode());
                                }
                            } else {
                                if (viewModel.view != null) {
                                    // String.valueOf turns a null message into the text "null"
                                    // instead of throwing.
                                    viewModel.view.showError(String.valueOf(subjectResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            if (viewModel.view != null) {
                                viewModel.view.showError(String.valueOf(subjectResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception ex) {
                    }
                    break;
            }
        } else {

            // A non-success reply carries its details in errorBody, not in body().
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                // string() reads the whole body at once; an IOException from this read is handled
                // by the first catch below.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement element;
                // the error body must be a single complete JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    // Extra content after the first value, such as "{}{}", is rejected here so a
                    // partly valid body is not taken as a response.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // When Gson yields null, such as for a JSON null document, the explicit throw
                // below sends the case to the no-connection handling.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // A missing code becomes 0 and falls to the default branch.
                switch (responseCode != null ? responseCode : 0) {
                    case 1048:
                        if (viewModel.view != null) {
                            assert baseResponse.getResponseMessage() != null;
                            viewModel.view.showMessage(baseResponse.getResponseMessage());
                        }
                        break;

                    // Any code other than 1048 shows field errors joined as in the 1000 case, or
                    // else the message with a fallback code of 500.
                    default:
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                if (viewModel.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse x : baseResponse.getError()) {
                                        errorMessage += x.getErrorMessage() + "\n";
                                    }
                                    assert baseResponse.getResponseCode() != null;
                                    viewModel.view.showError(errorMessage, baseResponse.getResponseCode());
                                }
                            } else {
                                if (viewModel.view != null) {
                                    viewModel.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            if (viewModel.view != null) {
                                viewModel.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        break;
                }
            } catch (IOException e) {
                // An error body that cannot be read is reported with the no-connection text and
                // code 500.
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ex) {
                // JsonSyntaxException extends JsonParseException, so it must be caught before it;
                // JsonIOException from the parse step reaches the JsonParseException handler.
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException ex) {
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * Called when no HTTP reply arrives at all, for example when the connection fails.
     */
    @Override
    public void onFailure(Call<HomeTipListResponse> call, Throwable t) {
        if (viewModel.view != null) {
            viewModel.view.showNetworkError();
        }
    }
}
