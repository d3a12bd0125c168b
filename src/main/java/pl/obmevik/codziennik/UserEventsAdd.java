/*
 * Collects a description, a date and time, and a reminder choice for a new user event, then stores
 * it through DataService. The pickerDate calendar holds the chosen moment: the date dialog writes
 * the day, then opens the time dialog, which writes hour and minute. After each change, setDate
 * rewrites the label. saveEvent turns the spinner position into a reminder time, warns if that
 * time has passed, saves the event and returns RESULT_OK.
 */
package pl.obmevik.codziennik;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.Log;

public class UserEventsAdd extends Activity implements View.OnClickListener {

	private Core core;
	private DataService dataService;
	private Button btnCancel;
	private Button btnConfirm;
	private EditText eventDescri;
	private TextView eventDate;
	private Spinner eventReminder;
	/**
	 * This state is shared: both dialog listeners write it, and setDate and saveEvent read it.
	 */
	private Calendar pickerDate;
	private TimePickerDialog dialogTime;
	private DatePickerDialog dialogDate;

	@Override
	public void onPause() {
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("RetroCalendar", "UserEventsAdd onCreate");

		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.user_events_add_layout);

		core = (Core) getApplication();
		dataService = core.getDataService();

		btnCancel = (Button) findViewById(R.id.BtnCancel);
		btnCancel.setTypeface(Core.FUTURA_REGULAR);
		btnCancel.setOnClickListener(this);

		TextView header = (TextView) findViewById(R.id.Header);
		header.setTypeface(Core.FUTURA_REGULAR);

		btnConfirm = (Button) findViewById(R.id.BtnConfirm);
		btnConfirm.setTypeface(Core.FUTURA_REGULAR);
		btnConfirm.setOnClickListener(this);

		TextView descriHeader = (TextView) findViewById(R.id.DescriHeader);
		descriHeader.setTypeface(Core.FUTURA_BOLD);
		eventDescri = (EditText) findViewById(R.id.Descri);
		eventDescri.setTypeface(Core.FUTURA_REGULAR);

		TextView dateHeader = (TextView) findViewById(R.id.DateHeader);
		dateHeader.setTypeface(Core.FUTURA_BOLD);
		eventDate = (TextView) findViewById(R.id.Date);
		eventDate.setTypeface(Core.FUTURA_REGULAR);
		eventDate.setOnClickListener(this);

		TextView reminderHeader = (TextView) findViewById(R.id.ReminderHeader);
		reminderHeader.setTypeface(Core.FUTURA_BOLD);
		eventReminder = (Spinner) findViewById(R.id.Reminder);

		setPickerDate();
		setReminderMenu();
	}

	private void setPickerDate() {
		// Starts at the current moment, so the label and both dialogs open on now.
		pickerDate = Calendar.getInstance();
		setDate();

		dialogTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				pickerDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
				pickerDate.set(Calendar.MINUTE, minute);
				setDate();
			}
		}, pickerDate.get(Calendar.HOUR_OF_DAY), pickerDate.get(Calendar.MINUTE), true);

		dialogDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				pickerDate.set(Calendar.YEAR, year);
				// The dialog's monthOfYear is zero-based like Calendar.MONTH, so no shift is
				// needed.
				pickerDate.set(Calendar.MONTH, monthOfYear);
				pickerDate.set(Calendar.DATE, dayOfMonth);
				setDate();
				// Opening the time dialog right after the date is set lets the user choose both in
				// one pass from a single tap on the label.
				dialogTime.show();
			}
		}, pickerDate.get(Calendar.YEAR), pickerDate.get(Calendar.MONTH), pickerDate.get(Calendar.DATE));
	}

	private void setDate() {
		String dayName = core.getDayName(pickerDate.get(Calendar.DAY_OF_WEEK)).toLowerCase();
		String dateString = pickerDate.get(Calendar.DATE) + " " + core.getMonthName(pickerDate.get(Calendar.MONTH), true).toLowerCase();

		String timeString;
		String minuteString = "";
		// Pads only the minute, so 9 hours and 5 minutes becomes "9:05" and not "9:5"; the hour is
		// left unpadded.
		if (pickerDate.get(Calendar.MINUTE) < 10) {
			minuteString = "0";
		}
		timeString = pickerDate.get(Calendar.HOUR_OF_DAY) + ":" + minuteString + pickerDate.get(Calendar.MINUTE);

		eventDate.setText(dayName + ", " + dateString + " " + timeString);

	}

	private void setReminderMenu() {
		// The position of a label in this array is what later becomes the event's reminder id.
		String[] reminderArray = getResources().getStringArray(R.array.ReminderArray);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.reminder_spinner, reminderArray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(Core.FUTURA_REGULAR);
				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				((TextView) v).setTypeface(Core.FUTURA_REGULAR);
				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		eventReminder.setAdapter(adapter);
		// Preselects position 3, the fourth label, so saving without touching the spinner still
		// stores that reminder id.
		eventReminder.setSelection(3);
	}

	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	private void saveEvent() {

		Event newEvent = new Event();
		newEvent.setDescription(eventDescri.getText().toString());
		newEvent.setDate(pickerDate);
		newEvent.setReminderId(eventReminder.getSelectedItemPosition());
		// calculateReminder works out the reminder moment from the event date and the spinner
		// position.
		newEvent.setReminderDate(newEvent.calculateReminder(pickerDate, newEvent.getReminderId()));

		// check time of notification
		try {
			int reminderId = newEvent.getReminderId();
			Calendar reminderDate = newEvent.getReminderDate();

			// This is only a warning, and the event is still saved. Position 0 gets no warning.
			if (reminderDate.getTimeInMillis() < System.currentTimeMillis()) {
				if (reminderId != 0) {
					Toast.makeText(this, R.string.NotifInPast, Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// If the check throws, for example on a null reminder date, the reminder falls back to
			// id 0 with a time 10 seconds before now, which is already past.
			Calendar reminderDate = Calendar.getInstance();
			reminderDate.add(Calendar.SECOND, -10);
			newEvent.setReminderId(0);
			newEvent.setReminderDate(reminderDate);
			e.printStackTrace();
		}

		// RESULT_OK makes UserEvents reload its list and pass the result on.
		dataService.addUserEvent(newEvent);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int cmd = v.getId();
			if (cmd == R.id.BtnCancel) {
				cancel();
			} else if (cmd == R.id.BtnConfirm) {
				saveEvent();
			} else if (cmd == R.id.Date) {
				// Tapping the date label starts the date-then-time dialog chain.
				dialogDate.show();
			}
		}
	}

}
