/*
 * RecyclerView adapter that shows upcoming events, then one divider row, then past events, all
 * from a single list. Position unFinishSize holds the divider (view type 1). Positions before it
 * map to the same index in dataList, and positions after it map to index minus one. The other view
 * types are the item types 2 and 3. Binding assumes the first unFinishSize entries are upcoming
 * and the rest are past, the order compareTo produces.
 */
package com.zenlevik.calendar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlevik.api.calendar.EventBean;
import com.zenlevik.calendar.EventItemBean;
import com.zenlevik.calendar.R;
import com.zenlevik.calendar.utils.ChinaDateUtil;
import com.zenlevik.lunarmanager.CnLunarManager;

import java.util.Arrays;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<EventItemBean> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Lunar month names, indexed by lunar month minus one in parseTime.
     */
    private List<String> lunarMonths;

    /**
     * Count of leading upcoming items, which is also the position of the divider row.
     */
    private int unFinishSize;

    public interface ItemClickListener {
        void onClick(EventItemBean itemBean);

        void onLongClick(int position, EventItemBean itemBean);
    }

    public EventListAdapter(Context context, List<EventItemBean> dataList, int unFinishSize) {
        this.context = context;
        this.dataList = dataList;
        this.unFinishSize = unFinishSize;
        lunarMonths = Arrays.asList(context.getResources().getStringArray(R.array.lunar_month));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The count and the list must match each other, since both drive position mapping; the whole
     * list is redrawn.
     */
    public void updateData(int unFinishSize, List<EventItemBean> dataList) {
        this.unFinishSize = unFinishSize;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with unFinishSize 2 and five items, positions 0 and 1 show items 0 and 1,
        // position 2 is the divider, and positions 3 to 5 show items 2 to 4.
        if (position < unFinishSize) {
            return dataList.get(position).getType();
        } else {
            if (position == unFinishSize) {
                return 1;
            } else {
                return dataList.get(position - 1).getType();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 1) {
            View itemSpan = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_event_span, parent, false);
            viewHolder = new SpanHolder(itemSpan);
        } else {
            View itemEvent = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_calendar_event, parent, false);
            viewHolder = new ItemHolder(itemEvent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1: //span
                // The divider is hidden when every item is upcoming or none is, since only one
                // section is then shown.
                if (unFinishSize == dataList.size() || unFinishSize == 0) {
                    ((SpanHolder) holder).layoutSpan.setVisibility(View.GONE);
                } else {
                    ((SpanHolder) holder).layoutSpan.setVisibility(View.VISIBLE);
                }
                break;
            case 3: //upcoming type
                // Click handlers call itemClickListener directly, so it must be set before rows
                // are tapped.
                EventItemBean upcomingItem = dataList.get(position);
                EventBean upcomingEvent = upcomingItem.getEventBean();
                String upcomingName = upcomingEvent.getName();
                // Names longer than 15 characters are cut to 15, followed by "...".
                if (upcomingName.length() > 15) {
                    upcomingName = upcomingName.substring(0, 15) + "...";
                }
                ((ItemHolder) holder).eventName.setText(upcomingName);
                ((ItemHolder) holder).eventTime.setText(parseTime(upcomingEvent));
                ((ItemHolder) holder).eventDistance.setText(parseDistance(upcomingItem.getDistance()));
                ((ItemHolder) holder).eventName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                ((ItemHolder) holder).eventDistance.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                ((ItemHolder) holder).layoutEvent.setOnClickListener(v -> itemClickListener.onClick(upcomingItem));
                ((ItemHolder) holder).layoutEvent.setOnLongClickListener(v -> {
                    itemClickListener.onLongClick(position, upcomingItem);
                    return true;
                });
                break;
            case 2: //expire type
                // Past rows sit after the divider, so their data index is one less than the
                // position.
                EventItemBean pastItem = dataList.get(position - 1);
                EventBean pastEvent = pastItem.getEventBean();
                String pastName = pastEvent.getName();
                if (pastName.length() > 15) {
                    pastName = pastName.substring(0, 15) + "...";
                }
                ((ItemHolder) holder).eventName.setText(pastName);
                ((ItemHolder) holder).eventTime.setText(parseTime(pastEvent));
                ((ItemHolder) holder).eventDistance.setText(parseDistance(pastItem.getDistance()));
                ((ItemHolder) holder).eventName.setTextColor(ContextCompat.getColor(context, R.color.colorBlackMiddle));
                ((ItemHolder) holder).eventDistance.setTextColor(ContextCompat.getColor(context, R.color.colorBlackMiddle));
                ((ItemHolder) holder).layoutEvent.setOnClickListener(v -> itemClickListener.onClick(pastItem));
                ((ItemHolder) holder).layoutEvent.setOnLongClickListener(v -> {
                    itemClickListener.onLongClick(position, pastItem);
                    return true;
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the divider; an empty list still yields that one hidden row, while a
        // null list yields none.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    /**
     * Fields are filled by ButterKnife.bind through EventListAdapter$ItemHolder_ViewBinding.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_event)
        RelativeLayout layoutEvent;
        @BindView(R.id.tv_event_name)
        TextView eventName;
        @BindView(R.id.tv_event_time)
        TextView eventTime;
        @BindView(R.id.tv_event_distance)
        TextView eventDistance;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SpanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_span)
        LinearLayout layoutSpan;

        public SpanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Example: 5 gives "5" plus the days-after text, and -3 gives "3" plus the days-before text.
     */
    private String parseDistance(int d) {
        if (d > 0) {
            return d + context.getString(R.string.common_days_after);
        } else if (d == 0) {
            return context.getString(R.string.common_today);
        } else {
            return Math.abs(d) + context.getString(R.string.common_days_before);
        }
    }

    /**
     * Splits a "yyyy-MM-dd-HH-mm" string into five parts. Solar dates keep the parts as text,
     * leading zeros included, with year, month and day unit strings and "HH:mm". Lunar dates are
     * converted first and shown as year number, month name and ChinaDateUtil day text.
     */
    private String parseTime(EventBean eventBean) {
        String parsedTime;
        String[] values = eventBean.getTime().split("-");
        if (eventBean.isSolar()) {
            parsedTime = values[0] + context.getString(R.string.common_year) + values[1] + context.getString(R.string.common_month) + values[2] + context.getString(R.string.common_day) + values[3] + ":" + values[4];
        } else {
            CnLunarManager lunarManager = new CnLunarManager();
            long[] lunarCalendar = lunarManager.solarToLunar(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
            parsedTime = lunarCalendar[0] + context.getString(R.string.common_year) + lunarMonths.get((int) (lunarCalendar[1] - 1)) + ChinaDateUtil.getChinaDate((int) lunarCalendar[2]) + " " + values[3] + ":" + values[4];
        }
        return parsedTime;
    }
}
