/*
 * Starts the app's screens from one place. Each static method builds an explicit Intent for a
 * target activity, copies its arguments into extras under fixed string keys, and launches it from
 * the given Context or Activity. The class holds no state, so the methods can be called in any
 * order and independently of each other. A few routes differ from that pattern: some screens are
 * started for a result with fixed request codes, and the service-provider screens go through
 * FragmentContainerActivity with an argument Bundle. The scanner first checks camera permission,
 * and the payment entry points all funnel into one method that refuses an empty order number.
 */
package io.talvilia.client.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.baozi.Zxing.CaptureActivity;
import com.google.gson.Gson;
import com.log.util.LogUtil;

import io.talvilia.client.bean.Company;
import io.talvilia.client.bean.Industry;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.fragment.ImageListFragment;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.IntegralMall.IntegralMallActivity;
import io.talvilia.client.module.IntegralMall.IntegralMallOrderActivity;
import io.talvilia.client.module.InviteVisitors.LnviteVisitorsActivity;
import io.talvilia.client.module.InviteVisitors.MakeAppointmentVisitActivity;
import io.talvilia.client.module.InviteVisitors.MyLnviteVisitorsActivity;
import io.talvilia.client.module.Util.activity.CommonProblemsActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.LogActivity;
import io.talvilia.client.module.Util.activity.WebActivity;
import io.talvilia.client.module.activitys.JavaScriptWebActivity;
import io.talvilia.client.module.bindCard.activity.BindCardLocklistsActivity;
import io.talvilia.client.module.bindCard.activity.BindCardResultActivity;
import io.talvilia.client.module.bindCard.activity.BindCardStateActivity;
import io.talvilia.client.module.communityIntroduced.AppointmentSuccessActivity;
import io.talvilia.client.module.communityIntroduced.CommunityIntroducedActivity;
import io.talvilia.client.module.employees.EmployeesActivity;
import io.talvilia.client.module.enterpriseTools.ContractDetailsActivity;
import io.talvilia.client.module.enterpriseTools.EnterpriseToolsActivity;
import io.talvilia.client.module.enterpriseTools.LeaseManagementActivity;
import io.talvilia.client.module.integral.Activity.MyIntegralActivity;
import io.talvilia.client.module.lock.activity.EntranceGuardNewActivity;
import io.talvilia.client.module.lock.activity.OpenDoorRecordActivity;
import io.talvilia.client.module.main.activity.BranchChooseListActivity;
import io.talvilia.client.module.main.activity.ChooseCompanyActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.CommunityListActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.GuidePageActivity;
import io.talvilia.client.module.main.activity.LanguageSettingsActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MoreFunctionsActivity;
import io.talvilia.client.module.main.activity.MyMembershipCardActivity;
import io.talvilia.client.module.main.activity.PersonalSettingsActivity;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.main.activity.TouristsChooseSpacesActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.memberships.IdentityAuthenticationActivity;
import io.talvilia.client.module.memberships.MembershipsListActivity;
import io.talvilia.client.module.memberships.MembershipsPayActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingDetailsActivityNew;
import io.talvilia.client.module.mettingRoom.activity.MeetingListActivity;
import io.talvilia.client.module.mettingRoom.activity.OrderDetailActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.module.my.activity.BillDetailsActivity;
import io.talvilia.client.module.my.activity.MyOrderActivity;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.module.my.activity.PersonalCenterPostsListActivity;
import io.talvilia.client.module.myOrder.activity.MyMallOrderDetailsActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomOrderDetailsActivity;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity;
import io.talvilia.client.module.myTeam.activity.ChooseIndustryActivity;
import io.talvilia.client.module.myTeam.activity.InputActivity;
import io.talvilia.client.module.myTeam.activity.MyTeamActivity;
import io.talvilia.client.module.myTeam.activity.MyTeamEditActivity;
import io.talvilia.client.module.myTeam.activity.OrganizationTeamDetailActivity;
import io.talvilia.client.module.myTeam.activity.OrganizationTeamListActivity;
import io.talvilia.client.module.myTeam.activity.SelectLabelActivity;
import io.talvilia.client.module.myWealth.CustomTopUpActivity;
import io.talvilia.client.module.myWealth.WealthPageActivity;
import io.talvilia.client.module.myWealth.WealthTopUpActivity;
import io.talvilia.client.module.myschedule.MyScheduleActivity;
import io.talvilia.client.module.personalinformation.FillPersonalInformationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.client.module.posts.activity.DemandPostsDetailsActivity;
import io.talvilia.client.module.posts.activity.NormalPostsDetailsActivity;
import io.talvilia.client.module.posts.activity.VotesCommentsDetailsActivity;
import io.talvilia.client.module.repair.TaskListActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceOrderActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderListActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderNewActivity;
import io.talvilia.client.module.serviceProvider.activity.ValueAddedServicesListActivity;
import io.talvilia.client.module.serviceProvider.fragment.ApplyForServiceFragment;
import io.talvilia.client.module.serviceProvider.fragment.ApplyServiceListFragment;
import io.talvilia.client.module.serviceProvider.fragment.ServiceProviderDetailFragment;
import io.talvilia.client.module.station.StationReservationActivity;
import io.talvilia.client.module.station.StationReservationDetailsActivity;
import io.talvilia.client.module.station.StationReservationDetailsLisrActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航管理
 */
public class Navigator {

    /**
     * 引导页
     */
    public static void openGuidePage(Context context) {
        // Launched with an explicit Intent from a plain Context, and no FLAG_ACTIVITY_NEW_TASK is
        // added. Android requires that flag when the context is not an Activity, so callers are
        // expected to pass an Activity context here and in the other Context-based methods.
        Intent intent = new Intent(context, GuidePageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入登录页
     */
    public static void openEnterTheLogin(Context context) {
        Intent intent = new Intent(context, EnterTheLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Targets the same screen as openEnterTheLogin, but forwards the caller's Bundle whole as one
     * nested extra under the key "bundle". The login screen must read it with getBundleExtra
     * rather than as separate extras.
     */
    public static void openEnterTheLoginWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EnterTheLoginActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);

    }

    /**
     * 注册
     */
    public static void startRegistered(Context context, String token, Bundle bundle) {
        // The token and the forwarded bundle travel as two separate extras. The "bundle" key is
        // the same one used by openUserLogin, startValidation, openChooseSpaces and openMainNew,
        // so each of those screens reads the nested Bundle the same way.
        Intent intent = new Intent(context, RegisteredActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 登录
     */
    public static void openUserLogin(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 会员套餐
     */
    public static void openMembershipsList(Context context, String title) {
        Intent intent = new Intent(context, MembershipsListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 会员卡购买
     */
    public static void openMembershipsPay(Context context, UserModelInIf userModelInIf) {
        Intent intent = new Intent(context, MembershipsPayActivity.class);
        // The user model is attached under the key "UserModelInIf". openIdentityAuthentication and
        // openPersonalInformationShow use the same key, so all three screens read the model with
        // one key string.
        intent.putExtra("UserModelInIf", userModelInIf);
        context.startActivity(intent);
    }

    /**
     * 身份认证
     */
    public static void openIdentityAuthentication(Context context, UserModelInIf userModel) {
        Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
        intent.putExtra("UserModelInIf", userModel);
        context.startActivity(intent);
    }

    /**
     * 登录或注册-验证码
     */
    public static void startValidation(Context context, String phoneNum, Bundle bundle) {
        // The phone number is stored under "phone_num" and the caller's bundle under "bundle", so
        // the validation screen receives both in a single Intent.
        Intent intent = new Intent(context, ValidationActivity.class);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 添加空间
     */
    public static void openChooseSpaces(Context context, Bundle bundle) {
        // Only the forwarded bundle is passed. Any values the space chooser needs must already be
        // inside that Bundle under keys it reads.
        Intent intent = new Intent(context, ChooseSpacesActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 游客模式、添加空间
     */
    public static void openTouristsChooseSpaces(Context context, String login_type) {
        // login_type is written under a key of the same name, which openBranchChooseList and
        // openPersonalInformationShow also use.
        Intent intent = new Intent(context, TouristsChooseSpacesActivity.class);
        intent.putExtra("login_type", login_type);
        context.startActivity(intent);
    }

    /**
     * 选择区域展示分馆列表
     */
    public static void openBranchChooseList(Context context, String id, String trading_areas_id, String login_type) {
        // The id argument is stored under "space_id", not "id", so the branch list must read that
        // key. trading_areas_id and login_type keep their parameter names as keys.
        Intent intent = new Intent(context, BranchChooseListActivity.class);
        intent.putExtra("space_id", id);
        intent.putExtra("trading_areas_id", trading_areas_id);
        intent.putExtra("login_type", login_type);
        context.startActivity(intent);

    }

    /**
     * 选择公司
     */
    public static void openChooseCompany(Context context, String jump_type) {
        Intent intent = new Intent(context, ChooseCompanyActivity.class);
        intent.putExtra("jump_type", jump_type);
        context.startActivity(intent);
    }

    /**
     * 完善个人资料
     */
    public static void openPersonalInformationShow(Context context, UserModelInIf userModelInIf, boolean is_jump, String login_type, Bundle bundle) {
        // Four extras are set: login_type, the user model, the forwarded bundle and the boolean
        // is_jump. Because is_jump goes in as a boolean extra, the receiver must read it with
        // getBooleanExtra and supply a default.
        Intent intent = new Intent(context, PersonalInformationShowActivity.class);
        intent.putExtra("login_type", login_type);
        intent.putExtra("UserModelInIf", userModelInIf);
        intent.putExtra("bundle", bundle);
        intent.putExtra("is_jump", is_jump);
        context.startActivity(intent);
    }

    /**
     * 完善个人信息
     */
    public static void openFillPersonalInformation(Context context, int type) {
        // type is written as an int extra, so the receiving screen must read it with getIntExtra.
        // Reading it as a String would give null.
        Intent intent = new Intent(context, FillPersonalInformationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 主页
     */
    public static void openMainNew(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 我的企业
     */
    public static void openMyTeam(Activity activity, OrganizationModel organizationModel) {
        // Started for a result with request code 3, which the calling activity's onActivityResult
        // receives. openTaskList, openValueAddedServicesList, openScanner and openInput use code 3
        // too. An activity that launches more than one of them cannot tell which screen returned
        // by the request code alone.
        Intent intent = new Intent(activity, MyTeamActivity.class);
        intent.putExtra("organization_model", organizationModel);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 物业报修列表
     */
    public static void openTaskList(Activity activity, String visibleType) {
        // visibleType is stored under the generic key "type", and the list is started for a result
        // with the shared request code 3.
        Intent intent = new Intent(activity, TaskListActivity.class);
        intent.putExtra("type", visibleType);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 增值服务列表
     */
    public static void openValueAddedServicesList(Activity activity) {
        // No extras are passed; the list is started for a result with request code 3, the code
        // shared with openMyTeam and others.
        Intent intent = new Intent(activity, ValueAddedServicesListActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 编辑公司信息
     */
    public static void startMyTeamEdit(Activity activity, Company company) {
        // Request code 7 is used only by this method in this class, so a result carrying code 7
        // comes from the company edit screen.
        Intent intent = new Intent(activity, MyTeamEditActivity.class);
        intent.putExtra("company", company);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * 选择标签
     */
    public static void openSelectLabel(Activity activity, List<TagBean> tagBeans) {
        // The list is cast to Serializable before being attached under "tags". The caller must
        // therefore pass a List implementation that is Serializable, such as ArrayList, or the
        // cast throws ClassCastException. Request code 4 is used only here.
        Intent intent = new Intent(activity, SelectLabelActivity.class);
        intent.putExtra("tags", (Serializable) tagBeans);
        activity.startActivityForResult(intent, 4);
    }

    /**
     * 我的积分
     */
    public static void openMyIntegral(Activity activity) {
        Intent intent = new Intent(activity, MyIntegralActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 企业工具
     */
    public static void openEnterpriseTools(Activity activity, OrganizationModel organizationModel) {
        // Uses the same "organization_model" key as openMyTeam, but starts the screen without
        // expecting a result.
        Intent intent = new Intent(activity, EnterpriseToolsActivity.class);
        intent.putExtra("organization_model", organizationModel);
        activity.startActivity(intent);
    }

    /**
     * 租赁管理
     */
    public static void openLeaseManagement(Activity activity, String salesCustomerId) {
        // The key is "sales_customer_id", with a singular customer. openMyOrderForCustomer writes
        // "sales_customers_id", so each receiver must read its own spelling.
        Intent intent = new Intent(activity, LeaseManagementActivity.class);
        intent.putExtra("sales_customer_id", salesCustomerId);
        activity.startActivity(intent);
    }

    /**
     * 租赁管理-合同详情
     */
    public static void openContractDetails(Activity activity, String enterprise_contract_id) {
        // The enterprise_contract_id parameter is stored under the shorter key "contract_id".
        Intent intent = new Intent(activity, ContractDetailsActivity.class);
        intent.putExtra("contract_id", enterprise_contract_id);
        activity.startActivity(intent);
    }

    /**
     * 账单详情
     */
    public static void openBillDetails(Activity activity, String invoiceId) {
        // The invoice id goes under "invoice_id", the same key used by
        // openMyMeetingRoomOrderDetails and openBillPay.
        Intent intent = new Intent(activity, BillDetailsActivity.class);
        intent.putExtra("invoice_id", invoiceId);
        activity.startActivity(intent);
    }

    /**
     * 我的日程
     */
    public static void openMySchedule(Activity activity) {
        Intent intent = new Intent(activity, MyScheduleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 我的钱包
     */
    public static void openWealthPage(Activity activity) {
        Intent intent = new Intent(activity, WealthPageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 钱包充值
     */
    public static void openWealthTopUp(Activity activity) {
        Intent intent = new Intent(activity, WealthTopUpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 独立充值
     */
    public static void openCustomTopUp(Activity activity, HomeModel.SalesCustomersModel salesCustomersModel) {
        // The nested HomeModel.SalesCustomersModel object is passed whole under
        // "sales_customers_model", not as an id.
        Intent intent = new Intent(activity, CustomTopUpActivity.class);
        intent.putExtra("sales_customers_model", salesCustomersModel);
        activity.startActivity(intent);

    }

    /**
     * 我的订单
     */
    public static void openMyOrder(Activity activity, String invoiceType, String title) {
        // Opens the same screen as openMyOrderForCustomer but without the "sales_customers_id"
        // extra. The receiver finds that extra absent, and getStringExtra returns null for it.
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * 我的订单
     */
    public static void openMyOrderForCustomer(Activity activity, String invoiceType, String title, String sales_customers_id) {
        // Adds the customer id under "sales_customers_id" on top of the invoice type and title
        // extras that openMyOrder sets.
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("sales_customers_id", sales_customers_id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    /**
     * 服务商
     */
    public static void openServiceProviderNew(Activity activity) {
        Intent intent = new Intent(activity, ServiceProviderNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 服务商列表
     */
    public static void openServiceProviderList(Activity activity, CitiesModel citiesModel) {
        // The city model is attached under the key "CitiesModel", which keeps the class name's
        // capitalisation.
        Intent intent = new Intent(activity, ServiceProviderListActivity.class);
        intent.putExtra("CitiesModel", citiesModel);
        activity.startActivity(intent);
    }

    /**
     * 服务商详情
     */
    public static void openServiceProviderDetail(Activity activity, String serviceProviderId) {
        // No Intent is built for a dedicated activity here. The detail fragment's class and an
        // argument Bundle holding "service_provider_id" are handed to
        // FragmentContainerActivity.startFragment along with the calling activity.
        Bundle args = new Bundle();
        args.putString("service_provider_id", serviceProviderId);
        FragmentContainerActivity.startFragment(activity, ServiceProviderDetailFragment.class, args);
    }

    /**
     * 申请服务列表
     */
    public static void openApplyServiceList(Activity activity, ServiceProviderModel serviceProviderModel) {
        // The provider model goes into the fragment arguments with putSerializable under
        // "service_provider", so ServiceProviderModel must be Serializable.
        // MobclickManager.applyService is called with the activity right after the fragment is
        // started.
        Bundle args = new Bundle();
        args.putSerializable("service_provider", serviceProviderModel);
        FragmentContainerActivity.startFragment(activity, ApplyServiceListFragment.class, args);
        MobclickManager.applyService(activity);
    }

    /**
     * 申请服务提交
     */
    public static void openApplyForService(Activity activity, ServiceProviderModel serviceProviderModel, int position) {
        // position is an int but is passed to putSerializable, so it is autoboxed to Integer and
        // stored as a Serializable value under "position". The model uses the same
        // "service_provider" key as openApplyServiceList, and MobclickManager.applyService is
        // called here as well.
        Bundle args = new Bundle();
        args.putSerializable("service_provider", serviceProviderModel);
        args.putSerializable("position", position);
        FragmentContainerActivity.startFragment(activity, ApplyForServiceFragment.class, args);
        MobclickManager.applyService(activity);
    }

    /**
     * 个人信息
     */
    public static void openPersonalCenter(Activity activity, String userId) {
        // The user id goes under "user_id"; no "space_title" extra is set, unlike
        // openPersonalCenterWithTitle.
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);

    }

    /**
     * 个人信息，附带空间名称
     */
    public static void openPersonalCenterWithTitle(Activity activity, String userId, String type) {
        // The type parameter is stored under "space_title", giving PersonalCenterActivity one more
        // string than openPersonalCenter provides.
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("space_title", type);
        activity.startActivity(intent);
    }

    /**
     * Opens a user's posts list; the id is written under "user_id", the same key the personal
     * center screens use.
     */
    public static void openPersonalCenterPostsList(Activity activity, String userId) {
        Intent intent = new Intent(activity, PersonalCenterPostsListActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * 我的会议室订单详情
     */
    public static void openMyMeetingRoomOrderDetails(Activity activity, String invoiceId) {
        Intent intent = new Intent(activity, MyMeetingRoomOrderDetailsActivity.class);
        intent.putExtra("invoice_id", invoiceId);
        activity.startActivity(intent);
    }

    /**
     * 我的会议室预定详情
     */
    public static void openMyMeetingRoomReservationDetails(Activity activity, String resourceId) {
        // The reservation screen takes a resource id under "resource_id", while the order details
        // screen above takes an invoice id.
        Intent intent = new Intent(activity, MyMeetingRoomReservationDetailsActivity.class);
        intent.putExtra("resource_id", resourceId);
        activity.startActivity(intent);
    }

    /**
     * 工位预定
     */
    public static void openStationReservation(Activity activity) {
        Intent intent = new Intent(activity, StationReservationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 工位预定详情
     */
    public static void openStationReservationDetails(Activity activity, String deskId) {
        // The desk id is passed under "desk_id".
        Intent intent = new Intent(activity, StationReservationDetailsActivity.class);
        intent.putExtra("desk_id", deskId);
        activity.startActivity(intent);
    }

    /**
     * 工位预定列表
     */
    public static void openStationReservationDetailsList(Activity activity) {
        Intent intent = new Intent(activity, StationReservationDetailsLisrActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 对口需求
     */
    public static void openDemandPostsDetails(Activity activity, String postId) {
        // Both post detail screens take the post id under "posts_id", not "post_id".
        Intent intent = new Intent(activity, DemandPostsDetailsActivity.class);
        intent.putExtra("posts_id", postId);
        activity.startActivity(intent);
    }

    /**
     * 话题详情
     */
    public static void openNormalPostsDetails(Activity activity, String postId) {
        Intent intent = new Intent(activity, NormalPostsDetailsActivity.class);
        intent.putExtra("posts_id", postId);
        activity.startActivity(intent);
    }

    /**
     * 投票
     */
    public static void openVotesCommentsDetails(Activity activity, PostModel postModel, String type) {
        // The vote screen receives the whole PostModel under "posts" plus a "posts_type" string.
        // The other post screens receive only an id.
        Intent intent = new Intent(activity, VotesCommentsDetailsActivity.class);
        intent.putExtra("posts", postModel);
        intent.putExtra("posts_type", type);
        activity.startActivity(intent);
    }

    /**
     * 积分商城
     */
    public static void openIntegralMall(Activity activity, String shop_type_id, String title) {
        // shop_type_id is stored under "shop_id", and the title under "title".
        Intent intent = new Intent(activity, IntegralMallActivity.class);
        intent.putExtra("shop_id", shop_type_id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * 积分商品下单
     */
    public static void openIntegralMallOrder(Activity activity, ShopCart shopCart, ShopDetailsModel shopDetailsModel) {
        // The cart goes under "shop_cart" and the product details under "shop_details_model", so
        // the order screen gets both in one Intent.
        Intent intent = new Intent(activity, IntegralMallOrderActivity.class);
        intent.putExtra("shop_details_model", shopDetailsModel);
        intent.putExtra("shop_cart", shopCart);
        activity.startActivity(intent);

    }

    /**
     * 我的订单详情
     */
    public static void openMyMallOrderDetails(Activity activity, InvoiceModel invoiceModel) {
        // The whole invoice model is passed under "invoice_model", the same key
        // openReserveSuccessForInvoice uses.
        Intent intent = new Intent(activity, MyMallOrderDetailsActivity.class);
        intent.putExtra("invoice_model", invoiceModel);
        activity.startActivity(intent);
    }


    /**
     * 设置
     */
    public static void openPersonalSettings(Context context) {
        Intent intent = new Intent(context, PersonalSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 语言设置
     */
    public static void openLanguageSettings(Context context) {
        Intent intent = new Intent(context, LanguageSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的会员卡
     */
    public static void openMyMembershipCard(Context context) {
        Intent intent = new Intent(context, MyMembershipCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 更多功能
     */
    public static void openMoreFunctions(Context context) {
        Intent intent = new Intent(context, MoreFunctionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 添加社区
     */
    public static void openCommunityList(Context context) {
        Intent intent = new Intent(context, CommunityListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 添加社区介绍
     */
    public static void openCommunityIntroduced(Context context, String locationId) {
        // The location id goes under "location_id"; openOrganizationTeamList writes the same key.
        Intent intent = new Intent(context, CommunityIntroducedActivity.class);
        intent.putExtra("location_id", locationId);
        context.startActivity(intent);
    }

    /**
     * 入驻企业
     */
    public static void openOrganizationTeamList(Activity activity, String locationId) {
        Intent intent = new Intent(activity, OrganizationTeamListActivity.class);
        intent.putExtra("location_id", locationId);
        activity.startActivity(intent);
    }

    /**
     * 入驻企业详情
     */
    public static void openOrganizationTeamDetail(Activity activity, String organizationId) {
        // The organization id goes under "organization_id", the same key that openEmployees and
        // openBillPay use.
        Intent intent = new Intent(activity, OrganizationTeamDetailActivity.class);
        intent.putExtra("organization_id", organizationId);
        activity.startActivity(intent);
    }

    /**
     * 会议室列表
     */
    public static void openMeetingList(Context context, LocationModel locationModel, String roomType) {
        // roomType is written under "area_type". The location model goes under "location_model",
        // the key that openMakeAppointmentVisit also uses.
        Intent intent = new Intent(context, MeetingListActivity.class);
        intent.putExtra("location_model", locationModel);
        intent.putExtra("area_type", roomType);
        context.startActivity(intent);
    }

    /**
     * 会议室详情
     */
    public static void openMeetingDetails(Activity activity, String locationId, String meetingsId) {
        // Both ids are needed: "location_id" and "meetings_id" are written as two string extras.
        Intent intent = new Intent(activity, MeetingDetailsActivityNew.class);
        intent.putExtra("location_id", locationId);
        intent.putExtra("meetings_id", meetingsId);
        activity.startActivity(intent);
    }

    /**
     * 会议室预定
     */
    public static void openOrderDetail(Activity activity, SearchParams params, MeetingRoomModel meetingRoomModel) {
        // The keys here are the upper-case strings "ARG_TAG_SEARCH_PARAMS" and
        // "ARG_TAG_MEETING_ROOM", unlike the lower-case keys used elsewhere in this class.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ARG_TAG_SEARCH_PARAMS", params);
        intent.putExtra("ARG_TAG_MEETING_ROOM", meetingRoomModel);
        activity.startActivity(intent);
    }

    /**
     * 我要预约
     */
    public static void openMakeAppointmentVisit(Context context, LocationModel locationModel) {
        Intent intent = new Intent(context, MakeAppointmentVisitActivity.class);
        intent.putExtra("location_model", locationModel);
        context.startActivity(intent);
    }

    /**
     * 邀请访客
     */
    public static void openLnviteVisitors(Context context) {
        Intent intent = new Intent(context, LnviteVisitorsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的预约
     */
    public static void openMyLnviteVisitors(Context context, String type) {
        // The type string goes under the generic key "type".
        Intent intent = new Intent(context, MyLnviteVisitorsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 预约成功
     */
    public static void openAppointmentSuccess(Activity activity, String visitsId) {
        // The visit id is passed under "visits_id".
        Intent intent = new Intent(activity, AppointmentSuccessActivity.class);
        intent.putExtra("visits_id", visitsId);
        activity.startActivity(intent);

    }

    /**
     * 支付成功的页面
     */
    public static void openReserveSuccess(Activity activity, String bill_id, String source_type) {
        // bill_id is stored under "reservation_id". openReserveSuccessForInvoice opens the same
        // ReserveSuccessActivity with an "invoice_model" extra instead, so the screen receives one
        // of the two, each with a "source_type".
        Intent intent = new Intent(activity, ReserveSuccessActivity.class);
        intent.putExtra("reservation_id", bill_id);
        intent.putExtra("source_type", source_type);
        activity.startActivity(intent);
    }

    /**
     * Sends an invoice model in place of a reservation id; "source_type" is written exactly as in
     * openReserveSuccess.
     */
    public static void openReserveSuccessForInvoice(Activity activity, InvoiceModel invoiceModel, String source_type) {
        Intent intent = new Intent(activity, ReserveSuccessActivity.class);
        intent.putExtra("invoice_model", invoiceModel);
        intent.putExtra("source_type", source_type);
        activity.startActivity(intent);
    }

    /**
     * 新的智能门禁
     */
    public static void openEntranceGuardNew(Activity activity) {
        Intent intent = new Intent(activity, EntranceGuardNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 开门记录
     */
    public static void openOpenDoorRecord(Activity activity) {
        Intent intent = new Intent(activity, OpenDoorRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 常见问题
     */
    public static void openCommonProblems(Activity activity) {
        Intent intent = new Intent(activity, CommonProblemsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * ----------------门禁绑卡流程----------------
     */
    public static void openBindCardLocklists(Activity activity) {
        Intent intent = new Intent(activity, BindCardLocklistsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 门禁绑卡状态
     */
    public static void openBindCardState(Activity activity, LocksModel locksModel) {
        // The lock model is turned into a JSON string with a new Gson instance and stored under
        // "lock". The receiving screen must parse the string back rather than read a model object.
        // Started for a result with request code 2.
        Intent intent = new Intent(activity, BindCardStateActivity.class);
        intent.putExtra("lock", new Gson().toJson(locksModel));
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 绑卡结果
     */
    public static void openBindCardResult(Activity activity, boolean state) {
        // The boolean outcome travels under "bind_success". Request code 1 is also used by
        // openImageViewer and by the camera permission request in openScanner.
        Intent intent = new Intent(activity, BindCardResultActivity.class);
        intent.putExtra("bind_success", state);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 查看大图
     */
    public static void openImageViewer(Activity activity, String imageUrl) {
        // Wraps the single url in a one-element list and sets the index to 0. This builds the same
        // "image_urls" and "image_index" layout that openImageList builds. Example: a url u gives
        // image_urls [u] and image_index 0. The bundle is nested under "bundle", and the Intent is
        // started for a result with code 1.
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        bundle.putStringArrayList("image_urls", list);
        bundle.putInt("image_index", 0);
        Intent intent = new Intent(activity, ImageListFragment.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 查看大图
     */
    public static void openImageList(Activity activity, ArrayList<String> imageUrls, int index) {
        // The caller keeps index within 0 to size minus 1 of imageUrls. For a list of three urls,
        // index 2 opens the last image.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", imageUrls);
        bundle.putInt("image_index", index);
        Intent intent = new Intent(activity, ImageListFragment.class);
        intent.putExtra("bundle", bundle);
        // makeSceneTransitionAnimation exists from API 21 (LOLLIPOP). On older versions the else
        // branch starts the viewer with no options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A new View is created from the activity and paired with the transition name "image".
            // options.toBundle() is then passed to startActivity along with the Intent.
            View view = new View(activity);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, "image");
            activity.startActivity(intent, options.toBundle());
        } else
            activity.startActivity(intent);
    }

    /**
     * 扫描二维码，未授予相机权限时先申请权限
     */
    public static void openScanner(Activity activity) {
        // When camera permission is missing, only the permission request is made, with request
        // code 1, and the scanner is not opened. The activity's onRequestPermissionsResult
        // receives code 1 and must call openScanner again to start the scanner after a grant.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    1);

        } else {
            // Reached only when camera permission is already granted. CaptureActivity is started
            // for a result with request code 3, so the scan result arrives in onActivityResult
            // with that code.
            Intent intent1 = new Intent(activity, CaptureActivity.class);
            //是否显示扫描历史
            intent1.putExtra("ScanIsShowHistory", false);
            activity.startActivityForResult(intent1, 3);

        }
    }


    /**
     * 打开网页
     */
    public static void openJavaScriptWeb(Context context, Intent intent, String title, String url, String domainName, String type) {
        // The caller supplies the Intent, and it is changed in place. setClass points it at
        // JavaScriptWebActivity, and extras already on it stay, except url, title, domainName and
        // type, which the arguments overwrite. A caller can therefore add its own extras before
        // calling.
        intent.setClass(context, JavaScriptWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("domainName", domainName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 文本输入编辑
     */
    public static void openInput(Activity activity, String title, int edit_max_lines, int edit_content_type, String edit_content) {
        // edit_max_lines is written under "max_lines" and edit_content_type under
        // "edit_content_type", both as int extras. The screen is started for a result with request
        // code 3, so the edited text comes back through onActivityResult.
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("max_lines", edit_max_lines);
        intent.putExtra("edit_content_type", edit_content_type);
        intent.putExtra("content", edit_content);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 服务商订单列表界面
     */
    public static void openServiceOrder(Activity activity) {
        Intent intent = new Intent(activity, ServiceOrderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 行业类型选择
     */
    public static void openChooseIndustry(Activity activity, Industry industry) {
        // The current industry is passed under "industry". Request code 5 is used only here, so a
        // result with code 5 is the chosen industry.
        Intent intent = new Intent(activity, ChooseIndustryActivity.class);
        intent.putExtra("industry", industry);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 打开WebView
     */
    public static void openWeb(Activity activity, String url, String title) {
        // TextUtils.isEmpty treats null and an empty string alike. For either one the method does
        // nothing and no screen opens.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http"))
                url = "http://" + url;
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    /**
     * 支付页面
     */
    /*
     *orderNumber  订单号
     * totalFee 价格
     * payNumber 支付单号
     * outTime 支付剩余时间
     * orderDescription 订单描述
     * openOutTime true 打开支付超时 false 关闭支付超时
     */
    public static void openBillPayWithDefaults(Activity activity, String orderNumber, int totalFee, String payNumber,
                         int outTime, String orderDescription, boolean openOutTime, Bundle bundle) {
        // Fills the remaining openBillPay parameters with fixed values: PaymentMethods.THIRDPARTY,
        // credit 0.0, null invoiceId and organizationId, and totalIntegral 0. The caller's outTime
        // and openOutTime are kept.
        openBillPay(activity, orderNumber, totalFee, payNumber, outTime, orderDescription, openOutTime, PaymentMethods.THIRDPARTY, 0.0, null, null, 0, bundle);
    }

    public static void openBillPayWithMethod(Activity activity, String orderNumber, int totalFee, String payNumber, String orderDescription,
                         PaymentMethods paymentMethods, double credit, String invoiceId, String organizationId, double totalIntegral, Bundle bundle) {
        // The caller chooses the payment method, credit, invoice, organization and points. outTime
        // is fixed at 0 and openOutTime at false, so this path never turns on the payment timeout.
        openBillPay(activity, orderNumber, totalFee, payNumber, 0, orderDescription, false, paymentMethods, credit, invoiceId, organizationId, totalIntegral, bundle);
    }

    /*
     *orderNumber  订单号
     * totalFee 支付金额
     * payNumber 支付单号
     * outTime 支付剩余时间
     * orderDescription 订单描述
     * openOutTime true 打开支付超时 false 关闭支付超时
     */
    public static void openBillPay(Activity activity, String orderNumber, int totalFee, String payNumber, int outTime, String orderDescription, boolean openOutTime,
                         PaymentMethods paymentMethods, double credit, String invoiceId, String organizationId, double totalIntegral, Bundle bundle) {
        // An empty or null order number only logs an error and returns, so no payment screen opens
        // and the caller gets no signal. Both wrapper methods above go through this same check.
        if (TextUtils.isEmpty(orderNumber)) {
            LogUtil.e("订单号 null ");
        } else {
            Intent intent = new Intent(activity, BillPayActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("total_fee", totalFee);
            intent.putExtra("pay_number", payNumber);
            intent.putExtra("out_time", outTime);
            intent.putExtra("order_description", orderDescription);
            intent.putExtra("open_out_time", openOutTime);
            // Only the payment method's getID() value is sent, under "support_pay_type", not the
            // enum itself. paymentMethods must therefore be non-null.
            intent.putExtra("support_pay_type", paymentMethods.getID());
            // credit and totalIntegral are doubles, so they arrive as double extras under
            // "pay_hours" and "total_points". The receiver reads them with getDoubleExtra.
            intent.putExtra("pay_hours", credit);
            intent.putExtra("total_points", totalIntegral);
            intent.putExtra("invoice_id", invoiceId);
            intent.putExtra("organization_id", organizationId);
            // The bundle is attached under "pay_souce_type" only when it is non-null. For a null
            // bundle that key is absent, rather than present with a null value.
            if (bundle != null) {
                intent.putExtra("pay_souce_type", bundle);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * 记录页面
     */
    public static void openLog(Activity activity) {
        Intent intent = new Intent(activity, LogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 部门员工列表
     */
    public static void openEmployees(Activity activity, String organization_id) {
        // The organization id goes under "organization_id", so the employee list filters by the
        // same key that openOrganizationTeamDetail writes.
        Intent intent = new Intent(activity, EmployeesActivity.class);
        intent.putExtra("organization_id", organization_id);
        activity.startActivity(intent);
    }
}
