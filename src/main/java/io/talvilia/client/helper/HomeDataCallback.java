/*
 * Applies the reply from HomeDataLoader.loadHomeData to state shared across the app. Under the
 * FunWork logged-in check, a user with no membership flag set is logged out and sent to the
 * membership list. Otherwise it sets the static settled and member flags on MainNewActivity,
 * stores the space and picks a location to load. It also posts the unread count, rebuilds the
 * user's locks and organization, and saves the user and home models through SessionStore. A
 * FlagEvent is posted last. Unsuccessful responses and network failures change nothing.
 */
package io.talvilia.client.helper;

import android.text.TextUtils;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.Navigator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeDataCallback implements Callback<HomeModel> {
    final HomeDataLoader loader;

    HomeDataCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
        if (response.isSuccessful()) {
            HomeModel body = response.body();
            UserModelInIf userModelInIf = io.talvilia.client.navigation.SessionStore.getUserModel();
            if (body != null) {
                if (AppEditionChecks.isFunWorkLoggedIn() && !TextUtils.isEmpty("6")) {
                    // Logout happens when membership is missing or when membership_member,
                    // org_member and space_member are all false, and any one true flag keeps the
                    // session.
                    if (body.membership == null || (!body.membership.membership_member && !body.membership.org_member && !body.membership.space_member)) {
                        loader.activity.logOutCurrentUser(false, false, "");
                        Navigator.openMembershipsList(HomeDataLoader.activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.membership_due));
                        // Returning here leaves the flags, the stored space and location, and both
                        // saved models as they were.
                        return;
                    }
                }
                // isSettled feeds AppEditionChecks.isSettledFunWork, and it is rewritten on every
                // load, including back to false when organizations are empty.
                if (body.organizations != null && body.organizations.size() > 0) {
                    MainNewActivity.isSettled = true;
                } else {
                    MainNewActivity.isSettled = false;
                }

                if (body.customer_memberships != null && body.customer_memberships.size() > 0) {
                    MainNewActivity.isMember = true;
                } else {
                    MainNewActivity.isMember = false;
                }

                if (body.space != null) {
                    io.talvilia.client.base.CustomerApplication.setCurrentSpace(body.space);
                }

                // Reload the saved location if it is still listed, otherwise fall back to the first home or listed location
                if (body.locations != null) {
                    // With a saved location that is no longer listed, the fallback below is used.
                    LocationModel saved = io.talvilia.client.base.CustomerApplication.getCurrentLocation();
                    boolean found = false;
                    if (saved != null) {
                        // Matching is by id string, and the first listed location with the saved
                        // id is fetched again so its details refresh.
                        for (LocationModel location : body.locations) {
                            if (location.id.equals(saved.id)) {
                                loader.loadLocation(location.id);
                                found = true;
                                break;
                            }
                        }
                    }
                    // Fallback order is the first home location, then the first listed location.
                    // Example: the saved id is missing, home_locations is empty and there are
                    // three locations, so the first of the three is loaded. If both lists are
                    // empty, no load starts.
                    if (!found && body.home_locations != null && body.home_locations.size() > 0) {
                        loader.loadLocation(body.home_locations.get(0).id);
                    } else if (!found && body.locations != null && body.locations.size() > 0) {
                        loader.loadLocation(body.locations.get(0).id);
                    }
                }

                // The unread count is posted even when there is no saved user model.
                org.greenrobot.eventbus.EventBus.getDefault().post(new io.talvilia.client.event.CountEvent(body.unread_count));

                if (userModelInIf != null) {
                    if (body.lock_permissions != null) {
                        // Lock permissions replace the user's locks, so repeated loads do not
                        // duplicate entries.
                        userModelInIf.locks = new ArrayList<>();
                        for (HomeModel.LockPermissions permission : body.lock_permissions) {
                            if (userModelInIf.locks == null) {
                                userModelInIf.locks = new ArrayList<>();
                            }
                            userModelInIf.locks.add(permission.lock);
                        }
                    }
                    if (body.organizations != null && body.organizations.size() > 0) {
                        // Only the first organization is kept. An empty list leaves the user's
                        // previous organization in place.
                        userModelInIf.organization = body.organizations.get(0);
                    }
                    io.talvilia.client.navigation.SessionStore.saveUserModel(userModelInIf);
                }
                io.talvilia.client.navigation.SessionStore.saveHomeModel(body);
                // Posted last, after the user and home models have been saved.
                org.greenrobot.eventbus.EventBus.getDefault().post(new io.talvilia.client.event.FlagEvent(true));
            }
        }
    }

    @Override
    public void onFailure(Call<HomeModel> call, Throwable t) {
    }
}
