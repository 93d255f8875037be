/*
 * Fills list rows from RelatedArticleEntity items with an image, a title and the modified date
 * rendered from HTML. There is no progress view: a default drawable shows while a NEWS-type
 * download is requested. A bitmap that DownloadImageController already has is stored on the
 * entity, and getEntityByUrl finds an entry by image URL.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.RelatedArticleEntity;

import java.util.ArrayList;

public class RelatedArticlesListAdapter extends MyBaseAdapter<RelatedArticleEntity> {

    /**
     * Child views found once per inflated row and reused through the row's tag.
     */
    private class ViewHolderItem {
        ImageView image;
        TextView title;
        TextView subtitle;
    }

    public RelatedArticlesListAdapter(Context context) {
        super(context, new ArrayList<RelatedArticleEntity>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.related_articles_list_item,
                    null);
            viewHolder = new ViewHolderItem();

            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_news_list_item);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_news_list_item_title);
            viewHolder.subtitle = (TextView) convertView
                    .findViewById(R.id.tv_news_list_item_subtitle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        RelatedArticleEntity entity = getItem(position);

        if (entity.getImage() == null) {
            Bitmap b = DownloadImageController.getInstance().getImage(entity.getImageUrl());
            if (b != null) {
                // Cached on the entity so the next bind of this item uses it directly.
                entity.setImage(b);
                viewHolder.image.setImageBitmap(entity.getImage());
            } else {
                // Setting the placeholder also clears a bitmap left from the item this recycled
                // row showed before.
                viewHolder.image.setImageResource(R.drawable.default_image);
                DownloadImageController.getInstance().downloadImage(context, entity.getImageUrl(),
                        ArticleType.NEWS);
            }
        } else {
            viewHolder.image.setImageBitmap(entity.getImage());
        }

        viewHolder.title.setText(entity.getTitle());
        // The date string is parsed with Html.fromHtml, so tags and entities in it show as styled
        // text rather than literally.
        viewHolder.subtitle.setText(Html.fromHtml(entity.getModifiedDate()));

        return convertView;
    }

    /**
     * Linear scan for the first entry whose image URL equals the argument; null when none matches,
     * and the argument itself must not be null.
     */
    public RelatedArticleEntity getEntityByUrl(String imageUrl) {
        for (RelatedArticleEntity e : list) {
            if (imageUrl.equals(e.getImageUrl())) {
                return e;
            }
        }
        return null;
    }
}
