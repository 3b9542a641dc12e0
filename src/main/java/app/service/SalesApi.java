/*
 * Declares the Retrofit endpoints for the sales side of the app: orders, dealers, routes,
 * planning, tasks, payments, leaves, cart, visits, magazines, outstanding dues and document
 * downloads. Each method yields an unexecuted Call. Every method that takes a token sends it as a
 * URL query parameter, except checkToken. Several paths are declared more than once with different
 * result types, so a caller can read either a parsed BaseResponse or the raw ResponseBody of the
 * same request.
 */
package app.service;

import retrofit2.Call;

import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Cart;
import com.velletra.sales.model.CategoryModel;
import com.velletra.sales.model.ChequeReturnResponse;
import com.velletra.sales.model.ContactResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.DeliveryAddressModel;
import com.velletra.sales.model.FarmerModel;
import com.velletra.sales.model.FarmerVisit;
import com.velletra.sales.model.LeaveModel;
import com.velletra.sales.model.MFMSCodeResponse;
import com.velletra.sales.model.MagazineModel;
import com.velletra.sales.model.OldMagazine;
import com.velletra.sales.model.OrderModel;
import com.velletra.sales.model.OutStandingDue;
import com.velletra.sales.model.PaymentHistory;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.ProfileModel;
import com.velletra.sales.model.RouteModel;
import com.velletra.sales.model.SchemeResponse;
import com.velletra.sales.model.district_model.DistrictModel;
import com.velletra.sales.model.document_model.DocumentModel;
import com.velletra.sales.model.manager_list_model.ManagerItem;
import com.velletra.sales.model.outstanding_model.OutstandingModel;
import com.velletra.sales.model.pendinglist_model.PendingListModel;
import com.velletra.sales.model.performance_response_model.PerformanceModel;
import com.velletra.sales.model.plan_model.PlanModel;
import com.velletra.sales.model.planning_model.PlanningModel;
import com.velletra.sales.model.planning_product_model.PlanningProductModel;
import com.velletra.sales.model.planningdetail_model.PlanningDetailModel;
import com.velletra.sales.model.version_model.VersionModel;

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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public interface SalesApi {

    /**
     * Form-encoded POST: every map entry becomes one body field, while the token stays in the URL
     * query. The field names the server receives are set entirely by the caller's map.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    Call<BaseResponse> forgotPassword(@Query("token") String token,
                                        @FieldMap Map<String, String> data);

    /**
     * Multipart variant of updateProfile. Each partMap key becomes a part name, and the file part
     * carries whatever name and filename the caller gave when building the MultipartBody.Part.
     */
    @Multipart
    @POST("updateProfile")
    Call<BaseResponse<ProfileModel>> updateProfileWithImage(@Query("token") String token,
                                                              @PartMap Map<String, RequestBody> partMap,
                                                              @Part MultipartBody.Part file);

    @GET("deleteAccount?")
    Call<BaseResponse> deleteAccount(@Query("token") String token);

    /**
     * Same path as updateProfileWithImage, but form-encoded and without a file. Both are typed
     * BaseResponse<ProfileModel>.
     */
    @FormUrlEncoded
    @POST("updateProfile")
    Call<BaseResponse<ProfileModel>> updateProfile(@Query("token") String token,
                                                     @FieldMap Map<String, String> data);

    /**
     * Parses the reply into BaseResponse. exportOrderFile sends the identical request when the raw
     * body is wanted instead.
     */
    @FormUrlEncoded
    @POST("exportOrder")
    Call<BaseResponse> exportOrder(@Query("token") String token,
                                     @FieldMap Map<String, String> data);

    /**
     * Same path and arguments as exportOrder. Only the declared result type differs: ResponseBody instead
     * of BaseResponse.
     */
    @FormUrlEncoded
    @POST("exportOrder")
    Call<ResponseBody> exportOrderFile(@Query("token") String token,
                                 @FieldMap Map<String, String> data);

    /**
     * The id argument replaces {id} in the path. type and isDownload go to the query, with
     * isDownload written as the text true or false.
     */
    @GET("printOrder/{id}")
    Call<BaseResponse> printOrder(@Path("id") int id, @Query("token") String token,
                                    @Query("type") String type,
                                    @Query("isDownload") boolean isDownload);

    /**
     * Same path as printOrder, with an extra filters map and ResponseBody as the result type.
     */
    @GET("printOrder/{id}")
    Call<ResponseBody> printOrderWithParams(@Path("id") int id,
                                      @Query("token") String token,
                                      @QueryMap Map<String, String> filters,
                                      @Query("type") String type,
                                      @Query("isDownload") boolean isDownload);

    @GET("printLR/{id}")
    Call<BaseResponse> printLr(@Path("id") int id, @Query("token") String token);

    /**
     * Raw-body twin of printPaymentReceipt below. The path and query are identical, so the two
     * differ only in how the reply is converted.
     */
    @GET("printPaymentReceipt/{id}")
    Call<ResponseBody> printPaymentReceiptFile(@Path("id") int id, @Query("token") String token,
                                         @Query("isDownload") boolean isDownload);

    @GET("printPaymentReceipt/{id}")
    Call<BaseResponse> printPaymentReceipt(@Path("id") int id, @Query("token") String token,
                                             @Query("isDownload") boolean isDownload);

    @FormUrlEncoded
    @POST("sendRequirement")
    Call<BaseResponse> sendRequirement(@Query("token") String token,
                                         @FieldMap Map<String, String> data);

    @GET("getRoutes")
    Call<BaseResponse<List<RouteModel>>> getRoutes(@Query("token") String token);

    /**
     * The data map adds filter query parameters next to token. An entry with a null key or value
     * makes Retrofit reject the call instead of sending it.
     */
    @GET("getOrders")
    Call<BaseResponse<List<OrderModel>>> getOrders(@Query("token") String token,
                                                     @QueryMap Map<String, String> data);

    @GET("getDealers")
    Call<BaseResponse<List<Dealer>>> getDealers(@Query("token") String token,
                                                  @QueryMap Map<String, String> data);


    @POST("addOrder")
    @FormUrlEncoded
    Call<BaseResponse> addOrder(@Query("token") String token, @FieldMap Map<String, String> data);

    @GET("getDealerLists")
    Call<BaseResponse<List<ContactResponse>>> getDealerLists(@Query("token") String token);

    /**
     * Returns DistrictModel directly rather than wrapped in BaseResponse, so the reply is parsed
     * by that class's shape alone. getPlanning, getTasks, getPlans and the other unwrapped results
     * work the same way.
     */
    @GET("getDistricts")
    Call<DistrictModel> getDistricts(@Query("token") String token);

    /**
     * Eleven RequestBody fields come first, then seven MultipartBody.Part files. All fields share one type, so
     * swapping two arguments at a call site still compiles and sends values under the wrong names.
     */
    @Multipart
    @POST("AddDealer")
    Call<BaseResponse<DistrictModel>> addDealer(@Query("token") String token,
                                                  @Part("party_name") RequestBody party_name,
                                                  @Part("owner_name") RequestBody owner_name,
                                                  @Part("city") RequestBody city,
                                                  @Part("address") RequestBody address,
                                                  @Part("district_id") RequestBody district_id,
                                                  @Part("mobile_number") RequestBody mobile_number,
                                                  @Part("email") RequestBody email,
                                                  @Part("transport") RequestBody transport,
                                                  @Part("gst_code") RequestBody gst_code,
                                                  @Part("owner_type") RequestBody owner_type,
                                                  @Part("pincode") RequestBody pincode,
                                                  @Part MultipartBody.Part file1,
                                                  @Part MultipartBody.Part file2,
                                                  @Part MultipartBody.Part file3,
                                                  @Part MultipartBody.Part file4,
                                                  @Part MultipartBody.Part file5,
                                                  @Part MultipartBody.Part adhaar_card,
                                                  @Part MultipartBody.Part pan_card);

    /**
     * dealerId is sent as the dealer_id query parameter. Retrofit leaves out a query parameter
     * whose value is null, so a null dealerId sends the request without it.
     */
    @GET("getCategory")
    Call<BaseResponse<List<CategoryModel>>> getCategory(@Query("token") String token,
                                                          @Query("dealer_id") String dealerId);

    /**
     * The only method with no token argument, so everything it sends, including any token, has to
     * come from the map.
     */
    @GET("getProducts")
    Call<BaseResponse<List<ProductModel>>> getProducts(@QueryMap Map<String, String> data);


    @GET("getManagers")
    Call<BaseResponse<List<ManagerItem>>> getManagers(@Query("token") String token,
                                                        @QueryMap Map<String, String> data);


    /**
     * POST with no body annotation: only the token in the query carries data.
     */
    @POST("startRoute")
    Call<BaseResponse> startRoute(@Query("token") String token);

    /**
     * The planning payload is one JSON string passed as the data query parameter, so it travels
     * URL-encoded in the request line rather than in a body.
     */
    @POST("planningCreate")
    Call<BaseResponse> createPlanning(@Query("token") String token,
                                        @Query("data") String jsonString);


    /**
     * page is an int and is always sent. managerId goes out as so_id and is dropped from the URL
     * when null.
     */
    @GET("getPlanning")
    Call<PlanningModel>
    getPlanning(@Query("token") String token, @Query("type") String type,
                @Query("page") int page,
                @Query("so_id") String managerId);

    @GET("getTasks")
    Call<PendingListModel>
    getTasks(@Query("token") String token,
             @Query("status") String status);


    /**
     * page and companyType are ints, so they are always present. Null values for dealer_id, date
     * or search_text are left out of the URL.
     */
    @GET("getPayments")
    Call<BaseResponse<List<PaymentHistory>>> getPayments(
            @Query("token") String token, @Query("page") int page, @Query("dealer_id") String dealerId,
            @Query("company_type") int companyType, @Query("date") String date,
            @Query("search_text") String searchText);

    /**
     * The task id and the chosen reply are query parameters on a POST, so no body fields are sent.
     */
    @POST("replyTask")
    Call<BaseResponse> replyTask(@Query("token") String token, @Query("id") int taskId,
                                   @Query("reply") String selectedOpt);

    @GET("getPlanningDetail/{id}")
    Call<PlanningDetailModel>
    getPlanningDetail(@Path("id") int id, @Query("token") String token);


    /**
     * Single form field leave_id. Retrofit omits a null field value, which leaves the body without
     * it.
     */
    @FormUrlEncoded
    @POST("cancelLeave")
    Call<BaseResponse> cancelLeave(@Query("token") String token,
                                     @Field("leave_id") String leave_id);

    @FormUrlEncoded
    @POST("addLeave")
    Call<BaseResponse> addLeave(@Query("token") String token,
                                  @FieldMap Map<String, String> data);

    /**
     * page is a String here, unlike the int page of getPlanning, getPayments and getPlans.
     */
    @GET("getLeaves")
    Call<BaseResponse<List<LeaveModel>>> getLeaves(@Query("token") String token,
                                                     @Query("page") String page);

    @GET("getCart")
    Call<BaseResponse<List<Cart>>> getCart(@Query("token") String token);

    @FormUrlEncoded
    @POST("addCart")
    Call<BaseResponse> addCart(@Query("token") String token,
                                 @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("removeCart")
    Call<BaseResponse> removeCart(@Query("token") String token,
                                    @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("addVisit")
    Call<BaseResponse> addVisit(@Query("token") String token,
                                  @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("addDealerVisit")
    Call<BaseResponse> addDealerVisit(@Query("token") String token,
                                        @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("resetPassword")
    Call<BaseResponse> resetPassword(@Query("token") String token,
                                       @FieldMap Map<String, String> data);

    @GET("getSubscribedMagazine")
    Call<BaseResponse<MagazineModel>> getSubscribedMagazine(@Query("token") String token);

    @GET("getMagazines")
    Call<BaseResponse<List<OldMagazine>>> getMagazines(@Query("token") String token,
                                                         @Query("page") String page);

    /**
     * The payment details come entirely from the caller's map. verifyCashPayment takes the same
     * form-map shape for its own path.
     */
    @FormUrlEncoded
    @POST("makePayment")
    Call<BaseResponse> makePayment(@Query("token") String token,
                                     @FieldMap Map<String, String> data);

    /**
     * The whole plan is one form field named plan, holding whatever text the caller built.
     */
    @FormUrlEncoded
    @POST("addPlan")
    Call<BaseResponse> addPlan(@Query("token") String token,
                                 @Field("plan") String plan);

    /**
     * other_so and page are ints, so both are always sent. A null managerId is omitted from so_id.
     */
    @GET("getPlans")
    Call<PlanModel>
    getPlans(@Query("token") String token,
             @Query("other_so") int otherSo,
             @Query("page") int page,
             @Query("so_id") String managerId);


    /**
     * month and year are strings, passed unchanged as query values next to so_id.
     */
    @GET("getPerformence")
    Call<PerformanceModel>
    getPerformance(@Query("token") String token, @Query("so_id") String soId,
                   @Query("month") String month, @Query("year") String year);

    /**
     * Same path as getSchemeDocuments, but without the type and company parameters, and parsed as
     * a list of SchemeResponse.
     */
    @GET("getSchemeList")
    Call<BaseResponse<List<SchemeResponse>>> getSchemeList(@Query("token") String token);

    @FormUrlEncoded
    @POST("getDealersByRoute")
    Call<BaseResponse<List<Dealer>>> getDealersByRoute(@Query("token") String token,
                                                         @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("addGfdaOrder")
    Call<BaseResponse> addGfdaOrder(@Query("token") String token,
                                      @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("subscribeMagazine")
    Call<BaseResponse> subscribeMagazine(@Query("token") String token,
                                           @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("subscribeOldMagazine")
    Call<BaseResponse> subscribeOldMagazine(@Query("token") String token,
                                              @FieldMap Map<String, String> data);

    /**
     * dealer_id goes through Field here and in getDeliveryAddress, but through Query in getCategory,
     * getPayments and getReturnCheques.
     */
    @FormUrlEncoded
    @POST("getOutstandingPayment")
    Call<BaseResponse<OutStandingDue>>
    getOutstandingPayment(@Query("token") String token,
                          @Field("dealer_id") String dealerId);

    /**
     * getOutstandingPdf is declared twice: this one sends only the token, and the next adds
     * company_type. Both parse into OutstandingModel.
     */
    @GET("getOutstandingPdf")
    Call<OutstandingModel> getOutstandingPdf(@Query("token") String token);

    @GET("getOutstandingPdf")
    Call<OutstandingModel> getOutstandingPdfByCompany(@Query("token") String token,
                                                        @Query("company_type") int company);


    @POST("verifyCashPayment")
    @FormUrlEncoded
    Call<BaseResponse> verifyCashPayment(@Query("token") String token,
                                           @FieldMap Map<String, String> paymentData);

    @GET("getFarmers")
    Call<BaseResponse<List<FarmerModel>>> getFarmers(@Query("token") String token,
                                                       @QueryMap Map<String, String> data);

    @GET("getVisits")
    Call<BaseResponse<List<FarmerVisit>>> getVisits(@Query("token") String token,
                                                      @Query("page") String page);

    @GET("getPlanningProducts")
    Call<PlanningProductModel> getPlanningProducts(@Query("token") String token,
                                                     @Query("company_type") String companyType);

    /**
     * Reuses the getSchemeList path, adds type and company as int query parameters, and reads the
     * reply as DocumentModel instead of a list of SchemeResponse.
     */
    @GET("getSchemeList")
    Call<DocumentModel>
    getSchemeDocuments(@Query("token") String token, @Query("type") int type,
                       @Query("company") int company);

    @FormUrlEncoded
    @POST("getDeliveryAddress")
    Call<BaseResponse<DeliveryAddressModel>> getDeliveryAddress(@Query("token") String token,
                                                                  @Field("dealer_id") String dealerId);


    @GET("getReturnCheques")
    Call<BaseResponse<List<ChequeReturnResponse>>>
    getReturnCheques(@Query("token") String token,
                     @Query("dealer_id") String dealerId);

    /**
     * Unlike startRoute, which sends nothing but the token, this sends the route id as the form
     * field route_id.
     */
    @POST("stopRoute")
    @FormUrlEncoded
    Call<BaseResponse> stopRoute(@Query("token") String token,
                                   @Field("route_id") String routeId);

    /**
     * This is the only method whose token uses Field rather than Query. Moving it to Query would change
     * how this request is built.
     */
    @FormUrlEncoded
    @POST("checkToken")
    Call<VersionModel> checkToken(@Field("token") String token,
                                    @Field("device_id") String device_id);

    /**
     * Returns a single MFMSCodeResponse inside BaseResponse. The fields it sends come entirely
     * from the map.
     */
    @FormUrlEncoded
    @POST("getDealerMfsCode")
    Call<BaseResponse<MFMSCodeResponse>> getDealerMfsCode(@Query("token") String token,
                                                            @FieldMap Map<String, String> data);
}
