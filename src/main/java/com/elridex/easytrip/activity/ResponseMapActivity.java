/*
 * Map page that shows another user's point alongside the device's own location. Its intent extras
 * carry that point in GCJ coordinates, plus an optional name, phone and id. onCreate converts the
 * point to Baidu coordinates, zooms so both points fit, adds overlays for the current location and
 * the target, and plays a sound chosen by service mode. An info panel with a call button is added
 * to the map but starts hidden. callUser sends the call through RideRequests.requestCall with a
 * CallDialogHandler. Back replaces the container's content with the activity named in the
 * "activity" extra.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.elridex.easytrip.utils.CoordinateConverter;
import com.elridex.easytrip.utils.NetworkStateListener;

public class ResponseMapActivity extends MapActivity {
	/**
	 * Static, so other classes can reach the current map; each onCreate replaces it.
	 */
	public static MapView mapView;
	RadioGroup radioGroup;

	View infoPanel;
	private ImageButton backButton;
	String phoneNumber;
	String userName;
	/**
	 * Stays 0 unless the intent carries an "id" extra.
	 */
	int requestId;
	TextView nameView;
	TextView phoneView;
	private TextView statusView;
	private ImageButton callButton;
	/**
	 * Class name from the "activity" extra; returnToActivity uses it both as the component class
	 * and as the local activity id.
	 */
	private String activityName;
	LocationListener locationListener = null;

	final void returnToActivity() {
		// Restarts the activity named by activityName inside the parent ActivityGroup's container
		// and stretches its decor view to fill it; setClassName expects a fully qualified class
		// name.
		LinearLayout linearLayout = (LinearLayout) ((ActivityGroup) getParent())
				.getWindow().findViewById(R.id.container);
		linearLayout.removeAllViews();
		Intent mainIntent = new Intent();
		mainIntent.setClassName(this, activityName);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window childWindow = ((ActivityGroup) getParent())
				.getLocalActivityManager().startActivity(activityName,
						mainIntent);
		View childView = childWindow.getDecorView();
		linearLayout.addView(childView);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView
				.getLayoutParams();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		childView.setLayoutParams(params);
	}

	// 记录呼叫事件并通知对方，1 为乘客模式，2 为司机模式
	static void callUser(ResponseMapActivity activity, String targetId,
			String phone) {
		// Mode 1 is passenger and 2 is driver; any other mode skips both branches, but the request
		// is still sent.
		if (EasyTripApplication.serviceMode == 1) {
			com.a.a.a.a(activity, "PassengerCalledDriver");
		} else if (EasyTripApplication.serviceMode == 2) {
			com.a.a.a.a(activity, "DriverCalledPassenger");
		}
		// Reads the last location directly, so a fix must already exist; CallDialogHandler gets
		// this activity and the phone number and receives the request's result.
		RideRequests.requestCall(UserPrefs.getClientId(), targetId,
				EasyTripApplication.lastLocation.getLatitude(),
				EasyTripApplication.lastLocation.getLongitude(),
				new CallDialogHandler(activity, phone));
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.response_map_layout);
		com.a.a.a.c(this);
		EasyTripApplication.activities.add(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		if (EasyTripApplication.instance.mapManager == null) {
			EasyTripApplication.instance.mapManager = new BMapManager(this);
			EasyTripApplication.instance.mapManager.init(
					EasyTripApplication.mapApiKey,
					new NetworkStateListener());
		}
		EasyTripApplication.instance.mapManager.start();
		// Binds this map activity to the shared manager, which is created and initialised above if
		// no earlier map page did so.
		super.initMapActivity(EasyTripApplication.instance.mapManager);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		statusView = (TextView) findViewById(R.id.status);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// This page does not use the layout's radio group.
		radioGroup.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.titleBarButton);
		backButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.button_nearby));
		backButton.setOnClickListener(new ResponseBackListener(this));
		infoPanel = LayoutInflater.from(this).inflate(
				R.layout.response_map_popup, null);
		// The info panel is anchored at the bottom centre of the map view.
		MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER);
		mapView.addView(infoPanel, params);
		// Hidden at start; its name, phone and call button views are kept in fields.
		infoPanel.setVisibility(View.GONE);
		nameView = (TextView) infoPanel.findViewById(R.id.nameContent);
		phoneView = (TextView) infoPanel.findViewById(R.id.phoneContent);
		callButton = (ImageButton) infoPanel.findViewById(R.id.callButton);
		callButton.setOnClickListener(new CallClickListener(this));
		Bundle bundle = getIntent().getExtras();
		// Without extras, no overlays are added, the title keeps its default text and no sound
		// plays.
		if (bundle != null) {
			// Missing coordinate extras read as 0.0.
			double rLat = bundle.getDouble("rLat");
			double rLng = bundle.getDouble("rLng");
			if (bundle.containsKey("phone"))
				phoneNumber = bundle.getString("phone");
			if (bundle.containsKey("name"))
				userName = bundle.getString("name");
			if (bundle.containsKey("id")) {
				requestId = bundle.getInt("id");
			}
			activityName = bundle.getString("activity");
			System.out.println("activityName----" + activityName);
			// With no phone extra the title shows the position label, otherwise the info label;
			// mode 1 names the other party as the driver, any other mode as the passenger.
			if (EasyTripApplication.serviceMode == 1) {
				if (phoneNumber == null)
					statusView.setText("司机位置");
				else
					statusView.setText("司机信息");
			} else {
				if (phoneNumber == null)
					statusView.setText("乘客位置");
				else
					statusView.setText("乘客信息");
			}
			// The GCJ target is converted to Baidu coordinates, then to microdegrees for GeoPoint,
			// so 30.5 becomes 30500000.
			CoordinateConverter converter = new CoordinateConverter();
			converter.setGcjLatitude(rLat);
			converter.setGcjLongitude(rLng);
			GeoPoint p = new GeoPoint(
					(int) (converter.getBaiduLatitude() * 1000000.0),
					(int) (converter.getBaiduLongitude() * 1000000.0));
			// 缩放地图
			if (EasyTripApplication.lastLocation != null) {
				// The zoom is twice the distance from the device to the target, and the map is
				// then centred on the device, so the target stays in view. A target 10000
				// microdegrees north gives a latitude span of 20000.
				int spanLat = Math.abs(p.getLatitudeE6()
						- (int) (EasyTripApplication.lastLocation.getLatitude() * 1e6));
				int spanLon = Math.abs(p.getLongitudeE6()
						- (int) (EasyTripApplication.lastLocation.getLongitude() * 1e6));
				mapView.getController().zoomToSpan(2 * spanLat, 2 * spanLon);
			}
			ResultPointOverlay pointOverlay = new ResultPointOverlay(this, p);
			if (EasyTripApplication.lastLocation != null) {
				GeoPoint point = new GeoPoint(
						(int) (EasyTripApplication.lastLocation.getLatitude() * 1e6),
						(int) (EasyTripApplication.lastLocation.getLongitude() * 1e6));
				// Centres on the device; without a fix the map keeps its default centre and zoom.
				mapView.getController().animateTo(point);
			}
			CurrentLocationOverlay currentLocationOverlay = new CurrentLocationOverlay(
					this);
			// The target overlay is added after the current-location overlay, so it is drawn on
			// top.
			mapView.getOverlays().add(currentLocationOverlay);
			mapView.getOverlays().add(pointOverlay);
			if (EasyTripApplication.serviceMode == 1)
				MainActivity.playSound(2, 0);
			else
				MainActivity.playSound(1, 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumed, so the default handling does not finish the screen it returns to.
			returnToActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		super.onPause();
		// Stopped while the page is hidden.
		if (EasyTripApplication.instance.mapManager != null) {
			EasyTripApplication.instance.mapManager.stop();
		}
	}

	@Override
	protected void onResume() {
		// Restarted on resume; if the manager is null, it is created and initialised first.
		if (EasyTripApplication.instance.mapManager != null) {
			EasyTripApplication.instance.mapManager.start();
		} else {
			EasyTripApplication.instance.mapManager = new BMapManager(this);
			EasyTripApplication.instance.mapManager.init(
					EasyTripApplication.mapApiKey,
					new NetworkStateListener());
			EasyTripApplication.instance.mapManager.start();
		}
		com.a.a.a.b(this);
		super.onResume();
	}
}
