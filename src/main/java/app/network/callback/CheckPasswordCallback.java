/*
 * Turns the result of the password check request into calls on the listener held in the provider's
 * listener field. A transport failure shows a network error. An HTTP success is dispatched on the
 * body's responseCode, with code 1 passing the response to onPasswordChecked. Any other response
 * has its error body parsed as a BaseResponse and reported as a message, a joined error list or a
 * fallback error with code 500. Each listener call is skipped when the field is null.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;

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
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckPasswordResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckPasswordCallback implements Callback<EcommerceCheckPasswordResponse> {
    /**
     * The listener field is read as ApiListener, BaseCallback and the CheckPasswordCallback type
     * from app.ecommerce.callback, so its type must be assignable to all three.
     */
    public final EcommerceApiProvider view;

    public CheckPasswordCallback(EcommerceApiProvider ecommerceApiProvider) {
        this.view = ecommerceApiProvider;
    }

    @Override
    public void onFailure(Call<EcommerceCheckPasswordResponse> call, Throwable th) {
        // Retrofit calls onFailure when no usable response arrived, such as on a lost connection,
        // so only a generic network error is shown.
        ApiListener apiListener = this.view.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<EcommerceCheckPasswordResponse> call, Response<EcommerceCheckPasswordResponse> response) {
        // Accumulator for the joined error messages; it starts empty so the first message has no
        // prefix.
        String str = "";
        JsonElement c;
        boolean isSuccessful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        if (isSuccessful) {
            Object t = response.body();
            EcommerceCheckPasswordResponse ecommerceCheckPasswordResponse = (EcommerceCheckPasswordResponse) t;
            Integer responseCode = ecommerceCheckPasswordResponse.getResponseCode();
            // Code 1 is the single success code.
            if (responseCode != null && responseCode.intValue() == 1) {
                // The name is fully qualified because this class has the same simple name as the
                // listener type from app.ecommerce.callback.
                app.ecommerce.callback.CheckPasswordCallback passwordCheckCallback = this.view.listener;
                if (passwordCheckCallback != null) {
                    String responseMessage = ecommerceCheckPasswordResponse.getResponseMessage();
                    passwordCheckCallback.onPasswordChecked(responseMessage, ecommerceCheckPasswordResponse);
                }
            } else if ((responseCode == null || responseCode.intValue() != -1) && ((responseCode == null || responseCode.intValue() != 1048) && ((responseCode == null || responseCode.intValue() != 1174) && (responseCode == null || responseCode.intValue() != 1000)))) {
                // Any code outside -1, 1048, 1174 and 1000 is shown as an error with that code,
                // and a null code counts as outside them. For example, code 42 gives
                // showError(message, 42), and a missing code passes null.
                ApiListener apiListener = this.view.listener;
                if (apiListener != null) {
                    String responseMessage2 = ecommerceCheckPasswordResponse.getResponseMessage();
                    Integer responseCode2 = ecommerceCheckPasswordResponse.getResponseCode();
                    apiListener.showError(responseMessage2, responseCode2);
                }
            } else if (responseCode == null || responseCode.intValue() != 1000) {
                if (responseCode == null || responseCode.intValue() != -1) {
                    if (responseCode == null || responseCode.intValue() != 1048) {
                        // only 1174 is left at this point
                        if (responseCode != null && responseCode.intValue() == 1174) {
                            BaseCallback baseCallback = this.view.listener;
                            if (baseCallback != null) {
                                String responseMessage3 = ecommerceCheckPasswordResponse.getResponseMessage();
                                baseCallback.onRequestFailed(responseMessage3);
                            }
                        }
                    } else {
                        // 1048 is shown as a plain message, not as an error.
                        ApiListener apiListener5 = this.view.listener;
                        if (apiListener5 != null) {
                            String responseMessage5 = ecommerceCheckPasswordResponse.getResponseMessage();
                            apiListener5.showMessage(responseMessage5);
                        }
                    }
                } else {
                    // -1 is shown as an error together with its own code.
                    ApiListener apiListener6 = this.view.listener;
                    if (apiListener6 != null) {
                        String responseMessage6 = ecommerceCheckPasswordResponse.getResponseMessage();
                        Integer responseCode5 = ecommerceCheckPasswordResponse.getResponseCode();
                        apiListener6.showError(responseMessage6, responseCode5);
                    }
                }
            } else {
                // Code 1000. A null error list is handled like an empty one. Any exception thrown
                // in this block is dropped without notifying the listener.
                try {
                    if (ecommerceCheckPasswordResponse.getError() != null) {
                        if (ecommerceCheckPasswordResponse.getError().size() > 0) {
                            ApiListener apiListener7 = this.view.listener;
                            if (apiListener7 != null) {
                                List<ErrorResponse> error2 = ecommerceCheckPasswordResponse.getError();
                                int size2 = error2.size();
                                // Each message gets a trailing newline, so "Wrong" and "Locked"
                                // give "Wrong\nLocked\n".
                                for (int i3 = 0; i3 < size2; i3++) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(str);
                                    sb2.append(error2.get(i3).getErrorMessage());
                                    sb2.append("\n");
                                    str = sb2.toString();
                                }
                                Integer responseCode6 = ecommerceCheckPasswordResponse.getResponseCode();
                                apiListener7.showError(str, responseCode6);
                            }
                        } else {
                            ApiListener apiListener8 = this.view.listener;
                            if (apiListener8 != null) {
                                // With an empty list, the message is shown with a fixed 1000, the
                                // same value the branch was entered on; String.valueOf keeps a
                                // null message from failing.
                                apiListener8.showError(String.valueOf(ecommerceCheckPasswordResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener8 = this.view.listener;
                        if (apiListener8 != null) {
                            apiListener8.showError(String.valueOf(ecommerceCheckPasswordResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception unused3) {
                }
            }
        } else {
            try {
                // This is the error path taken when isSuccessfulResponse is false. The body text
                // is read once, and an IOException during the read ends in the connection message
                // below.
                ResponseBody errorBody = response.errorBody();
                String string = errorBody.string();
                try {
                    // This is a whole-document check: after the first JSON value the reader must
                    // be at the end, so trailing content such as a second object raises
                    // JsonSyntaxException. Reader failures are rewrapped as Gson exceptions for
                    // the catches below.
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
                // A tree that is JSON null maps to null, which is rejected as a
                // JsonSyntaxException and so is shown like any unreadable body.
                BaseResponse baseResponse = new Gson().fromJson(c, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode7 = baseResponse.getResponseCode();
                // Only 1048 gets a plain message here. Unlike on the success path, 1174 in an
                // error body goes on to the error-list checks.
                if (responseCode7 != null && responseCode7.intValue() == 1048) {
                    ApiListener apiListener9 = this.view.listener;
                    if (apiListener9 != null) {
                        String responseMessage7 = baseResponse.getResponseMessage();
                        apiListener9.showMessage(responseMessage7);
                    }
                } else if (baseResponse.getError() == null) {
                    ApiListener apiListener10 = this.view.listener;
                    if (apiListener10 != null) {
                        apiListener10.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                } else if (baseResponse.getError().size() > 0) {
                    ApiListener apiListener11 = this.view.listener;
                    if (apiListener11 != null) {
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
                        // The joined list is sent with the code from the error body, which may be
                        // null.
                        apiListener11.showError(str, responseCode8);
                    }
                } else if (this.view.listener != null) {
                    this.view.listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                }
            } catch (IOException unused4) {
                ApiListener apiListener12 = this.view.listener;
                if (apiListener12 != null) {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener12.showError(string2, 500);
                }
            } catch (JsonSyntaxException unused5) {
                ApiListener apiListener13 = this.view.listener;
                if (apiListener13 != null) {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener13.showError(string3, 500);
                }
            } catch (JsonParseException unused6) {
                ApiListener apiListener14 = this.view.listener;
                if (apiListener14 != null) {
                    String string4 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener14.showError(string4, 500);
                }
            }
        }
    }
}
