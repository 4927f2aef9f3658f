/*
 * Builds the screen for filing a repair report or feedback: a subject, up to three photos and the
 * current location. onCreateView reads the "type" extra, fills the location label and starts a
 * city and location fetch. Submitting with a blank subject only shows a tip. With no photos it
 * calls submitTask directly. With photos it first requests an upload token, and its callback can
 * hand the result to uploadAttachments, which feeds each SelectedImage to ImageUploadAction.
 * submitTask sends the fixed task fields plus the comma-joined remoteUrl of every selected image.
 * Photos come back through onActivityResult, where photoPaths caps the count and addedPaths stops
 * a preview from being added twice.
 */
package io.talvilia.client.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.helper.ActivityStateUtil;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.MultiImageSelector;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskCreateFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.ib_pick_photo)
    ImageButton ibPickPhoto;
    @BindView(R.id.ll_image_container)
    LinearLayout llImageContainer;
    @BindView(R.id.tv_home_learning)
    TextView tvLocationName;
    UserModelInIf user;
    LocationModel location;
    /**
     * How many more photos the picker may return. It starts at maxPhotos and drops as photoPaths
     * fills, for example to 1 after two photos.
     */
    int remainingPhotos = 0;
    String locationId;
    private int maxPhotos = 3;
    /**
     * Paths returned by the last picker run. They are passed back as the picker's preselection and
     * cleared after each result is handled.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Every accepted local path, kept unique and capped at three by onActivityResult.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Paths that already have a preview and a SelectedImage, so a path returned again by the
     * picker is not added twice.
     */
    ArrayList<String> addedPaths = new ArrayList<>();
    OptionsPickerView pickerView;
    List<CitiesModel> cities = new ArrayList<>();
    List<List<LocationModel>> locationGroups = new ArrayList<>();
    private MultiImageSelector imageSelector;
    private String taskType;
    PickerFactory sessionManager;
    int uploadIndex = 0;
    int pendingUploads = 0;

    private static final int REQUEST_IMAGE = 2;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_create, container, false);
        ButterKnife.bind(this, view);
        remainingPhotos = maxPhotos;
        // "/feedback" selects the feedback title and task_type. Any other value, including null,
        // is treated as a repair.
        taskType = (String) optExtra("type");
        sessionManager = PickerFactory.getInstance();
        initToolbar();
        setStatusBar(getActivity(), false, false);
        location = CustomerApplication.getCurrentLocation();
        user = SessionStore.getUserModel();
        loadLocations();
        fetchData();
        if (location != null) {
            // locationId stays null when there is no current location, and submitTask then sends a
            // null location_id.
            locationId = location.id;
            if (location.city != null && !TextUtils.isEmpty(location.city.getName())) {
                // For example, a city named A and a location named B show as "A · B". Without a
                // city name only the location name shows, and with no location the label is left
                // untouched.
                tvLocationName.setText(location.city.getName() + " \u00b7 " + location.name);
            } else if (!TextUtils.isEmpty(location.name)) {
                tvLocationName.setText(location.name);
            }
        }

        return view;
    }


    /**
     * One entry per previewed photo, in the order the photos were added. Its size decides whether
     * submitting goes through the upload path.
     */
    ArrayList<SelectedImage> selectedImages = new ArrayList<SelectedImage>();


    @Override
    public void initToolbar() {
        // The string is compared with equals on the literal, so a null taskType falls to the
        // repair title.
        if ("/feedback".equals(taskType)) {
            initTitleRightAndBack(mToolbar, CustomerApplication.getString2(R.string.add_feedback), CustomerApplication.getString2(R.string.submit));
        } else {
            initTitleRightAndBack(mToolbar, CustomerApplication.getString2(R.string.add_repair), CustomerApplication.getString2(R.string.submit));
        }
    }


    private void loadLocations() {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        List<ImageConfig> configs = ImageConfig.configs;
        for (int i = 0; i < configs.size(); i++) {
            ImageConfig imageConfig = configs.get(i);
        }
    }


    @OnClick
    public void onClick() {
        this.pickerView.show();
    }

    private void fetchData() {

        // RxJava 1 runs the request on the io scheduler wherever subscribeOn sits, while observeOn
        // delivers the result to LocationsLoadSubscriber on the main thread.
        ApiClient.createRxService(ApiService.class)
                .getCities(AppEditionChecks.isSettledFunWork())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LocationsLoadSubscriber(this));
    }


    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        SystemUtils.hideKeyboard(getActivity());
        // The subject is trimmed first, so input made only of spaces counts as empty.
        if (!TextUtils.isEmpty(etSubject.getText().toString().trim())) {
            if (selectedImages.size() > 0) {
                // The progress dialog opens before the token request, and submitTask shows it
                // again when it runs.
                showProgressDialog();
                requestUploadToken();
            } else {
                submitTask();
            }
            // The analytics event is sent as soon as a non-empty subject is submitted, before any
            // upload or task request has finished.
            MobclickManager.repairReport(getActivity());
        } else {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.please_fill_warranty_content));
        }

    }


    public void submitTask() {
        showProgressDialog();
        // Every value except subject, task_type and location_id is fixed, so each task is sent as
        // normal priority, subtype other, source organization_user and state in_progress.
        final Map<String, Object> params = new HashMap<>();
        params.put("subject", etSubject.getText().toString().trim());
        params.put("priority", "normal");
        if ("/feedback".equals(taskType)) {
            params.put("task_type", "feedback");
        } else {
            params.put("task_type", "repair");
        }
        params.put("subtype", "other");
        params.put("source", "organization_user");
        params.put("state", "in_progress");
        params.put("location_id", locationId);
        List<String> attachments = new ArrayList<>();
        // remoteUrl is null until something assigns it, and the join includes each entry as it
        // stands. With no images the list is empty.
        for (SelectedImage image : selectedImages) {
            attachments.add(image.remoteUrl);
        }

        params.put("attachments", SystemUtils.join(attachments, ','));

        // The result is handled asynchronously by TaskCreateCallback.
        getTalviliaApi().createTask(params).enqueue(new TaskCreateCallback(this));
    }


    @OnClick
    public void pickPhoto(View view) {
        // Skips the picker when the activity is no longer active, so nothing starts on a finishing
        // screen.
        if (ActivityStateUtil.isActive(getActivity())) {
            imageSelector = MultiImageSelector.create(getActivity());
            imageSelector.showCamera(true);
            imageSelector.count(remainingPhotos);
            imageSelector.multi();
            imageSelector.origin(selectedPaths);
            // Starting with this fragment and REQUEST_IMAGE routes the picker result back to
            // onActivityResult below.
            imageSelector.start(getActivity(), this, REQUEST_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra("select_result");
                // New paths are added until three are held. A duplicate path is skipped, but it
                // still uses up a turn of the loop.
                for (String path : selectedPaths) {
                    if (photoPaths.size() < 3) {
                        if (!photoPaths.contains(path))
                            photoPaths.add(path);
                    } else {
                        // Once three paths are held, any further returned path ends the method
                        // here, before the limit update, the preview loop and the clear below.
                        return;
                    }
                }
                // Reaching three sets remainingPhotos to 0 and hides the pick button. Otherwise
                // the button stays, for example with remainingPhotos at 2 after one photo.
                if (photoPaths.size() >= 3) {
                    remainingPhotos = 0;
                    if (photoPaths.size() > 3) {
                        Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.submit_three_images));
                    }
                    ibPickPhoto.setVisibility(View.GONE);
                } else {
                    remainingPhotos = maxPhotos - photoPaths.size();
                }
                // Only paths not yet in addedPaths get a SelectedImage and a preview, so earlier
                // photos are not duplicated on a later pick.
                for (int i = 0; i < photoPaths.size(); i++) {
                    String photoPath = photoPaths.get(i);
                    if (!addedPaths.contains(photoPath)) {
                        addedPaths.add(photoPath);
                        selectedImages.add(new SelectedImage(photoPath));
                        addImagePreview(photoPath);
                    }
                }
                selectedPaths.clear();
            }
        }
    }

    /**
     * Tracks one attached photo: its local path, the remote URL it gets once uploaded, and whether
     * the upload has finished. The new object starts with remoteUrl null and uploaded false.
     */
    class SelectedImage {
        public SelectedImage(String localPath) {
            this.localPath = localPath;
        }

        public String localPath;
        public String remoteUrl;
        public boolean uploaded;


    }


    /**
     * setBackground needs API 16, which is why the method is marked for Jelly Bean.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addImagePreview(String imagePath) {
        // The drawable is decoded straight from the file path at full size.
        Drawable drawable = Drawable.createFromPath(imagePath);
        View imageContainer = LayoutInflater.from(getActivity()).inflate(R.layout.item_selected_image, llImageContainer, false);
        ImageView imageView = (ImageView) imageContainer.findViewById(R.id.image_view);
        ImageView imageRemove = (ImageView) imageContainer.findViewById(R.id.common_delete);
        imageView.setBackground(drawable);
        // The remove listener receives the container and the path, so it can take out both the
        // preview and its entry.
        imageRemove.setOnClickListener(new AttachmentRemoveListener(this, imageContainer, imagePath));
        // Index 0 puts each new preview in front of the earlier ones in the container.
        llImageContainer.addView(imageContainer, 0);


    }

    /**
     * True only when every entry is marked uploaded, and also true for an empty list. For example,
     * with two images of which only one is uploaded it returns false.
     */
    final boolean allImagesUploaded() {
        for (SelectedImage image : selectedImages) {
            if (!image.uploaded) {
                return false;
            }
        }
        return true;
    }

    void uploadAttachments(CommonResult commonResult) {
        // Observable.from emits the images in list order, and with no scheduler set they go to
        // ImageUploadAction on the calling thread, each with the same token result.
        Observable.from(selectedImages).subscribe(new ImageUploadAction(this, commonResult));
    }


    private void requestUploadToken() {
        // The token response is handled by CommonResultCallback.
        getTalviliaApi().getUploadToken().enqueue(new CommonResultCallback(this));
    }
}
