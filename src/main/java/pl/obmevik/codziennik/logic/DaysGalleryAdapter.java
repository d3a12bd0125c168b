/*
 * Supplies a list of Day objects to an AdapterView, one row per day showing the day's number and
 * name. getView inflates a row only when no recycled view is given, stores its two TextViews in a
 * ViewHolder with the custom typeface already set, then fills in the text and picks a background
 * on every call. The adapter keeps the caller's list by reference, so changes to it appear after
 * notifyDataSetChanged.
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

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.Day;

public class DaysGalleryAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ArrayList<Day> daysArray;

	public DaysGalleryAdapter(Context context, ArrayList<Day> daysArray) {
		this.inflater = LayoutInflater.from(context);
		this.daysArray = daysArray;
	}

	@Override
	public int getCount() {
		return daysArray.size();
	}

	@Override
	public Day getItem(int index) {
		return daysArray.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an item's id changes if the list is reordered.
		return position;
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
			convertView = inflater.inflate(R.layout.day_gallery_item, null);

			holder = new ViewHolder();
			holder.dayNumber = (TextView) convertView.findViewById(R.id.DayNumber);
			// The typeface is set only when the row is inflated; recycled rows keep it.
			holder.dayNumber.setTypeface(Core.ZSMP);
			holder.dayName = (TextView) convertView.findViewById(R.id.DayName);
			holder.dayName.setTypeface(Core.ZSMP);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Day day = daysArray.get(position);

		// Prefixing an empty string turns the int into a CharSequence; a bare int would pick the
		// setText overload that reads it as a string resource id.
		holder.dayNumber.setText("" + day.getDayNumber());
		holder.dayName.setText(day.getDayName());

		// Today takes precedence over holiday, so a holiday that falls today gets the today
		// background.
		if (day.isToday()) {
			holder.dayNumber.setBackgroundResource(R.drawable.bg_day_today);
		} else if (day.isHoliday()) {
			holder.dayNumber.setBackgroundResource(R.drawable.bg_day_holiday);
		} else {
			holder.dayNumber.setBackgroundResource(R.drawable.bg_day_normal);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView dayNumber;
		private TextView dayName;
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
