/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method builds one request from its annotations and arguments. Most
 * methods return an RxJava Observable, which needs an RxJava call adapter registered on the
 * Retrofit instance. updateTrip, getCovidCheckList, callAddMoney and doPlaces instead return a
 * Call that the caller executes or enqueues itself. The converter parses each body into the
 * declared type, so several methods share a path and differ only in the fields they send or the
 * type they read back. Paths without a leading slash are appended to the base URL, while paths
 * starting with a slash resolve against the host root.
 */
package com.torteTro.shootTaxi.data.network;

import com.appoets.paytmpayment.PaytmObject;
import com.torteTro.shootTaxi.data.network.model.AddWallet;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.CancelResponse;
import com.torteTro.shootTaxi.data.network.model.CancelTripModel;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.CheckSumData;
import com.torteTro.shootTaxi.data.network.model.CheckVersion;
import com.torteTro.shootTaxi.data.network.model.Coupon;
import com.torteTro.shootTaxi.data.network.model.DataResponse;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.DisputeResponse;
import com.torteTro.shootTaxi.data.network.model.EstimateFare;
import com.torteTro.shootTaxi.data.network.model.ForgotResponse;
import com.torteTro.shootTaxi.data.network.model.Help;
import com.torteTro.shootTaxi.data.network.model.Message;
import com.torteTro.shootTaxi.data.network.model.NearBy;
import com.torteTro.shootTaxi.data.network.model.NotificationManager;
import com.torteTro.shootTaxi.data.network.model.PromoResponse;
import com.torteTro.shootTaxi.data.network.model.Provider;
import com.torteTro.shootTaxi.data.network.model.RegisterResponse;
import com.torteTro.shootTaxi.data.network.model.Rental;
import com.torteTro.shootTaxi.data.network.model.SendRequest;
import com.torteTro.shootTaxi.data.network.model.Service;
import com.torteTro.shootTaxi.data.network.model.SettingsResponse;
import com.torteTro.shootTaxi.data.network.model.ShareRideModel;
import com.torteTro.shootTaxi.data.network.model.TelrAddWallet;
import com.torteTro.shootTaxi.data.network.model.Token;
import com.torteTro.shootTaxi.data.network.model.User;
import com.torteTro.shootTaxi.data.network.model.WalletResponse;
import com.torteTro.shootTaxi.data.network.model.address.AddressModel;
import com.torteTro.shootTaxi.data.network.model.address.PastTripModel;
import com.torteTro.shootTaxi.data.network.model.address.UpcomingTripModel;
import com.torteTro.shootTaxi.data.network.model.trip_detail.TripDetailsModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects a null map, a null
     * key or a null value with an IllegalArgumentException, and this holds for every FieldMap
     * method here.
     */
    @FormUrlEncoded
    @POST("api/user/oauth/token")
    Observable<Token> login(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/verify-otp")
    Observable<Object> verifyOtp(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/send-otp")
    Observable<Object> sendOtp(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/verify-credentials")
    Observable<Object> verifyCredentials(@Field("mobile") String mobile, @Field("country_code") String countryCode);

    @FormUrlEncoded
    @POST("api/user/verify-credentials")
    Observable<Object> verifyCredentials(@Field("mobile") String mobile, @Field("country_code") String countryCode,
                                         @Field("isCardAllowed") String isCardAllowed,
                                         @Field("measurement") String measurement,
                                         @Field("isPaytmAllowed") String isPaytmAllowed,
                                         @Field("isPayumoneyAllowed") String isPayumoneyAllowed,
                                         @Field("isBrainTreeAllowed") String isBrainTreeAllowed,
                                         @Field("isTelrAllowed") String isTelrAllowed,
                                         @Field("isCashAllowed") String isCashAllowed);

    /**
     * Each PartMap entry becomes a part named by its key, and the file part carries its own name
     * and filename. Retrofit skips a null file part, so a signup without an image still sends the
     * other parts.
     */
    @Multipart
    @POST("api/user/signup")
    Observable<com.torteTro.shootTaxi.data.network.model.RegisterResponse> register(@PartMap Map<String,
                                                          RequestBody> map,  @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("api/user/verify")
    Observable<Object> verifyEmail(@Field("email") String email);

    @GET("api/user/braintree/token")
    Observable<BrainTreeResponse> getBraintreeToken();

    @GET("api/user/rental/logic")
    Observable<List<Rental>> rentals();

    /**
     * Query map entries are appended to the URL as query parameters, each value turned into a
     * string.
     */
    @GET("api/user/services")
    Observable<List<Service>> services(@QueryMap HashMap<String, Object> map);

    @GET("api/user/details")
    Observable<User> profile();

    /**
     * Form-encoded profile update with no image; editProfileWithImage posts to the same path as
     * multipart when a file has to be uploaded.
     */
    @FormUrlEncoded
    @POST("api/user/update/profile")
    Observable<User> editProfile(@FieldMap Map<String, String> map);

    @Multipart
    @POST("api/user/update/profile")
    Observable<User> editProfileWithImage(@PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("api/user/change/password")
    Observable<Object> changePassword(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<Object> logout(@Field("id") String id);

    /**
     * Same endpoint as addCard, which also sends is_default; this variant sends only the token.
     */
    @FormUrlEncoded
    @POST("api/user/card")
    Observable<Object> card(@Field("stripe_token") String stripeToken);

    @FormUrlEncoded
    @POST("api/user/card")
    Observable<Object> addCard(@Field("is_default") int isDefault, @Field("stripe_token") String stripeToken);

    @GET("api/user/card")
    Observable<List<Card>> cardList();

    /**
     * The request stays an HTTP POST; the verb name the caller passes travels only as the _method
     * form field.
     */
    @FormUrlEncoded
    @POST("api/user/card/destroy")
    Observable<Object> deleteCard(@Field("card_id") String cardId, @Field("_method") String method);

    @FormUrlEncoded
    @POST("api/user/card/set-default")
    Observable<Object> cardSetDefault(@Field("card_id") int cardId, @Field("is_default") int isDefault);

    @GET("api/user/promocodes_list")
    Observable<PromoResponse> promocodesList();

    /**
     * GET lists coupons, while the overload below POSTs a code to a different path; the two are
     * told apart only by their parameters.
     */
    @GET("api/user/promocodes")
    Observable<List<Coupon>> coupon();

    @FormUrlEncoded
    @POST("api/user/promocode/add")
    Observable<Object> coupon(@Field("promocode") String promocode);

    /**
     * The leading slash makes this path resolve against the host root, so any path segment in the
     * base URL is dropped, unlike the relative paths around it.
     */
    @FormUrlEncoded
    @POST("/api/user/update/request")
    Observable<Object> updateRequest(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/payment")
    Observable<Message> payment(@FieldMap HashMap<String, Object> map);

    /**
     * Same payment endpoint as payment(), but the reply is parsed as a PaytmObject instead of a
     * Message; the caller must pick the method matching the payment_mode it sends.
     */
    @FormUrlEncoded
    @POST("api/user/payment")
    Observable<PaytmObject> payTmChecksum(@Field("request_id") String requestId, @Field("payment_mode") String paymentMode);

    @FormUrlEncoded
    @POST("api/user/payu/response")
    Observable<CheckSumData> payuMoneyChecksum();

    @FormUrlEncoded
    @POST("user/api/payment/success")
    Observable<Object> paymentSuccess(@FieldMap HashMap<String, Object> map);

    /**
     * Takes a plain Map rather than a HashMap; every entry becomes a query parameter on the GET.
     */
    @GET("api/user/estimated/fare")
    Observable<EstimateFare> estimateFare(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/send/request")
    Observable<SendRequest> sendRequest(@FieldMap HashMap<String, Object> map);

    @GET("api/user/request/check")
    Observable<DataResponse> checkStatus();

    @FormUrlEncoded
    @POST("api/user/cancel/request")
    Observable<Object> cancelRequest(@FieldMap HashMap<String, Object> map);

    @GET("api/user/masked-request")
    Observable<Object> callMaskApi();

    @GET("api/user/reasons")
    Observable<List<CancelResponse>> getCancelReasons();

    @FormUrlEncoded
    @POST("api/user/dispute")
    Observable<Object> dispute(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/dispute-list")
    Observable<List<DisputeResponse>> getDispute(@Field("dispute_type") String disputeType);

    /**
     * requestId is substituted into the URL path; Retrofit throws if it is null. Returns a Call,
     * so nothing is sent until the caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("api/user/trip/{request_id}")
    Call<Object> updateTrip(@FieldMap HashMap<String, Object> map, @Path("request_id") Integer requestId);

    @FormUrlEncoded
    @POST("api/user/covid-checklist")
    Observable<Object> covid_checklist(@FieldMap HashMap<String, Object> map);

    /**
     * Same endpoint as covid_checklist, exposed as a Call for callers that do not use RxJava.
     */
    @FormUrlEncoded
    @POST("api/user/covid-checklist")
    Call<Object> getCovidCheckList(@FieldMap HashMap<String, Object> map);

    /**
     * Three methods post to add/money and differ only in how the reply is parsed (AddWallet,
     * PaytmObject, TelrAddWallet). The fields in the map must request the matching reply shape, or
     * conversion fails.
     */
    @FormUrlEncoded
    @POST("api/user/add/money")
    Observable<AddWallet> addMoney(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/add/money")
    Observable<PaytmObject> addMoneyPaytm(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/add/money")
    Observable<TelrAddWallet> addMoneyUsingTelr(@FieldMap HashMap<String, Object> map);

    /**
     * GET without paging parameters; getWalletPassbook reaches the same path by POST with page and
     * limit form fields.
     */
    @GET("api/user/wallet/passbook")
    Observable<WalletResponse> wallet();

    @POST("api/user/telr/response")
    Observable<TelrResponse> getTelrLastTransactionId();

    @FormUrlEncoded
    @POST("api/user/wallet/passbook")
    Observable<WalletResponse> getWalletPassbook(@Field("page") Integer page,
                                                 @Field("limit") Integer limit);

    @FormUrlEncoded
    @POST("api/user/rate/provider")
    Observable<Object> rate(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/location")
    Observable<Object> addAddress(@FieldMap HashMap<String, Object> map);

    /**
     * address and addressNew issue the identical GET and differ only in the model the reply is
     * parsed into; a null city drops the query parameter.
     */
    @GET("api/user/location")
    Observable<AddressResponse> address(@Query("city") String city);

    @GET("api/user/location")
    Observable<AddressModel> addressNew(@Query("city") String city);

    /**
     * id fills the path segment, so it must not be null.
     */
    @DELETE("api/user/location/{id}")
    Observable<Object> deleteAddress(@Path("id") Integer id);

    @FormUrlEncoded
    @POST("api/user/checkversion")
    Observable<CheckVersion> checkversion(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/add-remove-favourite-location")
    Observable<Object> removeFavouriteAddress(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/extend/trip")
    Observable<Object> extendTrip(@FieldMap HashMap<String, Object> map);

    @GET("api/user/show/providers")
    Observable<List<Provider>> providers(@QueryMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/drop-item")
    Observable<Object> dropItem(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/api/user/chat")
    Observable<Object> postChatItem(@Field("sender") String sender, @Field("user_id") String userId,
                                    @Field("message") String message);

    @FormUrlEncoded
    @POST("/api/user/update/language")
    Observable<Object> postChangeLanguage(@Field("language") String language);

    @FormUrlEncoded
    @POST("api/user/forgot/password")
    Observable<ForgotResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/user/reset/password")
    Observable<Object> resetPassword(@FieldMap HashMap<String, Object> map);

    /**
     * Sent as a request body through the converter rather than as form fields, so the map is
     * serialized whole.
     */
    @POST("api/share-data")
    Observable<ShareRideModel> getShareRide(@Body HashMap<String, Object> map);

    /**
     * Response<Void> discards the body; callers can check only the status code and headers.
     */
    @FormUrlEncoded
    @POST("api/user/voice")
    Observable<Response<Void>> voiceCall(@Field("to") String to, @Field("type") int type);

    /**
     * The reply is read as a raw String, which needs a converter able to produce String.
     */
    @FormUrlEncoded
    @POST("pusher-chat")
    Observable<String> getPusherChatData(@FieldMap HashMap<String, Object> map);

    @GET("pusher-call")
    Observable<String> getPusherCallData(@QueryMap HashMap<String, Object> map);

    @GET("/api/user/notifications/user")
    Observable<List<NotificationManager>> getNotificationManager();

    @GET("/api/user/settings")
    Observable<SettingsResponse> getSettings();

    @GET("/api/user/activetrips")
    Observable<List<Datum>> activeTrip();

    /**
     * page goes into the URL query while limit goes into the form body of the same POST.
     */
    @FormUrlEncoded
    @POST("api/user/upcoming/trips")
    Observable<UpcomingTripModel> upcomingTrip(@Query("page") Integer page, @Field("limit") Integer limit);

    /**
     * pastTrip and cancelTrip hit the same URL; the type query parameter selects the list, and
     * each method parses the reply into its own model.
     */
    @FormUrlEncoded
    @POST("api/user/trips")
    Observable<PastTripModel> pastTrip(@Query("type") Integer type, @Query("page") Integer page, @Field("limit") Integer limit);

    @FormUrlEncoded
    @POST("api/user/trips")
    Observable<CancelTripModel> cancelTrip(@Query("type") Integer type, @Query("page") Integer page, @Field("limit") Integer limit);

    @GET("api/user/trip/details")
    Observable<List<TripDetailsModel>> pastTripDetails(@Query("request_id") Integer requestId);

    @GET("api/user/upcoming/trip/details")
    Observable<List<TripDetailsModel>> upcomingTripDetails(@Query("request_id") Integer requestId);

    @GET("api/user/help")
    Observable<Help> help();

    /**
     * Relative path with an extra public segment in front of the add/money route, resolved against
     * the base URL like the other relative paths.
     */
    @FormUrlEncoded
    @POST("public/api/user/add/money")
    Call<Object> callAddMoney(@FieldMap HashMap<String, Object> map);

    /**
     * encoded = true puts every value into the URL exactly as given, so callers must escape any
     * reserved characters themselves. The path is relative, so the Retrofit instance that creates
     * this service decides which host receives it.
     */
    @GET("place/nearbysearch/json?")
    Call<NearBy.Root> doPlaces(@Query(encoded = true, value = "location") String location,
                               @Query(encoded = true, value = "sensor") boolean sensor,
                               @Query(encoded = true, value = "rankby") String rankby,
                               @Query(encoded = true, value = "radius") String radius,
                               @Query(encoded = true, value = "key") String key);

    /**
     * Root-relative path, separate from login's api/user/oauth/token; the reply is parsed into the
     * same Token type.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> refreshLogin(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/auth/facebook")
    Observable<Token> loginFacebook(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/auth/google")
    Observable<Token> loginGoogle(@FieldMap HashMap<String, Object> map);
}
