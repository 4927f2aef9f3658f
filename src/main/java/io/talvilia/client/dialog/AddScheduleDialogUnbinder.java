/*
 * Performs the view binding for AddScheduleDialog by hand. The constructor looks up the background
 * image and stores it in the dialog's field. It then looks up each of seven menu views by id,
 * stores the view, and gives it its own click listener built from this unbinder and the dialog.
 * unbind reverses this: it detaches each listener, drops each stored view and the dialog's field,
 * and clears target last.
 */
package io.talvilia.client.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class AddScheduleDialogUnbinder <T extends AddScheduleDialog>implements Unbinder {
    protected T target;
    private View viewReservationSite;
    private View viewMeetingRoom;
    private View viewStation;
    private View viewInviteVisitors;
    private View viewImmediatelyVisit;
    private View viewMenuDoing;
    private View viewExit;

    /**
     * Views are looked up with findRequiredView, so a layout that lacks one of these ids fails
     * here rather than at click time.
     */
    public AddScheduleDialogUnbinder(T target, Finder finder, Object source) {
        this.target=target;
        target.bgFuzzy = finder.findRequiredViewAsType(source,R.id.bg_fuzzy,"field 'bgFuzzy'", ImageView.class);
        viewReservationSite = finder.findRequiredView(source,R.id.reservation_site,"method 'onClick'");
        viewReservationSite.setOnClickListener(new ReservationSiteClickListener(this,target));
        viewMeetingRoom = finder.findRequiredView(source,R.id.reservation_meeting_room,"method 'onClick'");
        viewMeetingRoom.setOnClickListener(new MeetingRoomClickListener(this,target));
        viewStation = finder.findRequiredView(source,R.id.reservation_station,"method 'onClick'");
        viewStation.setOnClickListener(new StationClickListener(this,target));
        viewInviteVisitors = finder.findRequiredView(source,R.id.lnvite_visitors,"method 'onClick'");
        viewInviteVisitors.setOnClickListener(new InviteVisitorsClickListener(this,target));
        viewImmediatelyVisit = finder.findRequiredView(source,R.id.immediately_visit,"method 'onClick'");
        viewImmediatelyVisit.setOnClickListener(new ImmediatelyVisitClickListener(this,target));
        viewMenuDoing = finder.findRequiredView(source,R.id.menu_doing,"method 'onClick'");
        viewMenuDoing.setOnClickListener(new MenuDoingClickListener(this,target));
        viewExit = finder.findRequiredView(source,R.id.reservation_exit,"method 'onClick'");
        viewExit.setOnClickListener(new ExitClickListener(this,target));

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind call stops here with this exception
        // instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bgFuzzy = null;
        // Removing the listener before dropping the reference keeps the view from holding a
        // listener that points back at this unbinder and the dialog.
        viewReservationSite.setOnClickListener(null);
        viewReservationSite = null;
        viewMeetingRoom.setOnClickListener(null);
        viewMeetingRoom = null;
        viewStation.setOnClickListener(null);
        viewStation = null;
        viewInviteVisitors.setOnClickListener(null);
        viewInviteVisitors = null;
        viewImmediatelyVisit.setOnClickListener(null);
        viewImmediatelyVisit = null;
        viewMenuDoing.setOnClickListener(null);
        viewMenuDoing = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        this.target = null;
    }
}
