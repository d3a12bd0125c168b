/*
 * Exercises favourites across Home, EventDetails and FavouriteEvents, using RemindersTest's
 * helpers to write a day, show it on Home and open the details for a bar. like taps the heart and
 * asserts both the icon's resource and the latest toast, so each call checks which way the toggle
 * went. A new FavouriteEvents is built from Home's button for every check. The last step hands the
 * details screen's result code back to the list to check that it updates.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J6 favourites: liked in an event's details, listed from Home's favourites button. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	private static FavouriteEvents favourites(Home home) {
		home.findViewById(R.id.BtnFavourites).performClick();
		// Builds the screen from the intent the favourites button queued on Home.
		return Robolectric.buildActivity(FavouriteEvents.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/**
	 * Checks the icon and the toast together, because one tap both flips the icon and announces
	 * the new state.
	 */
	private static void like(EventDetails details, int icon, int toast) {
		details.findViewById(R.id.BtnLike).performClick();
		assertEquals(icon, RemindersTest.icon(details, R.id.BtnLike));
		assertEquals(details.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLikedEventIsListedOpensFromTheListAndLeavesItWhenUnliked() throws Exception {
		RemindersTest.writeDay(1, "21:00");
		Home home = RemindersTest.showDay(1);
		// With no favourites, the NoFavs message is shown and the list is gone.
		FavouriteEvents none = favourites(home);
		assertEquals(View.VISIBLE, none.findViewById(R.id.NoFavs).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.EventsList).getVisibility());

		EventDetails details = RemindersTest.open(home, R.id.MusicEventBar);
		assertEquals(R.drawable.ic_like, RemindersTest.icon(details, R.id.BtnLike));
		like(details, R.drawable.ic_like_red, R.string.FavAdded);
		// Liking and then unliking leaves nothing stored, so a new list shows the empty state
		// again before the concert is liked for good.
		like(details, R.drawable.ic_like, R.string.FavRemoved);
		assertEquals(View.VISIBLE, favourites(home).findViewById(R.id.NoFavs).getVisibility());
		like(details, R.drawable.ic_like_red, R.string.FavAdded);

		FavouriteEvents favs = favourites(home);
		ListView list = favs.findViewById(R.id.EventsList);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getCount());
		// The list starts the details for a result, so the unlike made there reaches the list only
		// once its result code is passed back through receiveResult.
		shadowOf(list).performItemClick(0);
		ShadowActivity.IntentForResult started = shadowOf(favs).getNextStartedActivityForResult();
		EventDetails fav = Robolectric.buildActivity(EventDetails.class, started.intent).setup().get();
		assertEquals("Koncert", ((TextView) fav.findViewById(R.id.Title)).getText().toString());
		like(fav, R.drawable.ic_like, R.string.FavRemoved);
		shadowOf(favs).receiveResult(started.intent, shadowOf(fav).getResultCode(), null);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, favs.findViewById(R.id.NoFavs).getVisibility());
	}

	@Test
	public void aFavouriteMatchesTheSameEventOnlyOnItsOwnDay() throws Exception {
		RemindersTest.writeDay(0, "21:00");
		RemindersTest.writeDay(1, "21:00");
		like(RemindersTest.open(RemindersTest.showDay(1), R.id.MusicEventBar), R.drawable.ic_like_red, R.string.FavAdded);
		assertEquals(R.drawable.ic_like, RemindersTest.icon(RemindersTest.open(RemindersTest.showDay(0), R.id.MusicEventBar), R.id.BtnLike));
		assertEquals(R.drawable.ic_like_red, RemindersTest.icon(RemindersTest.open(RemindersTest.showDay(1), R.id.MusicEventBar), R.id.BtnLike));
	}
}
