/*
 * Fills list rows from Program entries with the program title and its app image. The image comes
 * from the entity if it is already set, otherwise from DownloadImageController, otherwise from a
 * PROGRAM-type download request while a progress view shows. Each bind also warms the next
 * program's image, and getProgramByUrl finds a program by its app image URL.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.Program;

import java.util.ArrayList;

public class ProgramsListAdapter extends MyBaseAdapter<Program> {

    /**
     * Child views are looked up once per inflated row and reused through the row's tag.
     */
    private class ViewHolderItem {
        TextView name;
        ImageView image;
        View progress;
    }

    public ProgramsListAdapter(Context context) {
        super(context, new ArrayList<Program>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.program_list_item, null);
            viewHolder = new ViewHolderItem();

            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_program_list_item);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_program_list_item);
            viewHolder.progress = convertView.findViewById(R.id.progress_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        Program entity = list.get(position);
        viewHolder.name.setText(entity.getTitle());

        if (entity.getAppImage() == null) {
            Bitmap b = DownloadImageController.getInstance().getImage(entity.getAppImageUrl());
            if (b != null) {
                // The bitmap is cached on the entity so later binds skip the controller.
                entity.setAppImage(b);
                viewHolder.image.setImageBitmap(entity.getAppImage());
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                // The default drawable replaces any bitmap left over from a recycled row;
                // INVISIBLE rather than GONE keeps the image's space in the layout while the
                // progress view shows.
                viewHolder.image.setImageResource(R.drawable.default_image);
                viewHolder.image.setVisibility(View.INVISIBLE);
                viewHolder.progress.setVisibility(View.VISIBLE);
                DownloadImageController.getInstance().downloadImage(context,
                        entity.getAppImageUrl(), ArticleType.PROGRAM);
            }
        } else {
            viewHolder.image.setImageBitmap(entity.getAppImage());
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.GONE);
        }

        // Warms the following program's image only when one exists: with 4 items, position 2 warms
        // item 3 and position 3 warms nothing.
        if ((position + 1) <= getCount() - 1) {
            Program e = list.get(position + 1);
            if (e.getAppImage() == null) {
                Bitmap b = DownloadImageController.getInstance().getImage(e.getAppImageUrl());
                if (b != null) {
                    e.setAppImage(b);
                } else {
                    DownloadImageController.getInstance().downloadImage(context,
                            e.getAppImageUrl(), ArticleType.PROGRAM);
                }
            }
        }

        return convertView;
    }

    /**
     * Returns the first program whose app image URL equals the argument, or null; the argument
     * must not be null.
     */
    public Program getProgramByUrl(String imageUrl) {
        for (Program e : list) {
            if (imageUrl.equals(e.getAppImageUrl())) {
                return e;
            }
        }
        return null;
    }
}
