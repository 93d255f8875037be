/*
 * Shows a program's second screen, with a white-styled header (title, day, time, background, logo
 * and sponsor images) and a WebView loading the trivia page from BaseService.TRIVIA_URL and the
 * program's slug. The program comes from the host ProgramActivity. onResume takes each missing
 * image from DownloadImageController's cache or requests a download. A GetImagesTask.UPDATE_IMAGE
 * broadcast caught by receiver turns the finished image into a bitmap on the program. The receiver
 * lives from onResume to onPause, and onPause also cancels downloads.
 */
package com.obvemex.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.ProgramActivity;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.entity.Program;
import com.obvemex.android.http.BaseService;
import com.obvemex.android.task.GetImagesTask;

public class FragmentProgramSecondScreen extends Fragment {

	/**
	 * Host activity, whose program stores the bitmaps this fragment fetches.
	 */
	private ProgramActivity activity;
	private DownloadImageController downloadImageController;
	/**
	 * Taken from activity.getProgram() in initComponents. updateImages reads bitmaps through this
	 * reference while the setters write through activity.getProgram(), so both must be the same
	 * program for new bitmaps to appear.
	 */
	private Program program;

	private ImageView background;
	private ImageView logo;
	private ImageView sponsor;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_program_second_screen,
				null);

		initComponents(view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registered before the null check so that onPause's unregister always has a matching
		// registration, since unregistering a receiver that was never registered throws.
		getActivity().registerReceiver(receiver,
				new IntentFilter(GetImagesTask.UPDATE_IMAGE));
		if (program == null) {
			return;
		}

		Bitmap bitmap;
		// Each of the three images goes through the same steps. A bitmap already on the program is
		// kept. Otherwise a cached bitmap is stored and repainted, or else a download starts whose
		// finishing broadcast the receiver matches by URL.
		if (program.getSecondScreen().getBackgroundImage() == null) {
			bitmap = downloadImageController.getImage(program.getSecondScreen()
					.getBackgroundImageUrl());

			if (bitmap == null) {
				downloadImageController.downloadImage(getActivity(), program
						.getSecondScreen().getBackgroundImageUrl(),
						ArticleType.SECOND_SCREEN);
			} else {
				activity.getProgram().getSecondScreen()
						.setBackgroundImage(bitmap);
				updateImages();
			}
		}

		if (program.getSecondScreen().getLogoImage() == null) {
			bitmap = downloadImageController.getImage(program.getSecondScreen()
					.getLogoImageUrl());

			if (bitmap == null) {
				downloadImageController.downloadImage(getActivity(), program
						.getSecondScreen().getLogoImageUrl(),
						ArticleType.SECOND_SCREEN);
			} else {
				activity.getProgram().getSecondScreen().setLogoImage(bitmap);
				updateImages();
			}
		}

		if (program.getSecondScreen().getSponsorImage() == null) {
			bitmap = downloadImageController.getImage(program.getSecondScreen()
					.getSponsorImageUrl());

			if (bitmap == null) {
				downloadImageController.downloadImage(getActivity(), program
						.getSecondScreen().getSponsorImageUrl(),
						ArticleType.SECOND_SCREEN);
			} else {
				activity.getProgram().getSecondScreen()
						.setSponsorImage(bitmap);
				updateImages();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Because unregistering happens here, a download finishing while paused is not applied,
		// and the next onResume looks the URL up in the cache again.
		getActivity().unregisterReceiver(receiver);

		// Pending downloads are dropped, and onResume requests again any image still missing from
		// the program.
		downloadImageController.cancelDownloads();
	}

	private void initComponents(View view) {
		downloadImageController = DownloadImageController.getInstance();
		program = activity.getProgram();
		// A fragment restored before the activity has its program again stays empty; the activity
		// shows the videos list once the program is back.
		if (program == null) {
			return;
		}

		// Restyles the shared program header for this tab by hiding the video-list header image
		// and turning the title, day, time and divider white.
		view.findViewById(R.id.iv_header_program_video_list).setVisibility(
				View.GONE);
		((TextView) view.findViewById(R.id.tv_program_detail_name))
				.setText(program.getTitle());
		((TextView) view.findViewById(R.id.tv_program_detail_name))
				.setTextColor(getResources()
						.getColor(android.R.color.white));
		((TextView) view.findViewById(R.id.tv_program_detail_day))
				.setText(program.getDay());
		((TextView) view.findViewById(R.id.tv_program_detail_day))
				.setTextColor(getResources().getColor(
						android.R.color.white));
		((TextView) view.findViewById(R.id.tv_program_detail_time))
				.setText(program.getTime());
		((TextView) view.findViewById(R.id.tv_program_detail_time))
				.setTextColor(getResources().getColor(
						android.R.color.white));

		view.findViewById(R.id.vi_program_detail_divider)
				.setBackgroundColor(
						getResources().getColor(android.R.color.white));

		view.findViewById(R.id.layout_program_video_second_screen)
				.setBackgroundResource(
						R.drawable.background_rounded_program_info_black);

		// The option bar shows the second-screen label in white and the videos label in dark gray.
		view.findViewById(R.id.vi_option_divider)
				.setBackgroundColor(
						getActivity().getResources().getColor(
								android.R.color.white));
		((TextView) view.findViewById(R.id.tv_option_videos))
				.setTextColor(getActivity().getResources().getColor(
						R.color.dark_gray));
		((TextView) view.findViewById(R.id.tv_option_second))
				.setTextColor(getActivity().getResources().getColor(
						android.R.color.white));

		view.findViewById(R.id.background_gradient).setVisibility(View.INVISIBLE);

		background = (ImageView) view.findViewById(R.id.iv_header_program_second_screen);
		logo = (ImageView) view.findViewById(R.id.iv_header_program_logo);
		sponsor = (ImageView) view.findViewById(R.id.iv_header_program_sponsor);
		progress = view.findViewById(R.id.progress_layout);
		// On a first visit no image has loaded yet, so the background falls back to the progress view.
		updateImages();

		WebView webview = (WebView) view.findViewById(R.id.web_view);
		WebSettings settings = webview.getSettings();
		// JavaScript is enabled for the trivia page, and overview mode with a wide viewport fits
		// the page width to the screen.
		settings.setJavaScriptEnabled(true);
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		// This dialog closes only when the page reports 100 percent progress while the fragment is
		// still attached.
		activity.showProgressDialog();

		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// A page still loading when the fragment detaches finds activity cleared.
				if (progress == 100 && activity != null) {
					activity.cancelProgressDialog();
				}
			}
		});

		// Tapped links open in the external browser and close this screen
		webview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					WebView.HitTestResult hr = ((WebView) v).getHitTestResult();

					// Only taps on a link anchor are consumed. Other touches return false, so the
					// WebView still scrolls and handles them.
					if (hr.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
						String url = hr.getExtra();

						// An anchor that yields no URL falls back to the trivia page for this
						// program's slug.
						if (TextUtils.isEmpty(url)) {
							url = String.format(BaseService.TRIVIA_URL,
									activity.getProgram()
											.getSecondScreenSlug());
						}

						// Removes every occurrence of that query text. For example, a link ending
						// in /quiz?ui=minimal becomes /quiz, and other query strings stay as they
						// are.
						url = url.replace("?ui=minimal", "");

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);

						getActivity().finish();

						return true;
					}
				}

				return false;
			}
		});

		// The page loads after both listeners are attached, so the progress callback sees the load
		// from its start.
		webview.loadUrl(String.format(BaseService.TRIVIA_URL, activity
				.getProgram().getSecondScreenSlug()));
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Only UPDATE_IMAGE is handled, which matches the single filter registered in
			// onResume.
			switch (intent.getAction()) {
				case GetImagesTask.UPDATE_IMAGE:
					// The extra uses the same UPDATE_IMAGE constant as its key and holds the URL
					// compared below.
					String imageUrl = intent.getExtras().getString(
							GetImagesTask.UPDATE_IMAGE);
					if (program == null) {
						break;
					}

					// The URL selects which bitmap to set, read back from the controller's cache.
					// A URL matching none of the three is ignored. If two images share one URL,
					// only the first match in background, logo, sponsor order is set.
					if (imageUrl.equals(program.getSecondScreen()
							.getBackgroundImageUrl())) {
						activity.getProgram()
								.getSecondScreen()
								.setBackgroundImage(
										downloadImageController
												.getImage(imageUrl));
						updateImages();
					} else if (imageUrl.equals(program.getSecondScreen()
							.getLogoImageUrl())) {
						activity.getProgram()
								.getSecondScreen()
								.setLogoImage(
										downloadImageController
												.getImage(imageUrl));
						updateImages();
					} else if (imageUrl.equals(program.getSecondScreen()
							.getSponsorImageUrl())) {
						activity.getProgram()
								.getSecondScreen()
								.setSponsorImage(
										downloadImageController
												.getImage(imageUrl));
						updateImages();
					}

					break;
			}
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Both branches cast to ProgramActivity, so the host must be one, or a ClassCastException
		// is thrown here.
		if (context instanceof LoginActivity) {
			activity = (ProgramActivity) context;
		} else {
			activity = (ProgramActivity) getActivity();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared here, so callbacks that run after detach must check activity.
		activity = null;
	}

	/**
	 * Dereferences program and the views without checks, so callers test program for null first.
	 */
	private void updateImages() {
		// Background and progress view are exclusive, with one VISIBLE and the other GONE. Logo
		// and sponsor keep their current content until a bitmap arrives.
		if (program.getSecondScreen().getBackgroundImage() != null) {
			background.setImageBitmap(program.getSecondScreen()
					.getBackgroundImage());
			background.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		} else {
			background.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		}

		if (program.getSecondScreen().getLogoImage() != null) {
			logo.setImageBitmap(program.getSecondScreen().getLogoImage());
		}

		if (program.getSecondScreen().getSponsorImage() != null) {
			sponsor.setImageBitmap(program.getSecondScreen().getSponsorImage());
		}
	}

}
