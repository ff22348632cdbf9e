/*
 * "My info" page, running inside MyInfoActivityGroup. Each resume fetches the user's own
 * requirement, using the id stored in UserPrefs, when serviceMode is 1 or 2. It shows a progress
 * dialog while the request runs and hands the reply to a mode-specific callback. The two delete
 * methods post a deletion and show their progress dialog on MyMapActivity.currentActivity, which
 * must be a live MyMapActivity. reload restarts this page in its group.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的信息页
 *
 */
public class MyInfoActivity extends Activity
{
	static boolean dataLoaded = false;

	MyInfoAdapter adapter;
	ProgressDialog progressDialog;
	ListView listView;
	RelativeLayout emptyView;
	/**
	 * Filled outside this class; onResume chooses between the list and the empty view from its
	 * size.
	 */
	List items = new ArrayList();

	SessionCountDownTimer refreshTask = null;

	String selectedId;
	
	private ImageView emptyImage = null;
	
	/**
	 * 删除乘客发布的需求
	 */
	static void deletePassengerRequire(MyInfoActivity activity, String id)
	{
		((MyMapActivity) MyMapActivity.currentActivity).showProgress("正在删除信息...");
		
		// The progress dialog belongs to MyMapActivity.currentActivity, which must be a live
		// MyMapActivity. The callback is given the deleted id.
		DeletePassengerRequireCallback callback = new DeletePassengerRequireCallback(activity, id);
		HashMap postData = new HashMap();
		
		postData.put("id", id);
		
		HttpRequestTask requestTask = new HttpRequestTask(callback);
		requestTask.execute("POST", "delete_passenger_requirement", postData);
	}
	
	/**
	 * Built on the parent because the page runs inside an ActivityGroup; getParent must not be
	 * null.
	 */
	private void showProgress(String message)
	{
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	/**
	 * 删除司机发布的需求
	 */
	static void deleteDriverRequire(MyInfoActivity activity, String id)
	{
		((MyMapActivity) MyMapActivity.currentActivity).showProgress("正在删除信息...");
		
		// Same as deletePassengerRequire but posts to "delete_driver_requirement"; the callback
		// also gets the id.
		DeleteDriverRequireCallback callback = new DeleteDriverRequireCallback(activity, id);
		HashMap postData = new HashMap();
		
		postData.put("id", id);
		
		HttpRequestTask requestTask = new HttpRequestTask(callback);
		requestTask.execute("POST", "delete_driver_requirement", postData);
	}
	
	/**
	 * 在所属的ActivityGroup中重新打开本页
	 */
	static void reload(MyInfoActivity activity)
	{
		// Requires a parent ActivityGroup whose window has R.id.container; its current content is
		// removed first.
		LinearLayout contentLayout = (LinearLayout)((ActivityGroup)activity.getParent()).getWindow().findViewById(R.id.container);
		contentLayout.removeAllViews();
		
		Intent intent = new Intent(activity, MyInfoActivity.class);
		// "MyInfoActivity" is the same id MyInfoActivityGroup uses, so with CLEAR_TOP the running
		// instance is destroyed and a new one takes its place.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Window newWin = ((ActivityGroup)activity.getParent()).getLocalActivityManager().startActivity("MyInfoActivity", intent);
		View newView = newWin.getDecorView();
		contentLayout.addView(newView);
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)newView.getLayoutParams();
		localLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		localLayoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;
		newView.setLayoutParams(localLayoutParams);
	}
	
	public final void updateEmptyView()
	{
		int badgeCount = MainTabActivity.getBadgeCount();
		
		// The empty image depends only on the badge count, not on items: a count of 0 shows it,
		// anything else hides it.
		if(badgeCount == 0)
		{
			emptyImage.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_myinfo);
		
		com.a.a.a.c(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EasyTripApplication.activities.add(this);
        emptyImage = (ImageView)findViewById(R.id.empty_image);
        listView = (ListView) findViewById(R.id.task_list);
        emptyView = (RelativeLayout) findViewById(R.id.list_empty_view);
        
        Button backButton = (Button)findViewById(R.id.btn_back);
        
        backButton.setOnClickListener(new MyInfoBackTabListener(this));
        
        // Each new instance installs its own click listener on the shared "my" radio, replacing
        // the previous one. This is separate from the checked-change listener that switches tabs.
        MainTabActivity.myRadio.setOnClickListener(new MyInfoClickListener(this));
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{   
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Checking the nearby radio switches tabs through MainTabActivity.onCheckedChanged;
			// the key still goes on to the default handling.
			MainTabActivity.nearbyRadio.setChecked(true);
		}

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
		com.a.a.a.b(this);
		super.onResume();
		
		EasyTripApplication.currentActivity = this;

		// Mode 1 loads the passenger requirement and mode 2 the driver requirement. Any other
		// mode, or a null stored id, sends nothing and shows no dialog.
		if (EasyTripApplication.serviceMode == 1)
		{
			String id = UserPrefs.getPassengerRequireId();
			
			if(id != null)
			{
		        // 显示进度条
				showProgress("正在获取我的信息...");
				
				DriverInfoCallback callback = new DriverInfoCallback(this);
				HashMap postData = new HashMap();
				
				postData.put("id", id);
				
				HttpRequestTask requestTask = new HttpRequestTask(callback);
				requestTask.execute("GET", "get_passenger_requirement", postData);
			}
		}
		else if (EasyTripApplication.serviceMode == 2)
		{
			String id = UserPrefs.getDriverRequireId();
			
			if(id != null)
			{
		        // 显示进度条
				showProgress("正在获取我的信息...");
				
				PassengerInfoCallback callback = new PassengerInfoCallback(this);
				HashMap postData = new HashMap();
				
				postData.put("id", id);
				
				HttpRequestTask requestTask = new HttpRequestTask(callback);
				requestTask.execute("GET", "get_driver_requirement", postData);
			}
		}

		// This is decided with the items present at resume time, before any reply to the request
		// above arrives.
		if (items.size() == 0)
		{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
		this.updateEmptyView();
	}
}
