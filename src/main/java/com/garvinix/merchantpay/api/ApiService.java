/*
 * Declares the merchant backend's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method becomes one request to the relative path in its annotation.
 * Reads are GETs with query or path parameters. Every other call is a POST, and all but
 * generatePairingCode send a map body, serialized by whichever converter the Retrofit instance is
 * built with. Retrofit leaves null String query values, such as unused transaction filters, out of
 * the URL. Nothing is sent until the caller executes or enqueues the returned Call, whose result
 * is parsed into the named response model.
 */
package com.garvinix.merchantpay.api;

import com.garvinix.merchantpay.data.models.AddFundsHistoryResponse;
import com.garvinix.merchantpay.data.models.AddFundsMethodsResponse;
import com.garvinix.merchantpay.data.models.AffiliatesResponse;
import com.garvinix.merchantpay.data.models.AuthResponse;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.BrandsResponse;
import com.garvinix.merchantpay.data.models.BuyPlanResponse;
import com.garvinix.merchantpay.data.models.CheckCouponResponse;
import com.garvinix.merchantpay.data.models.CreateBrandResponse;
import com.garvinix.merchantpay.data.models.CreatePaymentLinkResponse;
import com.garvinix.merchantpay.data.models.DashboardResponse;
import com.garvinix.merchantpay.data.models.DevicesResponse;
import com.garvinix.merchantpay.data.models.GatewaysResponse;
import com.garvinix.merchantpay.data.models.KycResponse;
import com.garvinix.merchantpay.data.models.NotificationsResponse;
import com.garvinix.merchantpay.data.models.PairingCodeResponse;
import com.garvinix.merchantpay.data.models.PaymentLinksResponse;
import com.garvinix.merchantpay.data.models.PlansResponse;
import com.garvinix.merchantpay.data.models.ProcessAddFundsResponse;
import com.garvinix.merchantpay.data.models.StoredSmsResponse;
import com.garvinix.merchantpay.data.models.TicketDetailResponse;
import com.garvinix.merchantpay.data.models.TicketsResponse;
import com.garvinix.merchantpay.data.models.TransactionDetailResponse;
import com.garvinix.merchantpay.data.models.TransactionsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL, keeping any path
 * segment that URL carries; a leading slash would drop that segment. Each returned Call can be
 * executed only once, so a retry needs clone().
 */
public interface ApiService {
    // Auth Endpoints
    @POST("api/v1/merchant/login")
    Call<AuthResponse> login(@Body Map<String, Object> loginData);

    /**
     * Shares AuthResponse with login and getProfile, so a change to that model affects the parsing
     * of all three calls.
     */
    @POST("api/v1/merchant/register")
    Call<AuthResponse> register(@Body Map<String, Object> registerData);

    // Dashboard APIs
    @GET("api/v1/merchant/dashboard")
    Call<DashboardResponse> getDashboard();

    // Transactions APIs
    @GET("api/v1/merchant/transactions")
    Call<TransactionsResponse> getTransactions(
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("status") String status,
        @Query("method") String method,
        @Query("search") String search
    );

    /**
     * Retrofit URL-encodes the id into the path, so an id containing a slash stays one segment; a
     * null id makes Retrofit throw when the request is built.
     */
    @GET("api/v1/merchant/transactions/{id}")
    Call<TransactionDetailResponse> getTransactionDetail(@Path("id") String id);

    /**
     * Takes Map<String, Object>, so values such as numeric ids or booleans keep their own types in
     * the serialized body rather than being sent as strings.
     */
    @POST("api/v1/merchant/transactions/update-status")
    Call<BaseResponse> updateTransactionStatus(@Body Map<String, Object> updateData);

    // Stored SMS APIs
    @GET("api/v1/merchant/transactions/stored-sms")
    Call<StoredSmsResponse> getStoredSms();

    @POST("api/v1/merchant/transactions/add-manual-sms")
    Call<BaseResponse> addManualSms(@Body Map<String, Object> smsData);

    @POST("api/v1/merchant/transactions/delete-stored-sms")
    Call<BaseResponse> deleteStoredSms(@Body Map<String, Object> smsData);

    // Payment Methods / Gateway APIs
    @GET("api/v1/merchant/gateways")
    Call<GatewaysResponse> getGateways();

    /**
     * Map<String, String> here and in the other string-map calls limits every body value to text,
     * so the caller must format numbers and flags before sending.
     */
    @POST("api/v1/merchant/gateways/save")
    Call<BaseResponse> saveGateway(@Body Map<String, String> gatewayData);

    @POST("api/v1/merchant/toggle-2fa")
    Call<BaseResponse> toggle2FA(@Body Map<String, Object> statusData);

    @POST("api/v1/merchant/update-fcm-token")
    Call<BaseResponse> updateFcmToken(@Body Map<String, Object> tokenData);

    // Profile APIs
    @GET("api/v1/merchant/profile")
    Call<AuthResponse> getProfile();

    @POST("api/v1/merchant/update-profile")
    Call<BaseResponse> updateProfile(@Body Map<String, String> updateProfileData);

    @POST("api/v1/merchant/change-password")
    Call<BaseResponse> changePassword(@Body Map<String, Object> passwordData);

    // Device Pairing APIs
    @GET("api/v1/merchant/devices")
    Call<DevicesResponse> getDevices();

    /**
     * Takes no parameter at all, so this POST carries no caller-supplied data.
     */
    @POST("api/v1/merchant/devices/generate-pairing-code")
    Call<PairingCodeResponse> generatePairingCode();

    @POST("api/v1/merchant/devices/unlink")
    Call<BaseResponse> unlinkDevice(@Body Map<String, Object> deviceData);

    // Plans / Subscriptions APIs
    @GET("api/v1/merchant/plans")
    Call<PlansResponse> getPlans();

    /**
     * Coupon checking has its own endpoint and response type, separate from buyPlan, so a coupon
     * can be validated before the purchase call is made.
     */
    @POST("api/v1/merchant/plans/check-coupon")
    Call<CheckCouponResponse> checkCoupon(@Body Map<String, Object> couponData);

    @POST("api/v1/merchant/plans/buy")
    Call<BuyPlanResponse> buyPlan(@Body Map<String, Object> buyData);

    // Add Funds / Deposit APIs
    @GET("api/v1/merchant/add-funds/methods")
    Call<AddFundsMethodsResponse> getAddFundsMethods();

    @GET("api/v1/merchant/add-funds/history")
    Call<AddFundsHistoryResponse> getAddFundsHistory();

    @POST("api/v1/merchant/add-funds/process")
    Call<ProcessAddFundsResponse> processAddFunds(@Body Map<String, Object> processData);

    // Tickets / Support APIs
    @GET("api/v1/merchant/tickets")
    Call<TicketsResponse> getTickets();

    @POST("api/v1/merchant/tickets/create")
    Call<BaseResponse> createTicket(@Body Map<String, String> ticketData);

    /**
     * The path id follows the same encoding and non-null rule as getTransactionDetail.
     */
    @GET("api/v1/merchant/tickets/messages/{id}")
    Call<TicketDetailResponse> getTicketMessages(@Path("id") String id);

    @POST("api/v1/merchant/tickets/reply")
    Call<BaseResponse> replyTicket(@Body Map<String, String> replyData);

    // KYC APIs
    @GET("api/v1/merchant/kyc")
    Call<KycResponse> getKycStatus();

    @POST("api/v1/merchant/kyc/submit")
    Call<BaseResponse> submitKyc(@Body Map<String, Object> kycData);

    // API Brands APIs
    @GET("api/v1/merchant/brands")
    Call<BrandsResponse> getBrands();

    @POST("api/v1/merchant/brands/create")
    Call<CreateBrandResponse> createBrand(@Body Map<String, String> brandData);

    @POST("api/v1/merchant/brands/delete")
    Call<BaseResponse> deleteBrand(@Body Map<String, Object> brandData);

    @POST("api/v1/merchant/brands/reset-keys")
    Call<BaseResponse> resetBrandKeys(@Body Map<String, Object> brandData);

    @POST("api/v1/merchant/brands/save")
    Call<BaseResponse> saveBrand(@Body Map<String, Object> brandData);

    @POST("api/v1/merchant/brands/set-default")
    Call<BaseResponse> setDefaultBrand(@Body Map<String, Object> brandData);

    // Payment Links APIs
    @GET("api/v1/merchant/payment-links")
    Call<PaymentLinksResponse> getPaymentLinks();

    /**
     * Overloads the same GET endpoint. The no-argument form above sends no page or limit, while
     * this form always sends both, even when they are zero, because they are primitive ints.
     */
    @GET("api/v1/merchant/payment-links")
    Call<PaymentLinksResponse> getPaymentLinks(@Query("page") int page, @Query("limit") int limit);

    /**
     * Create returns CreatePaymentLinkResponse, while save and delete below take Object maps and
     * return only BaseResponse.
     */
    @POST("api/v1/merchant/payment-links/create")
    Call<CreatePaymentLinkResponse> createPaymentLink(@Body Map<String, String> linkData);

    @POST("api/v1/merchant/payment-links/save")
    Call<BaseResponse> savePaymentLink(@Body Map<String, Object> linkData);

    @POST("api/v1/merchant/payment-links/delete")
    Call<BaseResponse> deletePaymentLink(@Body Map<String, Object> linkData);

    // Affiliates APIs
    @GET("api/v1/merchant/affiliates")
    Call<AffiliatesResponse> getAffiliates();

    /**
     * Both affiliate actions post an Object map and return only BaseResponse, so the caller learns
     * nothing beyond that model's fields and needs another GET for fresh figures.
     */
    @POST("api/v1/merchant/affiliates/withdraw")
    Call<BaseResponse> withdrawAffiliate(@Body Map<String, Object> withdrawData);

    @POST("api/v1/merchant/affiliates/transfer-wallet")
    Call<BaseResponse> transferAffiliateToWallet(@Body Map<String, Object> transferData);

    // Logout APIs
    @POST("api/v1/merchant/logout")
    Call<BaseResponse> logout(@Body Map<String, Object> logoutData);

    // Other general APIs
    @GET("api/v1/merchant/notifications")
    Call<NotificationsResponse> getNotifications();
}
