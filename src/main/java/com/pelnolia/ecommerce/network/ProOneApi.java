/*
 * Declares the Retrofit service for member accounts, registration, password recovery, profile,
 * customer service, point transfer, notifications and wallet features, with one method per
 * endpoint. Paths carry no extension or leading slash, so each is appended to the base URL
 * supplied when the implementation is built. Each method returns a lazy Call that sends nothing
 * until it is executed or enqueued. Most endpoints are POSTs whose body comes from a request
 * class, but two are GETs and several POSTs take no body at all. Three password-recovery calls
 * also pass a member id as an HTTP header, and the configured converter parses each reply into its
 * paired response class.
 */
package com.pelnolia.ecommerce.network;

import com.pelnolia.ecommerce.network.request.BranchRequest;
import com.pelnolia.ecommerce.network.request.CheckMemberRequest;
import com.pelnolia.ecommerce.network.request.CheckOTPRequest;
import com.pelnolia.ecommerce.network.request.CheckPasswordRequest;
import com.pelnolia.ecommerce.network.request.CouponGetRequest;
import com.pelnolia.ecommerce.network.request.EditProfileRequest;
import com.pelnolia.ecommerce.network.request.ForgotPasswordRequest;
import com.pelnolia.ecommerce.network.request.GenerateCouponRequest;
import com.pelnolia.ecommerce.network.request.GeneratePointRedemptionRequest;
import com.pelnolia.ecommerce.network.request.HomeScreenDataRequest;
import com.pelnolia.ecommerce.network.request.LoginRequest;
import com.pelnolia.ecommerce.network.request.NotificationRequest;
import com.pelnolia.ecommerce.network.request.NrcNameRequest;
import com.pelnolia.ecommerce.network.request.OfferRequest;
import com.pelnolia.ecommerce.network.request.PointTransferRequest;
import com.pelnolia.ecommerce.network.request.RegisterRequest;
import com.pelnolia.ecommerce.network.request.ResetPasswordRequest;
import com.pelnolia.ecommerce.network.request.SaveNotificationOnOffRequest;
import com.pelnolia.ecommerce.network.request.SendOTPRequest;
import com.pelnolia.ecommerce.network.request.SetPasswordRequest;
import com.pelnolia.ecommerce.network.request.SpentQrCodeRequest;
import com.pelnolia.ecommerce.network.request.TopUpQRCodeRequest;
import com.pelnolia.ecommerce.network.request.TopUpTransactionRequest;
import com.pelnolia.ecommerce.network.request.UpdateTokenRequest;
import com.pelnolia.ecommerce.network.request.WalletHistoryRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;
import com.pelnolia.ecommerce.network.response.CheckMemberResponse;
import com.pelnolia.ecommerce.network.response.CheckOTPResponse;
import com.pelnolia.ecommerce.network.response.CheckPasswordResponse;
import com.pelnolia.ecommerce.network.response.ContactUsResponse;
import com.pelnolia.ecommerce.network.response.CouponGetResponse;
import com.pelnolia.ecommerce.network.response.EditProfileResponse;
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse;
import com.pelnolia.ecommerce.network.response.GenerateCouponResponse;
import com.pelnolia.ecommerce.network.response.GeneratePointRedemptionResponse;
import com.pelnolia.ecommerce.network.response.HomeDataResponse;
import com.pelnolia.ecommerce.network.response.LoginResponse;
import com.pelnolia.ecommerce.network.response.MyQrResponse;
import com.pelnolia.ecommerce.network.response.NotificationResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.OfferDetailResponse;
import com.pelnolia.ecommerce.network.response.OfferResponse;
import com.pelnolia.ecommerce.network.response.PointTransferResponse;
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse;
import com.pelnolia.ecommerce.network.response.ProfileResponse;
import com.pelnolia.ecommerce.network.response.RecentCashTransactionResponse;
import com.pelnolia.ecommerce.network.response.RegisterResponse;
import com.pelnolia.ecommerce.network.response.SendOTPResponse;
import com.pelnolia.ecommerce.network.response.SpentQRCodeResponse;
import com.pelnolia.ecommerce.network.response.TopUpQRCodeResponse;
import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;
import com.pelnolia.ecommerce.network.response.WalletHistoryByMonthResponse;
import com.pelnolia.ecommerce.network.response.WalletHistoryResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Method names mostly match their paths but not all of them do: updateToken posts to
 * updateDeviceTypeAndToken and saveNotificationOnOff posts to saveNotiOnOff, so match server logs
 * by path rather than by method name.
 */
public interface ProOneApi {

    @POST("checkMemberOrNot")
    Call<CheckMemberResponse> checkMemberOrNot(@Body CheckMemberRequest request);

    @GET("preloadRegister")
    Call<PreloadRegisterResponse> preloadRegister();

    @POST("register")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    @POST("getNrcNameList")
    Call<NrcNameResponse> getNrcNameList(@Body NrcNameRequest request);

    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("updateDeviceTypeAndToken")
    Call<UpdateTokenResponse> updateToken(@Body UpdateTokenRequest request);

    /**
     * The memberId header is set from the argument on each call, and when the argument is null
     * Retrofit leaves the header out instead of sending an empty value.
     */
    @POST("forgot-password/forgotPassword")
    Call<ForgotPasswordResponse> forgotPassword(@Header("memberId") String memberId, @Body ForgotPasswordRequest request);

    @POST("forgot-password/sendOTP")
    Call<SendOTPResponse> sendOTP(@Header("memberId") String memberId, @Body SendOTPRequest request);

    /**
     * Unlike its neighbours under forgot-password, this call sends no memberId header, so anything
     * the server needs must travel inside CheckOTPRequest.
     */
    @POST("forgot-password/checkOTP")
    Call<CheckOTPResponse> checkOTP(@Body CheckOTPRequest request);

    /**
     * Returns only the shared BaseResponse, so the caller gets the common result fields and
     * nothing more; resetPassword and saveNotificationOnOff return the same type.
     */
    @POST("forgot-password/setPassword")
    Call<BaseResponse> setPassword(@Header("memberId") String memberId, @Body SetPasswordRequest request);

    @POST("getHomeScreenData")
    Call<HomeDataResponse> getHomeScreenData(@Body HomeScreenDataRequest request);

    @POST("branch/getBranchList")
    Call<BranchResponse> getBranchList(@Body BranchRequest request);

    @POST("profile/viewProfile")
    Call<ProfileResponse> viewProfile();

    @POST("profile/checkPassword")
    Call<CheckPasswordResponse> checkPassword(@Body CheckPasswordRequest request);

    @POST("profile/resetPassword")
    Call<BaseResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("profile/editProfile")
    Call<EditProfileResponse> editProfile(@Body EditProfileRequest request);

    @POST("profile/saveNotiOnOff")
    Call<BaseResponse> saveNotificationOnOff(@Body SaveNotificationOnOffRequest request);

    /**
     * FAQsResponse comes from the ecommerce sub-package of the response classes, unlike every
     * other response type in this interface.
     */
    @POST("customer-service/faqList")
    Call<FAQsResponse> faqList();


    @POST("customer-service/offerList")
    Call<OfferResponse> offerList();

    @POST("customer-service/contactUs")
    Call<ContactUsResponse> contactUs();

    @POST("customer-service/offerDetail")
    Call<OfferDetailResponse> offerDetail(@Body OfferRequest request);

    @POST("point/transferPoint")
    Call<PointTransferResponse> transferPoint(@Body PointTransferRequest request);

    @POST("ecommerce/notificationList")
    Call<NotificationResponse> notificationList(@Body NotificationRequest request);

    @POST("wallet/getTopupQRCode")
    Call<TopUpQRCodeResponse> getTopupQRCode(@Body TopUpQRCodeRequest request);

    @POST("wallet/saveTopupCard")
    Call<TopUpTransactionResponse> saveTopupCard(@Body TopUpTransactionRequest request);

    @POST("wallet/getSpentQRCode")
    Call<SpentQRCodeResponse> getSpentQRCode(@Body SpentQrCodeRequest request);

    @POST("wallet/getWalletHistory")
    Call<WalletHistoryResponse> getWalletHistory(@Body WalletHistoryRequest request);

    /**
     * getWalletHistory takes a request body but this monthly variant sends none, so no filter can
     * be passed through this method.
     */
    @POST("wallet/getWalletHistoryByMonth")
    Call<WalletHistoryByMonthResponse> getWalletHistoryByMonth();

    @POST("wallet/getWalletSummary")
    Call<WalletSummaryResponse> getWalletSummary();

    @POST("wallet/getCoupon")
    Call<CouponGetResponse> getCoupon(@Body CouponGetRequest request);

    @POST("wallet/getRecentCashTransaction")
    Call<RecentCashTransactionResponse> getRecentCashTransaction();

    /**
     * The second GET endpoint; it has no parameters, so nothing from the caller shapes the
     * request.
     */
    @GET("account/getMyQR")
    Call<MyQrResponse> getMyQR();

    /**
     * The parameter is named generateCouponRequest rather than the plain request used elsewhere,
     * but Retrofit ignores parameter names, so only the annotation and the type matter.
     */
    @POST("wallet/generateCoupon")
    Call<GenerateCouponResponse> generateCoupon(@Body GenerateCouponRequest generateCouponRequest);

    /**
     * Like generateCoupon, this posts under the wallet path even though its name concerns point
     * redemption, and the path string alone picks the endpoint.
     */
    @POST("wallet/generatePointRedemption")
    Call<GeneratePointRedemptionResponse> generatePointRedemption(@Body GeneratePointRedemptionRequest request);
}
