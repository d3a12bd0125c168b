/*
 * Binds a list of Event objects to list rows showing a thumbnail, an optional time, a title and a
 * type icon. Rows are recycled through a ViewHolder, and the shared ImageLoader from Core loads
 * each thumbnail. changeArray replaces the backing list and triggers a redraw, and item ids come
 * from the events' own ids rather than from positions.
 */
package pl.obmevik.codziennik.logic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.Event;

public class EventsAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ArrayList<Event> eventsArray;

	public EventsAdapter(Context context, Core core, ArrayList<Event> eventsArray) {
		this.imageLoader = core.getImageLoader();
		this.inflater = LayoutInflater.from(context);
		this.eventsArray = eventsArray;
	}

	public void changeArray(ArrayList<Event> newArray) {
		// Swaps the list reference; the old list is no longer read.
		this.eventsArray = newArray;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return eventsArray.size();
	}

	@Override
	public Event getItem(int index) {
		return eventsArray.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Since hasStableIds returns true, each shown Event is expected to have its own distinct
		// id.
		return eventsArray.get(position).getId();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.events_list_row, null);

			holder = new ViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.Thumb);
			holder.time = (TextView) convertView.findViewById(R.id.Time);
			// Typefaces are set once at inflation and carry over to recycled rows.
			holder.time.setTypeface(Core.FUTURA_BOLD);
			holder.title = (TextView) convertView.findViewById(R.id.Title);
			holder.title.setTypeface(Core.FUTURA_REGULAR);
			holder.icon = (ImageView) convertView.findViewById(R.id.Icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Event event = eventsArray.get(position);

		// When there is a time, the title is limited to two lines; without one, the time view is
		// removed from the layout and the title may take three.
		if (event.getTime() != null) {
			String timeString = event.getTime();
			if (timeString.length() > 5) { // korekta czasu z xx:xx:xx do xx:xx
				// For example, 14:30:00 becomes 14:30, and strings of five characters or fewer are
				// shown unchanged.
				timeString = timeString.substring(0, 5);
			}
			holder.time.setText(timeString);
			holder.time.setVisibility(View.VISIBLE);
			holder.title.setMaxLines(2);
		} else {
			holder.time.setVisibility(View.GONE);
			holder.title.setMaxLines(3);
		}

		if (event.getTitle() != null) {
			holder.title.setText(event.getTitle());
		}

		// Set on every bind, so a recycled row never keeps the previous event's icon.
		holder.icon.setImageResource(event.getIcon());

		// A null image shows the no_photo placeholder. It goes through the loader too, so a
		// recycled row never shows the previous picture when that one arrives late.
		imageLoader.displayImage(event.getImage(), holder.thumb);

		return convertView;
	}

	private class ViewHolder {
		private ImageView thumb;
		private TextView time;
		private TextView title;
		private ImageView icon;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getItemViewType(int pos) {
		return Adapter.IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
