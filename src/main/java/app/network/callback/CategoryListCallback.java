/*
 * Turns the result of the category list request into calls on the listener held in the view
 * model's view field. A transport failure shows a network error. An HTTP success is dispatched on
 * the body's responseCode. Any other response has its error body parsed as a BaseResponse and
 * reported as a message, a joined error list, or a fallback error with code 500. Each listener
 * call is skipped when that field is null, so a result that arrives with no listener attached is
 * dropped.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CategoryCallback;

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
import com.pelnolia.ecommerce.network.response.ecommerce.CategoryListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryListCallback implements Callback<CategoryListResponse> {
    /**
     * Its view field is read as ApiListener, CategoryCallback and BaseCallback, so that field's
     * type must be assignable to all three.
     */
    public final CategoryListViewModel view;

    public CategoryListCallback(CategoryListViewModel ecommerceViewModel12) {
        this.view = ecommerceViewModel12;
    }

    @Override
    public void onFailure(Call<CategoryListResponse> call, Throwable t) {
        // Retrofit calls onFailure when no usable response arrived, for example on a lost
        // connection, so only a generic network error is shown.
        ApiListener apiListener = this.view.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
        // str collects the joined error messages in whichever branch builds them; it starts empty
        // so the first message gets no prefix.
        String str = "";
        JsonElement c;
        boolean isSuccessful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        if (isSuccessful) {
            Object t = response.body();
            CategoryListResponse categoryListResponse = (CategoryListResponse) t;
            Integer responseCode = categoryListResponse.getResponseCode();
            // Code 1 is the only success code; the response and its message go to onCategoryList.
            if (responseCode != null && responseCode.intValue() == 1) {
                CategoryCallback categoryCallback = this.view.view;
                if (categoryCallback != null) {
                    String responseMessage = categoryListResponse.getResponseMessage();
                    categoryCallback.onCategoryList(responseMessage, categoryListResponse);
                }
            } else if ((responseCode == null || responseCode.intValue() != -1) && ((responseCode == null || responseCode.intValue() != 1048) && ((responseCode == null || responseCode.intValue() != 1174) && (responseCode == null || responseCode.intValue() != 1000)))) {
                // This branch catches every code other than -1, 1048, 1174 and 1000, a missing
                // (null) code included, and shows the server message with that code; for example,
                // code 7 becomes showError(message, 7).
                ApiListener apiListener = this.view.view;
                if (apiListener != null) {
                    String responseMessage2 = categoryListResponse.getResponseMessage();
                    Integer responseCode2 = categoryListResponse.getResponseCode();
                    apiListener.showError(responseMessage2, responseCode2);
                }
            } else if (responseCode == null || responseCode.intValue() != 1000) {
                if (responseCode == null || responseCode.intValue() != -1) {
                    if (responseCode == null || responseCode.intValue() != 1048) {
                        // only 1174 is left at this point
                        if (responseCode != null && responseCode.intValue() == 1174) {
                            BaseCallback baseCallback = this.view.view;
                            if (baseCallback != null) {
                                String responseMessage3 = categoryListResponse.getResponseMessage();
                                baseCallback.onRequestFailed(responseMessage3);
                            }
                        }
                    } else {
                        ApiListener apiListener5 = this.view.view;
                        if (apiListener5 != null) {
                            String responseMessage5 = categoryListResponse.getResponseMessage();
                            apiListener5.showMessage(responseMessage5);
                        }
                    }
                } else {
                    // Code -1 lands here and is shown as an error together with its own code.
                    ApiListener apiListener6 = this.view.view;
                    if (apiListener6 != null) {
                        String responseMessage6 = categoryListResponse.getResponseMessage();
                        Integer responseCode5 = categoryListResponse.getResponseCode();
                        apiListener6.showError(responseMessage6, responseCode5);
                    }
                }
            } else {
                // Code 1000. A null error list is handled like an empty one. Any exception thrown
                // in this block is dropped without notifying the listener.
                try {
                    if (categoryListResponse.getError() != null) {
                        if (categoryListResponse.getError().size() > 0) {
                            ApiListener apiListener7 = this.view.view;
                            if (apiListener7 != null) {
                                List<ErrorResponse> error2 = categoryListResponse.getError();
                                int size2 = error2.size();
                                // Each message is followed by a newline, so the messages "A" and
                                // "B" become "A\nB\n".
                                for (int i3 = 0; i3 < size2; i3++) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(str);
                                    sb2.append(error2.get(i3).getErrorMessage());
                                    sb2.append("\n");
                                    str = sb2.toString();
                                }
                                Integer responseCode6 = categoryListResponse.getResponseCode();
                                // The joined text is sent with the body's code, which is 1000 in
                                // this branch.
                                apiListener7.showError(str, responseCode6);
                            }
                        } else if (this.view.view == null) {
                            return;
                        } else {
                            // String.valueOf turns a null message into the text null rather than
                            // failing.
                            this.view.view.showError(String.valueOf(categoryListResponse.getResponseMessage()), 1000);
                        }
                    } else if (this.view.view != null) {
                        this.view.view.showError(String.valueOf(categoryListResponse.getResponseMessage()), 1000);
                    }
                } catch (Exception unused3) {
                }
            }
        } else {
            try {
                // This is the path taken when isSuccessfulResponse is false. The error body is
                // read fully as text, and an IOException during the read ends in the connection
                // message below.
                ResponseBody errorBody = response.errorBody();
                String string = errorBody.string();
                try {
                    // Parses the whole error text into a JsonElement and rewraps reader failures
                    // as Gson exceptions so the catches below handle them. Text left over after
                    // the first JSON value, as in {}{}, counts as a syntax error.
                    JsonReader jsonReader = new JsonReader(new StringReader(string));
                    c = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(c);
                    if (!(c instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                } catch (NumberFormatException e3) {
                    throw new JsonSyntaxException(e3);
                }
                // Maps the tree onto BaseResponse. A tree that is JSON null gives null here, which
                // is turned into a JsonParseException and so ends in the same connection message
                // as unreadable JSON.
                BaseResponse baseResponse = new Gson().fromJson(c, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode7 = baseResponse.getResponseCode();
                // Unlike on the success path, 1048 and 1174 both only show the server message
                // here; the condition reads the code a second time for the 1174 test.
                if ((responseCode7 != null && responseCode7.intValue() == 1048) || ((responseCode7 = baseResponse.getResponseCode()) != null && responseCode7.intValue() == 1174)) {
                    ApiListener apiListener8 = this.view.view;
                    if (apiListener8 != null) {
                        String responseMessage7 = baseResponse.getResponseMessage();
                        apiListener8.showMessage(responseMessage7);
                    }
                } else if (baseResponse.getError() == null) {
                    ApiListener apiListener9 = this.view.view;
                    if (apiListener9 != null) {
                        apiListener9.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                } else if (baseResponse.getError().size() > 0) {
                    ApiListener apiListener10 = this.view.view;
                    if (apiListener10 == null) {
                        return;
                    }

                    // Joins the messages the same way as the 1000 branch, but sends them with the
                    // code from the error body, which may be null.
                    List<ErrorResponse> error3 = baseResponse.getError();
                    int size3 = error3.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(str);
                        sb3.append(error3.get(i4).getErrorMessage());
                        sb3.append("\n");
                        str = sb3.toString();
                    }
                    Integer responseCode8 = baseResponse.getResponseCode();
                    apiListener10.showError(str, responseCode8);
                } else if (this.view.view != null) {
                    this.view.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                }
            } catch (IOException unused4) {
                ApiListener apiListener11 = this.view.view;
                if (apiListener11 != null) {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener11.showError(string2, 500);
                }
            } catch (JsonSyntaxException unused5) {
                ApiListener apiListener12 = this.view.view;
                if (apiListener12 != null) {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener12.showError(string3, 500);
                }
            } catch (JsonParseException unused6) {
                ApiListener apiListener13 = this.view.view;
                if (apiListener13 != null) {
                    String string4 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener13.showError(string4, 500);
                }
            }
        }
    }
}
