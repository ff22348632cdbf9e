/*
 * Caches one driver row's child views after a single lookup. The adapter stores it as the row's
 * tag so recycled rows skip findViewById.
 */
package com.elridex.easytrip.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class DriverViewHolder {
	DriverViewHolder(DriverListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView phoneView;
	TextView distanceView;
	TextView seatsView;
	TextView addressView;
	TextView destinationView;
	TextView extraView;
	TextView tagView;
	ImageView arrowView;
	
	final DriverListAdapter adapter;
}
