package com.obvemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the stand-in server of stubs/server, which it starts
 * when nothing listens on port 443 yet and stops when the test JVM ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The field is static, so at most one server runs per JVM; a server already on port 443 is
		// reused and is not stopped here.
		if (server != null || listening()) {
			return;
		}
		// Runs the single-file source with the same java as the tests; launching a source file
		// needs Java 11 or later.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/StandInServer.java").redirectErrorStream(true).start();
		// Ends the server with the test JVM, whichever test class started it.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line;
		// Echoes the server's output until its ready line; with no timeout, this blocks until the
		// line appears or the output ends.
		while ((line = out.readLine()) != null && !line.contains("stand-in server ready")) {
			System.out.println(line);
		}
		// Null means the output ended before the ready line.
		if (line == null) {
			throw new IllegalStateException("stand-in server did not start");
		}
		// Keeps draining the output so the server never stalls on a full pipe.
		new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } }).start();
	}

	private static boolean listening() {
		try (Socket socket = new Socket()) {
			// Waits up to 500 ms; any failure counts as not listening.
			socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Takes the step with the app's background tasks held back and pauses its screen while they are
	 * still in flight, as when the user leaves at once; then lets them run and resumes the screen.
	 */
	protected static <T extends Activity> T pausedDuring(Callable<ActivityController<T>> step) throws Exception {
		PausedExecutorService held = new PausedExecutorService();
		// Background tasks started from here are queued in held instead of running.
		ShadowPausedAsyncTask.overrideExecutor(held);
		// The pause lands while every queued task is still unfinished.
		ActivityController<T> controller = step.call().pause();
		// Restored before the held tasks run, so tasks started later, as on resume, run at once.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		held.runAll();
		// Delivers the results that the held tasks posted, so they arrive while the screen is
		// paused.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.resume().get();
	}

	/** Opens the screen and pauses it while the loads it started are still in flight. */
	protected static <T extends Activity> T pausedWhileLoading(Class<T> screen, Intent intent) throws Exception {
		return pausedDuring(() -> Robolectric.buildActivity(screen, intent).setup());
	}

	/** Runs the main looper until the condition holds, as the app's tasks finish in the background. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idles first so results already posted land before each check. The condition is
			// tested before the deadline, so a late success still passes, and the 20 ms sleep lets
			// background threads progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}
}
