/*
 * Lists the favourite events loaded from dataService, or shows the NoFavs text when there are
 * none. The adapter starts on an empty list and getFavs swaps in the loaded one. Tapping a row
 * opens EventDetails for that favourite; when it returns RESULT_OK, this activity passes RESULT_OK
 * on to its own caller and reloads the list.
 */
package pl.obmevik.codziennik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.EventsAdapter;
import pl.obmevik.codziennik.logic.Log;

// lista ulubionych wydarzen z bazy
public class FavouriteEvents extends Activity implements View.OnClickListener{
	private Core core;
	private DataService dataService;
	
	/**
	 * Starts empty, so the adapter can be built in onCreate before getFavs loads data.
	 */
	private ArrayList<Event> eventsArray = new ArrayList<Event>();
	private ListView eventsList;
	private EventsAdapter eventsAdapter;
	private TextView txtNoFavs;
	
	@Override
	public void onPause() {
	    // Sets the exit animation before the superclass call, so this screen slides out to the
	    // right.
	    overridePendingTransition( R.anim.hold, R.anim.push_out_to_right);
	    super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.v("RetroCalendar",
				"FavouriteEvents onCreate");
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.favourite_events_layout);
		
		core = (Core) getApplication();
		dataService = core.getDataService();
		
		//header
		TextView title = (TextView) findViewById(R.id.Header);
		title.setTypeface(Core.FUTURA_REGULAR);
		txtNoFavs = (TextView) findViewById(R.id.NoFavs);
		txtNoFavs.setTypeface(Core.FUTURA_REGULAR);
		
		//lista
		eventsList = (ListView) findViewById(R.id.EventsList);
		eventsAdapter = new EventsAdapter(FavouriteEvents.this, core, eventsArray);
		eventsList.setAdapter(eventsAdapter);
		eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FavouriteEvents.this, EventDetails.class);
				// Sends the adapter's row id for the tapped row as favId, not the list position.
				intent.putExtra("favId", id);
				startActivityForResult(intent, Home.FAVOURITE_DETAILS_ACTIVITY);
			}
		});
		
		getFavs();
	}
	
	/**
	 * Only a non-empty result is handed to the adapter; on null or empty, the list is hidden and
	 * the adapter keeps its previous rows.
	 */
	private void getFavs(){
		eventsArray = dataService.getFavsAll();
		if(eventsArray != null && eventsArray.size() > 0){
			eventsAdapter.changeArray(eventsArray);
			eventsList.setVisibility(View.VISIBLE);
			txtNoFavs.setVisibility(View.GONE);
		} else {
			eventsList.setVisibility(View.GONE);
			txtNoFavs.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v != null){
			v.getId();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Any request code is accepted; RESULT_OK is forwarded to this activity's caller before
	    // the list is reloaded from dataService.
	    if(resultCode == RESULT_OK){
	    	setResult(RESULT_OK);
	    	getFavs();
	    }
	}

}
