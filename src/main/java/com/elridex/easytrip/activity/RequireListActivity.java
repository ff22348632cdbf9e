/*
 * Lists nearby drivers or nearby passengers inside a parent ActivityGroup, chosen by
 * EasyTripApplication.serviceMode, where 1 is passenger mode. onCreate rebuilds the static carList
 * or passengerList from app-wide lists and binds the matching adapter with an optional highlighted
 * position. It adds a "more" footer when a list has over 10 rows, or shows a placeholder when it
 * has none. Tapping a row replaces the container's content with DriverRequireMap, and Back
 * replaces it with MyMapActivity. The lists, page number, footer and driver adapter are static, so
 * they outlive this instance and other classes can reach them.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequireListActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * Rebuilt in onCreate; onItemClick indexes it by the clicked list position.
	 */
	public static List carList = new ArrayList();
	public static List passengerList = new ArrayList();
	/**
	 * Starts at 1 and is reset to 1 in onDestroy.
	 */
	public static int pageNumber = 1;
	static int pageSize = 10;
	private ListView listView;
	private RadioButton passengerRadio;
	private RadioButton carRadio;
	private ImageButton flagButton;
	Bundle intentExtras;
	/**
	 * -1 means no row is highlighted; otherwise the value comes from the "position" extra or
	 * setSelectedPosition.
	 */
	private int selectedPosition = -1;
	private TextView titleView = null;
	static DriverListAdapter carAdapter;
	PassengerListAdapter passengerAdapter;
	static View footerView;
	/**
	 * One object is shared by every call to createEmptyView, so the rules added there stay on it.
	 */
	RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);

	/**
	 * Builds a RelativeLayout holding one ImageView that has the drawable as its background and is
	 * centred both ways; with a null drawable, a blank image view is added and no centring rules
	 * are set.
	 */
	private View createEmptyView(Drawable drawable) {
		RelativeLayout relativeLayout = new RelativeLayout(this);
		ImageView imageView = new ImageView(this);
		if (drawable != null) {

			imageView.setBackgroundDrawable(drawable);
			centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		relativeLayout.addView(imageView, centerParams);
		return relativeLayout;
	}

	final void openMapActivity() {
		// Replaces the container's content in the parent ActivityGroup with MyMapActivity, started
		// with CLEAR_TOP under the id "MyMapActivity", and stretches its decor view to fill the
		// container.
		LinearLayout linearLayout = (LinearLayout) ((ActivityGroup) getParent())
				.getWindow().findViewById(R.id.container);
		linearLayout.removeAllViews();
		Intent mainIntent = new Intent(this, MyMapActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window childWindow = ((ActivityGroup) getParent())
				.getLocalActivityManager().startActivity("MyMapActivity",
						mainIntent);
		View childView = childWindow.getDecorView();
		linearLayout.addView(childView);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView
				.getLayoutParams();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		childView.setLayoutParams(params);
	}

	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_nearby_request_layout);
		com.a.a.a.c(this);
		EasyTripApplication.activities.add(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Bundle extras = getIntent().getExtras();
		// The position arrives as a string extra and is parsed, so "3" highlights row 3; a
		// non-numeric string throws NumberFormatException.
		if (extras != null && extras.containsKey("position"))
			selectedPosition = Integer.parseInt(extras.getString("position"));
		// 1 为乘客模式
		if (EasyTripApplication.serviceMode == 1) {
			carList.clear();
			// Index 0 of requestList is skipped. Only rows whose "ever" value is "0" are kept,
			// with "id" copied to "did". Rows are added by reference, so this put changes the maps
			// inside requestList too.
			for (int x = 1; x < EasyTripApplication.requestList.size(); x++) {
				HashMap map = (HashMap) EasyTripApplication.requestList.get(x);
				if ("0".equals(map.get("ever").toString())) {

					map.put("did", map.get("id"));
					carList.add(map);
				}
			}
			// Every messageList row is then appended without filtering.
			for (int x = 0; x < EasyTripApplication.messageList.size(); x++) {
				HashMap map = (HashMap) EasyTripApplication.messageList.get(x);
				map.put("did", map.get("did"));
				carList.add(map);
			}
		} else {
			passengerList.clear();
			// A pendingList row is kept only when it has an "ever" key equal to "0"; its "id" is
			// copied to "pid" on the shared map.
			for (Object obj : EasyTripApplication.pendingList) {
				HashMap passengerMap = (HashMap) obj;
				if (passengerMap.containsKey("ever")
						&& "0".equals(passengerMap.get("ever").toString())) {

					passengerMap.put("pid", passengerMap.get("id"));
					passengerList.add(passengerMap);
				}
			}
			// All historyList rows follow, unfiltered.
			for (Object obj : EasyTripApplication.historyList) {
				HashMap passengerMap = (HashMap) obj;
				passengerMap.put("pid", passengerMap.get("pid"));
				passengerList.add(passengerMap);
			}

		}
		// Inflated on each creation and stored statically, replacing any earlier page's footer.
		footerView = getLayoutInflater().inflate(R.layout.content_footer_more,
				null);
		listView = (ListView) findViewById(R.id.summaryListView);
		if (EasyTripApplication.serviceMode == 1) {
			// With more than 10 rows the "more" footer is added. With 1 to 10 rows there is
			// neither footer nor placeholder. With 0 rows the list is hidden and the centred
			// text_nearby image is laid over the content.
			if (!carList.isEmpty() && carList.size() > 10) {
				listView.addFooterView(footerView);
			} else if (carList.isEmpty() || carList.size() == 0) {
				listView.setVisibility(View.GONE);
				this.addContentView(
						createEmptyView(getResources().getDrawable(
								R.drawable.text_nearby)), fillParams);
			}
		} else {
			if (!passengerList.isEmpty() && passengerList.size() > 10) {
				listView.addFooterView(footerView);
			} else if (passengerList.isEmpty() || passengerList.size() == 0) {
				listView.setVisibility(View.GONE);
				this.addContentView(
						createEmptyView(getResources().getDrawable(
								R.drawable.text_nearby)), fillParams);
			}
		}
		titleView = (TextView) findViewById(R.id.titleBarText);
		carRadio = (RadioButton) findViewById(R.id.driver_radio);
		passengerRadio = (RadioButton) findViewById(R.id.passenger_radio);
		// The driver radio is checked in either mode; only the passenger radio gets a click
		// listener.
		carRadio.setChecked(true);
		passengerRadio.setOnClickListener(new RequireListClickListener(this));
		flagButton = (ImageButton) findViewById(R.id.titleBarButton);
		intentExtras = getIntent().getExtras();
		// The "flag" extra picks the title button's image: true shows the back image, false the
		// nearby image. Without the extra, the layout's image stays. The click listener is the
		// same in every case.
		if (intentExtras != null && intentExtras.containsKey("flag")) {
			boolean isMap = intentExtras.getBoolean("flag");
			if (isMap)
				flagButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.img_back));
			else
				flagButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_nearby));
		}
		flagButton.setOnClickListener(new RequireBackListener(this));
		// The adapter for the current mode is created and, when a position was given, told to
		// highlight it.
		if (EasyTripApplication.serviceMode == 1) {
			titleView.setText("附近车辆");
			carAdapter = new DriverListAdapter(this, this);
			listView.setAdapter(carAdapter);
			if (selectedPosition != -1) {
				carAdapter.setSelectedId(selectedPosition);
				carAdapter.notifyDataSetChanged();
			}
		} else {
			titleView.setText("附近乘客");
			passengerAdapter = new PassengerListAdapter(this, this);
			listView.setAdapter(passengerAdapter);
			if (selectedPosition != -1) {
				passengerAdapter.setSelectedId(selectedPosition);
				passengerAdapter.notifyDataSetChanged();
			}
		}

		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new RequireTouchListener(this));
		listView.setOnFocusChangeListener(new RequireFocusListener(this));
		footerView.setOnClickListener(new RequireMoreListener(this));
	}

	@Override
	protected void onDestroy() {
		// Resets the static page number so the next page starts from the first page again.
		pageNumber = 1;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parentAdapter, View view, int position,
			long id) {
		HashMap row;
		// The row comes from the list for the current mode. Its HashMap is passed as the
		// Serializable "map" extra to DriverRequireMap, which then replaces this page in the
		// container.
		if (EasyTripApplication.serviceMode == 1) {
			row = (HashMap) carList.get(position);
		} else {
			row = (HashMap) passengerList.get(position);

		}
		LinearLayout linearLayout = (LinearLayout) ((ActivityGroup) getParent())
				.getWindow().findViewById(R.id.container);
		linearLayout.removeAllViews();
		Intent mainIntent = new Intent(this, DriverRequireMap.class);
		mainIntent.putExtra("map", row);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window childWindow = ((ActivityGroup) getParent())
				.getLocalActivityManager().startActivity("DriverRequireMap",
						mainIntent);
		View childView = childWindow.getDecorView();
		linearLayout.addView(childView);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView
				.getLayoutParams();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		childView.setLayoutParams(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns to the map page and is consumed, so the default handling does not
			// finish it.
			openMapActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each resume scrolls the remembered row to the top of the list and requests a redraw.
		listView.setSelectionFromTop(selectedPosition, 0);
		listView.postInvalidate();
		com.a.a.a.b(this);
		super.onResume();
	}
}
