/*
 * Shows the user's own events as a list and opens screens to add or edit them. The list comes from
 * the application's DataService and is passed to a UserEventsAdapter. The add button starts
 * UserEventsAdd, and tapping a row starts UserEventsEdit with that row's id. When either screen
 * returns RESULT_OK, the list is reloaded and this activity also sets RESULT_OK, so its own caller
 * learns of the change.
 */
package pl.obmevik.codziennik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.Log;
import pl.obmevik.codziennik.logic.UserEventsAdapter;

public class UserEvents extends Activity implements View.OnClickListener {

	private Core core;
	private DataService dataService;
	private ImageView btnAddEvent;
	private TextView txtNoUserEvents;
	private ListView eventsList;
	/**
	 * Starts empty so the adapter has a list to bind in onCreate; getUserEvents later replaces it
	 * with the list from DataService.
	 */
	private ArrayList<Event> eventsArray = new ArrayList<Event>();
	private UserEventsAdapter eventsAdapter;

	@Override
	public void onPause() {
		// Plays the slide-out-to-right animation when leaving, matching the slide-in played in
		// onCreate.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("RetroCalendar", "UserEvents onCreate");

		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.user_events_layout);

		core = (Core) getApplication();
		dataService = core.getDataService();

		TextView header = (TextView) findViewById(R.id.Header);
		header.setTypeface(Core.FUTURA_REGULAR);

		btnAddEvent = (ImageView) findViewById(R.id.BtnAddEvent);
		btnAddEvent.setOnClickListener(this);

		txtNoUserEvents = (TextView) findViewById(R.id.NoUserEvents);
		txtNoUserEvents.setTypeface(Core.FUTURA_REGULAR);

		eventsList = (ListView) findViewById(R.id.EventsList);
		eventsAdapter = new UserEventsAdapter(this, core, eventsArray);
		eventsList.setAdapter(eventsAdapter);
		eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent activity = new Intent(UserEvents.this, UserEventsEdit.class);
				// The adapter's row id is sent as a long extra under "userEventId", which is the
				// key the edit screen must read.
				activity.putExtra("userEventId", id);
				startActivityForResult(activity, Home.EDIT_USER_EVENT_ACTIVITY);
			}
		});

		getUserEvents();
	}

	private void getUserEvents() {
		eventsArray = dataService.getUserEventsAll();
		// A null or empty result hides the list and shows the no-events text, and the adapter is
		// updated only in the non-empty case.
		if (eventsArray != null && eventsArray.size() > 0) {
			eventsAdapter.changeArray(eventsArray);
			eventsList.setVisibility(View.VISIBLE);
			txtNoUserEvents.setVisibility(View.GONE);
		} else {
			eventsList.setVisibility(View.GONE);
			txtNoUserEvents.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int id = v.getId();
			if (id == R.id.BtnAddEvent) {
				startActivityForResult(new Intent(this, UserEventsAdd.class), Home.ADD_USER_EVENT_ACTIVITY);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled add, leaves the list as it is.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			getUserEvents();
		}
	}
}
