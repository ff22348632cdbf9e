/*
 * Fills a list view with passenger requests taken from the static
 * RequireListActivity.passengerList, where each entry is a HashMap keyed by strings. It works like
 * DriverListAdapter but has no name field and shows a passenger count in place of free seats.
 * getCount limits the rows to displayCount. getView binds a recycled or new row through a
 * PassengerViewHolder. The entry whose "pid" equals selectedId is drawn as selected and its
 * position is passed to activity.setSelectedPosition.
 */
package com.elridex.easytrip.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elridex.easytrip.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 乘客列表适配器
 */
final class PassengerListAdapter extends BaseAdapter {
	public PassengerListAdapter(RequireListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }
	
	/**
	 * Read only while rows are drawn, so rows on screen keep their old styling until the list
	 * redraws them.
	 */
	public final void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
	
	/**
	 * RequireMoreListener raises this one page at a time and then calls notifyDataSetChanged so
	 * the new count is picked up.
	 */
	public final void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}
	
	/**
	 * Returns the smaller of the list size and displayCount. For example, 3 entries with a limit
	 * of 10 give 3, 40 entries give 10, and an empty list gives 0.
	 */
	@Override
	public final int getCount() {
		return !RequireListActivity.passengerList.isEmpty() && RequireListActivity.passengerList.size() > displayCount
				? displayCount : RequireListActivity.passengerList.size();
	}

	@Override
	public final Object getItem(int position) {
		return RequireListActivity.passengerList.get(position);
	}

	/**
	 * The row position doubles as the id, so it does not follow an entry if passengerList is
	 * reordered.
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PassengerViewHolder holder;
		// A new row is inflated from driver_list_item2 and its views are looked up once into the
		// holder tag. Recycled rows reuse that holder.
		if (convertView == null) {
			holder = new PassengerViewHolder(this);
        	convertView = LayoutInflater.from(context).inflate(R.layout.driver_list_item2, null);
			holder.phoneView = (TextView) convertView.findViewById(R.id.textCarPhone);
			holder.distanceView = (TextView) convertView.findViewById(R.id.textCarDistance);
			holder.seatsView = (TextView) convertView.findViewById(R.id.txtPassengerNumber);
			holder.addressView = (TextView) convertView.findViewById(R.id.txtPickupAddress);
			holder.destinationView = (TextView) convertView.findViewById(R.id.txtDestination);
			holder.extraView = (TextView) convertView.findViewById(R.id.textView2);
			holder.tagView = (TextView) convertView.findViewById(R.id.textView1);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		}
		else {
			holder = (PassengerViewHolder) convertView.getTag();
		}

    	// Each passengerList entry must be a HashMap, or this cast throws ClassCastException.
    	HashMap<String, Object> item = (HashMap<String, Object>) RequireListActivity.passengerList.get(position);
    	// A row recycled for an entry without "phone" or "d" is cleared, not left with the last
    	// one's.
    	if (item.containsKey("phone")) {
    		holder.phoneView.setText("电    话：" + item.get("phone"));
    	} else {
    		holder.phoneView.setText("");
    	}
    	if (item.containsKey("d")){
    		// Two decimals here, against one in the driver list: a "d" of 1234 metres shows as
    		// 1.23 千米.
    		DecimalFormat df = new DecimalFormat("0.00");
            double distance = Double.parseDouble(item.get("d").toString()) * 0.001;
            String tmpDistance = df.format(distance);
            holder.distanceView.setText("距离我：" + tmpDistance + "千米");
    	} else {
    		holder.distanceView.setText("");
    	}
        // A missing num falls back to one passenger. seatsView here points at the passenger-count
        // text, not a seat count.
        if (item.containsKey("num")) {
        	holder.seatsView.setText(item.get("num") + "位乘客");
        }
        else {
        	holder.seatsView.setText("1位乘客");
        }
        if (item.containsKey("address")) {
        	holder.addressView.setText(item.get("address").toString());
        }
        else {
        	holder.addressView.setText("未设置");
        }
        if (item.containsKey("destination")) {
        	holder.destinationView.setText(item.get("destination").toString());
        }
        else {
        	holder.destinationView.setText("未设置");
        }
    	// Every entry needs a "pid" that parses as an int. The default selectedId of -1 matches no
    	// row unless some pid is -1.
    	if (Integer.parseInt(item.get("pid").toString()) == selectedId) {
    		// The bottom variant depends on the last index of the whole passengerList, not of the
    		// rows currently shown.
    		if (position == RequireListActivity.passengerList.size() - 1) {
        		convertView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_bottom_selected_selector));
        	}
        	else {
        		convertView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_selected_selector));
        	}
        	holder.distanceView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.phoneView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.seatsView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.addressView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.destinationView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.extraView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.tagView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.arrowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_right_btn_click));
        	holder.arrowView.setVisibility(View.VISIBLE);
        	// Runs on every draw of the selected row, so the activity's stored position follows
        	// the list's latest binding.
        	activity.setSelectedPosition(position);
        }
    	else if (position == RequireListActivity.passengerList.size() - 1
    			&& Integer.parseInt(item.get("pid").toString()) != selectedId) {
        	// Every colour, the background and the arrow are set again in each branch, so a
        	// recycled row loses any selected styling it carried from its previous entry.
        	holder.distanceView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.phoneView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.seatsView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.addressView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color2));
        	holder.destinationView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color2));
        	holder.extraView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.tagView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	convertView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_bottom_selector));
        	holder.arrowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_right_btn_selector));
        	holder.arrowView.setVisibility(View.GONE);
        }
    	else {
        	holder.distanceView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.phoneView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.seatsView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.addressView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color2));
        	holder.destinationView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color2));
        	holder.extraView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	holder.tagView.setTextColor(activity.getResources().getColorStateList(R.drawable.item_font_color));
        	convertView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_selector));
        	holder.arrowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_item_right_btn_selector));
        	holder.arrowView.setVisibility(View.GONE);
        }
        return convertView;
	}
	
	/**
	 * The activity supplies resources and receives the selected position. context is used only for
	 * inflating rows.
	 */
	final RequireListActivity activity;
    private Context context;
    private int displayCount = 10;
    /**
     * -1 means nothing is selected unless an entry has a pid of -1.
     */
    private int selectedId = -1;
}
