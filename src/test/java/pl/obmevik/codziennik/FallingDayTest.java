/*
 * Checks the page Home starts on the day's first launch. setUp starts Home with a launcher intent
 * and keeps the FallingDay intent it queues. Each test writes ad.json, builds the page from that
 * intent, and waits until the banner WebView has been given either HTML data or a URL. When the ad
 * has both href and img, the banner is inline HTML linking the image; when either is missing, the
 * banner loads the HtmlAdUrl page instead.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** J11 falling page: started by Home on the day's first launch, its ad banner and finish button. */
@RunWith(RobolectricTestRunner.class)
public class FallingDayTest {
	/**
	 * The intent Home queued in setUp; open builds one page from it for each ad.
	 */
	private Intent falling;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		Home home = Robolectric.buildActivity(Home.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		TestSupport.waitForLoad();
		falling = shadowOf(home).getNextStartedActivity();
		assertEquals(FallingDay.class.getName(), falling.getComponent().getClassName());
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Opens the falling page as Home asked for it, with this ad on the stand-in, until its banner loads. */
	private FallingDay open(String ad) throws Exception {
		TestSupport.writeFile("ad.json", ad);
		FallingDay page = Robolectric.buildActivity(FallingDay.class, falling).setup().get();
		// Either kind of load ends the wait, because which one happens depends on the fields in
		// the ad.
		TestSupport.waitUntil(() -> banner(page).getLastLoadDataWithBaseURL() != null || banner(page).getLastLoadedUrl() != null);
		return page;
	}

	private static ShadowWebView banner(FallingDay page) {
		return shadowOf((WebView) page.findViewById(R.id.WebView));
	}

	@Test
	public void showsTheAdAsALinkAroundItsImageAndFinishes() throws Exception {
		FallingDay page = open("{\"href\": \"http://klik.example/?a=1&b=2\", \"img\": \"http://localhost:18080/ad.png\"}");
		String html = banner(page).getLastLoadDataWithBaseURL().data;
		// The & in the href must appear escaped as &amp; inside the HTML attribute.
		assertTrue(html, html.contains("<a href=\"http://klik.example/?a=1&amp;b=2\"><img src=\"http://localhost:18080/ad.png\"></a>"));
		assertEquals("text/html", banner(page).getLastLoadDataWithBaseURL().mimeType);

		page.findViewById(R.id.BtnFinish).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void withoutHrefOrImgLoadsTheAdPage() throws Exception {
		// Each JSON object is missing one of the two fields; both must fall back to the URL load,
		// with no HTML data given to the WebView.
		for (String ad : new String[]{"{\"img\": \"http://localhost:18080/ad.png\"}", "{\"href\": \"http://klik.example/\"}"}) {
			FallingDay page = open(ad);
			assertEquals(ad, page.getString(R.string.HtmlAdUrl), banner(page).getLastLoadedUrl());
			assertNull(banner(page).getLastLoadDataWithBaseURL());
		}
	}
}
