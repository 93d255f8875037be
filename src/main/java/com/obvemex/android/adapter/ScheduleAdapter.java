/*
 * Fills plain text rows from ScheduleItem entries, showing each item's name and time. The row's
 * views are found once at inflation and reused through the row's tag when the list recycles it.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.entity.ScheduleItem;

import java.util.ArrayList;

public class ScheduleAdapter extends MyBaseAdapter<ScheduleItem> {

    /**
     * Holds the two text views so recycled rows skip findViewById.
     */
    private class ViewHolderItem {
        TextView time;
        TextView name;
    }

    public ScheduleAdapter(Context context) {
        super(context, new ArrayList<ScheduleItem>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.schedule_list_item, null);
            viewHolder = new ViewHolderItem();

            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_schedule_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_schedule_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Both texts are set on every bind, so nothing from a previous item remains on a recycled
        // row.
        ScheduleItem entity = list.get(position);
        viewHolder.name.setText(entity.getName());
        viewHolder.time.setText(entity.getTime());

        return convertView;
    }

}
