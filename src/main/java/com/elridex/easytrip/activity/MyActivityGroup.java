/*
 * Content of the nearby tab. onCreate clears its R.id.container layout and starts MyMapActivity in
 * it under the id "MyMapActivity", embedding that activity's decor view at full size. Child pages
 * such as DriverRequireMap later look up the same container through getParent and swap in other
 * views.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

/**
 * 搜寻附近页 的 page
 *
 */
public class MyActivityGroup extends ActivityGroup
{
	private LinearLayout contentLayout;
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
	    super.onActivityResult(requestCode, resultCode, data);  

	} 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_activity_group);  
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EasyTripApplication.activities.add(this);
        
        System.out.println("------------------onCreate");

        contentLayout = (LinearLayout)findViewById(R.id.container);
        // Clearing first leaves the started activity's view as the only child.
        contentLayout.removeAllViews();

        Intent intent = new Intent(this, MyMapActivity.class);
        // With CLEAR_TOP, an activity already running under the same id is recreated, not reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        Window newWin = getLocalActivityManager().startActivity("MyMapActivity", intent);
        View newView = newWin.getDecorView();

        contentLayout.addView(newView);

        // addView gives the decor view LinearLayout params, which are then set to fill the
        // container.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) newView.getLayoutParams();
        localLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
        localLayoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;
        newView.setLayoutParams(localLayoutParams);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
