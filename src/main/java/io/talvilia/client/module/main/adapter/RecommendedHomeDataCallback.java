/*
 * Receives the home data requested after a recommended location is chosen. On a successful reply
 * it copies the lock permissions, the space and the first organisation into the stored user,
 * creating a new user when none is stored. It saves both the user and the home model through
 * SessionStore, then either posts a switch event or opens the main screen. A failed call only
 * closes the progress dialog, and the adapter's activity must be a BaseCompatActivity for that.
 */
package io.talvilia.client.module.main.adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.activity.TouristsChooseSpacesActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Merges the home response into the stored user and then routes to the next screen.
 */
class RecommendedHomeDataCallback implements Callback<HomeModel> {
    final RecommendedChooseSpacesAdapter adapter;

    RecommendedHomeDataCallback(RecommendedChooseSpacesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
        // Non-success HTTP responses are ignored here, and no progress dialog is closed on them.
        if (response.isSuccessful()) {
            // A successful response can still carry a null body, and then nothing is saved and no
            // screen opens.
            HomeModel homeObjectModel = response.body();
            UserModelInIf userModel = SessionStore.getUserModel();
            if (userModel == null) {
                userModel = new UserModelInIf();
            }
            if (homeObjectModel != null) {
                if (homeObjectModel.lock_permissions != null) {
                    // Locks stored earlier are dropped, so the stored list holds exactly this
                    // reply's locks. An empty permissions list leaves the list empty, not null.
                    userModel.locks = new ArrayList<>();
                    for (HomeModel.LockPermissions model : homeObjectModel.lock_permissions) {
                        // The locks list is replaced only when the permissions list is present.
                        if (userModel.locks == null) {
                            userModel.locks = new ArrayList<>();
                        }
                        // Permissions without a lock are skipped. For example, three permissions
                        // where one has a null lock store two locks.
                        if (model.lock != null) {
                            // Copies each permission's validity window onto its lock before the
                            // lock is stored.
                            model.lock.start_at = model.start_at;
                            model.lock.end_at = model.end_at;
                            userModel.locks.add(model.lock);
                        }
                    }
                }
                // The space is set even when it is null, and before the session is saved, so the
                // current space always follows the latest reply.
                CustomerApplication.setCurrentSpace(homeObjectModel.space);
                if (homeObjectModel.organizations != null && homeObjectModel.organizations.size() > 0) {
                    // Only the first organisation is kept.
                    userModel.organization = homeObjectModel.organizations.get(0);
                }
                // The user is saved before the home model, and both are saved before any event is
                // posted, so subscribers read the new data.
                SessionStore.saveUserModel(userModel);
                SessionStore.saveHomeModel(homeObjectModel);
                // When switching brand space, only an event carrying the login type is posted and
                // the main screen is not opened.
                if ("switch_brand_space".equals(TouristsChooseSpacesActivity.loginType)) {
                    EventBus.getDefault().post(new MessageEvent(true, TouristsChooseSpacesActivity.loginType));
                    return;
                }
                Navigator.openMainNew(this.adapter.activity, null);
                // This is posted after the main screen is asked to open and carries no login type,
                // unlike the event in the switch case.
                EventBus.getDefault().post(new MessageEvent(true));
            }
        }
    }

    @Override
    public void onFailure(Call<HomeModel> call, Throwable throwable) {
        ((BaseCompatActivity) this.adapter.activity).dismissProgressDialog();
    }
}
