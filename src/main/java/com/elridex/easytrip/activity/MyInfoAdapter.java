/*
 * List adapter for the my-info screen that draws one row describing the user's own requirement
 * from activity.items. Each getCount call also switches between the list view and the empty view,
 * depending on whether items is empty. Each row's button is wired to MyInfoItemClickListener,
 * which deletes the requirement for the current mode.
 */
package com.elridex.easytrip.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;

final class MyInfoAdapter extends BaseAdapter {

	public MyInfoAdapter(MyInfoActivity activity, Context inflateContext) {
		this.activity = activity;
		this.context = inflateContext;
	}

	/**
	 * 返回listview里的行数
	 */
	@Override
	public final int getCount() {
		// Visibility is updated here because the list asks for the count on every refresh, so a
		// data change also flips the empty view.
		if (activity.items.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		// Always reports one row, so only items.get(0) is ever drawn and any later items are
		// ignored.
		return 1;
	}

	/**
	 * 返回的数据
	 */
	@Override
	public final Object getItem(int index) {
		// getItem and getItemId carry no data; getView reads activity.items directly by row.
		return null;
	}

	@Override
	public final long getItemId(int row) {
		return 0;
	}

	/**
	 * 画出某一行。
	 */
	@Override
	public final View getView(int row, View convertView, ViewGroup parent) {
		MyInfoViewHolder holder;
		// View-holder reuse: the four child lookups happen once per inflated view, and the holder
		// is found through the view's tag afterwards.
		if (convertView == null) {
			holder = new MyInfoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.my_info_listview, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.departure_address);
			holder.destinationView = (TextView) convertView.findViewById(R.id.destination_address);
			holder.remarkView = (TextView) convertView.findViewById(R.id.empty_remark);
			holder.callButton = (ImageButton) convertView.findViewById(R.id.call_button);
			convertView.setTag(holder);
		} else {
			holder = (MyInfoViewHolder) convertView.getTag();
		}
		HashMap item = (HashMap) activity.items.get(row);
		// Half the screen minus a sixth, which is about a third: at 720 px wide, 360 - 120 = 240
		// px.
		holder.addressView.setWidth(EasyTripApplication.displayMetrics.widthPixels / 2 - EasyTripApplication.displayMetrics.widthPixels / 6);
		// 出发地
		holder.addressView.setText(Html.fromHtml("<font color=\"#000000\">出发地：</font>" + item.get("address").toString()));
		// At 720 px wide this is 360 - 20 = 340 px.
		holder.destinationView.setWidth(EasyTripApplication.displayMetrics.widthPixels / 2 - 20);
		// 目的地
		holder.destinationView.setText(Html.fromHtml("<font color=\"#000000\">目的地：</font>" + item.get("destination").toString()));
		// 时间
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
		// A new listener is attached on every bind, replacing the one from the view's previous
		// use.
		holder.callButton.setOnClickListener(new MyInfoItemClickListener(this));
		// The remark text comes from activity.selectedId, not from the row's item.
		holder.remarkView.setText(activity.selectedId);
		return convertView;

	}

	private Context context;
	final MyInfoActivity activity;

}
