/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method pairs one
 * relative path and HTTP verb with an optional request body type and a response type, and Retrofit
 * turns calls on a generated implementation into requests. Nothing here holds state or does I/O: a
 * method only builds a Call, which the caller runs with execute() on the current thread or with
 * enqueue() and a callback. Paths resolve against the base URL of whichever Retrofit instance
 * creates the implementation, and the converter registered there decides how bodies and responses
 * are serialized.
 */
package com.pelnolia.ecommerce.network;

import com.pelnolia.ecommerce.network.request.BranchRequest;
import com.pelnolia.ecommerce.network.request.CheckCustomerPasswordRequest;
import com.pelnolia.ecommerce.network.request.EcommerceRegisterRequest;
import com.pelnolia.ecommerce.network.request.NotificationRequest;
import com.pelnolia.ecommerce.network.request.NrcNameRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.AddCustomerFavoriteRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.AddToCartRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.BranchByAddressRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.BrandListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CancelOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ChangePasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckCouponRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckCustomerOTPRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckImportedCustomerRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckoutOrderPreloadRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CompareProductRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CurrentOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CustomerForgotPasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CustomerReviewListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.DeleteAddressRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.DeleteCartItemRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceCheckPasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceLoginRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceNotiDetailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceOTPRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceSaveNotificationOnOffRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.EditCustomerProfileRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.FAQsRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.GetFlashSaleItemRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.GetPromoItemRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipDetailsRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipLikeRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.InStorePromotionDetailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.InStorePromotionListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.MakeOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.OrderDetailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.OurServiceDetailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.OurServiceListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.PastOrderRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductByQRRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductDetailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductGalleryRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductListPreloadRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductReviewSaveRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.RemoveCustomerFavoriteRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.RequestMemberFormRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SaveUpdateAddressRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SendCustomerOTPRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SetCustomerPasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SetDefaultAddressRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SetImportedCustomerPasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SubCategoryListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.TotalLayerChargeRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateCartItemRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateDeliveryDetailAddressRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateDeviceTokenRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateEmailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdatePhoneNoRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UserInfoChangeRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateNewEmailRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateNewPhoneNoRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateRegisterRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.WishlistRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;
import com.pelnolia.ecommerce.network.response.CheckCustomerPasswordResponse;
import com.pelnolia.ecommerce.network.response.NotificationResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.RequestMemberFormResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.AddCustomerFavoriteResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BankTransferPaymentMethodResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BranchByAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BrandListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CartItemListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CategoryListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ChangePasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCouponResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCustomerOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CompareProductResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ContactUsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CurrentOrderResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerReviewListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceHomeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLoginResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLogoutResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceNotiDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommercePreloadRegisterResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceRegisterResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.GetPromoItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.LayerListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.PastOrderResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductByQRResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductReviewSaveResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.PromotionTypeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SendCustomerOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetCustomerPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetImportedCustomerPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SubCategoryListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TotalLayerChargeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeviceTokenResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateEmailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdatePhoneNoResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidMemberResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewEmailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewPhoneNoResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateRegisterResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.WishlistResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface EcommerceApi {

    /**
     * Paths have no leading slash, so they append to the base URL's path: with a base URL ending
     * in /api/, this request goes to /api/ecommerce/login. A leading slash would replace the base
     * path instead, and Retrofit rejects a base URL that does not end in a slash.
     */
    @POST("ecommerce/login")
    Call<EcommerceLoginResponse> login(@Body EcommerceLoginRequest request);

    /**
     * The method takes no argument, so the request carries no caller data in its body. Any session
     * identity the server relies on cannot come from this declaration.
     */
    @POST("ecommerce/logout")
    Call<EcommerceLogoutResponse> logout();

    @POST("ecommerce/getPromotionTypes")
    Call<PromotionTypeResponse> getPromotionTypes();

    @POST("ecommerce/home")
    Call<EcommerceHomeResponse> home();

    @POST("ecommerce/getCategoryList")
    Call<CategoryListResponse> getCategoryList();

    @GET("ecommerce/preloadRegisterForEcommerce")
    Call<EcommercePreloadRegisterResponse> preloadRegister();

    /**
     * Requesting a code and registering are separate calls with separate request types. Nothing in
     * this interface ties one to the other or enforces the order a screen uses them in.
     */
    @POST("ecommerce/requestOTP")
    Call<EcommerceOTPResponse> requestOTP(@Body EcommerceOTPRequest request);

    @POST("ecommerce/register")
    Call<EcommerceRegisterResponse> register(@Body EcommerceRegisterRequest request);

    @GET("ecommerce/preloadCustomerProfile")
    Call<CustomerPreloadResponse> preloadCustomerProfile();

    /**
     * The reply is the generic BaseResponse rather than a dedicated type, so a caller can read
     * only what BaseResponse exposes.
     */
    @POST("ecommerce/saveCustomerNotiOnOff")
    Call<BaseResponse> saveNotificationOnOff(@Body EcommerceSaveNotificationOnOffRequest request);

    /**
     * The request type comes from the top-level request package rather than the ecommerce
     * subpackage most endpoints use, so editing that class affects any other code that shares it.
     */
    @POST("ecommerce/notificationList")
    Call<NotificationResponse> notificationList(@Body NotificationRequest request);

    @POST("ecommerce/notificationDetail")
    Call<EcommerceNotiDetailResponse> notificationDetail(@Body EcommerceNotiDetailRequest request);

    @POST("ecommerce/updateDeviceTypeAndToken")
    Call<UpdateDeviceTokenResponse> updateDeviceToken(@Body UpdateDeviceTokenRequest request);

    /**
     * The preload, subcategory, brand and product list calls are independent requests with their
     * own request types. A screen that needs several of them issues several Calls and combines the
     * results itself.
     */
    @POST("ecommerce/getProductListPreload")
    Call<ProductListPreloadResponse> getProductListPreload(@Body ProductListPreloadRequest request);

    @POST("ecommerce/getSubCategoryAndGroup")
    Call<SubCategoryListResponse> getSubCategoryList(@Body SubCategoryListRequest request);

    @POST("ecommerce/getBrandList")
    Call<BrandListResponse> getBrandList(@Body BrandListRequest request);

    @POST("ecommerce/getProductList")
    Call<ProductListResponse> getProductList(@Body ProductListRequest request);

    /**
     * This lookup takes its own request type rather than ProductDetailRequest and returns
     * ProductByQRResponse. Code handling product detail cannot reuse this result type unchanged.
     */
    @POST("ecommerce/getProductByQRCode")
    Call<ProductByQRResponse> getProductByQR(@Body ProductByQRRequest request);

    @POST("ecommerce/getProductGallery")
    Call<ProductGalleryResponse> getProductGallery(@Body ProductGalleryRequest request);

    @POST("ecommerce/getProductDetail")
    Call<ProductDetailResponse> getProductDetail(@Body ProductDetailRequest request);

    @POST("ecommerce/customerReviewList")
    Call<CustomerReviewListResponse> getCustomerReviewList(@Body CustomerReviewListRequest request);

    /**
     * Adding to the cart returns AddToCartResponse, not the cart list. A caller that shows the
     * updated cart needs a separate getCartItemList call.
     */
    @POST("ecommerce/addToCart")
    Call<AddToCartResponse> addToCart(@Body AddToCartRequest request);

    @POST("ecommerce/addCustomerFavourite")
    Call<AddCustomerFavoriteResponse> addCustomerFavorite(@Body AddCustomerFavoriteRequest request);

    @POST("ecommerce/removeCustomerFavourite")
    Call<RemoveCustomerFavoriteResponse> removeCustomerFavorite(@Body RemoveCustomerFavoriteRequest request);

    /**
     * The Java name drops "List" and uses the American spelling while the path keeps "Favourite".
     * Renaming the method is harmless, but editing the path string changes which endpoint is hit.
     */
    @POST("ecommerce/getCustomerFavouriteList")
    Call<WishlistResponse> getCustomerFavorite(@Body WishlistRequest request);

    @POST("ecommerce/compare")
    Call<CompareProductResponse> compareProduct(@Body CompareProductRequest request);

    /**
     * The flash-sale and promo "more" endpoints take distinct request and response types, so their
     * results are not interchangeable even though they sit side by side.
     */
    @POST("ecommerce/getMoreFlashSaleItem")
    Call<FlashSaleProductResponse> getMoreFlashSaleItem(@Body GetFlashSaleItemRequest request);

    @POST("ecommerce/getMorePromoItem")
    Call<GetPromoItemResponse> getMorePromoItem(@Body GetPromoItemRequest request);

    /**
     * The cart is fetched with an empty POST. No argument here selects whose cart the server
     * returns.
     */
    @POST("ecommerce/cartItemList")
    Call<CartItemListResponse> getCartItemList();

    /**
     * Delete, update and stock-check each have their own response type. After any of them, the
     * client's view of the cart changes only if the caller reloads it or applies the returned
     * data.
     */
    @POST("ecommerce/deleteCartItem")
    Call<DeleteCartItemResponse> deleteCartItem(@Body DeleteCartItemRequest request);

    @POST("ecommerce/updateCartItem")
    Call<UpdateCartItemResponse> updateCartItem(@Body UpdateCartItemRequest request);

    @POST("ecommerce/checkStockAvailability")
    Call<CheckStockResponse> checkStockAvailability(@Body CheckStockRequest request);

    /**
     * There are two preload endpoints for checkout. This one takes no body and returns
     * CheckoutPreloadResponse, while getCheckoutOrderPreload posts a request to orderPreload and
     * returns a different type. Swapping them changes both the path and the parsed shape.
     */
    @POST("ecommerce/checkoutPreload")
    Call<CheckoutPreloadResponse> getCheckoutPreload();

    /**
     * The payment-method list takes no argument and is a separate request from either checkout
     * preload.
     */
    @POST("ecommerce/getBankTransferPaymentMethod")
    Call<BankTransferPaymentMethodResponse> getBankTransferPaymentMethod();


    @POST("ecommerce/orderPreload")
    Call<CheckoutOrderPreloadResponse> getCheckoutOrderPreload(@Body CheckoutOrderPreloadRequest request);

    /**
     * The address list is fetched without a request body. changeDeliveryAddress answers with the
     * same DeliveryAddressResponse, so both results can go through the same handling code.
     */
    @POST("ecommerce/deliveryAddressList")
    Call<DeliveryAddressResponse> getDeliveryAddressList();

    /**
     * One endpoint serves both saving a new address and updating an existing one. The shown code
     * does not say which case applies.
     */
    @POST("ecommerce/saveOrUpdateDeliveryAddress")
    Call<SaveUpdateAddressResponse> saveUpdateDeliveryAddress(@Body SaveUpdateAddressRequest request);

    @POST("ecommerce/deleteDeliveryAddress")
    Call<DeleteAddressResponse> deleteDeliveryAddress(@Body DeleteAddressRequest request);

    /**
     * The path says "change" while the request type is SetDefaultAddressRequest. The reply reuses
     * the list type, so a caller can refresh its address list straight from this result without
     * calling getDeliveryAddressList again.
     */
    @POST("ecommerce/changeDeliveryAddress")
    Call<DeliveryAddressResponse> changeDeliveryAddress(@Body SetDefaultAddressRequest request);

    /**
     * Coupon checking is its own call that returns CheckCouponResponse. Nothing in this interface
     * carries that result into makeOrder, so the caller has to put whatever it needs into
     * MakeOrderRequest.
     */
    @POST("ecommerce/checkCoupon")
    Call<CheckCouponResponse> checkCoupon(@Body CheckCouponRequest request);

    @POST("ecommerce/makeOrder")
    Call<MakeOrderResponse> makeOrder(@Body MakeOrderRequest request);

    /**
     * Current and past orders are fetched by two endpoints with separate request and response
     * types, so paging or filtering fields for one do not carry over to the other.
     */
    @POST("ecommerce/getCurrentOrders")
    Call<CurrentOrderResponse> getCurrentOrders(@Body CurrentOrderRequest request);

    @POST("ecommerce/getPastOrders")
    Call<PastOrderResponse> getPastOrders(@Body PastOrderRequest request);

    /**
     * Order detail and cancelOrder share OrderDetailResponse, so the same parsing and display code
     * can handle the state returned after a cancellation.
     */
    @POST("ecommerce/getOrderDetail")
    Call<OrderDetailResponse> getOrderDetail(@Body OrderDetailRequest request);

    /**
     * The membership check sends no body and has no request type, so it cannot be narrowed to a
     * specific customer from this side.
     */
    @POST("ecommerce/isValidMember")
    Call<ValidMemberResponse> isValidMember();

    @POST("ecommerce/validateRegister")
    Call<ValidateRegisterResponse> validateRegister(@Body ValidateRegisterRequest request);

    /**
     * The imported-customer check and its password reset form one pair of endpoints, and the
     * forgot-password check and setCustomerPassword form another. Each pair uses its own request
     * and response types, so the pairs cannot be mixed.
     */
    @POST("ecommerce/checkPhoneNoOrEmailForImportedCustomer")
    Call<CheckImportedCustomerResponse> checkImportedCustomer(@Body CheckImportedCustomerRequest request);

    @POST("ecommerce/resetPasswordForImportedCustomer")
    Call<SetImportedCustomerPasswordResponse> resetImportedCustomerPassword(@Body SetImportedCustomerPasswordRequest request);

    /**
     * checkCustomerOtp and checkOTP post to different paths with different request and response
     * types. They are not interchangeable, and a caller picks one by the flow it is in.
     */
    @POST("ecommerce/checkOTPForCustomer")
    Call<CheckCustomerOTPResponse> checkCustomerOtp(@Body CheckCustomerOTPRequest request);

    /**
     * Two password checks exist. This one posts to checkPasswordForPhoneNoChange and returns
     * EcommerceCheckPasswordResponse, while checkCustomerPassword posts to
     * checkPasswordForCustomer and returns CheckCustomerPasswordResponse.
     */
    @POST("ecommerce/checkPasswordForPhoneNoChange")
    Call<EcommerceCheckPasswordResponse> checkPassword(@Body EcommerceCheckPasswordRequest request);

    @POST("ecommerce/checkPasswordForCustomer")
    Call<CheckCustomerPasswordResponse> checkCustomerPassword(@Body CheckCustomerPasswordRequest request);

    @POST("ecommerce/checkOTP")
    Call<EcommerceCheckOTPResponse> checkOTP(@Body EcommerceCheckOTPRequest request);

    /**
     * Changing a phone number spans separate calls, validateNewPhoneNo and then updatePhoneNo, and
     * email has the same shape. The interface keeps no state between these calls, so any value the
     * second call needs must be carried by the caller.
     */
    @POST("ecommerce/validateNewPhoneForPhoneNoChange")
    Call<ValidateNewPhoneNoResponse> validateNewPhoneNo(@Body ValidateNewPhoneNoRequest request);

    @POST("ecommerce/updatePhoneNumber")
    Call<UpdatePhoneNoResponse> updatePhoneNo(@Body UpdatePhoneNoRequest request);

    @POST("ecommerce/validateNewEmailForEmailChange")
    Call<ValidateNewEmailResponse> validateEmail(@Body ValidateNewEmailRequest request);

    @POST("ecommerce/updateEmail")
    Call<UpdateEmailResponse> updateEmail(@Body UpdateEmailRequest request);

    /**
     * The Java name says "set" while the path is updatePasswordForForgotPassword. This endpoint is
     * distinct from changePassword, which has its own request and response types.
     */
    @POST("ecommerce/updatePasswordForForgotPassword")
    Call<SetCustomerPasswordResponse> setCustomerPassword(@Body SetCustomerPasswordRequest request);

    @POST("ecommerce/checkPhoneNoOrEmailForForgotPassword")
    Call<CustomerForgotPasswordResponse> customerForgotPassword(@Body CustomerForgotPasswordRequest request);

    @POST("ecommerce/changePassword")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest request);

    /**
     * Editing the profile and viewing it are separate endpoints with separate response types. Only
     * viewCustomerProfile is declared without a request body.
     */
    @POST("ecommerce/editCustomerProfile")
    Call<EditCustomerProfileResponse> editCustomerProfile(@Body EditCustomerProfileRequest request);

    @POST("ecommerce/viewCustomerProfile")
    Call<ViewCustomerProfileResponse> viewCustomerProfile();

    @POST("ecommerce/saveCustomerProductReview")
    Call<ProductReviewSaveResponse> saveProductReview(@Body ProductReviewSaveRequest request);

    /**
     * Townships are fetched per division here by POST. getDivisionTownshipList is a separate GET
     * that takes no argument and returns a different response type.
     */
    @POST("ecommerce/townshipListByDivisionId")
    Call<TownshipListResponse> getTownshipList(@Body TownshipListRequest request);

    @POST("ecommerce/getLayerList")
    Call<LayerListResponse> getLayerList();

    /**
     * Every other path in this interface begins with ecommerce/, but this one does not, so it
     * resolves directly under the base URL. With a base ending in /api/ it targets
     * /api/getNrcNameList rather than /api/ecommerce/getNrcNameList.
     */
    @POST("getNrcNameList")
    Call<NrcNameResponse> getNrcNameList(@Body NrcNameRequest request);

    /**
     * The layer list takes no body, while the total-charge call takes a request. Computing a
     * charge for a chosen set of layers is therefore a second round trip.
     */
    @POST("ecommerce/getTotalLayerCharges")
    Call<TotalLayerChargeResponse> getTotalLayerCharge(@Body TotalLayerChargeRequest request);

    @POST("ecommerce/getBranchList")
    Call<BranchResponse> getBranchList(@Body BranchRequest request);

    /**
     * Branches are available both as a list and by address. Each endpoint has its own request and
     * response types, so the results are not interchangeable.
     */
    @POST("ecommerce/getBranchByAddressId")
    Call<BranchByAddressResponse> getBranchByAddress(@Body BranchByAddressRequest request);

    /**
     * Liking a tip returns HomeTipLikeResponse, not the updated detail or list. A screen showing a
     * like count has to refresh or adjust it itself.
     */
    @POST("ecommerce/homeTipLike")
    Call<HomeTipLikeResponse> homeTipLike(@Body HomeTipLikeRequest request);

    @POST("ecommerce/homeTipDetail")
    Call<HomeTipDetailsResponse> homeTipDetails(@Body HomeTipDetailsRequest request);

    @POST("ecommerce/getHomeTipList")
    Call<HomeTipListResponse> homeTipList(@Body HomeTipRequest request);

    /**
     * Cancelling returns OrderDetailResponse, the same type getOrderDetail returns, rather than a
     * cancellation-specific type.
     */
    @POST("ecommerce/cancelOrder")
    Call<OrderDetailResponse> cancelOrder(@Body CancelOrderRequest request);

    /**
     * The reason list takes no argument, so any filtering of the reasons happens on the server or
     * in the caller.
     */
    @POST("ecommerce/getActiveOrderCancelReasonList")
    Call<OrderCancelReasonResponse> orderCancelReasonList();

    /**
     * This GET sends no body and has no parameters, so the whole division and township data
     * arrives in one response.
     */
    @GET("ecommerce/ecdivisionAndTownshipList")
    Call<DivisionAndTownshipListResponse> getDivisionTownshipList();

    @POST("ecommerce/faqList")
    Call<FAQsResponse> faqsList(@Body FAQsRequest request);

    @POST("ecommerce/updateDeliveryDetailAddress")
    Call<UpdateDeliveryDetailAddressResponse> updateDeliveryDetailAddress(@Body UpdateDeliveryDetailAddressRequest request);

    /**
     * This is a GET with no parameters, and its response type is specific to this endpoint.
     */
    @GET("ecommerce/contactUsForCustomer")
    Call<ContactUsResponse> ecommerceContactUs();

    /**
     * The in-store promotion and service endpoints each come as a list-and-detail pair with
     * separate request types. A detail call needs whatever the caller took from the list response
     * to fill its request.
     */
    @POST("ecommerce/getInstorePromoList")
    Call<InStorePromotionListResponse> getInStorePromotionList(@Body InStorePromotionListRequest request);

    @POST("ecommerce/getInstorePromoDetail")
    Call<InStorePromotionDetailResponse> getInStorePromotionDetail(@Body InStorePromotionDetailRequest request);

    @POST("ecommerce/ourServicesDetail")
    Call<OurServiceDetailResponse> getOurServiceDetail(@Body OurServiceDetailRequest request);

    @POST("ecommerce/getOurServicesList")
    Call<OurServiceListResponse> getOurServiceList(@Body OurServiceListRequest request);

    /**
     * The response type comes from the top-level response package rather than the ecommerce
     * subpackage used by most neighbouring endpoints.
     */
    @POST("ecommerce/requestMember")
    Call<RequestMemberFormResponse> requestMember(@Body RequestMemberFormRequest request);

    /**
     * The request and response here are UserInfoChange types, which this interface does not share
     * with editCustomerProfile.
     */
    @POST("ecommerce/requestMemberInfoChange")
    Call<UserInfoChangeResponse> userInfoChange(@Body UserInfoChangeRequest request);
}
