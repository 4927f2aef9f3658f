/*
 * Visit record as the server returns it, with its host, visitor, location and state. Each State
 * constant supplies the label and badge background shown for that state.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.UserModel;

/**
 * A visit: a visitor's request ("request") or a member's invitation ("invite").
 * expect_arrival_time is minutes after midnight of expect_arrival_date ("yyyy-MM-dd").
 */
public class VisitsModel extends BaseModel {
    public String name;
    public String phone_num;
    public String company;
    public String visitor_type;
    public String request_type;
    public String expect_arrival_date;
    /**
     * E.g. 570 means 09:30, because 9 × 60 + 30 = 570.
     */
    public long expect_arrival_time;
    public String invite_url;
    public LocationModel location;
    public UserModel host;
    public UserModel visitor;
    public State state;

    /**
     * Constant names are the server's state strings; each carries its label and badge background.
     */
    public enum State {
        /**
         * Both waiting states show the same label and blue badge; rejected and disapproved
         * likewise share theirs.
         */
        waiting_for_approval(R.string.approving, R.drawable.border_bg_blue),
        waiting_for_acceptance(R.string.approving, R.drawable.border_bg_blue),
        approved(R.string.visit_through, R.drawable.border_bg_orange),
        accepted(R.string.invitation_through, R.drawable.border_bg_orange),
        rejected(R.string.rejected, R.drawable.border_bg_red),
        disapproved(R.string.rejected, R.drawable.border_bg_red),
        upcoming(R.string.visit_upcoming, R.drawable.border_bg_orange),
        ended(R.string.ended_str, R.drawable.border_bg_gray),
        cancelled(R.string.has_been_cancle, R.drawable.border_bg_gray);

        public String name;
        public int bgRes;

        State(int nameRes, int bgRes) {
            // The label is looked up once, when the enum class initializes, so it stays in the
            // language that was active at that moment.
            this.name = CustomerApplication.getString2(nameRes);
            this.bgRes = bgRes;
        }
    }
}
