/*
 * Fills single-label rows from Section entries. Each row inflates section_list_item once and
 * reuses the stored label view when the row is recycled.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.entity.Section;

import java.util.ArrayList;

public class SectionsAdapter extends MyBaseAdapter<Section> {

    /**
     * Holds the label view so recycled rows skip the lookup.
     */
    private class ViewHolderItem {
        TextView label;
    }

    public SectionsAdapter(Context context) {
        super(context, new ArrayList<Section>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.section_list_item, null);
            viewHolder = new ViewHolderItem();

            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_sections_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // The label is set on every bind, which replaces the text of the section this row showed
        // before.
        Section entity = list.get(position);
        viewHolder.label.setText(entity.getLabel());

        return convertView;
    }

}
