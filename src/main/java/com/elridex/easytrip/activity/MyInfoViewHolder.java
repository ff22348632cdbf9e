/*
 * Holds the four child views of one my-info row, looked up once when MyInfoAdapter inflates it.
 */
package com.elridex.easytrip.activity;

import android.widget.ImageButton;
import android.widget.TextView;

final class MyInfoViewHolder {

	MyInfoViewHolder(MyInfoAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView addressView;
	TextView destinationView;
	TextView remarkView;
	ImageButton callButton;
	final MyInfoAdapter adapter;
}
