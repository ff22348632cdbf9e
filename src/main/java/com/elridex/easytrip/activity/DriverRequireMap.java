/*
 * Shows one ride requirement on a Baidu map inside an ActivityGroup tab. onCreate reads a
 * serialized HashMap from the "map" extra and converts its "lat"/"lon" from GCJ to Baidu
 * coordinates. It then makes sure the shared BMapManager exists and is started before
 * initMapActivity, centres the map on the point, and adds an info view and two overlays. The back
 * key calls returnToList, which swaps RequireListActivity into the parent group's container and
 * passes it the requirement's "did" or "pid" according to serviceMode. sendRequest sends a call
 * request built from the last known location.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.HashMap;

/**
 * 需求信息在地图上的显示
 *
 */
public class DriverRequireMap extends MapActivity
{
	MapView mapView;
	boolean resumed;
	LocationListener locationListener = null;
	
	/**
	 * Requirement fields keyed by strings such as "lat", "lon", "did" and "pid". Set only when the
	 * intent extras hold "map"; returnToList reads it.
	 */
	HashMap requireData;
	/**
	 * Latitude and longitude in degrees: first the GCJ values from requireData, then overwritten
	 * with Baidu values. Both stay 0 when there is no "map" extra.
	 */
	double latitude;
	double longitude;
	
	TextView nameText;
	TextView detailText;
	ImageButton closeButton;
	/**
	 * Popup inflated from page_map_info and hosted inside mapView; nameText, detailText and
	 * closeButton are looked up inside it, not in the activity layout.
	 */
	View infoView;
	
	private ImageButton backButton;
	private TextView titleText;
	private RadioGroup tabGroup;

	@Override
	protected boolean isRouteDisplayed() 
	{
		// No route is drawn on this page, so MapActivity is told there is none.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        com.a.a.a.c(this);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.page_driver_require_map);
        EasyTripApplication.activities.add(this);


        Bundle bundle = this.getIntent().getExtras();
        
        if(bundle != null && bundle.containsKey("map"))
        {
        	requireData = (HashMap)bundle.getSerializable("map");
        	
        	// Values go through toString, so numbers and numeric strings both parse. A missing key
        	// throws NullPointerException and non-numeric text throws NumberFormatException.
        	latitude = Double.parseDouble(requireData.get("lat").toString());
        	longitude = Double.parseDouble(requireData.get("lon").toString());
        	
        	// The GCJ setters must be called before the Baidu getters, which return the converted
        	// pair that replaces the raw values.
        	CoordinateConverter coordinateConverter = new CoordinateConverter();
        	coordinateConverter.setGcjLatitude(latitude);
        	coordinateConverter.setGcjLongitude(longitude);
        	latitude = coordinateConverter.getBaiduLatitude();
        	longitude = coordinateConverter.getBaiduLongitude();
        }
        
        // The manager is created and initialised only once, with this activity as context, and
        // later map pages reuse it. It has to be started before initMapActivity.
        if(EasyTripApplication.instance.mapManager == null)
        {
        	EasyTripApplication.instance.mapManager = new BMapManager(this);
        	EasyTripApplication.instance.mapManager.init(EasyTripApplication.mapApiKey, new NetworkStateListener());
        }

        EasyTripApplication.instance.mapManager.start();

        super.initMapActivity(EasyTripApplication.instance.mapManager);

        mapView = (MapView) findViewById(R.id.BMapsView);

        mapView.getController().setZoom(15); 
        mapView.setBuiltInZoomControls(true);
        mapView.setDrawOverlayWhenZooming(true);

        infoView = LayoutInflater.from(this).inflate(R.layout.page_map_info, null);
        mapView.addView(infoView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));

        // GeoPoint takes integer microdegrees, and the cast truncates: a latitude of 39.9151234
        // becomes 39915123.
        GeoPoint point = new GeoPoint((int)(latitude*1E6), (int)(longitude*1E6));
        mapView.getController().animateTo(point);
        
        titleText = (TextView) findViewById(R.id.customTitleName);
        
        // serviceMode 1 titles the page as driver info; any other mode titles it as passenger
        // info.
        if(EasyTripApplication.serviceMode == 1)
        {
        	titleText.setText("司机信息");
        }
        else
        {
        	titleText.setText("乘客信息");
        }
        
        backButton = (ImageButton)findViewById(R.id.backButton);
        backButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.back));
        backButton.setOnClickListener(new MapRefreshClickListener(this));

        tabGroup = (RadioGroup)findViewById(R.id.tabGroup);
        // The tab selector from the shared title layout is hidden because this page shows a single
        // item.
        tabGroup.setVisibility(View.GONE);
        
        nameText = (TextView)infoView.findViewById(R.id.nameText);
        detailText = (TextView)infoView.findViewById(R.id.detailText);
        closeButton = (ImageButton)infoView.findViewById(R.id.closeButton);
        
        closeButton.setOnClickListener(new MapToggleClickListener(this));

		// Overlays are drawn in list order, so the location overlay is painted over the item
		// overlay.
		MapItemOverlay mapViewOverlays = new MapItemOverlay(this);

		DriverRequireMapOverlay myLocationOverlay = new DriverRequireMapOverlay(this);
        mapView.getOverlays().add(mapViewOverlays); 
		mapView.getOverlays().add(myLocationOverlay); 
		
		locationListener = new MyLocationListener(this);
	}
	
	/**
	 * 带上当前位置向服务器发送请求
	 */
	static void sendRequest(DriverRequireMap activity, String id, String text)
	{
		// The position is read from EasyTripApplication.lastLocation, which must already be
		// set. text goes only to the callback, not into the request.
		RideRequests.requestCall(UserPrefs.getClientId(), id,
				EasyTripApplication.lastLocation.getLatitude(),
				EasyTripApplication.lastLocation.getLongitude(),
				new CallDialogResponseCallback(activity, text));
	}
	
	/**
	 * 返回列表页
	 */
	final void returnToList()
	{
        // Requires this activity to run inside an ActivityGroup whose window has the
        // R.id.container layout; the current content is cleared before the list view is added.
        LinearLayout contentLayout = (LinearLayout)((ActivityGroup)getParent()).getWindow().findViewById(R.id.container);  
        contentLayout.removeAllViews();
  
        Intent intent = new Intent(this, RequireListActivity.class);
        
        // In mode 1 the list receives the requirement's "did"; otherwise it receives its "pid".
        // Either way the value goes in as a string under "position".
        if(EasyTripApplication.serviceMode == 1)
        {
        	intent.putExtra("position", requireData.get("did").toString());
        }
        else
        {
        	intent.putExtra("position", requireData.get("pid").toString());
        }
        
        // With CLEAR_TOP, a RequireListActivity already running under the same id is recreated, so
        // it sees the new position extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        
        Window newWin = ((ActivityGroup)getParent()).getLocalActivityManager().startActivity("RequireListActivity", intent);
        View newView = newWin.getDecorView();
        contentLayout.addView(newView);
        // After addView the decor view carries LinearLayout params, which are widened to fill the
        // container in both directions.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)newView.getLayoutParams();  
        localLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;  
        localLayoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;  
        newView.setLayoutParams(localLayoutParams);
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{   
		// Back swaps the list view in and is consumed there: the default handling would finish the
		// list that now stands in the group.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			returnToList();
			return true;
		}

	    // Every key other than back gets the default handling.
	    return super.onKeyDown(keyCode, event);   
	}
	
	@Override
	protected void onPause()
	{
		com.a.a.a.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		this.resumed = false;

		com.a.a.a.b(this);
		super.onResume();
	}
}
