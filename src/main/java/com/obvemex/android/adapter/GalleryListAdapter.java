package com.obvemex.android.adapter;

import android.content.Context;

import com.obvemex.android.activity.GalleryActivity;
import com.obvemex.android.entity.ArticleType;

/**
 * Adapter for gallery rows: the section rows, opening GalleryActivity and fetching gallery images.
 */
public class GalleryListAdapter extends SectionListAdapter {

    public GalleryListAdapter(Context context) {
        // Same rows as SectionListAdapter. A tap opens GalleryActivity and images are fetched as
        // ArticleType.GALLERY.
        super(context, GalleryActivity.class, ArticleType.GALLERY);
    }
}
