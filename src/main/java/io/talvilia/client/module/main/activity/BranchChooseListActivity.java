/*
 * Lists the locations a user can pick and switches the session to the one picked. onCreate either
 * reuses the location list cached in the SessionStore home model or fetches it with getLocations.
 * Both paths end in addLocation, which refills locationModels, the list the adapter reads. Tapping
 * a row's mask image sets the current location, shows a progress dialog and starts two independent
 * requests. getHome rebuilds and saves the user and home models, then navigates or posts a
 * MessageEvent. getLocationDetail replaces the current location with the server's copy.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BranchChooseListActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recyclerview)
    WrapRecyclerView recyclerview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private ChooseSpacesAdapter chooseSpacesAdapter;

    /**
     * Backing list for the adapter. It is created once in onCreate and afterwards only cleared and
     * refilled, so the adapter always reads the same instance.
     */
    private List<LocationModel> locationModels;
    /**
     * Space id from the launching intent. It is also the fallback passed to getHome when a tapped
     * location has no space id.
     */
    String spaceId;
    private String tradingAreasId;
    /**
     * Resource ids of nine fallback backgrounds. One is picked at random for each row whose
     * location has no images.
     */
    private List<Integer> imgDrawable;
    /**
     * Compared with "switch_brand_space" in getHome to choose between posting a switch event and
     * opening the main screen.
     */
    String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branch_choose_list_activity);
        ButterKnife.bind(this);

        // Any of these extras may be absent and read as null. getLocations treats null and empty
        // ids alike through TextUtils.isEmpty.
        spaceId = getIntent().getStringExtra("space_id");
        tradingAreasId = getIntent().getStringExtra("trading_areas_id");
        loginType = getIntent().getStringExtra("login_type");
        initTitleAndBack(toolbar, "");

        locationModels = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseSpacesAdapter = new ChooseSpacesAdapter();
        recyclerview.setAdapter(chooseSpacesAdapter);

        imgDrawable = new ArrayList<>();
        imgDrawable.add(R.mipmap.img_pic_bac1);
        imgDrawable.add(R.mipmap.img_pic_bac2);
        imgDrawable.add(R.mipmap.img_pic_bac3);
        imgDrawable.add(R.mipmap.img_pic_bac4);
        imgDrawable.add(R.mipmap.img_pic_bac5);
        imgDrawable.add(R.mipmap.img_pic_bac6);

        imgDrawable.add(R.mipmap.img_pic_bac7);
        imgDrawable.add(R.mipmap.img_pic_bac8);
        imgDrawable.add(R.mipmap.img_pic_bac9);

        drawable = new ArrayList<>();
        drawable.add(R.drawable.random_img_new_1);
        drawable.add(R.drawable.random_img_new_2);
        drawable.add(R.drawable.random_img_new_3);

        HomeModel homeModel = SessionStore.getHomeModel();
        // 已有缓存的门店数据并且已经初始化数据时直接使用
        if (homeModel != null && homeModel.home_locations != null && homeModel.home_locations.size() > 0 && AppEditionChecks.isFunWorkEdition() && MainNewActivity.isSettled) {
            // Cached path: no request is made, so the list shows whatever home model was last
            // saved, for example by getHome.
            addLocation(homeModel.home_locations);
        } else {
            // Otherwise the list is fetched from the server, filtered by the intent's space id or
            // trading area id.
            getLocations(spaceId, tradingAreasId);
        }
    }

    /**
     * Mask overlay resource ids, filled in onCreate and indexed 0 to 2 by the shared row counter
     * in updateView.
     */
    private List<Integer> drawable;

    /**
     * Builds at most one filter. space_id wins when both ids are given, and trading_area_id is
     * used only when the space id is empty. With neither, the query has no parameters. Example:
     * spaceId "" with tradingAreasId "7" sends {trading_area_id=7}.
     */
    public void getLocations(String spaceId, String tradingAreasId) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(spaceId)) {
            params.put("space_id", spaceId);
        } else {
            if (!TextUtils.isEmpty(tradingAreasId)) {
                params.put("trading_area_id", tradingAreasId);
            }
        }
        // Runs asynchronously, and Retrofit on Android delivers both callbacks on the main thread,
        // so they may update views.
        Call<List<LocationModel>> call = getTalviliaApi().queryLocations(params);
        call.enqueue(new Callback<List<LocationModel>>() {
            @Override
            public void onResponse(Call<List<LocationModel>> call, Response<List<LocationModel>> response) {

                // Non-2xx replies go to ErrorUtil and leave the current list unchanged.
                if (!response.isSuccessful()) {
                    ErrorUtil.handleError(BranchChooseListActivity.this, response);
                    return;
                }

                final List<LocationModel> locations = response.body();
                addLocation(locations);
            }

            @Override
            public void onFailure(Call<List<LocationModel>> call, Throwable t) {
                // Network or parsing failures are logged and reported, and the list is not
                // touched.
                Logger.d("Failed to get space", t);
                ErrorUtil.handleError(BranchChooseListActivity.this, t);
            }
        });
    }

    //门店单项处理
    final void addLocation(List<LocationModel> locations) {
        // Clearing first makes a reload replace the rows rather than append to them. The single
        // full notify then redraws every row.
        locationModels.clear();
        // A successful reply with an empty body gives a null list here, which leaves the list empty.
        if (locations != null) {
            locationModels.addAll(locations);
        }
        chooseSpacesAdapter.notifyDataSetChanged();

        // The empty-state view shows exactly when the refilled list has no items.
        if (locationModels != null && locationModels.size() > 0) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    //通过门店id获取门店详情
    final void getLocationDetail(LocationModel location) {
        String spaceId = location.space != null ? location.space.id : "";
        String locationId = location.id;
        Call<LocationModel> call = getTalviliaApi().getSpaceLocation(spaceId, locationId);
        call.enqueue(new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
                if (!response.isSuccessful()) {
                    ErrorUtil.handleError(BranchChooseListActivity.this, response);
                    return;
                }
                LocationModel model = response.body();
                // Overwrites the list copy set in the click handler. Because this request runs
                // alongside getHome, it may finish before or after it.
                CustomerApplication.setCurrentLocation(model);
            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                ErrorUtil.handleError(BranchChooseListActivity.this, t);
            }
        });
    }

    //获取用户的基本数据
    public void getHome(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("includes", ImageConfig.HOME_INCLUDES);
        Call<HomeModel> call = ApiClient.createService(ApiService.class).getSpaceHome(code, params);
        call.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                if (response.isSuccessful()) {
                    HomeModel model = response.body();
                    UserModelInIf userModel = SessionStore.getUserModel();
                    // With no saved user a blank one is built, so the saved user then holds only
                    // what this reply supplies.
                    if (userModel == null) {
                        userModel = new UserModelInIf();
                    }

                    if (model != null) {
                        if (model.lock_permissions != null) {
                            // The lock list is replaced, not merged. A reply with lock permissions
                            // discards the previous list, and a reply without them keeps it.
                            userModel.locks = new ArrayList<>();
                            for (HomeModel.LockPermissions lock_permission : model.lock_permissions) {
                                if (userModel.locks == null) {
                                    userModel.locks = new ArrayList<>();
                                }
                                // Each permission's start and end times are copied onto its lock,
                                // so the stored lock carries its own validity window. Permissions
                                // without a lock are skipped.
                                if (lock_permission.lock != null) {
                                    lock_permission.lock.start_at = lock_permission.start_at;
                                    lock_permission.lock.end_at = lock_permission.end_at;
                                    userModel.locks.add(lock_permission.lock);
                                }
                            }
                        }

                        CustomerApplication.setCurrentSpace(model.space);
                        // Only the first organization is kept. An empty or missing list leaves the
                        // user's previous organization in place.
                        if (model.organizations != null && model.organizations.size() > 0) {
                            userModel.organization = model.organizations.get(0);
                        }
                        // Saving the home model here is what the cached branch in onCreate can
                        // later reuse.
                        SessionStore.saveUserModel(userModel);
                        SessionStore.saveHomeModel(model);

                        dismissProgressDialog();
                        // The switch path is chosen by either the static login type on
                        // TouristsChooseSpacesActivity or this screen's own extra. It posts a
                        // MessageEvent carrying the static value and returns before finish(). Any
                        // other type opens the main screen and posts a plain event.
                        if ("switch_brand_space".equalsIgnoreCase(TouristsChooseSpacesActivity.loginType) || "switch_brand_space".equalsIgnoreCase(loginType)) {
                            EventBus.getDefault().post(new MessageEvent(true, TouristsChooseSpacesActivity.loginType));
                            return;
                        } else {
                            Navigator.openMainNew(BranchChooseListActivity.this, null);
                            EventBus.getDefault().post(new MessageEvent(true));
                        }

                    }
                    // Also reached when a 2xx reply has no body, in which case nothing is saved.
                    finish();

                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        if (event.isFlag()) {
            finish();
        }
    }

    /**
     * Adapter over locationModels with no data of its own, so every change to that list must be
     * followed by a notify, as addLocation does.
     */
    class ChooseSpacesAdapter extends RecyclerView.Adapter<ChooseSpacesViewHolder> {

        @Override
        public ChooseSpacesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.branch_choose_list_item, parent, false);
            return new ChooseSpacesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChooseSpacesViewHolder holder, int position) {
            // The holder keeps its location so the tap handler set in updateView acts on the row
            // shown now.
            holder.locationModel = locationModels.get(position);
            holder.updateView(position);
        }

        @Override
        public int getItemCount() {
            return locationModels == null ? 0 : locationModels.size();
        }
    }

    /**
     * Counter shared by all rows. Every bind advances it, so the mask follows bind order, not list
     * position.
     */
    private int mPosition = 0;

    class ChooseSpacesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spaces_image)
        ImageView spacesImage;
        @BindView(R.id.mask_image)
        ImageView maskImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;

        public LocationModel locationModel;

        ChooseSpacesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a row with a mask chosen by the shared counter, the location's first image or a
         * random fallback, the name and address, and a tap handler on the mask.
         */
        public void updateView(int possion) {
            List<String> images = locationModel.images;

            Random random = new Random();
            int i = mPosition++;
            // Counter values 0, 1, 2, 3, 4 give mask indices 0, 1, 2, 0, 1, so a row rebound after
            // scrolling can get a different mask.
            int index = i % 3;
            if (index < 0) {
                index = 0;
            } else {
                if (index > 3) {
                    index = 3;
                }
            }
            com.bumptech.glide.Glide.with(CustomerApplication.getContext()).load(drawable.get(index)).into(maskImage);

            // Only the first image is used, center-cropped, and a failed load shows the
            // placeholder.
            if (images != null && images.size() > 0) {
                com.bumptech.glide.Glide.with(CustomerApplication.getContext()).load(locationModel.images.get(0)).centerCrop().error(R.drawable.img_placeholder).into(spacesImage);
            } else {
                // nextInt(9) yields 0 to 8, so any of the nine backgrounds can appear, and a row
                // may change background each time it is rebound.
                int imgPost = random.nextInt(imgDrawable.size());
                com.bumptech.glide.Glide.with(CustomerApplication.getContext()).load(imgDrawable.get(imgPost)).error(R.drawable.img_placeholder).into(spacesImage);
            }

            name.setText(locationModel.name);
            address.setText(locationModel.physical_address);

            maskImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the list copy right away keeps it current while both requests run.
                    CustomerApplication.setCurrentLocation(locationModel);
                    showProgressDialog();
                    // Prefers the location's own space id and falls back to the screen's space id
                    // when that id is missing or empty.
                    getHome(locationModel.space != null && !TextUtils.isEmpty(locationModel.space.id) ? locationModel.space.id : spaceId);
                    // Started right after getHome, with no ordering between the two replies.
                    getLocationDetail(locationModel);
                }
            });

        }
    }
}
