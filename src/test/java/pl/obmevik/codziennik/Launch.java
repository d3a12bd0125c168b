/*
 * Starts the app the way a launcher would and reports what the screen shows. If launch.data names
 * a folder, CodziennikServer serves it and the proxy properties send the app's HTTP through it.
 * Home is then built from the launcher intent, the run waits for the day's downloads, and every
 * visible, non-empty TextView that has an id is printed by its resource name. Last, the window is
 * laid out at 480x800 and written to target/home.png.
 */
package pl.obmevik.codziennik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.CodziennikServer;

/**
 * The start: does the host's part of launching the app, as Android would start the activity that
 * the manifest marks MAIN/LAUNCHER, then prints what the screen shows and writes target/home.png.
 * Not a test: run it with `mvn -B test -Dtest=Launch [-Dlaunch.data=FOLDER]`, where FOLDER is
 * served by stubs/server/CodziennikServer.java as the app's server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		String data = System.getProperty("launch.data");
		CodziennikServer server = null;
		// With no folder given, no server starts and no proxy is set, so the app's requests go
		// wherever they would go without this run.
		if (data != null && !data.isEmpty()) {
			server = CodziennikServer.start(new File(data), 18080);
			// These standard networking properties route the JVM's HTTP connections through
			// localhost:18080, where the server was just started.
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", "18080");
		}
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Home home = Robolectric.buildActivity(Home.class, launcher).setup().get();
			// The day's events and programme load on other threads and answer on the main looper.
			for (int i = 0; i < 200 && Core.downloadingEvents; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// An extra half second and one more idle let work posted after the downloads, such as
			// pictures, reach the views.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			View screen = home.getWindow().getDecorView();
			print(screen);
			// Only the first queued start is reported; on a first launch this is the falling page.
			Intent started = shadowOf(home).getNextStartedActivity();
			System.out.println("Started: " + (started == null ? "nothing" : started.getComponent().getShortClassName()));

			// Exact 480x800 measure and layout give the window a known size before drawing; with
			// NATIVE graphics mode, draw produces real pixels in the bitmap.
			screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/home.png");
			// The path is relative to the working directory, and FileOutputStream throws if the
			// target folder does not exist.
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen: " + png.getAbsolutePath());
		} finally {
			// The server stops even when the launch or rendering throws.
			if (server != null) {
				server.stop();
			}
		}
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id are skipped, because getResourceEntryName needs a real resource id.
		if (view instanceof TextView && view.getId() != View.NO_ID && ((TextView) view).getText().length() > 0) {
			String name = view.getResources().getResourceEntryName(view.getId());
			System.out.println(name + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
