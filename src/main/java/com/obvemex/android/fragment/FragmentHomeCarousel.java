/*
 * Shows one featured item as a carousel page, with its image (or a progress view while the bitmap
 * is missing) and its title. A tap on the image, progress view or title opens NewsActivity with
 * the item's id as the extra id. setEntity must run before the view is created, because
 * onCreateView reads the entity's title and image. updateImage stores a bitmap on the entity and
 * repaints only once the view exists.
 */
package com.obvemex.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.entity.FeaturedEntity;

public class FragmentHomeCarousel extends Fragment implements View.OnClickListener {

	private FeaturedEntity entity;
	private ImageView image;
	private View progress;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_carousel, null);

		image = (ImageView) view.findViewById(R.id.iv_home_carousel);
		image.setOnClickListener(this);
		
		progress = view.findViewById(R.id.progress_layout);
		progress.setOnClickListener(this);
		setImage();

		TextView title = (TextView) view.findViewById(R.id.tv_home_carousel_title);
		title.setOnClickListener(this);
		title.setText(entity.getTitle());
		
		return view;
	}

	public FeaturedEntity getEntity() {
		return entity;
	}

	public void setEntity(FeaturedEntity entity) {
		this.entity = entity;
	}

	public void updateImage(Bitmap bitmap) {
		entity.setImage(bitmap);
		// image is null until onCreateView runs, and the bitmap kept on the entity is picked up by
		// setImage when the view is built.
		if (image != null) {
			setImage();
		}
	}

	/**
	 * With no bitmap, the default image is set but hidden (INVISIBLE keeps its layout space) and
	 * the progress view shows. Once a bitmap exists the two swap.
	 */
	private void setImage() {
		if (entity.getImage() != null) {
			image.setImageBitmap(entity.getImage());	
			image.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		} else {
			image.setImageResource(R.drawable.default_image);
			image.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The single handler serves all three clickable views, so every tap opens the same article.
	 */
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("id", entity.getId()));
	}

}
