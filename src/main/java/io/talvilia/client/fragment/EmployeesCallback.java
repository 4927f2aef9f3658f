/*
 * Rebuilds the shared static participant list from an employees response. Each employee becomes a
 * new UserModel, marked selected when its id matches an attendee of the reservation details
 * screen, and then the fragment's adapter is told to redraw. The progress dialog is dismissed on
 * every outcome, and errors go to ErrorUtil.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.model.EmployeesBean;
import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.myOrder.activity.MyMeetingRoomReservationDetailsActivity;
import io.talvilia.client.util.ErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmployeesCallback implements Callback<EmployeessModel> {

    final ParticipateUserList fragment;

    EmployeesCallback(final ParticipateUserList fragment){
        this.fragment =fragment;
    }

    @Override
    public void onResponse(Call<EmployeessModel> call, Response<EmployeessModel> response) {
        if (response.isSuccessful()) {
            // The list is cleared before the body is checked. A successful response with a null
            // body therefore leaves the list empty without an adapter refresh.
            ParticipateUserList.participants.clear();
            EmployeessModel model = response.body();
            if (model != null) {
                for (EmployeesBean bean: model.employees) {
                    UserModel userModel = new UserModel();
                    userModel.id = bean.id;
                    userModel.avatar = bean.avatar;
                    userModel.nickname = bean.nickname;
                    userModel.name = bean.name;
                    userModel.phone_num = bean.phone_num;
                    userModel.org_name = bean.org_name;
                    userModel.title = bean.title;
                    userModel.isSelected = false;
                    // The match compares ids with userBean.id.equals, so attendee ids must be
                    // non-null. For example, employee id 7 with attendees 3 and 7 ends up
                    // selected. With attendees 3 and 5 it stays unselected.
                    if (MyMeetingRoomReservationDetailsActivity.attendees != null) {
                        for (UserModel userBean: MyMeetingRoomReservationDetailsActivity.attendees) {
                            if (userBean.id.equals(userModel.id)) {
                                userModel.isSelected = true;
                            }
                        }
                    }
                    ParticipateUserList.participants.add(userModel);
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }else{
            ErrorUtil.handleError(fragment.getActivity(), response);
        }
        // This runs after both the success branch and the HTTP-error branch.
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<EmployeessModel> call, Throwable t) {
        fragment.dismissProgressDialog();
        ErrorUtil.handleError(fragment.getActivity(), t);
    }
}
