/*
 * Fills gallery-style rows from LatestEntity items with an image, a title, a publish-date label
 * and, on some rows, an ad banner. Each row opens a configurable screen, and images are fetched
 * with a configurable ArticleType. An image is taken from the entity, then from
 * DownloadImageController, else a download is started while a progress view shows. Each bind also
 * warms the next entity's image, and getEntityByUrl finds an entity by image URL.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.obvemex.android.entity.LatestEntity;

import java.util.ArrayList;

public class SectionListAdapter extends MyBaseAdapter<LatestEntity> {

    /**
     * Views found once per inflated row and kept as its tag; adLoaded marks that this row's ad
     * view has already been given a request.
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
     * Shared by all rows; each row's ad view loads it on its first bind at an ad position.
     */
    private PublisherAdRequest adRequest;

    /**
     * Screen a row opens, and the type its images are fetched as.
     */
    private Class<?> screen;
    private ArticleType imageType;

    public SectionListAdapter(Context context) {
        // The one-argument form opens NewsActivity and fetches images as NEWS.
        this(context, NewsActivity.class, ArticleType.NEWS);
    }

    /**
     * The screen is used as the Intent's target class on every click, and imageType is passed with
     * every download request, both for the current row and for the next one.
     */
    public SectionListAdapter(Context context, Class<?> screen, ArticleType imageType) {
        super(context, new ArrayList<LatestEntity>());
        this.screen = screen;
        this.imageType = imageType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_list_item, null);
            viewHolder = new ViewHolderItem();

            viewHolder.publisherAdView = (PublisherAdView) convertView.findViewById(R.id.publisher_ad_view);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_gallery_list_item);
            viewHolder.progress = convertView.findViewById(R.id.progress_layout);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_gallery_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_gallery_subtitle);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_gallery_label);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        final LatestEntity entity = list.get(position);

        // Same lookup order as the other image rows: entity bitmap, controller bitmap, then a
        // download with the progress view in place of the image.
        if (entity.getImage() == null) {
            Bitmap b = DownloadImageController.getInstance().getImage(entity.getImageUrl());
            if (b != null) {
                // Caching on the entity avoids the controller lookup on later binds.
                entity.setImage(b);
                viewHolder.image.setImageBitmap(entity.getImage());
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.VISIBLE);
                DownloadImageController.getInstance().downloadImage(context, entity.getImageUrl(),
                        imageType);
            }
        } else {
            viewHolder.image.setImageBitmap(entity.getImage());
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.GONE);
        }

        viewHolder.title.setText(entity.getTitle());
        // The label shows the publish date.
        viewHolder.label.setText(entity.getPublishDate());

        // Warms the next entity's image when one exists: with 3 items, position 1 warms item 2 and
        // position 2 warms nothing.
        if ((position + 1) <= getCount() - 1) {
            LatestEntity nextEntity = list.get(position + 1);

            if (nextEntity.getImage() == null) {
                Bitmap b = DownloadImageController.getInstance().getImage(
                        nextEntity.getImageUrl());
                if (b != null) {
                    nextEntity.setImage(b);
                } else {
                    DownloadImageController.getInstance().downloadImage(context,
                            nextEntity.getImageUrl(), imageType);
                }
            }
        }

        // An ad shows on positions 3, 6, 9 and so on, but never on position 0.
        if (position % 3 == 0 && position > 0) {
            viewHolder.publisherAdView.setVisibility(View.VISIBLE);
            if (adRequest == null) {
                adRequest = new PublisherAdRequest.Builder().build();
            }
            // The flag is per recycled view, so a row already loaded at one ad position keeps that
            // ad when it is reused at another ad position.
            if (!viewHolder.adLoaded) {
                viewHolder.adLoaded = true;
                viewHolder.publisherAdView.loadAd(adRequest);
            }
        } else {
            viewHolder.publisherAdView.setVisibility(View.GONE);
        }

        // Every part of the row opens the adapter's screen with this entity's id; listeners are
        // replaced on each bind so a recycled row uses its current entity.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, screen).putExtra("id", entity.getId()));
            }
        });

        viewHolder.progress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, screen).putExtra("id", entity.getId()));
            }
        });

        viewHolder.title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, screen).putExtra("id", entity.getId()));
            }
        });

        viewHolder.subtitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, screen).putExtra("id", entity.getId()));
            }
        });

        viewHolder.label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, screen).putExtra("id", entity.getId()));
            }
        });

        return convertView;
    }

    /**
     * Returns the first entity whose image URL equals the argument, or null; the argument must not
     * be null.
     */
    public LatestEntity getEntityByUrl(String imageUrl) {
        for (LatestEntity e : list) {
            if (imageUrl.equals(e.getImageUrl())) {
                return e;
            }
        }
        return null;
    }
}
