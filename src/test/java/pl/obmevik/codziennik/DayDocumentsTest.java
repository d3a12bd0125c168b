/*
 * Checks how DataService reads the day's events and the cinema programme from the test server's
 * documents.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;

/** The rules by which the day's events and the cinema programme are read from the server. */
@RunWith(RobolectricTestRunner.class)
public class DayDocumentsTest {
	private DataService dataService;

	@Before
	public void setUp() throws Exception {
		// The server starts before DataService is taken from the Core application, and tearDown
		// stops it after each test.
		TestSupport.startServer();
		dataService = ((Core) RuntimeEnvironment.getApplication()).getDataService();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/**
	 * Every test uses a different date of one fixed month and year at 15:30, so the documents
	 * written for one test do not serve another.
	 */
	private static Calendar day(int date) {
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.DECEMBER, date, 15, 30);
		return day;
	}

	@Test
	public void eventsKeepTheirTypeAttributesAndTheSpecialDay() throws Exception {
		// The type attribute arrives in lower, mixed and upper case, and quotes appear in a title
		// and a description.
		TestSupport.writeDay(day(16), "<items><special image=\"http://s/special.png\"><title>Dzień 'Specjalny'</title></special>"
				+ "<item type=\"musicpromo\" time=\"20:00\" image=\"http://s/i.png\" link=\"http://s/l\" video=\"http://s/v.mp4\">"
				+ "<title>Rock'n'roll</title><description>O'Neil gra</description></item>"
				+ "<item type=\"Quote\"><title>Cytat</title></item>"
				+ "<item type=\"CURIOSITY\"><title>Ciekawostka</title></item>"
				+ "<item type=\"autopromo\"><title>Promocja</title></item></items>", "<movie/>");
		DayEvents events = dataService.getDayEvents(day(16));
		List<Event> list = events.getEventsList();
		// Four items count; the special element is not one of them.
		assertEquals(4, list.size());
		Event music = list.get(0);
		assertEquals(Event.EventType.MUSICPROMO, music.getType());
		assertEquals("20:00", music.getTime());
		assertEquals("http://s/i.png", music.getImage());
		assertEquals("http://s/l", music.getLink());
		assertEquals("http://s/v.mp4", music.getVideo());
		// Single quotes come back as backticks, in titles and descriptions alike.
		assertEquals("Rock`n`roll", music.getTitle());
		assertEquals("O`Neil gra", music.getDescription());
		assertEquals(Event.EventType.QUOTE, list.get(1).getType());
		assertEquals(Event.EventType.CURIOSITY, list.get(2).getType());
		assertEquals(Event.EventType.AUTOPROMO, list.get(3).getType());
		// Attributes the item lacks stay null rather than becoming empty strings.
		assertNull(list.get(1).getTime());
		assertNull(list.get(1).getImage());

		// The special element becomes the day's special event with type SPECIAL, and its title
		// gets the same quote rule.
		Event special = events.getSpecial();
		assertEquals(Event.EventType.SPECIAL, special.getType());
		assertEquals("http://s/special.png", special.getImage());
		assertEquals("Dzień `Specjalny`", special.getTitle());
	}

	@Test
	public void programmeEntriesMarkHitsAndPrependYearDirectorAndCast() throws Exception {
		// Entries cover all the fields, a missing director, a spaced and a literal "true" hit
		// flag, and years 1900, 1901 and a word.
		TestSupport.writeDay(day(17), "<items/>", "<movie>"
				+ "<seanse><godzina>20:00:00</godzina><tytul>Film 'A'</tytul><opis>Opis A</opis><url>http://k/a</url>"
				+ "<hit_wieczoru>1</hit_wieczoru><zdjecie>http://k/a.jpg</zdjecie><wideo><mp4>http://k/a.mp4</mp4></wideo>"
				+ "<rok>1999</rok><rezyser>Jan Nowak</rezyser><obsada>Anna Kot, Piotr Lis</obsada></seanse>"
				+ "<seanse><tytul>B</tytul><opis>Opis B</opis><hit_wieczoru> 1</hit_wieczoru><rok>1900</rok><obsada>Ewa Sowa</obsada></seanse>"
				+ "<seanse><tytul>C</tytul><opis>Opis C</opis><hit_wieczoru>0</hit_wieczoru><rok>1901</rok></seanse>"
				+ "<seanse><tytul>D</tytul><opis>Opis D</opis><hit_wieczoru>true</hit_wieczoru><rok>nieznany</rok></seanse>"
				+ "</movie>");
		List<Event> list = dataService.getDayProgram(day(17)).getEventsList();
		assertEquals(4, list.size());
		Event a = list.get(0);
		assertEquals(Event.EventType.AUTOPROMO, a.getType());
		assertEquals("20:00:00", a.getTime());
		assertEquals("Film `A`", a.getTitle());
		assertEquals("http://k/a", a.getLink());
		assertEquals("http://k/a.jpg", a.getImage());
		assertEquals("http://k/a.mp4", a.getVideo());
		assertTrue(a.isHit());
		// Year, director and cast come first, one per line, then a blank line, then the
		// description.
		assertEquals("rok: 1999\nreżyseria: Jan Nowak\nobsada: Anna Kot, Piotr Lis\n\nOpis A", a.getDescription());

		// Only the exact text "1" counts as a hit: " 1", "0" and "true" do not.
		assertFalse(list.get(1).isHit());
		assertEquals("obsada: Ewa Sowa\n\nOpis B", list.get(1).getDescription());
		assertFalse(list.get(2).isHit());
		// Year 1901 is shown, while 1900 in the entry before and the word "nieznany" after are
		// left out.
		assertEquals("rok: 1901\n\nOpis C", list.get(2).getDescription());
		assertFalse(list.get(3).isHit());
		assertEquals("Opis D", list.get(3).getDescription());
		for (Event e : list) {
			assertEquals(Event.EventType.AUTOPROMO, e.getType());
		}
	}

	@Test
	public void aDateWithoutDocumentsGivesEmptyLists() throws Exception {
		// With nothing written for the date, both lists are empty and the special event keeps its
		// null type.
		assertTrue(dataService.getDayEvents(day(18)).getEventsList().isEmpty());
		assertNull(dataService.getDayEvents(day(18)).getSpecial().getType());
		assertTrue(dataService.getDayProgram(day(18)).getEventsList().isEmpty());
	}
}
