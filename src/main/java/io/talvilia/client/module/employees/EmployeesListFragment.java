/*
 * Lists an organization's employees, loaded when the view is created and again after each
 * successful deletion. getEmployees asks for page 1 with Integer.MAX_VALUE as the page size, so
 * one response carries the whole list, filtered by sales customer only when that id is set. Its
 * answer replaces the employees list that the inner adapter reads. A row's delete button opens
 * ConfirmDialogHelper, which calls complete back with DELETE and the employee id. The two ids
 * survive recreation through the saved-state bundle.
 */
package io.talvilia.client.module.employees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.EmployeesBean;
import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The company's employees (first tab of the employees screen): call one, or remove one after a
 * confirmation.
 */
public class EmployeesListFragment extends CustomerBaseFragment implements CompletionListener {
    /**
     * Action code handed to the confirmation dialog and checked again in complete; any other code
     * is ignored there.
     */
    private static final int DELETE = 0;
    /**
     * Null when the fragment was built with no arguments and no saved state exists. When null,
     * getEmployees sends no sales_customer_id filter.
     */
    private String salesCustomersId;
    private String organizationId;
    /**
     * Shared between the Retrofit callbacks and the adapter. It is changed only in onResponse,
     * which Retrofit runs on the main thread, and each change is followed by notifyDataSetChanged.
     */
    private final List<EmployeesBean> employees = new ArrayList<>();
    private final EmployeesAdapter adapter = new EmployeesAdapter();
    private View rlNoData;
    private View rlList;
    private TextView title;

    public EmployeesListFragment(String salesCustomersId, String organizationId) {
        this.salesCustomersId = salesCustomersId;
        this.organizationId = organizationId;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so the ids are then
     * restored in onCreate from the bundle written in onSaveInstanceState.
     */
    public EmployeesListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the ids come back null after
        // recreation.
        outState.putString("sales_customers_id", salesCustomersId);
        outState.putString("organization_id", organizationId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation the bundle is null and the constructor's ids stay in place.
        if (savedInstanceState != null) {
            salesCustomersId = savedInstanceState.getString("sales_customers_id");
            organizationId = savedInstanceState.getString("organization_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.requisitions_posts_list, container, false);
        rlNoData = v.findViewById(R.id.rl_no_data);
        rlList = v.findViewById(R.id.rl_list);
        title = (TextView) v.findViewById(R.id.title);
        // The layout is shared with another list, so its second title is hidden and its
        // empty-state text is replaced here.
        v.findViewById(R.id.title_1).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.tv_no_data)).setText(R.string.no_employees);
        ((ListView) v.findViewById(R.id.country_lvcountry)).setAdapter(adapter);
        // The progress dialog opened here is dismissed in both callbacks of getEmployees.
        showProgressDialog();
        getEmployees();
        return v;
    }

    @Override
    public void initToolbar() {
    }

    private void getEmployees() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // With Integer.MAX_VALUE the page size is sent as "2147483647", so page 1 covers every
        // employee and no paging is needed.
        params.put("per_page", String.valueOf(Integer.MAX_VALUE));
        if (salesCustomersId != null) params.put("sales_customer_id", salesCustomersId);
        getTalviliaApi().getEmployees(organizationId, params).enqueue(new Callback<EmployeessModel>() {
            @Override
            public void onResponse(Call<EmployeessModel> call, Response<EmployeessModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // Clearing before adding makes a reload after deletion replace the rows rather
                    // than append them. A null body or null employee list leaves the list empty,
                    // so the no-data view shows.
                    employees.clear();
                    if (response.body() != null && response.body().employees != null) {
                        employees.addAll(response.body().employees);
                    }
                    adapter.notifyDataSetChanged();
                    rlNoData.setVisibility(employees.isEmpty() ? View.VISIBLE : View.GONE);
                    rlList.setVisibility(employees.isEmpty() ? View.GONE : View.VISIBLE);
                    // The count comes from the list just filled; for example, three employees give
                    // the enterd string formatted with 3.
                    title.setText(SystemUtils.getFormattedString(R.string.enterd, employees.size()));
                } else {
                    // On an HTTP error the previous rows and title stay as they were.
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<EmployeessModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    /** The confirmation dialog answers here with the employee's id. */
    @Override
    public void complete(int action, String id) {
        if (action != DELETE) return;
        // This dialog covers both the delete call and the reload that follows it.
        showProgressDialog();
        getTalviliaApi().deleteEmployee(organizationId, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On success the progress dialog is left open; getEmployees dismisses it when the
                // reloaded list answers. Only the error paths dismiss it here.
                if (response.isSuccessful()) {
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.operation_successful));
                    getEmployees();
                } else {
                    dismissProgressDialog();
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any confirmation dialog still open so it cannot call complete on a destroyed
        // fragment.
        ConfirmDialogHelper.dismiss();
    }

    class EmployeesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return employees.size();
        }

        @Override
        public Object getItem(int position) {
            return employees.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated only when no recycled view is given. The agreed view is hidden
            // once at inflation and stays hidden when the row is reused.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_wave_contact1, parent, false);
                view.findViewById(R.id.agreed).setVisibility(View.GONE);
            }
            final EmployeesBean employee = employees.get(position);
            ((TextView) view.findViewById(R.id.name)).setText(employee.name);
            ((TextView) view.findViewById(R.id.phone)).setText(employee.phone_num);
            // Listeners are set on every call because a recycled row would otherwise keep the
            // listeners, and so the employee, of its previous position.
            view.findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.getInstance().callPhone(getActivity(), employee.phone_num);
                }
            });
            view.findViewById(R.id.delete_but).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives this fragment as the CompletionListener with DELETE and
                    // the employee's id, and these come back to complete on confirmation.
                    ConfirmDialogHelper.show(getActivity(), CustomerApplication.getString2(R.string.delete_prompt),
                            EmployeesListFragment.this, DELETE, employee.id);
                }
            });
            return view;
        }
    }
}
