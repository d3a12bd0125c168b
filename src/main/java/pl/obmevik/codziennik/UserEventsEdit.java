/*
 * An activity that edits one stored user event, chosen by the "userEventId" extra, and leaves with
 * a result code. onCreate loads the event through the data service, fills the description, date
 * text and reminder spinner, and builds the date and time dialogs. Both dialogs write into the
 * shared pickerDate calendar and refresh the date text, and the date dialog opens the time dialog
 * once a day is picked. Confirm copies the widgets back into the event, recomputes its reminder
 * date and stores it under the same id. Cancel and the Delete menu item also end the activity.
 */
package pl.obmevik.codziennik;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

public class UserEventsEdit extends Activity implements View.OnClickListener {
	
	private Core core;
	private DataService dataService;
	
	/**
	 * Starts at -1, and onCreate loads an event only when the extra holds a value above -1.
	 */
	private long eventId = -1;
	private Event editedEvent;
	
	private TextView eventDate;
	private EditText eventDescri;
	private Spinner eventReminder;
	private Button btnCancel, btnConfirm;
	
	/**
	 * The working date and time. It is shared by both dialog listeners and setDate, and is written
	 * into the event on confirm.
	 */
	private Calendar pickerDate;
	private DatePickerDialog dialogDate;
	private TimePickerDialog dialogTime;

	@Override
	public void onPause() {
		// The exit animation is the mirror of the entry animation set in onCreate: the old screen
		// holds while this one slides out to the right.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
		super.onPause();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("RetroCalendar","UserEventsEdit onCreate");
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);        
        setContentView(R.layout.user_events_edit_layout);
        
        // The cast requires the manifest's application class to be Core, which also supplies the
        // data service and the day and month names.
        core = (Core) getApplication();
        dataService = core.getDataService();
        
        btnCancel = (Button) this.findViewById(R.id.BtnCancel);
        btnCancel.setTypeface(Core.FUTURA_REGULAR);
        btnCancel.setOnClickListener(this);
        TextView header = (TextView) this.findViewById(R.id.Header);
        header.setTypeface(Core.FUTURA_REGULAR);
        btnConfirm = (Button) this.findViewById(R.id.BtnConfirm);
        btnConfirm.setTypeface(Core.FUTURA_REGULAR);
        btnConfirm.setOnClickListener(this);
        
        TextView descriHeader = (TextView) this.findViewById(R.id.DescriHeader);
        descriHeader.setTypeface(Core.FUTURA_BOLD);
        eventDescri = (EditText) this.findViewById(R.id.Descri);
        eventDescri.setTypeface(Core.FUTURA_REGULAR);
        
        TextView dateHeader = (TextView) this.findViewById(R.id.DateHeader);
        dateHeader.setTypeface(Core.FUTURA_BOLD);
        eventDate = (TextView) this.findViewById(R.id.Date);
        eventDate.setTypeface(Core.FUTURA_REGULAR);
        eventDate.setOnClickListener(this);
        
        TextView reminderHeader = (TextView) this.findViewById(R.id.ReminderHeader);
        reminderHeader.setTypeface(Core.FUTURA_BOLD);
        eventReminder = (Spinner) this.findViewById(R.id.Reminder);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// Bundle.getLong returns 0 for a missing key, so an intent with extras but no id
        	// passes the test below and looks up id 0.
        	eventId = extras.getLong("userEventId");
        	if (eventId > -1) {
        		editedEvent = dataService.getUserEvent(eventId);
        		// Only this branch builds the dialogs and the spinner adapter. On every other path
        		// the activity finishes before the user can interact with it.
        		if (editedEvent != null) {
        			eventDescri.setText(editedEvent.getDescription());
        			setPickerDate();
        			setReminderMenu();
        		} else {
        			setResult(RESULT_OK);
        			finish(); // error
        		}
        	} else {
        		finish(); // error
        	}
        } else {
        	finish(); // error
        }
        
    }
    
    private void setPickerDate() {
    	// The listeners below change this Calendar in place, and saveEvent passes the same object
    	// back to the event.
    	this.pickerDate = editedEvent.getDate();
    	setDate();
    	// The time dialog is built first because the date listener shows it. The final true
    	// selects the 24-hour format.
    	dialogTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
    		@Override
    		public void onTimeSet(TimePicker view,int hourOfDay, int minute) {
	            pickerDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
	            pickerDate.set(Calendar.MINUTE, minute);            
    			setDate();
    		}
    	}
		, pickerDate.get(Calendar.HOUR_OF_DAY), pickerDate.get(Calendar.MINUTE), true);
    	dialogDate = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
    		@Override
    		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    			pickerDate.set(Calendar.YEAR, year);
    			// DatePicker months are zero-based like Calendar.MONTH, so the value is stored
    			// unchanged.
    			pickerDate.set(Calendar.MONTH, monthOfYear);
    			pickerDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);            
    			setDate();
    			// Chains the two dialogs, so picking a date always leads on to picking a time.
    			dialogTime.show();
    		}
    	}, pickerDate.get(Calendar.YEAR), pickerDate.get(Calendar.MONTH), pickerDate.get(Calendar.DAY_OF_MONTH));
    }
    
    private void setDate() {
    	String dayName = core.getDayName(pickerDate.get(Calendar.DAY_OF_WEEK)).toLowerCase();
    	String monthDay = pickerDate.get(Calendar.DAY_OF_MONTH) + " " + core.getMonthName(pickerDate.get(Calendar.MONTH), true).toLowerCase();
    	String minutes = "";
    	// Pads minutes to two digits. For example, 9 hours and 5 minutes gives "9:" + "0" + "5" =
    	// "9:05". Hours are not padded, so 7:30 stays "7:30".
    	if (pickerDate.get(Calendar.MINUTE) < 10) {
    		minutes = "0";
    	}
    	String hours = pickerDate.get(Calendar.HOUR_OF_DAY) + ":" + minutes + pickerDate.get(Calendar.MINUTE);
    	eventDate.setText(dayName+", "+monthDay+" "+hours);
    }
    
    private void setReminderMenu() {
    	String[] reminderArray = getResources().getStringArray(R.array.ReminderArray);
    	// Applies the app font to both the closed spinner and its dropdown rows. Each view must be
    	// a TextView, or the casts throw.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.reminder_spinner, reminderArray) {
    		@Override
    		public View  getView(int position, View convertView, ViewGroup parent) {
    			View v =  super.getView(position, convertView, parent);
    			((TextView) v).setTypeface(Core.FUTURA_REGULAR); 
    			return v;
    		}
    		@Override
    		public View  getDropDownView (int position, View convertView, ViewGroup parent) {
    			View v = super.getDropDownView(position, convertView, parent);
    			((TextView) v).setTypeface(Core.FUTURA_REGULAR); 
    			return v;
    		}
    	};
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	eventReminder.setAdapter(adapter);
    	// The spinner position doubles as the reminder id, so the order of ReminderArray must
    	// match the ids that calculateReminder expects.
    	eventReminder.setSelection(editedEvent.getReminderId());
    }
    
    private void cancel() {
    	setResult(RESULT_CANCELED);
    	finish();
    }
    
    private void saveEvent() {
    	editedEvent.setDescription(eventDescri.getText().toString());
    	editedEvent.setDate(pickerDate);
    	editedEvent.setReminderId(eventReminder.getSelectedItemPosition());
    	// The reminder time is derived from the newly edited date and the chosen reminder id.
    	editedEvent.setReminderDate(editedEvent.calculateReminder(pickerDate, editedEvent.getReminderId()));
		try {
			int reminderId = editedEvent.getReminderId();
	    	Calendar reminderDate = editedEvent.getReminderDate();
	    	// This only warns. The event is still saved when a non-zero reminder falls before the
	    	// current time.
	    	if ((reminderDate.getTimeInMillis() < System.currentTimeMillis()) && (reminderId != 0)) {
				Toast.makeText(this, R.string.NotifInPast, Toast.LENGTH_LONG).show();
	    	}
		} catch (Exception e) {
	    	// If reading the reminder throws, for example on a null reminder date, the reminder is
	    	// reset to id 0 with a time ten seconds in the past before saving.
	    	Calendar reminderDate = Calendar.getInstance();
			reminderDate.add(Calendar.SECOND, -10);
			editedEvent.setReminderId(0);
			editedEvent.setReminderDate(reminderDate);
			e.printStackTrace();
		}
    	// Overwrites the stored record with the id received in the intent.
    	dataService.updateUserEvent(editedEvent, eventId);
    	setResult(RESULT_OK);
    	finish();
    }

	@Override
	public void onClick(View v) {
		if (v != null) {
			int cmd = v.getId();
	    	if (cmd == R.id.BtnCancel) {
	    		this.cancel();
	    	} else if (cmd == R.id.BtnConfirm) {
	    		this.saveEvent();
	    	} else if (cmd == R.id.Date) {
	    		// dialogDate exists only after setPickerDate has run, which happens only when the
	    		// event loaded.
	    		dialogDate.show();
	    	}
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_events_edit, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean res;
		switch (item.getItemId()) {
			case R.id.Delete:
				// Deleting ends with RESULT_OK, the same code as a save, so the caller sees both
				// outcomes as a change.
				dataService.deleteUserEvent(editedEvent, eventId);
		    	setResult(RESULT_OK);
		    	finish();
				res = true;
				break;
			default:
				res = super.onOptionsItemSelected(item);
		}
		return res;
    }

}
