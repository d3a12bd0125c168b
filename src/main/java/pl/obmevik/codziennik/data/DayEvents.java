/*
 * Holds one day's list of events or programme entries, its date and the special event; the list is
 * created here and filled through getEventsList.
 */
package pl.obmevik.codziennik.data;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A day's events, or a day's cinema programme: the list (never null), its date, and the special
 * event, which stays an empty Event until a document names one.
 */
public class DayEvents {
	private ArrayList<Event> eventsList = new ArrayList<Event>();
	private Calendar date;
	/**
	 * Callers can read getSpecial().getType() without a null check; an empty Event has a null
	 * type.
	 */
	private Event special = new Event();

	public ArrayList<Event> getEventsList() {
		return eventsList;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public Event getSpecial() {
		return special;
	}

	/**
	 * Passing null replaces the empty Event, and then getSpecial returns null.
	 */
	public void setSpecial(Event special) {
		this.special = special;
	}
}
