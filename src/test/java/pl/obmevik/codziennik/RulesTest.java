/*
 * Checks Core's calendar rules and Event's date helpers while the default zone is Europe/Warsaw.
 * The rules cover which days count as holidays (Sundays, fixed feasts and the feasts that move
 * with Easter), the sun and moon time strings, Polish month and day names, reminder offsets and
 * the text form of dates. Every date comes from day(), which fixes the clock at noon. The default
 * zone is saved before each test and put back after it, so the change does not reach other test
 * classes.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.obmevik.codziennik.data.Event;

/** The calendar rules the day page rests on: holidays, sun and moon times, date strings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private TimeZone defaultZone;
	private Core core;

	@Before
	public void setUp() {
		defaultZone = TimeZone.getDefault();
		// The sun tests expect Warsaw wall-clock strings, so they hold only in this zone: summer
		// time in June and winter time in December.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"));
		// The cast holds only because the manifest's application class is Core.
		core = (Core) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(defaultZone);
	}

	private static Calendar day(int year, int month, int date) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time, including seconds and milliseconds, so two calls for the
		// same date give equal millisecond values; the round trip in
		// dateStringsSortAsTextAndReadBack depends on this.
		calendar.clear();
		// The month argument is 1-based and is shifted to Calendar's 0-based month, e.g. day(2026,
		// 12, 16) sets MONTH 11 at 12:00.
		calendar.set(year, month - 1, date, 12, 0);
		return calendar;
	}

	@Test
	public void holidaysAreSundaysFixedDaysAndEasterFeasts() {
		// 2026: Easter Sunday falls on 5 April.
		int[][] holidays = {{1, 1}, {1, 6}, {4, 5}, {4, 6}, {5, 1}, {5, 3}, {5, 24}, {6, 4}, {8, 15},
				{11, 1}, {11, 11}, {12, 24}, {12, 25}, {12, 26}};
		// The moving feasts follow Easter on 5 April: Easter Monday on 6 April, Pentecost Sunday
		// on 24 May (49 days on) and Corpus Christi on 4 June (60 days on). A failure message
		// names the date as month/day, e.g. 5/24.
		for (int[] h : holidays) {
			assertTrue(h[0] + "/" + h[1], core.isHoliday(day(2026, h[0], h[1])));
		}
		assertTrue(core.isHoliday(day(2026, 12, 20)));   // a Sunday
		assertFalse(core.isHoliday(day(2026, 12, 16)));  // a Wednesday
		assertFalse(core.isHoliday(day(2026, 4, 7)));    // the Tuesday after Easter
		assertFalse(core.isHoliday(day(2026, 6, 5)));    // the day after Corpus Christi
		// Christmas Eve is a holiday from 2025 on; 2024's fell on a Tuesday.
		assertFalse(core.isHoliday(day(2024, 12, 24)));
		// Easter 2025 was on 20 April.
		assertTrue(core.isHoliday(day(2025, 4, 21)));
		// 7 April 2025 is an ordinary Monday, so Easter Monday is worked out for each year rather
		// than tied to 2026's dates.
		assertFalse(core.isHoliday(day(2025, 4, 7)));
	}

	@Test
	public void sunAndMoonTimesAreWarsawsInTheLocalZone() {
		// Index 0 is sunrise, 1 sunset and 2 moonrise; the widget test also reads moonset at 3.
		String[] june = core.getSunMoonTimes(day(2026, 6, 21));
		// Warsaw's longest day: the sun rises a little after 4:10 and sets near 21:00 (CEST).
		assertTrue(june[0], june[0].matches("4:1\\d"));
		// The patterns fix the hour and allow a spread of minutes, e.g. sunset may read anything
		// from 20:00 to 21:59.
		assertTrue(june[1], june[1].matches("2[01]:\\d\\d"));
		String[] december = core.getSunMoonTimes(day(2026, 12, 21));
		// The December sunrise must fall between 7:30 and 7:49 and the sunset between 15:10 and
		// 15:29, in winter time.
		assertTrue(december[0], december[0].matches("7:[34]\\d"));
		assertTrue(december[1], december[1].matches("15:[12]\\d"));
		// The moon skips a rise about once a month; that day shows the plain mark.
		int skipped = 0;
		for (int date = 1; date <= 31; date++) {
			String[] times = core.getSunMoonTimes(day(2026, 1, date));
			// Each January day must give h:mm or hh:mm, or the --:-- mark exactly; any other form
			// fails.
			assertTrue(times[2], times[2].matches("\\d{1,2}:\\d\\d|--:--"));
			if (times[2].equals("--:--")) {
				skipped++;
			}
		}
		// The bounds reject a formula that never skips a moonrise as well as one that skips it
		// often.
		assertTrue(skipped >= 1 && skipped <= 2);
	}

	@Test
	public void namesOfMonthsAndDays() {
		assertEquals("Grudzień", core.getMonthName(Calendar.DECEMBER, false));
		// The genitive form is compared in lower case, so its capital letter is left open, while
		// the nominative must match exactly.
		assertEquals("grudnia", core.getMonthName(Calendar.DECEMBER, true).toLowerCase());
		assertEquals("Środa", core.getDayName(Calendar.WEDNESDAY));
		assertEquals("Niedziela", core.getDayName(Calendar.SUNDAY));
	}

	@Test
	public void remindersComeBeforeTheEventByTheChosenMinutes() {
		Event event = new Event();
		Calendar date = day(2026, 12, 16);
		// A reminder id is the index into this table, e.g. id 2 must give 10 × 60000 = 600000 ms
		// before noon, and id 0 gives the event time itself.
		int[] minutes = {0, 1, 10, 30, 60};
		for (int id = 0; id < minutes.length; id++) {
			Calendar reminder = event.calculateReminder(date, id);
			assertEquals(minutes[id] * 60000L, date.getTimeInMillis() - reminder.getTimeInMillis());
		}
		// calculateReminder must not move the event date it is given: after the five calls the
		// hour still reads 12.
		assertEquals(12, date.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void dateStringsSortAsTextAndReadBack() {
		Event event = new Event();
		Calendar date = day(2026, 3, 7);
		date.set(Calendar.HOUR_OF_DAY, 9);
		date.set(Calendar.MINUTE, 5);
		// The expected text is zero-padded in every field, which makes text order the same as time
		// order.
		String text = event.parseDateToString(date);
		assertEquals("2026-03-07 09:05:00", text);
		// Parsing the text back gives the same milliseconds only because day() cleared the seconds
		// and milliseconds.
		assertEquals(date.getTimeInMillis(), event.parseStringToDate(text).getTimeInMillis());
		// "2026-03-07" sorts below "2026-12-01" because the month has two digits; an unpadded "3"
		// would sort after "12".
		assertTrue(text.compareTo(event.parseDateToString(day(2026, 12, 1))) < 0);
	}
}
