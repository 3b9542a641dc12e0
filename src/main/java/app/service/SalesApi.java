package app.service;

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

import i9.c_2;
import i9.d_2;
import i9.e_2;
import i9.f_2;
import i9.l_2;
import i9.o_2;
import i9.q_2;
import i9.r_2;
import i9.s_2;
import i9.t_2;
import i9.u_2;

import java.util.List;
import java.util.Map;

import o8.c0_2;
import o8.e0_2;
import o8.y_2;

/**
 * Server endpoints for the sales app. Almost every method takes the session token under the name
 * "token"; checkToken below handles it differently.
 */
public interface SalesApi {

    @e_2
    @o_2("forgotPassword")
    g9.b_2<BaseResponse> forgotPassword(@t_2("token") String token,
                                        @d_2 Map<String, String> data);

    /**
     * Shares the "updateProfile" path with updateProfile below. This variant sends a part map and
     * one file instead of a string map.
     */
    @l_2
    @o_2("updateProfile")
    g9.b_2<BaseResponse<ProfileModel>> updateProfileWithImage(@t_2("token") String token,
                                                              @r_2 Map<String, c0_2> partMap,
                                                              @q_2 y_2.c_2 file);

    @f_2("deleteAccount?")
    g9.b_2<BaseResponse> deleteAccount(@t_2("token") String token);

    @e_2
    @o_2("updateProfile")
    g9.b_2<BaseResponse<ProfileModel>> updateProfile(@t_2("token") String token,
                                                     @d_2 Map<String, String> data);

    @e_2
    @o_2("exportOrder")
    g9.b_2<BaseResponse> exportOrder(@t_2("token") String token,
                                     @d_2 Map<String, String> data);

    /**
     * Same path and arguments as exportOrder. Only the declared result type differs: e0_2 instead
     * of BaseResponse.
     */
    @e_2
    @o_2("exportOrder")
    g9.b_2<e0_2> exportOrderFile(@t_2("token") String token,
                                 @d_2 Map<String, String> data);

    @f_2("printOrder/{id}")
    g9.b_2<BaseResponse> printOrder(@s_2("id") int id, @t_2("token") String token,
                                    @t_2("type") String type,
                                    @t_2("isDownload") boolean isDownload);

    /**
     * Same path as printOrder, with an extra filters map and e0_2 as the result type.
     */
    @f_2("printOrder/{id}")
    g9.b_2<e0_2> printOrderWithParams(@s_2("id") int id,
                                      @t_2("token") String token,
                                      @u_2 Map<String, String> filters,
                                      @t_2("type") String type,
                                      @t_2("isDownload") boolean isDownload);

    @f_2("printLR/{id}")
    g9.b_2<BaseResponse> printLr(@s_2("id") int id, @t_2("token") String token);

    /**
     * printPaymentReceiptFile and printPaymentReceipt share path and arguments and differ only in
     * result type.
     */
    @f_2("printPaymentReceipt/{id}")
    g9.b_2<e0_2> printPaymentReceiptFile(@s_2("id") int id, @t_2("token") String token,
                                         @t_2("isDownload") boolean isDownload);

    @f_2("printPaymentReceipt/{id}")
    g9.b_2<BaseResponse> printPaymentReceipt(@s_2("id") int id, @t_2("token") String token,
                                             @t_2("isDownload") boolean isDownload);

    @e_2
    @o_2("sendRequirement")
    g9.b_2<BaseResponse> sendRequirement(@t_2("token") String token,
                                         @d_2 Map<String, String> data);

    @f_2("getRoutes")
    g9.b_2<BaseResponse<List<RouteModel>>> getRoutes(@t_2("token") String token);

    @f_2("getOrders")
    g9.b_2<BaseResponse<List<OrderModel>>> getOrders(@t_2("token") String token,
                                                     @u_2 Map<String, String> data);

    @f_2("getDealers")
    g9.b_2<BaseResponse<List<Dealer>>> getDealers(@t_2("token") String token,
                                                  @u_2 Map<String, String> data);


    @o_2("addOrder")
    @e_2
    g9.b_2<BaseResponse> addOrder(@t_2("token") String token, @d_2 Map<String, String> data);

    @f_2("getDealerLists")
    g9.b_2<BaseResponse<List<ContactResponse>>> getDealerLists(@t_2("token") String token);

    /**
     * The result here is DistrictModel directly. addDealer declares BaseResponse<DistrictModel>
     * instead.
     */
    @f_2("getDistricts")
    g9.b_2<DistrictModel> getDistricts(@t_2("token") String token);

    /**
     * Eleven c0_2 fields come first, then seven y_2.c_2 files. All fields share one type, so
     * swapping two arguments at a call site still compiles and sends values under the wrong names.
     */
    @l_2
    @o_2("AddDealer")
    g9.b_2<BaseResponse<DistrictModel>> addDealer(@t_2("token") String token,
                                                  @q_2("party_name") c0_2 party_name,
                                                  @q_2("owner_name") c0_2 owner_name,
                                                  @q_2("city") c0_2 city,
                                                  @q_2("address") c0_2 address,
                                                  @q_2("district_id") c0_2 district_id,
                                                  @q_2("mobile_number") c0_2 mobile_number,
                                                  @q_2("email") c0_2 email,
                                                  @q_2("transport") c0_2 transport,
                                                  @q_2("gst_code") c0_2 gst_code,
                                                  @q_2("owner_type") c0_2 owner_type,
                                                  @q_2("pincode") c0_2 pincode,
                                                  @q_2 y_2.c_2 file1,
                                                  @q_2 y_2.c_2 file2,
                                                  @q_2 y_2.c_2 file3,
                                                  @q_2 y_2.c_2 file4,
                                                  @q_2 y_2.c_2 file5,
                                                  @q_2 y_2.c_2 adhaar_card,
                                                  @q_2 y_2.c_2 pan_card);

    @f_2("getCategory")
    g9.b_2<BaseResponse<List<CategoryModel>>> getCategory(@t_2("token") String token,
                                                          @t_2("dealer_id") String dealerId);

    /**
     * Unlike the neighbouring calls, this takes no separate token argument; only the data map is
     * passed.
     */
    @f_2("getProducts")
    g9.b_2<BaseResponse<List<ProductModel>>> getProducts(@u_2 Map<String, String> data);


    @f_2("getManagers")
    g9.b_2<BaseResponse<List<ManagerItem>>> getManagers(@t_2("token") String token,
                                                        @u_2 Map<String, String> data);


    /**
     * Only the token is sent. stopRoute also sends route_id.
     */
    @o_2("startRoute")
    g9.b_2<BaseResponse> startRoute(@t_2("token") String token);

    /**
     * The planning payload goes as a single string under "data", not as a map.
     */
    @o_2("planningCreate")
    g9.b_2<BaseResponse> createPlanning(@t_2("token") String token,
                                        @t_2("data") String jsonString);


    /**
     * page is an int here and in getPlans. getLeaves, getMagazines and getVisits take page as a
     * String.
     */
    @f_2("getPlanning")
    g9.b_2<PlanningModel>
    getPlanning(@t_2("token") String token, @t_2("type") String type,
                @t_2("page") int page,
                @t_2("so_id") String managerId);

    @f_2("getTasks")
    g9.b_2<PendingListModel>
    getTasks(@t_2("token") String token,
             @t_2("status") String status);


    /**
     * Argument order is token, page, dealer_id, company_type, date, search_text. Three of these
     * are Strings, so the compiler will not catch dealerId, date and searchText passed in the
     * wrong order.
     */
    @f_2("getPayments")
    g9.b_2<BaseResponse<List<PaymentHistory>>> getPayments(
            @t_2("token") String token, @t_2("page") int page, @t_2("dealer_id") String dealerId,
            @t_2("company_type") int companyType, @t_2("date") String date,
            @t_2("search_text") String searchText);

    /**
     * taskId goes under "id" as an int, and the chosen option goes under "reply".
     */
    @o_2("replyTask")
    g9.b_2<BaseResponse> replyTask(@t_2("token") String token, @t_2("id") int taskId,
                                   @t_2("reply") String selectedOpt);

    @f_2("getPlanningDetail/{id}")
    g9.b_2<PlanningDetailModel>
    getPlanningDetail(@s_2("id") int id, @t_2("token") String token);


    @e_2
    @o_2("cancelLeave")
    g9.b_2<BaseResponse> cancelLeave(@t_2("token") String token,
                                     @c_2("leave_id") String leave_id);

    @e_2
    @o_2("addLeave")
    g9.b_2<BaseResponse> addLeave(@t_2("token") String token,
                                  @d_2 Map<String, String> data);

    @f_2("getLeaves")
    g9.b_2<BaseResponse<List<LeaveModel>>> getLeaves(@t_2("token") String token,
                                                     @t_2("page") String page);

    @f_2("getCart")
    g9.b_2<BaseResponse<List<Cart>>> getCart(@t_2("token") String token);

    @e_2
    @o_2("addCart")
    g9.b_2<BaseResponse> addCart(@t_2("token") String token,
                                 @d_2 Map<String, String> data);

    @e_2
    @o_2("removeCart")
    g9.b_2<BaseResponse> removeCart(@t_2("token") String token,
                                    @d_2 Map<String, String> data);

    @e_2
    @o_2("addVisit")
    g9.b_2<BaseResponse> addVisit(@t_2("token") String token,
                                  @d_2 Map<String, String> data);

    @e_2
    @o_2("addDealerVisit")
    g9.b_2<BaseResponse> addDealerVisit(@t_2("token") String token,
                                        @d_2 Map<String, String> data);

    @e_2
    @o_2("resetPassword")
    g9.b_2<BaseResponse> resetPassword(@t_2("token") String token,
                                       @d_2 Map<String, String> data);

    @f_2("getSubscribedMagazine")
    g9.b_2<BaseResponse<MagazineModel>> getSubscribedMagazine(@t_2("token") String token);

    @f_2("getMagazines")
    g9.b_2<BaseResponse<List<OldMagazine>>> getMagazines(@t_2("token") String token,
                                                         @t_2("page") String page);

    @e_2
    @o_2("makePayment")
    g9.b_2<BaseResponse> makePayment(@t_2("token") String token,
                                     @d_2 Map<String, String> data);

    /**
     * The whole plan goes as one string under "plan".
     */
    @e_2
    @o_2("addPlan")
    g9.b_2<BaseResponse> addPlan(@t_2("token") String token,
                                 @c_2("plan") String plan);

    /**
     * managerId is sent as "so_id", the same name used by getPlanning and getPerformance.
     */
    @f_2("getPlans")
    g9.b_2<PlanModel>
    getPlans(@t_2("token") String token,
             @t_2("other_so") int otherSo,
             @t_2("page") int page,
             @t_2("so_id") String managerId);


    /**
     * The path string "getPerformence" and the method name are spelled differently. Renaming one
     * does not rename the other.
     */
    @f_2("getPerformence")
    g9.b_2<PerformanceModel>
    getPerformance(@t_2("token") String token, @t_2("so_id") String soId,
                   @t_2("month") String month, @t_2("year") String year);

    @f_2("getSchemeList")
    g9.b_2<BaseResponse<List<SchemeResponse>>> getSchemeList(@t_2("token") String token);

    @e_2
    @o_2("getDealersByRoute")
    g9.b_2<BaseResponse<List<Dealer>>> getDealersByRoute(@t_2("token") String token,
                                                         @d_2 Map<String, String> data);

    @e_2
    @o_2("addGfdaOrder")
    g9.b_2<BaseResponse> addGfdaOrder(@t_2("token") String token,
                                      @d_2 Map<String, String> data);

    @e_2
    @o_2("subscribeMagazine")
    g9.b_2<BaseResponse> subscribeMagazine(@t_2("token") String token,
                                           @d_2 Map<String, String> data);

    @e_2
    @o_2("subscribeOldMagazine")
    g9.b_2<BaseResponse> subscribeOldMagazine(@t_2("token") String token,
                                              @d_2 Map<String, String> data);

    /**
     * dealer_id goes through c_2 here and in getDeliveryAddress, but through t_2 in getCategory,
     * getPayments and getReturnCheques.
     */
    @e_2
    @o_2("getOutstandingPayment")
    g9.b_2<BaseResponse<OutStandingDue>>
    getOutstandingPayment(@t_2("token") String token,
                          @c_2("dealer_id") String dealerId);

    @f_2("getOutstandingPdf")
    g9.b_2<OutstandingModel> getOutstandingPdf(@t_2("token") String token);

    /**
     * This is getOutstandingPdf plus an int company_type. getPlanningProducts takes company_type
     * as a String instead.
     */
    @f_2("getOutstandingPdf")
    g9.b_2<OutstandingModel> getOutstandingPdfByCompany(@t_2("token") String token,
                                                        @t_2("company_type") int company);


    @o_2("verifyCashPayment")
    @e_2
    g9.b_2<BaseResponse> verifyCashPayment(@t_2("token") String token,
                                           @d_2 Map<String, String> paymentData);

    @f_2("getFarmers")
    g9.b_2<BaseResponse<List<FarmerModel>>> getFarmers(@t_2("token") String token,
                                                       @u_2 Map<String, String> data);

    @f_2("getVisits")
    g9.b_2<BaseResponse<List<FarmerVisit>>> getVisits(@t_2("token") String token,
                                                      @t_2("page") String page);

    @f_2("getPlanningProducts")
    g9.b_2<PlanningProductModel> getPlanningProducts(@t_2("token") String token,
                                                     @t_2("company_type") String companyType);

    /**
     * This reuses the "getSchemeList" path used by getSchemeList, but adds type and company and
     * declares DocumentModel as the result. If that path changes, both methods need the same
     * change.
     */
    @f_2("getSchemeList")
    g9.b_2<DocumentModel>
    getSchemeDocuments(@t_2("token") String token, @t_2("type") int type,
                       @t_2("company") int company);

    @e_2
    @o_2("getDeliveryAddress")
    g9.b_2<BaseResponse<DeliveryAddressModel>> getDeliveryAddress(@t_2("token") String token,
                                                                  @c_2("dealer_id") String dealerId);


    @f_2("getReturnCheques")
    g9.b_2<BaseResponse<List<ChequeReturnResponse>>>
    getReturnCheques(@t_2("token") String token,
                     @t_2("dealer_id") String dealerId);

    @o_2("stopRoute")
    @e_2
    g9.b_2<BaseResponse> stopRoute(@t_2("token") String token,
                                   @c_2("route_id") String routeId);

    /**
     * This is the only method whose token uses c_2 rather than t_2. Moving it to t_2 would change
     * how this request is built.
     */
    @e_2
    @o_2("checkToken")
    g9.b_2<VersionModel> checkToken(@c_2("token") String token,
                                    @c_2("device_id") String device_id);

    @e_2
    @o_2("getDealerMfsCode")
    g9.b_2<BaseResponse<MFMSCodeResponse>> getDealerMfsCode(@t_2("token") String token,
                                                            @d_2 Map<String, String> data);
}
