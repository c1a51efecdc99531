/*
 * Declares a Retrofit service in which each method builds one HTTP POST. The request object is
 * serialized as the body by whatever converter the Retrofit instance was built with, and the reply
 * is parsed into the paired response type. Paths are relative PHP scripts grouped under gift_card,
 * coupon and point folders, and each resolves against the base URL given when the implementation
 * is created. No request is sent until the returned Call is executed or enqueued, and a Call that
 * has already run must be cloned to run again.
 */
package com.pelnolia.ecommerce.network;

import com.pelnolia.ecommerce.network.request.CheckGiftCardRequest;
import com.pelnolia.ecommerce.network.request.CheckMemberCardRequest;
import com.pelnolia.ecommerce.network.request.CouponAvailableRequest;
import com.pelnolia.ecommerce.network.request.CouponGetByStatusRequest;
import com.pelnolia.ecommerce.network.request.CouponHistoryRequest;
import com.pelnolia.ecommerce.network.request.GetUpdateCouponRequest;
import com.pelnolia.ecommerce.network.request.NearlyExpirePointRequest;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.request.PointHistoryByMonthRequest;
import com.pelnolia.ecommerce.network.request.PointHistoryRequest;
import com.pelnolia.ecommerce.network.request.PointRedemptionRequest;
import com.pelnolia.ecommerce.network.request.RecentCouponRequest;
import com.pelnolia.ecommerce.network.request.UpcomingCouponRequest;
import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse;
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse;
import com.pelnolia.ecommerce.network.response.CouponAvailableResponse;
import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse;
import com.pelnolia.ecommerce.network.response.CouponHistoryResponse;
import com.pelnolia.ecommerce.network.response.GetUpdateCouponResponse;
import com.pelnolia.ecommerce.network.response.NearlyExpirePointResponse;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.PointHistoryByMonthResponse;
import com.pelnolia.ecommerce.network.response.PointHistoryResponse;
import com.pelnolia.ecommerce.network.response.PointRedemptionResponse;
import com.pelnolia.ecommerce.network.response.RecentCouponResponse;
import com.pelnolia.ecommerce.network.response.RecentPointTransactionResponse;
import com.pelnolia.ecommerce.network.response.UpcomingCouponResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * None of the paths start with a slash, so Retrofit appends each one to the base URL's path, and
 * that base URL must end in a slash or the builder rejects it.
 */
public interface GBHApi {

    @POST("gift_card/checkGiftCard.php")
    Call<CheckGiftCardResponse> checkGiftCard(@Body CheckGiftCardRequest request);

    /**
     * Unlike the other paths here, this one has no folder prefix, so it resolves directly under
     * the base URL's path.
     */
    @POST("checkMemberCard.php")
    Call<CheckMemberCardResponse> checkMemberCard(@Body CheckMemberCardRequest request);

    @POST("coupon/getAvailableCoupon.php")
    Call<CouponAvailableResponse> getAvailableCoupon(@Body CouponAvailableRequest request);

    @POST("coupon/getMyCouponByStatus.php")
    Call<CouponGetByStatusResponse> getCouponByStatus(@Body CouponGetByStatusRequest request);

    @POST("coupon/getCouponHistory.php")
    Call<CouponHistoryResponse> getCouponHistory(@Body CouponHistoryRequest request);

    @POST("point/getNearlyExpirePoint.php")
    Call<NearlyExpirePointResponse> getNearlyExpirePoint(@Body NearlyExpirePointRequest request);

    @POST("point/getPointBalance.php")
    Call<PointBalanceResponse> getPointBalance(@Body PointBalanceRequest request);

    @POST("point/getPointHistory.php")
    Call<PointHistoryResponse> getPointHistory(@Body PointHistoryRequest request);

    @POST("point/getPointHistoryByMonth.php")
    Call<PointHistoryByMonthResponse> getPointHistoryByMonth(@Body PointHistoryByMonthRequest request);

    @POST("point/getRedemptionList.php")
    Call<PointRedemptionResponse> getPointRedemptionList(@Body PointRedemptionRequest request);

    @POST("coupon/getRecentCoupon.php")
    Call<RecentCouponResponse> getRecentCoupon(@Body RecentCouponRequest request);

    /**
     * Takes the same request type as getPointHistoryByMonth, so any field added to that class is
     * also sent to this endpoint.
     */
    @POST("point/getRecentPointTransaction.php")
    Call<RecentPointTransactionResponse> getRecentPointTransaction(@Body PointHistoryByMonthRequest request);

    @POST("coupon/getUpcomingCoupon.php")
    Call<UpcomingCouponResponse> getUpcomingCoupon(@Body UpcomingCouponRequest request);

    /**
     * The method name mentions points but the path sits in the coupon folder, and only the path
     * string decides which script answers.
     */
    @POST("coupon/getUpdateCouponPoint.php")
    Call<GetUpdateCouponResponse> getUpdateCouponPoint(@Body GetUpdateCouponRequest request);
}
