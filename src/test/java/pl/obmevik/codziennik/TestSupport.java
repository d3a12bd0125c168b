/*
 * Starts a CodziennikServer on PORT over a fresh temporary folder and writes per-day events.xml
 * and program.xml files into it. It also runs the Robolectric main looper until the app's
 * background loading ends. Tests call startServer in @Before and stopServer in @After. writeDay
 * and writeFile need startServer first, because folder is set only there. startServer also clears
 * Core's static load state, so data left by one test cannot affect the next.
 */
package pl.obmevik.codziennik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import server.CodziennikServer;

/**
 * Runs the server's replacement (stubs/) on the port that the app's strings name, with a folder
 * of documents per date, and waits for the app's background work.
 */
final class TestSupport {
	static final int PORT = 18080;
	private static CodziennikServer server;
	static File folder;

	private TestSupport() {
	}

	/** Starts the server on an empty folder and routes the ad host through it; resets Core's state. */
	static void startServer() throws IOException {
		// Static fields survive between tests in one JVM; if downloadingEvents were left true,
		// waitForLoad would run until its time limit.
		Core.downloadingEvents = false;
		Core.dayEvents = null;
		Core.dayProgram = null;
		folder = Files.createTempDirectory("codziennik").toFile();
		server = CodziennikServer.start(folder, PORT);
		// Plain HTTP requests then go through the proxy at localhost:PORT, so requests to any host
		// name reach this server.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(PORT));
	}

	static void stopServer() {
		server.stop();
	}

	/** The date as the app writes it: 2026-12-6. */
	static String date(Calendar day) {
		// Nothing is zero-padded, unlike Event's date strings: 7 March 2026 gives 2026-3-7.
		return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
	}

	static void writeDay(Calendar day, String events, String program) throws IOException {
		File dir = new File(folder, date(day));
		// mkdirs returns false when the folder already exists, which is harmless: a second
		// writeDay for the same day overwrites both files.
		dir.mkdirs();
		Files.write(new File(dir, "events.xml").toPath(), events.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "program.xml").toPath(), program.getBytes(StandardCharsets.UTF_8));
	}

	static void writeFile(String name, String content) throws IOException {
		Files.write(new File(folder, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** Lets the main looper run until the condition holds, for 15 s at most. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 300 rounds with a 50 ms sleep give the 15 s limit. The looper is idled before each check
		// so that callbacks posted to the main thread have run.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until a day's events and programme have loaded and been shown. */
	static void waitForLoad() throws InterruptedException {
		waitUntil(() -> !Core.downloadingEvents);
	}
}
