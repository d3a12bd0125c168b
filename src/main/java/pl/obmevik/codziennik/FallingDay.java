/*
 * Shows a page with a close button and an ad banner, leaving with a falling exit animation.
 * onCreate picks a background from the screen height, sizes the banner from the screen width in
 * the same three steps as the events list, and requests the ad from dataService. Banner links open
 * in another app, and destroying the activity logs an Analytics event.
 */
package pl.obmevik.codziennik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import org.json.JSONObject;

import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.Log;

public class FallingDay extends Activity {
	private Core core;
	private DataService dataService;
	
	private EasyTracker easyTracker;

	private View btnFinish;
	private WebView webView;

	/**
	 * Starts Analytics activity tracking, paired with activityStop in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Logged each time the activity is destroyed, not only when BtnFinish is pressed.
		easyTracker
		.send(MapBuilder.createEvent("akcja_UI",
				"inne", "zerwana_kartka", null)
				.build());
	}

	@Override
	public void onPause() {
		// No enter animation and the falling exit animation, set before the superclass call.
		overridePendingTransition(0, R.anim.falling);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		easyTracker = EasyTracker.getInstance(this);

		Log.v("RetroCalendar", "FallingDay onCreate");

		setContentView(R.layout.falling_day_layout);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int h = metrics.heightPixels;
		// The default background is replaced only for heights of exactly 800 px or above 1040 px:
		// a 1280 px screen gets the 1136 variant, while 960 px keeps the default.
		getWindow().setBackgroundDrawableResource(
				R.drawable.bg_falling_day);
		if (h == 800) {
			getWindow()
					.setBackgroundDrawableResource(
							R.drawable.bg_falling_day_800);
		} else if (h > 1040) {
			getWindow()
					.setBackgroundDrawableResource(
							R.drawable.bg_falling_day_1136);
		}

		core = (Core) getApplication();
		dataService = core.getDataService();

		// buttons
		btnFinish = findViewById(R.id.BtnFinish);
		btnFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing runs onPause with its falling animation and then onDestroy with its
				// Analytics event.
				finish();
			}
		});
		// banner
		webView = (WebView) findViewById(R.id.WebView);
		webView.setPadding(0, 0, 0, 0);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		ViewGroup.LayoutParams wvParams = webView.getLayoutParams();
		int screenWidth = metrics.widthPixels;
		// The banner size comes from the screen width in pixels; for example, a 480 px wide screen
		// gets 480 x 75 at scale 75.
		if (screenWidth >= 1080) { // banner 1080 X 168
			wvParams.height = 168;
			wvParams.width = 1080;
			webView.setInitialScale(169);
		} else if (screenWidth >= 640) { // banner 640 X 100
			wvParams.height = 100;
			wvParams.width = 640;
			webView.setInitialScale(100);
		} else { // banner 480 X 75 - 75% skali wysokosci, 480 /
					// 640 = 75% skali szerokosci
			wvParams.height = 75;
			wvParams.width = 480;
			webView.setInitialScale(75);
		}

		// Every link the banner tries to open is logged under the spadająca_kartka label and
		// opened through ACTION_VIEW, and returning true stops the WebView from loading it.
		WebViewClient clickedWebClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Google Analytics
				easyTracker
						.send(MapBuilder.createEvent("banner_klik",
								"spadająca_kartka", url, null)
								.build());
				
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
				
				return true;
			}
		};
		webView.setWebViewClient(clickedWebClient);

		requestAd();
	}
	
	private void requestAd() {
		// When offline no request is made, and the banner keeps the visibility set in its layout.
		if (core.isOnline()) {
			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					Log.e("RetroCalendar", response.toString());

					String adUrl = response.optString("href");
					String adImg = response.optString("img");
					// A missing or empty href or img falls back to the page from the HtmlAdUrl
					// resource.
					if (TextUtils.isEmpty(adUrl) || TextUtils.isEmpty(adImg)) {
						webView.loadUrl(getString(R.string.HtmlAdUrl));
						webView.setVisibility(View.VISIBLE);
					} else {
						// Both values are HTML-escaped, so quotes or angle brackets cannot break
						// out of the href and src attributes.
						String htmlCode = "<html><body style=\"margin: 0; padding: 0\"><a href=\""
								+ TextUtils.htmlEncode(adUrl) + "\"><img src=\""
								+ TextUtils.htmlEncode(adImg) + "\"></a></html>";
						webView.loadDataWithBaseURL("", htmlCode, "text/html",
								"UTF-8", "");
						webView.setVisibility(View.VISIBLE);
					}
				}
			};

			// Errors are ignored and the banner is left as it is.
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {

				}
			};
			dataService.getJsonAd(this, listener, errorListener);
		}
	}
}
