/*
 * Draws programme rows: a new row is inflated and given its typefaces once, and each call then
 * fills time, title and icon from the entry at that position.
 */
package pl.obmevik.codziennik.logic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.Event;

/**
 * Binds the cinema programme to events_list_program_row: time as HH:MM, title and icon.
 */
public class ProgramAdapter extends EventsAdapter {
	private final LayoutInflater inflater;

	public ProgramAdapter(Context context, Core core, ArrayList<Event> programArray) {
		super(context, core, programArray);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Typefaces are set only when a row is inflated; a reused row keeps them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.events_list_program_row, null);
			((TextView) convertView.findViewById(R.id.Time)).setTypeface(Core.FUTURA_BOLD);
			((TextView) convertView.findViewById(R.id.Title)).setTypeface(Core.FUTURA_REGULAR);
		}
		Event seans = getItem(position);
		// A null time shows empty; a longer one keeps its first five characters, so "20:00:00"
		// shows "20:00" and "20:00" stays as it is.
		String time = seans.getTime() == null ? "" : seans.getTime();
		((TextView) convertView.findViewById(R.id.Time)).setText(time.length() > 5 ? time.substring(0, 5) : time);
		((TextView) convertView.findViewById(R.id.Title)).setText(seans.getTitle());
		((ImageView) convertView.findViewById(R.id.Icon)).setImageResource(seans.getIcon());
		return convertView;
	}
}
