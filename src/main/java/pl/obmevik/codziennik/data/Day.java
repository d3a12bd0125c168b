/*
 * Holds one day of the top bar's strip; setDate stores the Calendar it is given, not a copy.
 */
package pl.obmevik.codziennik.data;

import java.util.Calendar;

/**
 * One day of the top bar's strip: its date, day number, short day name, and whether it is a
 * holiday or today.
 */
public class Day {
	/**
	 * Shared with the caller, so moving this Calendar elsewhere moves the day too.
	 */
	private Calendar date;
	private int dayNumber;
	private String dayName;
	private boolean holiday;
	private boolean today;

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public int getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}

	public String getDayName() {
		return dayName;
	}

	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

	public boolean isHoliday() {
		return holiday;
	}

	public void setHoliday(boolean holiday) {
		this.holiday = holiday;
	}

	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}
}
