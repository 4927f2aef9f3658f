/*
 * Lists the meeting rooms of one location and lets the user switch location through a two-column
 * city and location menu. onCreate reads the starting location and area type from the intent, then
 * starts two asynchronous loads: cities through RxJava, which fill the menu, and rooms through a
 * Retrofit callback, which fill the shared meetingRoomModels list read by the inner adapter.
 * Picking a location in the menu's right column reloads the rooms for that location. Each row
 * shows the room's name, address, price and first image, and opens the meeting details unless the
 * room is management_only.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.ImageUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MeetingListActivity extends SwipeBackActivity implements MenuView.OnMenuListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated
     * MeetingListActivity_ViewBinding.
     */
    @BindView(R.id.recyclerview)
    WrapRecyclerView recyclerview;
    @BindView(R.id.menuView)
    MenuView menuView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * meetingRoomModels is created only in onCreate and is afterwards cleared and refilled in
     * place, so the adapter keeps reading the same instance. If the location extra was missing,
     * the list stays null and getItemCount reports zero.
     */
    ChooseSpacesAdapter chooseSpacesAdapter;
    List<MeetingRoomModel> meetingRoomModels;

    private LocationModel currentLocation;
    private String areaType;
    /**
     * An array holding one list of cities, the shape that MenuView.setDataSource takes. It is
     * filled by initMenuView.
     */
    private List<CitiesModel>[] menuDataSource1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_list_activity);
        ButterKnife.bind(this);
        // getExtras() must be non-null. The activity has to be started with a Bundle holding
        // location_model as a Serializable LocationModel and area_type as a String.
        currentLocation = (LocationModel) getIntent().getExtras().getSerializable("location_model");
        areaType = getIntent().getExtras().getString("area_type");
        // Without a location, only an error tip appears: nothing is loaded, no adapter is set and
        // the menu stays hidden.
        if (currentLocation == null) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.space_abnormal), true);
        } else {
            rlNoData.setVisibility(View.GONE);
            meetingRoomModels = new ArrayList<>();

            // Both requests are asynchronous and report back on the main thread, so their results
            // arrive after onCreate returns. By then refrshLocationAdapter has created the
            // chooseSpacesAdapter that the rooms callback notifies.
            getCities();
            getMeetingRooms(currentLocation.id);
            refrshLocationAdapter();
            titleText.setVisibility(View.GONE);
            menuView.setVisibility(View.VISIBLE);
            // The menu replaces the title. Its hint starts as the current location's name.
            menuView.setHintTexts(new String[]{currentLocation.name});
            menuView.setOnMenuListener(this);
        }
    }

    private void refrshLocationAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseSpacesAdapter = new ChooseSpacesAdapter();
        recyclerview.setAdapter(chooseSpacesAdapter);
    }

    private void getMeetingRooms(String locationId) {
        // The dialog is dismissed in both onResponse and onFailure, so each request that opens it
        // also closes it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("area_type", areaType);
        // Integer.MAX_VALUE (2147483647) is sent as per_page so that all rooms are requested in a
        // single page.
        map.put("per_page", String.valueOf(Integer.MAX_VALUE));
        map.put("location_id", locationId);
        getTalviliaApi().getMeetingRooms(map).enqueue(new Callback<List<MeetingRoomModel>>() {

            @Override
            public void onResponse(Call<List<MeetingRoomModel>> call, Response<List<MeetingRoomModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The list is replaced, not appended to, so reloading for another location
                    // discards the previous rooms. An empty result shows the no-data panel instead
                    // of the list.
                    meetingRoomModels.clear();
                    meetingRoomModels.addAll(response.body());
                    if (meetingRoomModels.size() > 0) {
                        rlNoData.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                    chooseSpacesAdapter.notifyDataSetChanged();
                } else {
                    // On a non-successful HTTP status the previous rooms and the visibility of the
                    // list and panel stay as they were.
                    ErrorUtil.handleError(MeetingListActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<MeetingRoomModel>> call, Throwable throwable) {
                dismissProgressDialog();
                Log.e(TAG, "  " + throwable);
                ErrorUtil.handleError(MeetingListActivity.this, throwable);
            }
        });
    }

    private void getCities() {

        // The request runs on an IO thread and delivers on the main thread, because onNext touches
        // menuView. onError and onCompleted do nothing. An empty or null list skips initMenuView,
        // which keeps initMenuView's data.get call on a non-empty list.
        ApiClient.createRxService(ApiService.class).getCities(AppEditionChecks.isSettledFunWork())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<List<CitiesModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CitiesModel> citiesModels) {
                        if (citiesModels != null && citiesModels.size() > 0) {
                            initMenuView(citiesModels);
                        }
                    }
                });
    }

    /**
     * Bound to the title's left icon by the generated binding. Any other id falls through to
     * default and does nothing.
     */
    @OnClick(R.id.title_left_img_icon)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_img_icon:
                finish();
                break;
            default:
                break;
        }
    }

    // Preselects the city and location of the current location; falls back to the first entries.
    public void initMenuView(List<CitiesModel> data) {
        int currentCityIndex = 0;
        // The incoming cities are copied into a new list, so the menu's source does not share
        // structure with the caller's list.
        menuDataSource1 = new List[1];
        for (int i = 0; i < menuDataSource1.length; i++) {
            menuDataSource1[i] = new ArrayList<>();
            menuDataSource1[i].addAll(data);
        }
        // Example: with cities [A, B, C] and currentLocation.city.id equal to B's id,
        // currentCityIndex becomes 1. If no id matches, it stays 0 and the first city is selected.
        for (int i = 0; i < data.size(); i++) {
            CitiesModel model = data.get(i);
            if (model != null && currentLocation != null && currentLocation.city != null && model.id.equals(currentLocation.city.id)) {
                currentCityIndex = i;
                break;
            }
        }
        int currentLocationIndex = 0;
        // Locations are searched only inside the chosen city. A location id found in no other
        // place than another city leaves currentLocationIndex at 0.
        List<LocationModel> locations = data.get(currentCityIndex).locations;
        if (locations != null) {
            for (int i = 0; i < locations.size(); i++) {
                LocationModel locationModel = locations.get(i);
                if (locationModel != null && currentLocation != null) {
                    if (locationModel.id.equals(currentLocation.id)) {
                        currentLocationIndex = i;
                        break;
                    }
                }
            }
        }

        menuView.setRightSelected(currentLocationIndex);
        menuView.setLeftSelected(currentCityIndex);
        menuView.setDataSource(menuDataSource1);
    }

    @Override
    public void onMenu(MenuView.MenuIndex menuIndex, CitiesModel nameModel) {

    }

    @Override
    public void onRightMenu(MenuView.MenuIndex menuIndex, LocationModel nameModel) {
        // The new request uses the picked location's id but keeps the areaType read from the
        // intent.
        getMeetingRooms(nameModel.id);
    }

    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        if (messageEvent.isFlag())
            finish();
    }

    class ChooseSpacesAdapter extends RecyclerView.Adapter<ChooseSpacesViewHolder> {

        @Override
        public ChooseSpacesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // RecyclerView to attach the row itself.
            View itemView = getLayoutInflater().inflate(R.layout.meeting_list_item, parent, false);
            return new ChooseSpacesViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChooseSpacesViewHolder holder, int position) {
            // The holder keeps the model for its click listener, so rebinding a recycled holder
            // also changes which room a click opens.
            holder.meetingRoomModel = meetingRoomModels.get(position);
            holder.updateView();
        }

        @Override
        public int getItemCount() {
            return meetingRoomModels == null ? 0 : meetingRoomModels.size();
        }
    }

    class ChooseSpacesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spaces_name)
        TextView spacesName;
        @BindView(R.id.spaces_address)
        TextView spacesAddress;
        @BindView(R.id.spaces_img)
        ImageView ivSpacesBg;
        @BindView(R.id.rl_location)
        RelativeLayout rl_location;
        @BindView(R.id.listing_price)
        TextView listingPrice;

        public MeetingRoomModel meetingRoomModel;

        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * ChooseSpacesViewHolder_ViewBinding. It must run before ivSpacesBg is resized on the next
         * line.
         */
        ChooseSpacesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ImageUtil.setImageProportion(MeetingListActivity.this, ivSpacesBg);
        }

        public void updateView() {

            TextUtilTalvilia.setText(spacesName, meetingRoomModel.name);
            TextUtilTalvilia.setText(spacesAddress, meetingRoomModel.address);

            // A positive price, for example 150.0, is formatted by SystemUtils.formatNumber and
            // placed with the yuan unit into the listing_price format string. Zero or a negative
            // price shows the free text instead.
            double priceDouble = meetingRoomModel.actual_listing_price;
            String yuan = CustomerApplication.getString2(R.string.yuan);
            if (priceDouble > 0) {
                String price = SystemUtils.formatNumber(priceDouble);
                listingPrice.setText(ResourceUtil.getFormattedString(R.string.listing_price, price, yuan));
            } else {
                listingPrice.setText(CustomerApplication.getString2(R.string.free));
            }

            List<String> images = meetingRoomModel.images;
            String imageName = "";
            // Only the first image is shown. Without images, the URL is built from the empty
            // imageName.
            if (images != null && images.size() > 0) {
                imageName = images.get(0);
            }

            // A new listener is set on every bind and replaces the previous one. It reads
            // meetingRoomModel when clicked, so it uses whichever model the holder holds at that
            // moment.
            rl_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!meetingRoomModel.management_only) {
                        // location_id is turned into a String by concatenating it with an empty
                        // string.
                        Navigator.openMeetingDetails(MeetingListActivity.this, "" + meetingRoomModel.location_id, meetingRoomModel.id);
                    } else {
                        Tips.showErrorShort(MeetingListActivity.this, CustomerApplication.getString2(R.string.booking_abnormal));
                    }
                }
            });
            ImageUtil.setImageProportion(MeetingListActivity.this, ivSpacesBg);
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this activity's. centerCrop fills the resized view, and the
            // placeholder drawable is shown if the load fails.
            Glide.with(getApplicationContext())
                    .load(ImageUrlUtil.getImageUrl(imageName, ImageConfig.ImageSize.LARGE.getSize(), ImageConfig.ImageSize.LARGE.getSize()))
                    .centerCrop()
                    .error(R.drawable.img_meeting_room_placeholder)
                    .into(ivSpacesBg);
        }
    }
}
