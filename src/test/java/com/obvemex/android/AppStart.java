/*
 * Builds the launcher activity and waits until the latest list has rows and the poll layout is
 * visible. It lets late work settle, then prints the visible text tree depth-first and renders the
 * decor view into a PNG at its current size.
 */
package com.obvemex.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher would, against the stand-in server: waits for the home
 * screen's loads, prints what it shows and writes target/home.png. Run it with
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		final Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		waitFor(() -> ((ListView) home.findViewById(R.id.lv_main_latest)).getCount() > 0
				&& home.findViewById(R.id.layout_poll).getVisibility() == View.VISIBLE);
		// Gives background work still running after the condition held a second to finish. The
		// single waitFor(() -> true) then idles the main looper once so its posted results apply
		// before drawing.
		Thread.sleep(1000);
		waitFor(() -> true);

		System.out.println("Screen: " + home.getLocalClassName());
		print(home.getWindow().getDecorView());
		View screen = home.getWindow().getDecorView();
		// Measures with EXACTLY at the view's current width and height, so the drawn tree keeps
		// the size it already has.
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/home.png");
	}

	/**
	 * Walks the tree depth-first and returns at any view that is not VISIBLE, so a hidden parent
	 * hides its whole subtree. Only non-empty text is printed, including Buttons, since they
	 * extend TextView.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
