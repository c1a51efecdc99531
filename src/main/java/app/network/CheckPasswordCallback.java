/*
 * Retrofit callback for a password check that turns each outcome into at most one call on the view
 * model's MemberListener, and into none when no listener is attached. Transport failures and
 * unreadable error bodies become a no_active_connection error with code 500. A successful HTTP
 * response is routed by its body code: 1 reports the checked password, and any other code reports
 * a member flag change. An unsuccessful response has its error body parsed as BaseResponse and is
 * shown either as an error or, for codes 401 and 1048, as a plain message.
 */
package app.network;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CheckPasswordResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import java.io.IOException;

import app.helpers.CommonUtils;
import app.net.listener.MemberListener;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckPasswordCallback implements Callback<CheckPasswordResponse>
{
    /**
     * viewModel.view is read again in every branch, so the listener attached when the callback
     * fires gets the result, and a null view silently drops it.
     */
    public final CheckMemberViewModel viewModel;

    public CheckPasswordCallback(CheckMemberViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<CheckPasswordResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        MemberListener memberListener = viewModel.view;
        if (memberListener != null) {
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
            // The fixed code 500 is used for every error this class builds itself, whatever status
            // the server sent.
            memberListener.showError(string, 500);
        }
    }

    @Override
    public void onResponse(Call<CheckPasswordResponse> call, Response<CheckPasswordResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            CheckPasswordResponse myOrdersResponse = (CheckPasswordResponse) body;
            Integer responseCode = myOrdersResponse.getResponseCode();
            // Only code 1 counts as success, so a null code takes the else branch.
            if (responseCode != null && responseCode == 1) {
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String responseMessage = myOrdersResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    memberListener.onPasswordChecked(responseMessage, myOrdersResponse);
                }
            } else {
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String responseMessage = myOrdersResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = myOrdersResponse.getResponseCode();
                    // A null responseCode also lands in this branch and is rejected by this check,
                    // because onMemberFlagChanged needs the numeric code.
                    Intrinsics.checkNotNull(responseCode2);
                    memberListener.onMemberFlagChanged(responseMessage, responseCode2);
                }
            }


        } else {
            Gson gson = new Gson();
            try {
                // never taken; lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody responseBody = response.errorBody();
                Intrinsics.checkNotNull(responseBody);
                // Gson returns null for an empty error body; that null is turned into
                // JsonParseException so it ends in the same handler as malformed JSON.
                BaseResponse baseResponse = gson.fromJson(responseBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode3 = baseResponse.getResponseCode();
                // Codes 401 and 1048 skip this block and fall through to showMessage below. Every
                // other code, including null, is reported as an error and returns. Example: code
                // 422 with error [{errorMessage:"E"}] gives showError("E", 500), while code 1048
                // with responseMessage "M" gives showMessage("M").
                if (responseCode3 == null || responseCode3 != 401) {
                    Integer responseCode4 = baseResponse.getResponseCode();
                    if (responseCode4 == null || responseCode4 != 1048) {
                        if (baseResponse.getError() != null) {
                            // Only the first entry's message is shown; an empty list falls back to
                            // the response message.
                            if (baseResponse.getError().size() > 0) {
                                MemberListener memberListener = viewModel.view;
                                if (memberListener != null) {
                                    String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                    Intrinsics.checkNotNull(errorMessage);
                                    memberListener.showError(errorMessage, 500);
                                }
                            } else {
                                MemberListener memberListener = viewModel.view;
                                if (memberListener != null) {
                                    // String.valueOf turns a missing message into the text "null"
                                    // instead of throwing.
                                    String valueOf = String.valueOf(baseResponse.getResponseMessage());
                                    memberListener.showError(valueOf, 500);
                                }
                            }
                        } else {
                            MemberListener memberListener = viewModel.view;
                            if (memberListener != null) {
                                String valueOf = String.valueOf(baseResponse.getResponseMessage());
                                memberListener.showError(valueOf, 500);
                            }
                        }
                        return;
                    }
                }
                // This is reached only with code 401 or 1048, and here the message must be present
                // or checkNotNull throws.
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    memberListener.showMessage(responseMessage);
                }


            } catch (IOException e) {
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    memberListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    memberListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                MemberListener memberListener = viewModel.view;
                if (memberListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    memberListener.showError(string, 500);
                }
            }

        }
    }
}
