/*
 * Fills list rows from ProgramItem entries, each showing an image, a title, an optional season
 * subtitle, a date label and, on some rows, an ad banner. Images are looked up in three steps: the
 * bitmap already stored on the entity, then the bitmap that DownloadImageController returns, and
 * if neither exists a download request of type NEWS while a progress view stands in for the image.
 * Each bind also warms the next item's image the same way, so it is often ready before that row
 * appears. Tapping any part of a row opens NewsActivity with the item's id, and
 * getProgramItemByUrl finds an item by its image URL.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obvemex.android.R;
import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.ProgramItem;

import java.util.ArrayList;

public class ProgramItemsAdapter extends MyBaseAdapter<ProgramItem> {

    /**
     * Child views are found once when a row is inflated and kept as the row's tag, so a recycled
     * row skips the findViewById calls; adLoaded records whether this row's ad view has already
     * been asked to load.
     */
    private class ViewHolderItem {
        ImageView image;
        TextView title;
        TextView label;
        TextView subtitle;
        PublisherAdView publisherAdView;
        boolean adLoaded;
        View progress;
    }

    /**
     * Built once per adapter and loaded into each ad view the first time it reaches an ad position;
     * recycled ad views keep whatever they already loaded.
     */
    private PublisherAdRequest adRequest;

    public ProgramItemsAdapter(Context context) {
        // Starts with an empty list.
        super(context, new ArrayList<ProgramItem>());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.program_videos_list_item, null);
            viewHolder = new ViewHolderItem();

            viewHolder.publisherAdView = (PublisherAdView) convertView.findViewById(R.id.publisher_ad_view);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.iv_program_videos_list_item);
            viewHolder.progress = convertView.findViewById(R.id.progress_layout);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_program_videos_title);
            viewHolder.subtitle = (TextView) convertView
                    .findViewById(R.id.tv_program_videos_subtitle);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.tv_program_videos_label);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row still shows the previous item's content until each widget is
            // overwritten below, so every branch sets visibility both ways.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        final ProgramItem entity = list.get(position);

        if (entity.getImage() == null) {
            Bitmap b = DownloadImageController.getInstance().getImage(entity.getImageUrl());
            if (b != null) {
                // Storing the bitmap on the entity lets later binds of the same item skip the
                // controller lookup.
                entity.setImage(b);
                viewHolder.image.setImageBitmap(entity.getImage());
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.VISIBLE);
                // The image stays gone and the progress view stays visible until a later bind
                // finds the bitmap.
                DownloadImageController.getInstance().downloadImage(context, entity.getImageUrl(),
                        ArticleType.NEWS);
            }
        } else {
            viewHolder.image.setImageBitmap(entity.getImage());
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.GONE);
        }

        viewHolder.title.setText(entity.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle row.
        if (!TextUtils.isEmpty(entity.getSeasonName())) {
            viewHolder.subtitle.setText(entity.getSeasonName());
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        viewHolder.label.setText(entity.getModifiedDate());

        // Positions 3, 6, 9 and so on show an ad; position 0 is excluded by the second test even
        // though 0 % 3 == 0.
        if (position % 3 == 0 && position > 0) {
            viewHolder.publisherAdView.setVisibility(View.VISIBLE);
            // Each row's ad view calls loadAd on its first bind at an ad position only.
            if (adRequest == null) {
                adRequest = new PublisherAdRequest.Builder().build();
            }
            // The flag belongs to the recycled view, not the position, so a row that loaded an ad
            // at position 3 and is reused at position 6 makes no new request there.
            if (!viewHolder.adLoaded) {
                viewHolder.adLoaded = true;
                viewHolder.publisherAdView.loadAd(adRequest);
            }
        } else {
            viewHolder.publisherAdView.setVisibility(View.GONE);
        }

        // Same as position + 1 < getCount(): with 5 items, position 3 warms item 4 and position 4
        // does nothing.
        if ((position + 1) <= getCount() - 1) {
            ProgramItem nextEntity = list.get(position + 1);

            if (nextEntity.getImage() == null) {
                Bitmap b = DownloadImageController.getInstance().getImage(
                        nextEntity.getImageUrl());
                if (b != null) {
                    nextEntity.setImage(b);
                } else {
                    DownloadImageController.getInstance().downloadImage(context,
                            nextEntity.getImageUrl(), ArticleType.NEWS);
                }
            }
        }

        // All five listeners do the same thing, and each captures the final entity of this bind,
        // so a recycled row opens its current item.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", entity.getId()));
            }
        });

        viewHolder.progress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", entity.getId()));
            }
        });

        viewHolder.title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", entity.getId()));
            }
        });

        viewHolder.subtitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", entity.getId()));
            }
        });

        viewHolder.label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", entity.getId()));
            }
        });

        return convertView;
    }

    /**
     * Linear scan that returns the first item whose image URL equals the argument, or null if none
     * does; imageUrl must not be null because equals is called on it, while items with a null URL
     * simply don't match.
     */
    public ProgramItem getProgramItemByUrl(String imageUrl) {
        for (ProgramItem e : list) {
            if (imageUrl.equals(e.getImageUrl())) {
                return e;
            }
        }
        return null;
    }
}
