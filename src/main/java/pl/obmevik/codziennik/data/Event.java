/*
 * Describes one entry of any kind and converts between its Calendar and text forms. getIcon picks
 * a drawable from the type, calculateReminder turns a reminder id into a time, and the two parse
 * methods map a Calendar to and from DATE_FORMAT text. setDate copies its argument; the other
 * setters store what they are given.
 */
package pl.obmevik.codziennik.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pl.obmevik.codziennik.R;

/**
 * One entry: a server event, a cinema programme entry (AUTOPROMO), a stored favourite or
 * reminder, or the user's own event.
 */
public class Event {

	/**
	 * The server's type attribute upper-cased; programme entries are AUTOPROMO.
	 */
	public enum EventType {
		AUTOPROMO, MUSICPROMO, QUOTE, CURIOSITY, SPECIAL
	}

	/**
	 * Minutes before the event for each reminder id, in the order of ReminderArray and
	 * reminder_menu: none, 1, 10, 30, 60.
	 */
	private static final int[] REMINDER_MINUTES = {0, 1, 10, 30, 60};

	/**
	 * Sorts in time order as text, and its first ten characters are the day.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private long id;
	private EventType type;
	private String image;
	private String link;
	private String video;
	private String title;
	private String description;
	/**
	 * The time as text, as the server sends it (for example "20:00" or "20:00:00").
	 */
	private String time;
	private Calendar date;
	private int reminderId;
	private Calendar reminderDate;
	/**
	 * Set for programme entries marked as the evening's hit.
	 */
	private boolean hit;
	private String rok;
	private String rezyser;
	private String obsada;

	public int getIcon() {
		// A null type marks the user's own event.
		if (type == null) {
			return R.drawable.ic_event_user;
		}
		switch (type) {
			case AUTOPROMO:
				return R.drawable.ic_event_movie;
			case MUSICPROMO:
				return R.drawable.ic_event_music;
			case QUOTE:
			case CURIOSITY:
				return R.drawable.ic_event_quotation;
			// SPECIAL and any other type also get the user icon.
			default:
				return R.drawable.ic_event_user;
		}
	}

	/**
	 * Example: a date of 20:00 and reminderId 2 (10 minutes) give 19:50; an id outside 0 to 4
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Calendar calculateReminder(Calendar date, int reminderId) {
		// Works on a clone, so the date passed in keeps its time.
		Calendar reminder = (Calendar) date.clone();
		reminder.add(Calendar.MINUTE, -REMINDER_MINUTES[reminderId]);
		return reminder;
	}

	public String parseDateToString(Calendar date) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat each call, because that class keeps mutable state and must not be
		// shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		// Formats in the Calendar's own zone, so the text shows the hour the Calendar holds.
		format.setTimeZone(date.getTimeZone());
		return format.format(date.getTime());
	}

	public Calendar parseStringToDate(String date) {
		if (date == null) {
			return null;
		}
		try {
			// Parsed text is read in the device's default zone.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date));
			return calendar;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Calendar getDate() {
		return date;
	}

	/**
	 * Keeps a copy: the handlers hand one Calendar to every event of a day, and a screen that sets
	 * one event's hour must not move the others.
	 */
	public void setDate(Calendar date) {
		// Null stays null rather than failing on clone.
		this.date = date == null ? null : (Calendar) date.clone();
	}

	public int getReminderId() {
		return reminderId;
	}

	public void setReminderId(int reminderId) {
		this.reminderId = reminderId;
	}

	public Calendar getReminderDate() {
		return reminderDate;
	}

	/**
	 * Unlike setDate, this keeps the caller's Calendar itself.
	 */
	public void setReminderDate(Calendar reminderDate) {
		this.reminderDate = reminderDate;
	}

	public boolean isHit() {
		return hit;
	}

	public void setHit(boolean hit) {
		this.hit = hit;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public String getRezyser() {
		return rezyser;
	}

	public void setRezyser(String rezyser) {
		this.rezyser = rezyser;
	}

	public String getObsada() {
		return obsada;
	}

	public void setObsada(String obsada) {
		this.obsada = obsada;
	}
}
