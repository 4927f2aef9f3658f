/*
 * Keeps the signed-in session in the application's ACache under user_model, user_token and
 * home_model, with Gson converting to and from JSON. init must run first, since every static
 * method uses the shared cache and instance it sets. The home model is also held in a static field
 * and reparsed only when that field is null. The user model is parsed from the cache on each call.
 * Saving a user model also stores a token and starts a MemberSyncThread.
 */
package io.talvilia.client.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.file.ACache;

import java.util.Iterator;
import java.util.List;

public class SessionStore {
  private static SessionStore   instance;
  private Context               context;
  private UserModelInIf         userModel;
  private static ACache cache;
  private static HomeModel homeModel;

  public static void saveHomeModel(HomeModel homeModel) {
    SessionStore.homeModel = homeModel;
    String modelStr = null;
    // A Gson failure is swallowed, so modelStr stays null and null is what gets put.
    try {
      modelStr = new Gson().toJson(homeModel);
    } catch (Exception e) {
    }
    cache.put("home_model", modelStr);
  }



  public static HomeModel getHomeModel() {
    // The cache is read only while the static copy is null. An empty or unparsable entry leaves it
    // null, so null is returned and the next call tries again.
    if (homeModel == null) {
      String modelStr = cache.getAsString("home_model");
      if (!TextUtils.isEmpty(modelStr)) {
        try {
          homeModel = new Gson().fromJson(modelStr, HomeModel.class);
        } catch (Exception e) {
        }
      }
    }
    return homeModel;
  }

  public static List<HomeModel.SalesCustomersModel> getSalesCustomers() {
    HomeModel model = getHomeModel();
    return model != null ? model.sales_customers : null;
  }


  public static List<OrganizationModel> getOrganizations() {
    HomeModel model = getHomeModel();
    return model == null ? null : model.organizations;
  }

  public static List<HomeModel.SalesCustomersModel> getSalesCustomerList() {
    HomeModel model = getHomeModel();
    return model == null ? null : model.sales_customers;
  }

  /**
   * Returns the id of the first sales customer whose foreign_type is user, or an empty string when
   * there is no home model or no match. A null list or a null foreign_type throws.
   */
  public static String getUserCustomerId() {
    HomeModel model = getHomeModel();

    if (null != model) {
      Iterator<HomeModel.SalesCustomersModel> iterator = model.sales_customers.iterator();
      while (iterator.hasNext()) {
        HomeModel.SalesCustomersModel item = iterator.next();
        if (item.foreign_type.equals("user")) {
          return item.id;
        }
      }
    }

    return "";
  }


  private SessionStore(Context context) {
    this.context = context;
  }

  public static void init(Context context) {
    // The body runs once, so later contexts are ignored. cache must be assigned before
    // getUserModel reads it.
    if (instance == null) {
      cache = CustomerApplication.getCache();
      instance = new SessionStore(context);

      UserModelInIf userModel = getUserModel();
      instance.setUserModel(userModel);
    }
  }

  /**
   * Reloads the saved session (user and home model) from the cache; the token is read from it by
   * getToken.
   */
  public static void loadStoredData() {
    init(CustomerApplication.getContext());
    // Dropping the in-memory copy makes getHomeModel reparse the cached JSON.
    homeModel = null;
    getHomeModel();
    instance.setUserModel(getUserModel());
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static void saveUserModel(UserModelInIf userModel) {



    // With a user object, its jwt_token is stored. Without one, phone_num is saved as the token
    // only when status is ok (ignoring case); otherwise the previous token remains.
    if (userModel.user == null) {
      if (!TextUtils.isEmpty(userModel.status) && userModel.status.equalsIgnoreCase("ok")) {
        saveToken(userModel.phone_num);
      }
    } else {
      saveToken(userModel.user.jwt_token);
    }

    String modelStr = null;
    try {
      modelStr = new Gson().toJson(userModel);
    } catch (Exception e) {
    }
    cache.put("user_model", modelStr);
    instance.setUserModel(userModel);
    // The sync runs on its own thread, so this returns before the database is updated.
    syncMembers(userModel);

  }

  private static void syncMembers(UserModelInIf userModel) {
    Thread t = new MemberSyncThread(userModel);
    t.start();
  }

  public static void saveToken(String jwt_token) {
    cache.put("user_token", jwt_token);
  }

  public static UserModelInIf getUserModel() {
    UserModelInIf userModel = null;
    // There is no in-memory copy, so each getter below pays for a fresh parse. A missing or
    // unparsable entry gives null.
    String modelStr = cache.getAsString("user_model");
    if (!TextUtils.isEmpty(modelStr)) {
      try {
        userModel = new Gson().fromJson(modelStr, UserModelInIf.class);
      } catch (Exception e) {
      }
    }
    return userModel;
  }

  public static UserModel getUser() {
    UserModelInIf userModel = getUserModel();
    return userModel != null ? userModel.user : null;
  }

  public static String getOrganizationId() {
    String organizationId = null;
    UserModelInIf userModel = getUserModel();
    if (userModel != null) {
      if (userModel.organization != null) {
        organizationId = userModel.organization.id;
      }
    }
    return organizationId;
  }


  public static String getOrganizationName() {
    String organizationName = null;
    UserModelInIf userModel = getUserModel();
    if (userModel != null) {
      if (userModel.organization != null) {
        organizationName = userModel.organization.name;
      }
    }
    return organizationName;
  }

  public static String getUserId() {
    String userId = null;
    UserModelInIf userModel = getUserModel();
    if (userModel != null) {
      if (userModel.user != null) {
        userId = userModel.user.id;
      }
    }
    return userId;
  }

  public static String getUserName() {
    String name = null;
    UserModelInIf userModel = getUserModel();
    if (userModel != null) {
      if (userModel.user != null) {
        name = userModel.user.name;
      }
    }
    return name;
  }


  public static String getUserPhone() {
    String phone = null;
    UserModelInIf userModel = getUserModel();
    if (userModel != null) {
      if (userModel.user != null) {
        phone = userModel.user.phone_num;
      }
    }
    return phone;
  }


  public static void clearUserData(Context context) {
    // Deletes the app-private file named user_model and the cached user and token. home_model
    // stays in the cache and in the static field.
    context.deleteFile("user_model");
    cache.remove("user_model");
    cache.remove("user_token");
  }


  public static String getToken() {
    return cache.getAsString("user_token");
  }


  public void setUserModel(UserModelInIf userModel) {
    this.userModel = userModel;
  }

}
