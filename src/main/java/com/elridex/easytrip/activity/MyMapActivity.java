/*
 * Shows a map centred on the last known position and loads either nearby drivers or nearby
 * passengers, chosen by EasyTripApplication.serviceMode. onCreate sets up the map, the mode
 * buttons and a hidden info overlay, and may suggest turning on GPS. onResume starts the shared
 * BMapManager and asks for location updates. Unless this resume follows onRestart, it then either
 * waits for a location broadcast or centres the map and sends the list request. onPause stops the
 * manager and removes the listener, so every resume has to register it again. Static fields let
 * helper classes reach the current map, dialog and handler, and the static helpers swap the parent
 * ActivityGroup's container between the map and the request list.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.RideRequests;
import com.elridex.easytrip.request.HttpRequestTask;
import com.elridex.easytrip.service.GetLoginPassengerReceiver;
import com.elridex.easytrip.utils.CoordinateConverter;
import com.elridex.easytrip.utils.NetworkStateListener;

import java.util.HashMap;

public class MyMapActivity extends MapActivity {
	/**
	 * Action that the LocationReceiver registered in onResume listens for.
	 */
	public static String LOCATION_UPDATE_ACTION = "CURRENT_LOCATION_UPDATE";
	/**
	 * Static so helper classes can add overlays; each onCreate replaces it with the new instance's
	 * view.
	 */
	public static MapView mapView;
	/**
	 * Set by onRestart and cleared by the next onResume, so coming back to a stopped map keeps
	 * what it shows instead of relocating and reloading.
	 */
	private boolean skipNextResume;
	private TextView modeTitleView;
	private RadioButton driverModeButton;
	private RadioButton passengerModeButton;
	private ImageButton listButton;
	/**
	 * The most recently created instance; callUser and createPassengerInfoDialog build on it.
	 */
	public static Activity currentActivity;
	public ProgressDialog progressDialog;
	/**
	 * Non-null only while a resume is waiting for a location broadcast; onResume and the back key
	 * unregister it, and clearLocationReceiver drops the reference.
	 */
	LocationReceiver locationReceiver = null;
	LocationListener locationListener = null;
	/**
	 * Baidu coordinates in integer microdegrees, set from lastLocation in onResume.
	 */
	GeoPoint currentPoint;
	static TextView messageText;
	static AlertDialog passengerInfoDialog;
	static boolean showNewPassenger;
	View overlayView;
	TextView nameView;
	TextView phoneView;
	ImageButton closeButton;
	/**
	 * 30 * 1000 = 30000 milliseconds, which is 30 seconds.
	 */
	public static long refreshInterval = 30 * 1000;

	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Static, so messages posted from other classes reach the same MapMessageHandler whichever
	 * instance is showing.
	 */
	public static Handler handler = new MapMessageHandler();
	static CountdownTimer dismissTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		com.a.a.a.c(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		currentActivity = this;
		EasyTripApplication.activities.add(this);

		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		boolean isOpenLocationDialog = EasyTripApplication.prefs.getBoolean(
				"isOpenLocationDialog", false);
		// The GPS hint appears only when the GPS provider is off and the stored
		// isOpenLocationDialog flag is still false; the checkbox's LocationDialogToggleListener
		// works on that preference.
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !isOpenLocationDialog) {
			CheckBox checkBox = new CheckBox(getParent());
			checkBox.setText("不再提示");
			checkBox.setChecked(false);
			checkBox.setOnCheckedChangeListener(new LocationDialogToggleListener(this));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(20, -15, 0, 0);
			checkBox.setLayoutParams(params);
			new AlertDialog.Builder(getParent()).setTitle("友情提示")
					.setMessage("如果您在室外，建议您打开GPS以获得更精准的位置")
					.setView(checkBox)
					.setNegativeButton("取消", new DismissDialogListener(this))
					.setPositiveButton("设置", new LocationSettingsListener(this))
					.show();
		}
		// One BMapManager is shared by the whole application, so it is created and initialised
		// with the API key only the first time.
		if (EasyTripApplication.instance.mapManager == null) {
			EasyTripApplication.instance.mapManager = new BMapManager(this);
			EasyTripApplication.instance.mapManager.init(
					EasyTripApplication.mapApiKey,
					new NetworkStateListener());
		}
		EasyTripApplication.instance.mapManager.start();
		locationListener = new MapLocationListener(this);
		// Binds this MapActivity to the shared manager before the MapView is looked up and
		// configured.
		super.initMapActivity(EasyTripApplication.instance.mapManager);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.getController().setZoom(15);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		modeTitleView = (TextView) findViewById(R.id.mode_title);
		listButton = (ImageButton) findViewById(R.id.list_button);
		listButton.setOnClickListener(new BackToHomeListener(MyMapActivity.this));
		
		passengerModeButton = (RadioButton) findViewById(R.id.passenger_mode_button);
		// Passenger mode starts checked, and only the driver button gets a click listener.
		passengerModeButton.setChecked(true);
		driverModeButton = (RadioButton) findViewById(R.id.driver_mode_button);
		driverModeButton.setOnClickListener(
									new ListModeClickListener(MyMapActivity.this));
		
		// Mode 1 uses the nearby-vehicles title; every other value uses the nearby-passengers
		// title.
		if (EasyTripApplication.serviceMode == 1) {
			modeTitleView.setText("附近车辆");
		} else {
			modeTitleView.setText("附近乘客");
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// The item view is inflated without a parent and pinned to the map's bottom centre with no
		// geo point, so it stays in place while the map moves; it starts hidden.
		overlayView = inflater.inflate(R.layout.map_item,
				null);
		mapView.addView(overlayView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.BOTTOM_CENTER));
		overlayView.setVisibility(View.GONE);
		nameView = (TextView) overlayView
				.findViewById(R.id.map_item_title);
		phoneView = (TextView) overlayView
				.findViewById(R.id.map_item_phone);
		closeButton = (ImageButton) overlayView.findViewById(
				R.id.close_button);
		closeButton.setOnClickListener(new MapItemClickListener(MyMapActivity.this));
		// Uses MainTabActivity's static nearbyRadio, which must already be set when this onCreate
		// runs.
		MainTabActivity.nearbyRadio.setOnClickListener(
											new LocateButtonListener(MyMapActivity.this));
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back resets serviceMode to 0 and unregisters any pending location receiver; the key
		// still goes on to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			EasyTripApplication.serviceMode = 0;
			if (locationReceiver != null) {
				unregisterReceiver(locationReceiver);
				locationReceiver = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		System.out.println("-----------------------onPause");
		super.onPause();
		// Clears the application-wide flag that onResume sets again.
		EasyTripApplication.initialized = false;
		if (EasyTripApplication.instance.mapManager != null) {
			// Stopping the manager and removing locationListener here pairs with start and
			// requestLocationUpdates in onResume.
			EasyTripApplication.instance.mapManager.stop();
			EasyTripApplication.instance.mapManager.getLocationManager()
					.removeUpdates(locationListener);
		}
	}

	@Override
	protected void onRestart() {
		System.out.println("-----------------------onRestart");
		// After a stop, onRestart runs just before onResume, so this flag makes that one resume
		// skip locating and reloading.
		skipNextResume = true;
		super.onRestart();
	}

	boolean isStarted;
	boolean isResumed;
	@Override
	protected void onResume() {
		com.a.a.a.b(this);
		EasyTripApplication.initialized = true;
		EasyTripApplication.currentActivity = this;
		isResumed = false;
		// If the shared manager is missing, it is rebuilt the same way onCreate does it; in both
		// cases it is started again.
		if (EasyTripApplication.instance.mapManager != null) {
			EasyTripApplication.instance.mapManager.start();
		} else {
			EasyTripApplication.instance.mapManager = new BMapManager(this);
			EasyTripApplication.instance.mapManager.init(
					EasyTripApplication.mapApiKey,
					new NetworkStateListener());
			EasyTripApplication.instance.mapManager.start();
		}
		// Registered again on every resume because onPause removed it.
		EasyTripApplication.instance.mapManager.getLocationManager()
		.requestLocationUpdates(locationListener);
		if (!skipNextResume) {
			if (EasyTripApplication.lastLocation == null) {
				// No position yet: wait for the location update broadcast
				showProgress("正在定位中...");
				// The receiver stays registered until the first fix or back. One is registered at a
				// time: the one an earlier resume registered goes first.
				if (locationReceiver != null) {
					unregisterReceiver(locationReceiver);
				}
				locationReceiver = new LocationReceiver(this);
				IntentFilter myIntentFilter = new IntentFilter();
				myIntentFilter.addAction(LOCATION_UPDATE_ACTION);
				registerReceiver(locationReceiver, myIntentFilter);
			}else{
				double baiduLatitude = EasyTripApplication.lastLocation
						.getLatitude();
				double baiduLongitude = EasyTripApplication.lastLocation
						.getLongitude();
				// Multiplying by 1e6 gives GeoPoint's integer microdegrees, e.g. a latitude of
				// 39.915 becomes 39915000; the cast truncates any remaining fraction.
				currentPoint = new GeoPoint((int) (baiduLatitude * 1e6),
						(int) (baiduLongitude * 1e6));
				mapView.getController().animateTo(currentPoint);
				// Removes earlier overlays so the reloaded list starts on an empty map.
				mapView.getOverlays().clear();
				// Mode 1 loads drivers; any other mode loads passengers.
				if(EasyTripApplication.serviceMode==1){
					loadDrivers();
				}else{
					loadPassengers();
				}
			}
		} else {
			skipNextResume = false;
		}
		super.onResume();
	}

	/**
	 * Needs a non-null lastLocation. The position is converted from Baidu to WGS coordinates
	 * before it is sent, and the request also carries fixed p=1 and s=100 values that
	 * loadPassengers leaves out. DriversResponseCallback gets the response.
	 */
	final void loadDrivers() {
		showProgress("正在获取司机列表");
		double baiduLatitude = EasyTripApplication.lastLocation
				.getLatitude();
		double baiduLongitude = EasyTripApplication.lastLocation
				.getLongitude();
		DriversResponseCallback callback = 
				new DriversResponseCallback(this);
		CoordinateConverter coordinateConverter = 
					new CoordinateConverter();
		coordinateConverter.setBaiduLatitude(baiduLatitude);
		coordinateConverter.setBaiduLongitude(baiduLongitude);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("lat", String.valueOf(coordinateConverter
				.getWgsLatitude()));
		paramMap.put("lon", String.valueOf(coordinateConverter
				.getWgsLongitude()));
		paramMap.put("p", "1");
		paramMap.put("s", "100");
		new HttpRequestTask(callback).execute("GET",
				"drivers_and_requirements", paramMap);
	}

	/**
	 * Same flow as loadDrivers with lat and lon only, sent to passengers_and_requirements and
	 * answered through PassengersResponseCallback.
	 */
	final void loadPassengers() {
		showProgress("正在获取乘客列表");
		double baiduLatitude = EasyTripApplication.lastLocation
				.getLatitude();
		double baiduLongitude = EasyTripApplication.lastLocation
				.getLongitude();
		PassengersResponseCallback callback = 
				new PassengersResponseCallback(this);
		CoordinateConverter coordinateConverter = 
				new CoordinateConverter();
		coordinateConverter.setBaiduLatitude(baiduLatitude);
		coordinateConverter.setBaiduLongitude(baiduLongitude);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("lat", String.valueOf(coordinateConverter
				.getWgsLatitude()));
		paramMap.put("lon", String.valueOf(coordinateConverter
				.getWgsLongitude()));
		new HttpRequestTask(callback).execute("GET",
				"passengers_and_requirements", paramMap);
	}

	/**
	 * The dialog is attached to the outermost activity it finds: the grandparent, otherwise the
	 * parent, otherwise this. Each call builds a new dialog and overwrites progressDialog.
	 */
	public final void showProgress(String message) {
		Activity activity = this.getParent().getParent();
		if (activity == null) {
			activity = this.getParent();
			if (activity == null) {
				activity = this;
			}
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * serviceMode 1 and 2 pass different event names to com.a.a.a.a, and other modes pass none.
	 * The call request uses the stored client id and lastLocation, which must be non-null.
	 */
	static void callUser(MyMapActivity activity, String targetId, String targetInfo) {
		if (EasyTripApplication.serviceMode == 1) {
			com.a.a.a.a(currentActivity, "PassengerCalledDriver");
		} else if (EasyTripApplication.serviceMode == 2) {
			com.a.a.a.a(currentActivity, "DriverCalledPassenger");
		}
		RideRequests.requestCall(UserPrefs.getClientId(), targetId,
				EasyTripApplication.lastLocation.getLatitude(),
				EasyTripApplication.lastLocation.getLongitude(),
				new CallPassengerCallback(activity, targetInfo));
	}

	/**
	 * Builds the dialog on currentActivity's parent when it has one, and on currentActivity
	 * otherwise. It keeps messageText and the dialog in static fields and returns the dialog
	 * without showing it.
	 */
	static AlertDialog createPassengerInfoDialog(String info) {
		Activity parent = currentActivity.getParent();
		if (parent == null) {
			parent = currentActivity;
		}
		messageText = new TextView(parent);
		messageText.setText(info);
		messageText.setTextSize(18.0F);
		messageText.setGravity(Gravity.CENTER_HORIZONTAL);
		messageText.setPadding(0, 5, 0, 0);
		TextView titleView = new TextView(parent);
		titleView.setText("乘客信息");
		titleView.setTextSize(22.0F);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setPadding(0, 5, 0, 0);
		passengerInfoDialog = new AlertDialog.Builder(parent).setIcon(0)
				.setCustomTitle(titleView).setView(messageText)
				.setNegativeButton("查看位置", new RequestDialogConfirmListener())
				.setPositiveButton("忽略（100）", new RequestDialogCancelListener())
				.create();
		return passengerInfoDialog;
	}

	/**
	 * Only drops the reference; the receiver is not unregistered here.
	 */
	static void clearLocationReceiver(MyMapActivity activity) {
		activity.locationReceiver = null;
	}

	/**
	 * The parent must be an ActivityGroup whose window has R.id.container. Its content is replaced
	 * by RequireListActivity, started with CLEAR_TOP and flag=true, and the decor view is then
	 * stretched to fill the container.
	 */
	static void showRequireList(MyMapActivity activity) {
		LinearLayout container = (LinearLayout) ((ActivityGroup) activity.getParent())
				.getWindow().findViewById(R.id.container);
		container.removeAllViews();
		Intent intent = new Intent(activity, RequireListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", true);
		View subView = ((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("RequireListActivity", intent).getDecorView();
		container.addView(subView);
		// Read after addView, so these are the params the container holds for the view.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subView
				.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		subView.setLayoutParams(layoutParams);
	}

	/**
	 * Same swap as showRequireList, but back to this map under the id MyMapActivity and without
	 * the flag extra.
	 */
	static void showMap(MyMapActivity activity) {
		LinearLayout container = (LinearLayout) ((ActivityGroup) activity.getParent())
				.getWindow().findViewById(R.id.container);
		container.removeAllViews();
		Intent intent = new Intent(activity, MyMapActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View subView = ((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("MyMapActivity", intent).getDecorView();
		container.addView(subView);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subView
				.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		subView.setLayoutParams(layoutParams);
	}

	/**
	 * Takes element 0 of GetLoginPassengerReceiver.passengers, which must be non-empty, adds it to
	 * pendingList, then adds a MarkerOverlay and redraws the map.
	 */
	static void addLoginPassenger(MyMapActivity activity) {
		EasyTripApplication.pendingList.add((HashMap) GetLoginPassengerReceiver.passengers.get(0));
		mapView.getOverlays().add(new MarkerOverlay(activity));
		mapView.invalidate();
	}
}
