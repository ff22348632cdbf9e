/*
 * Content of the "my" tab. onCreate clears the container and starts MyInfoActivity in it under the
 * id "MyInfoActivity", the same id MyInfoActivity.reload uses to replace it, and sizes the
 * embedded decor view to fill the container.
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
 * 我的信息页 的 page
 *
 */
public class MyInfoActivityGroup extends ActivityGroup
{
	private LinearLayout contentLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_activity_group);  
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EasyTripApplication.activities.add(this);

        contentLayout = (LinearLayout)findViewById(R.id.container);
        // Clearing first leaves only one embedded page at a time.
        contentLayout.removeAllViews();

        Intent intent = new Intent(this, MyInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        Window newWin = getLocalActivityManager().startActivity("MyInfoActivity", intent);
        View newView = newWin.getDecorView();

        contentLayout.addView(newView);
        // The decor view gets LinearLayout params from addView, which are widened here to fill the
        // container in both directions.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) newView.getLayoutParams();  
        localLayoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;  
        localLayoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;  
        newView.setLayoutParams(localLayoutParams);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
