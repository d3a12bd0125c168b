/*
 * Feeds a list view with user events, each row showing the event's description and its date as
 * day, lowercased month name and year. Rows keep their two text views in a ViewHolder stored as
 * the view tag, so an inflated row is looked up once. changeArray swaps the backing list and tells
 * observers to redraw.
 */
package pl.obmevik.codziennik.logic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.Event;

public class UserEventsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<Event> eventsArray;
    private Core core;

    /**
     * Keeps the given list itself; core supplies month names when rows are bound.
     */
    public UserEventsAdapter(Context con, Core core, ArrayList<Event> eventsArray) {
        this.core = core;
        this.inflater = LayoutInflater.from(con);
        this.eventsArray = eventsArray;
    }

    /**
     * Replaces the list reference rather than copying items, then notifies so the list re-reads
     * count and rows.
     */
    public void changeArray(ArrayList<Event> newEventsArray) {
        eventsArray = newEventsArray;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return eventsArray.size();
    }

    @Override
    public Event getItem(int position) {
        return eventsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the events, and with hasStableIds true the list view relies on each id
        // staying tied to the same event across changes.
        return eventsArray.get(position).getId();
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int pos) {
        return Adapter.IGNORE_ITEM_VIEW_TYPE;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Inflates and fills a holder only when no row is passed in; a passed-in row already carries
     * its holder in the tag, and only its texts are replaced.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.user_events_list_row, null);

            holder = new ViewHolder();
            holder.descri = (TextView) convertView.findViewById(R.id.Descri);
            holder.descri.setTypeface(Core.FUTURA_REGULAR);

            holder.date = (TextView) convertView.findViewById(R.id.Date);
            holder.date.setTypeface(Core.FUTURA_REGULAR);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Event event = eventsArray.get(position);
        final Calendar date = event.getDate();

        holder.descri.setText(event.getDescription());
        // Month name comes from core with its second argument true, lowercased, between the day of
        // month and the year.
        holder.date.setText(date.get(Calendar.DAY_OF_MONTH) + " " + core.getMonthName(date.get(Calendar.MONTH), true).toLowerCase() + " " + date.get(Calendar.YEAR));

        return convertView;
    }

    /**
     * Caches the description and date views so findViewById is not repeated each time a row is
     * rebound.
     */
    private class ViewHolder {
        private TextView descri;
        private TextView date;
    }
}
