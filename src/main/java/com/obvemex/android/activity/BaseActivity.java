/*
 * Shared base for the app's screens. On each resume it sends a screen view named after the
 * activity class to the application's analytics tracker, and it wraps the base context so
 * Calligraphy fonts apply. Subclasses call its helpers for the header (weather info or a back
 * label), a single reused progress dialog, a failed-request toast, keyboard hiding and sizing a
 * list view to its rows. Its public handlers taking a View open the menu, live or weather screens,
 * or close the current one.
 */
package com.obvemex.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obvemex.android.R;
import com.obvemex.android.WapaApplication;
import com.obvemex.android.entity.Weather;
import com.obvemex.android.util.AlertUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements DialogInterface.OnCancelListener {
	private ProgressDialog progressDialog;

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only on create, so returning to a screen is sent as
		// another view.
		Tracker mTracker = WapaApplication.getInstance().getDefaultTracker();
        mTracker.setScreenName(getLocalClassName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping here, before the activity inflates any layout, lets Calligraphy apply its fonts
		// to the text views this activity inflates.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up button closes the screen, and super still runs and supplies the return
		// value.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * showWeatherLayout and showBackAction toggle the same two header views in opposite ways, so a
	 * layout that uses either must contain both ids.
	 */
	protected void showWeatherLayout() {
		findViewById(R.id.layout_header_weather).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_header_back).setVisibility(View.GONE);
	}

	/**
	 * Formats the temperature into the weather_info string and shows the weather bitmap; the
	 * weather header views must be in the current layout.
	 */
	protected void showWeatherInfo(Weather weather) {
		((TextView) findViewById(R.id.tv_header_weather)).setText(String.format(
			getString(R.string.weather_info),
			weather.getTemperatureInteger()
		));

		((ImageView) findViewById(R.id.iv_header_weather)).setImageBitmap(weather.getImage());
	}

	protected void showBackAction() {
		findViewById(R.id.layout_header_weather).setVisibility(View.GONE);
		findViewById(R.id.tv_header_back).setVisibility(View.VISIBLE);
	}

	public void onShowMenuClick(View view) {
		startActivity(new Intent(this, MenuActivity.class));
		overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
	}

	protected void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * One dialog per activity is created on first use and reused afterwards. Each call restyles
	 * the message at 1.5 times the default text size, makes the dialog non-cancelable and shows it
	 * again.
	 */
	protected void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		SpannableString styledMessage = new SpannableString(message);
		styledMessage.setSpan(new RelativeSizeSpan(1.5f), 0, styledMessage.length(), 0);
		progressDialog.setMessage(styledMessage);
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(this);
		progressDialog.show();
	}

	protected void showGetRequestError() {
		AlertUtil.showToast(this, getString(R.string.get_request_fail), Toast.LENGTH_SHORT);
	}

	/**
	 * This only dismisses the dialog; the instance is kept for the next showProgressDialog.
	 * Calling it before any dialog was shown does nothing.
	 */
	protected void cancelProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void onLiveClick(View view) {
		startActivity(new Intent(this, LiveActivity.class));
		overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
	}

	/**
	 * Gives the list a fixed height equal to all its rows plus dividers and a 20 dp margin. For
	 * example, three rows of 100 px, a 2 px divider and density 2 give 300 + 2 * 2 + 40 = 344 px.
	 * Without an adapter, nothing changes.
	 */
	protected void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();

		if (mAdapter != null) {
			int totalHeight = 0;
			// Rows are measured against the list's current width with an unspecified mode, so
			// their width does not limit their height.
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			View mView = null;

			for (int i = 0; i < mAdapter.getCount(); i++) {
				mView = mAdapter.getView(i, mView, listView);
				// Only the first row gets explicit layout params. Later rows are requested with
				// mView as the convert view, so an adapter that reuses it keeps those params.
				if (i == 0) {
					mView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
				}

				mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += mView.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();

			// With an empty adapter the height becomes 20 dp minus one divider height, because the
			// divider count is -1.
			params.height = totalHeight
					+ listView.getDividerHeight() * (mAdapter.getCount() - 1)
					+ (int) (20 * getResources().getDisplayMetrics().density);

			listView.setLayoutParams(params);
		}
	}

    public void onBackClick(View view) {
        finish();
    }

    public void onWeatherClick(View view) {
        // From the weather screen itself the click does nothing. Elsewhere the flags clear the
        // whole task, so the weather screen becomes the only one, and finish closes this one.
        if(!(this instanceof WeatherActivity)) {
			startActivity(new Intent(this, WeatherActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		finish();
	}
}
