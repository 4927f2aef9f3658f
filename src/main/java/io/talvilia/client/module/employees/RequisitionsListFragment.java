/*
 * Shows one organization's pending employee registrations in a list, and each row has an approve
 * button, a delete button and a tap-to-call area. onCreate starts the load through
 * getRequisitions. Its callback switches between the empty placeholder and the list, and it fills
 * the two counter titles. Approving calls the approve endpoint directly. Deleting goes through a
 * confirm dialog, whose answer comes back through complete. A successful approve or delete reloads
 * the whole list. Each successful load also posts an IndexEvent with the row count on the
 * EventBus, and that event is flagged as a refresh only after an approval.
 */
package io.talvilia.client.module.employees;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.IndexEvent;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.RequisitionsModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CompletionListener so that the confirm dialog can report the user's choice back
 * through complete.
 */
public class RequisitionsListFragment extends CustomerBaseFragment implements CompletionListener {

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    SortAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_1)
    TextView title1;
    protected List<PostModel> posts = new ArrayList<>();

    /**
     * Action code handed to the confirm dialog and matched again in complete; any other code
     * returned there is ignored.
     */
    private int DELETE = 0;

    String organizationId;
    private String salesCustomersId;

    /**
     * organizationId goes into every request's URL; salesCustomersId, when there is one, is the
     * list filter. They are kept across re-creation through the saved instance state.
     */
    public RequisitionsListFragment(String salesCustomersId,String organizationId) {
        super();
        this.organizationId = organizationId;
        this.salesCustomersId = salesCustomersId;
    }

    /**
     * Used when the system re-creates the fragment; both ids stay null until onCreate restores
     * them from the saved state.
     */
    public RequisitionsListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate; otherwise a re-created fragment
        // would lose both ids.
        outState.putString("sales_customers_id", salesCustomersId);
        outState.putString("organization_id", organizationId);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state exists only on re-creation; on first creation the fields already hold the
        // constructor's values.
        if (savedInstanceState != null) {
            salesCustomersId = savedInstanceState.getString("sales_customers_id");
            organizationId = savedInstanceState.getString("organization_id");
        }
        // The load starts here rather than in onCreateView, so it runs once per fragment instance;
        // the load's callback closes this dialog.
        showProgressDialog();
        getRequisitions(organizationId, false);
    }
    /**
     * Returns the default display's width in pixels, read through the WindowManager.
     */
    public static int getScreenWidth(Context paramContext)
    {
        WindowManager wm = (WindowManager)paramContext.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;// 获取屏幕分辨率宽度
        return width;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.requisitions_posts_list, container, false);
        ButterKnife.bind(this, v);
        // Starts with the placeholder visible and the list hidden; the load's callback swaps them
        // when rows arrive.
        mTvNoData.setText("暂时没有申请");
        mRlNoData.setVisibility(View.VISIBLE);
        mRlList.setVisibility(View.GONE);
        return v;
    }

    @Override public void initToolbar() {
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Loads every registration in one request: page 1 with per_page of Integer.MAX_VALUE, filtered
     * by the sales customer id given to the constructor, if any. The organizationId parameter hides the
     * field of the same name, and the call goes to whichever one is passed.
     */
    final void getRequisitions(String organizationId, final boolean isRefresh) {
        Map<String, String> options = new HashMap<>();
        options.put("page", "1");
        options.put("per_page", String.valueOf(Integer.MAX_VALUE));
        if (salesCustomersId != null) options.put("sales_customer_id", salesCustomersId);

        getTalviliaApi().getEmployeeRequisitions(organizationId, options).enqueue(new Callback<RequisitionsModel>() {
            @Override public void onResponse(Call<RequisitionsModel> call, Response<RequisitionsModel> response) {
                if (response.isSuccessful()) {
                    RequisitionsModel dataMode = response.body();

                    List<RequisitionsModel.UserRegistrationsBean> user_registrations = dataMode.user_registrations;
                    // The event carries the row count even when it is zero, so listeners also hear
                    // about an empty result; isRefresh is true only for the reload that follows an
                    // approval.
                    EventBus.getDefault().post(new IndexEvent(user_registrations.size(), isRefresh));
                    if (user_registrations.size()>0){
                        mRlNoData.setVisibility(View.GONE);
                        mRlList.setVisibility(View.VISIBLE);
                         // A new adapter is built on every load instead of updating the old one,
                         // so the list always mirrors the latest response.
                         adapter = new SortAdapter(getContext(), user_registrations);
                        sortListView.setAdapter(adapter);
                    }else {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRlList.setVisibility(View.GONE);
                    }
                    // The counters are set whether or not any rows came back.
                    title.setText(SystemUtils.getFormattedString(R.string.enterd,dataMode.entered_count));
                    title1.setText(SystemUtils.getFormattedString(R.string.allow_enterd,dataMode.allow_enterd_count));
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
                // Runs after both branches, so the dialog opened by onCreate, approve or delete
                // closes once the response is handled.
                dismissProgressDialog();
            }

            @Override public void onFailure(Call<RequisitionsModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ConfirmDialogHelper.dismiss();
    }

    /**
     * Deletes one registration by uuid after the user confirms. On success the progress dialog
     * stays open and the reload that follows closes it. On an error response or a failure it is
     * closed here instead.
     */
    private void deleteRequisitions(String uuid) {
        showProgressDialog();
        getTalviliaApi().deleteEmployeeRequisition(organizationId, uuid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    getRequisitions(organizationId,false);
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.operation_successful));
                }else {
                    ErrorUtil.handleError(getActivity(), response);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    /**
     * Approves a registration straight from the row's button with no confirmation. The reload
     * after success passes isRefresh as true, unlike the reload after a delete, and like delete it
     * leaves the dialog for that reload to close.
     */
    final void createEmployeeApprove(String id) {
        showProgressDialog();
        getTalviliaApi().approveEmployeeRequisition(organizationId,id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    getRequisitions(organizationId,true);
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.operation_successful));
                }else {
                    ErrorUtil.handleError(getActivity(), response);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorUtil.handleError(getActivity(), t);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Adapter over the registrations of a single response; list positions index straight into that
     * list.
     */
    class SortAdapter extends BaseAdapter {
        private Context mContext;
        List<RequisitionsModel.UserRegistrationsBean> list = null;


        public SortAdapter(Context mContext, List<RequisitionsModel.UserRegistrationsBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public void updateListView(List<RequisitionsModel.UserRegistrationsBean> list){
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            final RequisitionsModel.UserRegistrationsBean mWaves = list.get(position);
            // Each row view is inflated once and then recycled; the ViewHolder kept in the tag
            // avoids repeating the findViewById calls.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_wave_contact1, null);
                viewHolder.mRlPhone = (RelativeLayout) view.findViewById(R.id.rl_phone);
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.phone = (TextView) view.findViewById(R.id.phone);
                viewHolder.agreed = (Button) view.findViewById(R.id.agreed);
                viewHolder.deleteBut = (Button) view.findViewById(R.id.delete_but);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.name.setText(this.list.get(position).name);
            viewHolder.phone.setText(this.list.get(position).phone_num);
            // Listeners are set again on every call because a recycled row may now show another
            // position; each one looks up its item by the captured position when clicked.
            viewHolder.agreed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createEmployeeApprove(list.get(position).id);
                }
            });

            viewHolder.deleteBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog(list.get(position).name,list.get(position).id);
                }
            });

            viewHolder.mRlPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row's phone number to SystemUtils to place the call.
                    SystemUtils.getInstance().callPhone(getActivity(),list.get(position).phone_num);
                }
            });

            return view;

        }

        final class ViewHolder {
            TextView tvLetter;
            TextView name;
            TextView phone;
            Button deleteBut;
            Button agreed;
            RelativeLayout mRlPhone;
        }
    }

    /**
     * Shows the confirm dialog with the row's name and carries the uuid along; the uuid returns
     * with the DELETE code through complete.
     */
    public void confirmDialog( String name,String uuid) {
        ConfirmDialogHelper.show(getActivity(), name + "是删除该消息", this, DELETE, uuid);
    }

    @Override
    public void complete(int action, String id) {
        // Only the DELETE code leads to a deletion; the id is the uuid that confirmDialog handed
        // to the dialog.
        if (action == DELETE) {
            deleteRequisitions(id);
        }
    }

}
