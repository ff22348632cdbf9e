/*
 * Entry page. onCreate starts the location service by its action, stores the display metrics and
 * asks the server for a client id when prefs lack "has_saved_id". It also builds a one-stream
 * SoundPool with two sounds under keys 1 and 2 for playSound, and wires the passenger and driver
 * buttons. onResume resets serviceMode to 0 and shows a warning when neither wifi nor mobile data
 * is connected or connecting. Back stops the service and finishes every activity in the shared
 * list.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.request.HttpRequestTask;

import java.util.HashMap;

/**
 * 入口页
 *
 */
public class MainActivity extends Activity
{
	/**
	 * Static so that playSound can be called without an instance; it is usable only after some
	 * onCreate has built it.
	 */
	private static SoundPool soundPool;
	/**
	 * Maps keys 1 and 2 to the sample ids that SoundPool.load returns.
	 */
	private static HashMap soundIds;

	/**
	 * 关闭所有的activity
	 */
	private static void finishAll()
	{
		// Null entries are skipped. The list itself is not emptied here.
		for (int i = 0; i < EasyTripApplication.activities.size(); i++)
		{
			if (EasyTripApplication.activities.get(i) != null)
			{
				((Activity) EasyTripApplication.activities.get(i)).finish();
			}
		}
	}

	public static void playSound(int soundId, int loop)
	{
		AudioManager manager = (AudioManager) EasyTripApplication.instance.getApplicationContext().getSystemService(AUDIO_SERVICE);
		float maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Plays at the user's music volume: a level of 6 out of a maximum of 15 gives 0.4 for both
		// channels. Using floats avoids integer division, which would give 0.
		float value = volume / maxVolume;
		// soundId is autoboxed to an Integer key. A key other than 1 or 2 returns null, and
		// unboxing that throws NullPointerException. A loop of 0 plays the sound once and -1
		// repeats it without end.
		soundPool.play((Integer) soundIds.get(soundId), value, value, 1, loop, 1f);
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		com.a.a.a.c(this);
        setContentView(R.layout.main);
        EasyTripApplication.activities.add(this);

        // 启动位置变化监听服务
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.elridex.easytrip.service.BestLocationListener");
        this.startService(serviceIntent);

        // 取得屏幕的像素，后面会使用
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Kept statically for later layout work; MainTabActivity.showBadge reads widthPixels from
        // it.
        EasyTripApplication.displayMetrics = dm;
        
        // Defaults to false when the key is missing, so a first run always sends the request.
        boolean hasSavedId = EasyTripApplication.prefs.getBoolean("has_saved_id", false);
        // 尚未保存客户端ID时向服务器申请
        
        if(!hasSavedId)
        {
        	ClientIdSaveCallback callback = new ClientIdSaveCallback(this);
        	HashMap postData = new HashMap();
        	
        	postData.put("cos", "0");
        	postData.put("imei", EasyTripApplication.instance.getImei());
        	postData.put("c", "1111");
        	
        	HttpRequestTask requestTask = new HttpRequestTask(callback);
        	// Runs asynchronously as a GET to the "client_id" endpoint; the reply goes to
        	// ClientIdSaveCallback.
        	requestTask.execute("GET", "client_id", postData);
        }

        // With at most one stream, starting a new sound stops the one already playing. The pool of
        // an earlier start is released first.
        if (soundPool != null)
        {
        	soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap();

        soundIds.put(1, soundPool.load(this, R.raw.micromatrix_through, 1));
        soundIds.put(2, soundPool.load(this, R.raw.micromatrix_through2, 2));
        
        ImageButton passengerButton = (ImageButton)findViewById(R.id.main_passenger_btn);
        passengerButton.setOnClickListener(new PassengerClickListener(this));
        
        ImageButton driverButton = (ImageButton)findViewById(R.id.main_driver_btn);
        driverButton.setOnClickListener(new DriverClickListener(this));
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{   
		// Returns true only through super. The back key still reaches the default handling, so
		// this activity finishes as well.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 停止位置监听服务
	        Intent serviceIntent = new Intent();
	        serviceIntent.setAction("com.elridex.easytrip.service.BestLocationListener");
	        this.stopService(serviceIntent);
	        
			finishAll();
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
		
		// Reset on every return to this page, so the mode is chosen again by the passenger or
		// driver button.
		EasyTripApplication.serviceMode = 0;
		
		// 检查可用的网络连接，如果都不可用，则提示
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo can return null on devices without that network type, so each state is
		// null-guarded.
		State wifi = wifiInfo == null ? null : wifiInfo.getState();
		State gpis = mobileInfo == null ? null : mobileInfo.getState();

		// A connection that is still being set up counts as available.
		boolean available = (wifi == State.CONNECTED || wifi == State.CONNECTING || gpis == State.CONNECTED || gpis == State.CONNECTING);

		if (!available)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("无法连接服务器");
			builder.setMessage("请检查您的网络设置");
			builder.setPositiveButton("确定", new WirelessSettingsClickListener(this));
			builder.show();
		}
	}
}
