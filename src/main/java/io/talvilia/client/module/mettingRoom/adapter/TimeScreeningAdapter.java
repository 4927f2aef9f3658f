/*
 * Drives a RecyclerView of time slots where the user taps a start slot and then an end slot to
 * pick a booking range. Rows are either section titles (morning or afternoon) or slots. Taps
 * change the shared selection state (start and end indexes, flags) and the isSelected flag on list
 * entries, then trigger a full rebind. Each bind marks the chosen range again and reports its
 * start and end times to the registered TimeScreeningInterface. A range longer than the configured
 * maximum is refused with a toast.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.module.mettingRoom.TimeScreeningDemo;

import java.util.List;

public class TimeScreeningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TITLE = 0;
    private final int CONTENT = 1;
    private TimeScreeningInterface timeScreeningInterface;
    int skip = 0;
    /**
     * Length of one slot in milliseconds: 1,800,000 ms is 30 minutes. It is used for slot labels
     * and as the end when only a start is chosen.
     */
    private int span = 1800000;
    Context context;
    /**
     * startPosition and endPosition are list indexes; an endPosition of -1 means no end has been
     * chosen yet.
     */
    int startPosition = 0;
    int endPosition = -1;
    /**
     * isStart is set after the first tap picks a start, and isEnd after a second tap closes the
     * range; init clears both.
     */
    boolean isStart = false;
    boolean isEnd = false;
    /**
     * Set during binding when a title row lies inside the chosen range, and passed on to
     * onScreening.
     */
    private boolean isTitle = false;
    List<TimeScreeningDemo> list;

    /**
     * Converts hours to milliseconds; for example 2.5 gives 2.5 × 3,600,000 = 9,000,000 ms.
     * max_duration is kept for the toast text.
     */
    public void setMaxSpan(double max_duration) {
        this.max_duration = max_duration;
        maxSpan = (int) (max_duration * 60 * 60 * 1000);
    }

    /**
     * The default limit is 4 hours, 14,400,000 ms, matching max_duration.
     */
    int maxSpan = 4 *60 * 60 * 1000;
    double max_duration = 4;

    /**
     * Selection state is reset on the incoming list before it is stored.
     */
    public TimeScreeningAdapter(Context context, List<TimeScreeningDemo> list) {
        this.context = context;
        init(list);
        this.list = list;
    }

    /**
     * Replacing the list drops any current selection and rebinds every row.
     */
    public void setList(List<TimeScreeningDemo> list) {
        this.list = list;
        init(list);
        notifyDataSetChanged();
    }

    public void setTimeScreeningInterface(TimeScreeningInterface timeScreeningInterface) {
        this.timeScreeningInterface = timeScreeningInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows and slot rows use different layouts, chosen by getItemViewType.
        return viewType == TITLE ?
                new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_title, parent, false)) :
                new Holder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_recyclerviedw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TimeScreeningDemo demo = list.get(position);
        if (holder instanceof Holder) {
            Holder holder1 = (Holder) holder;
            holder1.textView.setText(demo.time);
            holder1.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap after a finished range starts a new selection.
                    if (isEnd)
                        init(list);
                    // A range that would cross a disabled slot also starts over, so the tapped
                    // slot becomes the new start.
                    if (isHasBooked(position))
                        init(list);
                    // First tap of a range marks this slot as the start.
                    if (!isStart)
                    {
                        demo.isSelected = true;
                        isStart = true;
                        startPosition = position;
                    }
                    else
                    {
                        int position1 = position;
                        // When the row right after the tap is a title, step past it so the end
                        // time comes from the next real slot.
                        if (getItemViewType(position + 1) == TITLE)
                            position1+=1;
                        // Duration runs from the start slot to the slot after the tapped one, so
                        // the tapped slot is included; e.g. start 9:00, tapped 10:30, next slot
                        // 11:00 gives 2 h. When the tap is on the last row, the last entry is used
                        // instead.
                        long time = Math.abs(list.get(position >= (list.size() - 1) ? list.size() - 1 : position1 + 1).timeMS - list.get(startPosition).timeMS);
                        // Tapped before the start: measure from the tapped slot to the slot after
                        // the start, or to the start slot itself when a title follows it.
                        if (startPosition>position)
                        {
                            int start =  startPosition+1;
                           if (getItemViewType(startPosition + 1) == TITLE)
                               start-=1;
                            time = Math.abs(list.get(startPosition>= (list.size() - 1) ? list.size() - 1 : start).timeMS - list.get(position).timeMS);
                        }
                        // The end is accepted only within maxSpan; otherwise the start stays and a
                        // toast shows the limit in hours.
                        if (time <=maxSpan)
                        {
                            isEnd = true;
                            demo.isSelected = true;
                            endPosition = position;
                        }else {
                            Toast.makeText(context, SystemUtils.getFormattedString(R.string.beyond_time,max_duration), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Rebind all rows so the range marking and the onScreening report reflect the
                    // new state.
                    notifyDataSetChanged();
                }
            });
            // Once an end exists, the indexes are swapped if needed so that start < end. Then
            // every slot from start up to, but not including, end is marked; the end slot was
            // marked on tap.
            if (endPosition > 0)
            {
                int end;
                int start;
                if (startPosition>endPosition)
                {
                    end = startPosition;
                    start = endPosition;
                    startPosition = start;
                    endPosition = end;
                }
                for (int i = startPosition; i < endPosition; i++) {
                    list.get(i).isSelected = true;
                }
            }
            // Visibility is reset first because holders are recycled between bookable and booked
            // rows.
            holder1.rl_time.setVisibility(View.GONE);
            holder1.textView.setVisibility(View.VISIBLE);
            // Selected slots show their time-range label instead of the plain time.
            if (demo.isSelected)
                text(holder1.textView, demo);

            // Booked slots hide the tappable text and show the booker's name, or a fallback
            // string, together with the slot range.
            if (demo.isBooking) {
                holder1.rl_time.setVisibility(View.VISIBLE);
                if (demo.name!=null&&!TextUtils.isEmpty(demo.name.name))
                    holder1.name.setText(demo.name.name);
                else
                    holder1.name.setText(R.string.booking_1);
                holder1.textView.setVisibility(View.GONE);
                text(holder1.time,demo);
            }
            holder1.textView.setSelected(demo.isSelected);
            holder1.textView.setEnabled(demo.isEnabled);
        } else if (holder instanceof TitleHolder) {
           skip = position;
            TitleHolder holder1 = (TitleHolder) holder;
            holder1.title.setText(demo.timeInterval);
            holder1.titlePeriod.setText(demo.time);
            // A title row at a positive index before the range end marks the range as crossing a
            // title.
            if (position>0 && endPosition>position)
                isTitle = true;

        }
        // Runs on every bind, so the listener receives the current range repeatedly.
        if (timeScreeningInterface != null && startPosition>=0)
        {

            if (endPosition>0 && startPosition<endPosition )
            {
                // The end time is the start of the row after endPosition, stepping over one title
                // row.
                if (getItemViewType(endPosition + 1) == TITLE)
                    timeScreeningInterface.onScreening(isTitle,list.get(startPosition).timeMS, list.get(endPosition + 2).timeMS);
                else
                timeScreeningInterface.onScreening(isTitle,list.get(startPosition).timeMS, list.get(endPosition + 1).timeMS);
            }
            else {
                // With only a start chosen, the range is one slot long.
                timeScreeningInterface.onScreening(isTitle,list.get(startPosition).timeMS, list.get(startPosition).timeMS + span);
            }

        }
    }
    /**
     * 起点与 position 之间有不可选时段时，把起点移到 position
     */
    final boolean isHasBooked(int position)
    {
        // Scans the slots between the start and the tapped position, in whichever order they lie.
        // On the first disabled slot, the start moves to the tapped slot and true is returned.
        // Returns false for a null or empty list or an out-of-range position.
        if (list!=null && list.size()>0 && position<list.size()) {
            boolean is= false;
            if (startPosition < position) {
                for (int i = startPosition; i < position; i++) {
                    if (!(list.get(i).isEnabled)){
                        list.get(startPosition).isSelected = false;
                        startPosition = position;
                        list.get(startPosition).isSelected = true;
                        is = true;
                        break;
                    }
                }
            } else {
                for (int i = position; i < startPosition; i++) {
                    if (!(list.get(i).isEnabled)){
                        list.get(startPosition).isSelected = false;
                        startPosition = position;
                        list.get(startPosition).isSelected = true;
                        is =true;
                        break;
                    }
                }
            }
            return is;
        }

        return false;
    }
    @Override
    public int getItemCount() {
        // The last entry is never bound as a row; its time serves as the end bound looked up via
        // endPosition + 1.
        return list.size()-1;
    }

    @Override
    public int getItemViewType(int position) {
        TimeScreeningDemo demo = list.get(position);
        // A row is a title only when its timeInterval equals the morning or afternoon string;
        // anything else, including an empty value, is a slot.
        if (!TextUtils.isEmpty(demo.timeInterval))
            return demo.timeInterval.equals(CustomerApplication.getString2(R.string.in_morning)) || demo.timeInterval.equals(CustomerApplication.getString2(R.string.in_afternoon)) ? TITLE : CONTENT;
        else return CONTENT;
    }

    /**
     * 重置选择状态
     */
    public void init(List<TimeScreeningDemo> list) {
        // Clears the range and every isSelected flag; the booking and enabled flags are left
        // untouched.
        isStart = false;
        isEnd = false;
       isTitle = false;
        startPosition = 0;
        endPosition = -1;
        for (
                TimeScreeningDemo temp : list) {
            temp.isSelected = false;
        }
    }

    public void text(TextView view,TimeScreeningDemo demo)
    {
        // The label spans one slot from its start, e.g. a slot starting at 9:00 ends 30 minutes
        // later.
        String text = DateUtils2.formatTime(demo.timeMS) + "-" + DateUtils2.formatTime(demo.timeMS + span);
        view.setText(text);
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView time;
        private TextView name;
        private RelativeLayout rl_time;
        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.name);
            rl_time = (RelativeLayout) itemView.findViewById(R.id.rl_time);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView titlePeriod;

        public TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            titlePeriod = (TextView) itemView.findViewById(R.id.title_period);
        }
    }
}
