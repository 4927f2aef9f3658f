/*
 * Declares the Retrofit endpoints of the client's backend. Each method is one HTTP request whose
 * verb and path, relative to the base URL, come from its annotation. @Path arguments fill the
 * braces, @Query and @QueryMap values are appended to the URL, @Body objects are serialized by the
 * configured converter, and @Header values are sent as X-space-id or X-location-id headers.
 * Retrofit builds the implementation, so the base URL, converters and call adapters come from the
 * instance that creates it. Most methods return Call, which the caller executes or enqueues with a
 * Callback such as those in the fragment package; the rest return RxJava Observable.
 */
package io.talvilia.client.api;

import okhttp3.ResponseBody;

import rx.Observable;

import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.bean.BindCardResponse;
import io.talvilia.client.bean.BuyIntegralRes;
import io.talvilia.client.bean.Company;
import io.talvilia.client.bean.Industry;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.Organization;
import io.talvilia.client.bean.Price;
import io.talvilia.client.model.ActivityOrdersModel;
import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.DashboardModel;
import io.talvilia.client.model.DeleteLocksModel;
import io.talvilia.client.model.DeskReservationsModel;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.DishMenuModel;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.InvoiceResult;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.MeetingReservedTime;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.MembershipsModel;
import io.talvilia.client.model.ListMessageActivitiesModel;
import io.talvilia.client.model.NewsModel;
import io.talvilia.client.model.OpenDoorRecordModel;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.PrintReservationsModel;
import io.talvilia.client.model.ProductReservationsModel;
import io.talvilia.client.model.RealtimeToKenModel;
import io.talvilia.client.model.Results;
import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.model.RequisitionsModel;
import io.talvilia.client.model.ReservableDesksModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.SchedulesModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.model.SubscriptionModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.model.TaskServicesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.model.VersionModel;
import io.talvilia.client.model.visitor.VisitSettingsModel;
import io.talvilia.client.model.visitor.Visitors;
import io.talvilia.client.model.visitor.VisitsModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口列表
 */
public interface ApiService {
    /**
     * Shares its path with updateOrganization, which sends a PUT instead; a null id makes Retrofit
     * throw IllegalArgumentException when the request is built, because path values may not be
     * null.
     */
    @GET("organizations/{id}")
    Call<Company> getOrganization(
            @Path("id") String organization_id
    );

    /**
     * The purchase fields travel in the query string, not a body: each map entry becomes one
     * name=value pair on the URL of this POST, and Retrofit rejects a null map, key or value.
     */
    @POST("point_plans/buy")
    Call<BuyIntegralRes> buyIntegral(
            @QueryMap Map<String, String> params
    );

    /**
     * Asks for the payment-request data of one invoice, a separate resource from the invoice
     * record that getInvoice reads at invoices/{id}.
     */
    @GET("invoices/{id}/get_pay_request_info")
    Call<VelsaLinPay> getVelsaLinPay(
            @Path("id") String id
    );

    /**
     * Unlike buyIntegral, the map is serialized by the converter as the request body, so none of
     * its entries appear in the URL.
     */
    @POST("lock_events/bug_report")
    Call<BaseModel> reportLockBug(
            @Body Map<String, String> params
    );

    @GET("point_plans/get_price")
    Call<List<Price>> getItemCountsPrice(
            @Query("item_counts") String item_counts
    );

    @POST("product_reservations")
    Call<ProductReservationsModel> createProductReservation(
            @Body Map<String, String> params
    );

    @GET("shops/{id}")
    Call<ShopDetailsModel> getShopDetails(
            @Path("id") String id
    );

    /**
     * getVisitingVisitors takes the same kind of filter map but calls the visitors/visiting
     * sub-path, so the two lists come from different server queries.
     */
    @GET("visitors")
    Call<List<VisitsModel>> getInviteVisits(
            @QueryMap Map<String, String> params
    );

    @GET("shops/{shop_id}/product_categories")
    Call<List<DishMenuModel>> getShopProductCategories(
            @Path("shop_id") String shop_id
    );

    @GET("visitors/visiting")
    Call<List<VisitsModel>> getVisitingVisitors(
            @QueryMap Map<String, String> params
    );

    @GET("invoices/{id}/sales_products")
    Call<List<DishModel>> getInvoiceSalesProducts(
            @Path("id") String invoice_id
    );

    /**
     * Print and copy reservations are both created from query parameters on a POST with an empty
     * body; createCopyReservation differs only in its sub-path.
     */
    @POST("print_reservations")
    Call<PrintReservationsModel> createPrintReservation(
            @QueryMap Map<String, String> params
    );

    @GET("visitors/{id}")
    Call<VisitsModel> getVisitor(
            @Path("id") String id
    );

    @POST("print_reservations/create_copy_reservation")
    Call<PrintReservationsModel> createCopyReservation(
            @QueryMap Map<String, String> params
    );

    /**
     * Cancels by PUT with the id only in the path and no body, and parses the reply as a
     * VisitsModel.
     */
    @PUT("visitors/{id}/cancel")
    Call<VisitsModel> cancelVisitor(
            @Path("id") String id
    );

    @GET("news/{id}")
    Call<NewsModel> getNews(
            @Path("id") String id
    );

    @GET("dashboard")
    Call<List<DashboardModel>> getDashboard();

    /**
     * The int id is written as its decimal text, so 42 gives activities/activities/42/orders; the
     * order fields follow as query parameters.
     */
    @POST("activities/activities/{activity_id}/orders")
    Call<ActivityOrdersModel> createActivityOrder(
            @Path("activity_id") int activity_id,
            @QueryMap Map<String, String> params
    );

    /**
     * The space is chosen by the X-space-id header rather than a query value; Retrofit leaves out
     * a header whose value is null.
     */
    @GET("memberships")
    Call<List<MembershipsModel>> getMemberships(
            @Header("X-space-id") String spaceId
    );

    /**
     * Combines a query value and a body: location_id goes on the URL while the Visitors object is
     * serialized as the body.
     */
    @POST("visitors")
    Call<VisitsModel> createVisitor(
            @Query("location_id") String location_id,
            @Body Visitors visitors
    );

    /**
     * Same path as getLocationDetail and getLocationInfo; this form adds the X-space-id header so the
     * lookup is scoped to a space.
     */
    @GET("locations/{id}")
    Call<LocationModel> getSpaceLocation(
            @Header("X-space-id") String spaceId,
            @Path("id") String id
    );

    /**
     * Paging values are strings that the caller formats; for example status "on", page "2" and
     * per_page "20" produce status=on&page=2&per_page=20, in parameter order, and any null value
     * is left out of the URL.
     */
    @GET("shops/{shop_id}/sales_products")
    Call<List<DishModel>> getShopSalesProducts(
            @Path("shop_id") String shop_id,
            @Query("status") String status,
            @Query("page") String page,
            @Query("per_page") String per_page
    );

    /**
     * Same home path as getHomeData, with the X-space-id header added to pick the space.
     */
    @GET("home")
    Call<HomeModel> getSpaceHome(
            @Header("X-space-id") String spaceId,
            @QueryMap Map<String, String> params
    );

    @GET("version")
    Call<VersionModel> getVersion(
            @QueryMap Map<String, String> params
    );

    /**
     * These methods return Observable instead of Call, so they depend on a call adapter registered for
     * that type.
     */
    @GET("meeting_rooms/{id}/reserved_time")
    Observable<MeetingReservedTime> getMeetingRoomReservedTime(
            @Path("id") String id,
            @Query("start_at") String start_at,
            @Query("end_at") String end_at
    );

    /**
     * Retrofit writes each boolean as the text true or false, so is_prioritized is always sent,
     * while a null city_id is omitted.
     */
    @GET("service_providers")
    Observable<List<ServiceProviderModel>> getServiceProviders(
            @Query("service_category_id") String service_category_id,
            @Query("is_prioritized") boolean is_prioritized,
            @Query("city_id") String city_id
    );

    @GET("cities")
    Observable<List<CitiesModel>> getCities(
            @Query("home_locations_only") boolean home_locations_only
    );

    @GET("uploads/token")
    Call<CommonResult> getUploadToken();

    @GET("tasks/{id}")
    Call<TaskModel> getTask(
            @Path("id") String id
    );

    /**
     * The header argument supplies X-location-id for this lookup; the room id itself appears only
     * in the path.
     */
    @GET("meeting_rooms/{id}")
    Call<MeetingRoomModel> getMeetingRoom(
            @Header("X-location-id") String header,
            @Path("id") String id
    );

    /**
     * All three values go in the query string of a POST with no body; the ResponseBody result
     * skips the model converter, so callers get the raw reply bytes.
     */
    @POST("locks/unlock_by_networking")
    Call<ResponseBody> unlockByNetworking(
            @Query("lock_id") String lock_id,
            @Query("source") String source,
            @Query("action_type") String action_type
    );

    /**
     * Same path as getLocationDetail; the extra query map selects what the server adds to the reply.
     */
    @GET("locations/{id}")
    Call<LocationModel> getLocationInfo(
            @Path("id") String id,
            @QueryMap Map<String, String> params
    );

    /**
     * An Object-valued map lets the converter write each value with its own type, such as a number
     * or a nested map, instead of forcing strings; register uses the same form.
     */
    @POST("sessions")
    Call<UserModelInIf> createSession(
            @Body Map<String, Object> params
    );

    @POST("users")
    Call<UserModelInIf> register(
            @Body Map<String, Object> params
    );

    @GET("devices")
    Observable<List<DeviceModel>> getDevices(
            @Query("area_only") boolean area_only
    );

    /**
     * The plain form of the location lookup, with no header and no extra query parameters.
     */
    @GET("locations/{id}")
    Call<LocationModel> getLocationDetail(
            @Path("id") String id
    );

    @GET("subscriptions/{id}")
    Call<SubscriptionModel> getSubscription(
            @Path("id") String id,
            @Query("includes") String includes
    );

    /**
     * The room id selects the room in the path, and the reservation fields go in the body.
     */
    @POST("meeting_rooms/{meeting_room_id}/reservations")
    Call<ReservationModel> createMeetingRoomReservation(
            @Path("meeting_room_id") String meeting_room_id,
            @Body Map<String, String> params
    );

    /**
     * The token fields are sent as query parameters, and the reply comes back as an unconverted
     * ResponseBody.
     */
    @POST("device_tokens")
    Call<ResponseBody> registerDeviceToken(
            @QueryMap Map<String, String> params
    );

    @GET("service_categories")
    Observable<List<CitiesModel>> getServiceCategories();

    @POST("realtime/token")
    Call<RealtimeToKenModel> createRealtimeToken();

    /**
     * getDeskReservation and deleteDeskReservation call the same path and differ only in the HTTP
     * verb.
     */
    @GET("desk_reservations/{id}")
    Call<DeskReservationsModel> getDeskReservation(
            @Path("id") String desk_reservation_id
    );

    @DELETE("posts/{post_id}/post_comments/{id}")
    Call<PostModel.Comment> getPostComment(
            @Path("post_id") String post_id,
            @Path("id") String id
    );

    /**
     * Attendee data goes in the query string of the PUT, and the reply is returned raw.
     */
    @PUT("reservations/{id}/update_attendees")
    Call<ResponseBody> updateReservationUsers(
            @Path("id") String id,
            @QueryMap Map<String, String> params
    );

    @POST("sessions/send_sms_code")
    Call<RequestSMSResultModel> sendSmsCode(
            @Body Map<String, String> params
    );

    /**
     * This PUT and deleteAllReadNotifications take no arguments; markNotificationAsRead is the
     * form that takes one id.
     */
    @PUT("system_notifications/mark_all_as_read")
    Call<Results> markAllNotificationsAsRead();

    @DELETE("desk_reservations/{id}")
    Call<DeskReservationsModel> deleteDeskReservation(
            @Path("id") String desk_reservation_id
    );

    /**
     * Employee and requisition calls need both the organization id and the member id in the path,
     * each bound by its own placeholder name.
     */
    @DELETE("organizations/{organization_id}/employees/{id}")
    Call<ResponseBody> deleteEmployee(
            @Path("organization_id") String organization_id,
            @Path("id") String id
    );

    /**
     * Creating and listing comments use the same path; creation sends its fields as query
     * parameters on a POST.
     */
    @POST("posts/{post_id}/post_comments")
    Call<PostModel.Comment> createPostComment(
            @Path("post_id") String post_id,
            @QueryMap Map<String, String> params
    );

    /**
     * Home data without a space header; getSpaceHome is the form that adds one.
     */
    @GET("home")
    Call<HomeModel> getHomeData(
            @QueryMap Map<String, String> params
    );

    @DELETE("system_notifications/delete_all_read")
    Call<Results> deleteAllReadNotifications();

    @DELETE("organizations/{organization_id}/employee_requisitions/{id}")
    Call<ResponseBody> deleteEmployeeRequisition(
            @Path("organization_id") String organization_id,
            @Path("id") String id
    );

    @GET("posts/{post_id}/post_comments")
    Call<List<PostModel.Comment>> getPostComments(
            @Path("post_id") String post_id,
            @QueryMap Map<String, String> params
    );

    @GET("tasks")
    Call<List<TaskModel>> getTasks(
            @QueryMap Map<String, String> params
    );

    /**
     * space_id is a single query value; the result type uses Observable, not Call.
     */
    @GET("locations")
    Observable<List<LocationModel>> getLocations(
            @Query("space_id") String spaceId
    );

    @GET("industries")
    Call<List<Industry>> getIndustries();

    @GET("reservations/{id}")
    Call<ReservationModel> getReservation(
            @Path("id") String id
    );

    /**
     * Approval is a POST to an action sub-path with no parameters beyond the two ids.
     */
    @POST("organizations/{organization_id}/employee_requisitions/{id}/approve")
    Call<ResponseBody> approveEmployeeRequisition(
            @Path("organization_id") String organization_id,
            @Path("id") String id
    );

    @GET("posts/{post_id}/post_votes")
    Call<List<PostModel.Vote>> getPostVotes(
            @Path("post_id") String post_id,
            @QueryMap Map<String, String> params
    );

    @GET("tasks/task_services")
    Call<TaskServicesModel> getTaskServices(
            @QueryMap Map<String, String> params
    );

    /**
     * Returns Call, unlike getCities, so callers pass a Callback rather than subscribing.
     */
    @GET("service_providers/cities")
    Call<List<CitiesModel>> getServiceProviderCities();

    @DELETE("reservations/{id}")
    Call<ReservationModel> deleteReservation(
            @Path("id") String id
    );

    @GET("point_plans")
    Call<List<Price>> getPrices(
            @Query("page") String page,
            @Query("per_page") String per_page
    );

    /**
     * Updates go to the same path as getOrganization, with the changed fields as query parameters.
     */
    @PUT("organizations/{id}")
    Call<Company> updateOrganization(
            @Path("id") String id,
            @QueryMap Map<String, String> params
    );

    /**
     * Like desk reservations, tasks are created from an Object-valued body map.
     */
    @POST("tasks")
    Call<TaskModel> createTask(
            @Body Map<String, Object> params
    );

    @GET("visitors/settings")
    Call<VisitSettingsModel> getVisitorSettings();

    /**
     * getInvoiceDetailInfo builds exactly the same GET request, and both parse the reply as
     * InvoiceModel.
     */
    @GET("invoices/{id}")
    Call<InvoiceModel> getInvoice(
            @Path("id") String invoice_id
    );

    /**
     * Point and credit payments differ only in the action sub-path; both send a PUT with the
     * payment fields in the query map.
     */
    @PUT("invoices/{id}/pay_by_point")
    Call<InvoiceModel> payInvoiceByPoint(
            @Path("id") String invoice_id,
            @QueryMap Map<String, String> map
    );

    @GET("meeting_rooms")
    Call<List<MeetingRoomModel>> getMeetingRooms(
            @QueryMap Map<String, String> params
    );

    @GET("invoices/{id}")
    Call<InvoiceModel> getInvoiceDetailInfo(
            @Path("id") String invoice_id
    );

    @PUT("invoices/{id}/pay_by_credit")
    Call<InvoiceModel> payInvoiceByCredit(
            @Path("id") String invoice_id,
            @QueryMap Map<String, String> map
    );

    /**
     * Reservable desks and existing desk reservations are both parsed into a list of
     * ReservableDesksModel.
     */
    @GET("desk_reservations/reservable_desks")
    Call<List<ReservableDesksModel>> getReservableDesks(
            @QueryMap Map<String, String> params
    );

    @GET("organizations/{organization_id}/employees")
    Call<EmployeessModel> getEmployees(
            @Path("organization_id") String organization_id,
            @QueryMap Map<String, String> params
    );

    @GET("desk_reservations/reservations")
    Call<List<ReservableDesksModel>> getDeskReservations(
            @QueryMap Map<String, String> params
    );

    /**
     * Deleting an invoice returns Observable, so its result arrives through that adapter.
     */
    @DELETE("invoices/{id}")
    Observable<InvoiceModel> deleteInvoice(
            @Path("id") String invoice_id
    );

    @GET("service_requests/{id}")
    Call<OrderModel> getServiceRequest(
            @Path("id") String id
    );

    @GET("organizations/{organization_id}/employee_requisitions")
    Call<RequisitionsModel> getEmployeeRequisitions(
            @Path("organization_id") String organization_id,
            @QueryMap Map<String, String> params
    );

    @POST("desk_reservations")
    Call<DeskReservationsModel> createDeskReservation(
            @Body Map<String, Object> params
    );

    /**
     * Call-based location search with a free filter map, alongside the Observable getLocations
     * that takes a single space_id.
     */
    @GET("locations")
    Call<List<LocationModel>> queryLocations(
            @QueryMap Map<String, String> params
    );

    @GET("service_providers/{id}")
    Observable<ServiceProviderModel> getServiceProvider(
            @Path("id") String id
    );

    @PUT("system_notifications/{id}/mark_as_read")
    Call<Results> markNotificationAsRead(
            @Path("id") String id
    );

    @GET("invoices")
    Call<InvoiceResult> getInvoices(
            @QueryMap Map<String, String> params
    );

    @GET("schedules")
    Call<SchedulesModel> getSchedules(
            @Query("date") String date
    );

    @GET("subscriptions")
    Call<List<SubscriptionModel>> getSubscriptions(
            @QueryMap Map<String, String> params
    );

    @GET("user")
    Call<UserModelInIf> getUser(
            @Query("user_id") String user_id
    );

    @GET("service_requests")
    Observable<List<OrderModel>> getServiceRequests(
            @QueryMap Map<String, String> params
    );

    /**
     * Here the space goes as a space_id query value, not the X-space-id header used by
     * getMemberships and getSpaceHome.
     */
    @GET("app_modules")
    Call<List<AppModulesModel>> getAppModules(
            @Query("space_id") String space_id
    );

    /**
     * Service requests are created with query parameters on POST and returned through Observable.
     */
    @POST("service_requests")
    Observable<OrderModel> createServiceRequest(
            @QueryMap Map<String, Object> params
    );

    @GET("announcements")
    Call<List<AnnouncementsModel>> getAnnouncements(
            @Query("location_id") String location_id
    );

    @GET("system_notifications/received")
    Call<ListMessageActivitiesModel> getReceivedNotifications(
            @QueryMap Map<String, String> params
    );

    @GET("locks")
    Call<List<LocksModel>> getLocks(
            @Query("includes") String includes
    );

    @GET("posts/search_user")
    Call<List<PostModel>> searchUserPosts(
            @QueryMap Map<String, String> params
    );

    /**
     * Sent as a PUT with location_id in the query string and no body; the reply is parsed as
     * DeleteLocksModel.
     */
    @PUT("locks/delete_locks")
    Call<DeleteLocksModel> deleteLocks(
            @Query("location_id") String location_id
    );

    /**
     * Profile changes go in the query string of a PUT to user, the same path that getUser reads
     * with a user_id query.
     */
    @PUT("user")
    Call<UserModelInIf> updateUserInfo(
            @QueryMap Map<String, String> params
    );

    @GET("posts/{id}")
    Call<PostModel> getPost(
            @Path("id") String postId
    );

    @POST("lock_events")
    Call<LocksModel> createLockEvent(
            @Body Map<String, String> params
    );

    @DELETE("posts/{id}")
    Call<PostModel.Comment> deletePost(
            @Path("id") String postId
    );

    @GET("lock_events")
    Call<List<OpenDoorRecordModel>> getLockEvents(
            @QueryMap Map<String, String> params
    );

    @PUT("posts/{id}/mark_as_solved")
    Call<PostModel> markPostAsSolved(
            @Path("id") String postId
    );

    @GET("posts/search_list")
    Call<List<PostModel>> getPosts(
            @QueryMap Map<String, String> params
    );

    /**
     * Voting is a POST with no body on post_votes, while downvotePost sends DELETE to
     * post_votes/downvote.
     */
    @POST("posts/{post_id}/post_votes")
    Call<PostModel.Vote> votePost(
            @Path("post_id") String post_id
    );

    /**
     * Post content is sent in the query string of this POST, so long values lengthen the URL.
     */
    @POST("posts")
    Call<PostModel> createPost(
            @QueryMap Map<String, String> params
    );

    @DELETE("posts/{post_id}/post_votes/downvote")
    Call<PostModel.Vote> downvotePost(
            @Path("post_id") String post_id
    );

    @GET("organizations")
    Call<List<Organization>> getOrganizations(
            @QueryMap Map<String, String> params
    );

    @GET("locks/confirm_add_card_status")
    Call<BindCardResponse> confirmAddCardStatus(
            @Query("lock_id") String lock_id
    );

    @GET("customer_point_ledgers")
    Call<List<Integral>> getIntegrals(
            @QueryMap Map<String, String> params
    );
}
