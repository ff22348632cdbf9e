/*
 * Hosts the publish screen for the current service mode inside its container. Mode 2 embeds
 * DriverPublishRequireActivity, mode 1 embeds PublishRequireActivity, and the embedded window's
 * decor view is stretched to fill the layout. It also records itself as appContext and in the
 * application's activity list.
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

public class PublishActivityGroup extends ActivityGroup {
	private Intent intent;
	private LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EasyTripApplication.appContext = this;
		EasyTripApplication.activities.add(this);
		setContentView(R.layout.activity_group_view);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		contentLayout = (LinearLayout) findViewById(R.id.container);
		contentLayout.removeAllViews();
		if(EasyTripApplication.serviceMode==2){
			intent = new Intent(PublishActivityGroup.this,
					DriverPublishRequireActivity.class);
		}else if(EasyTripApplication.serviceMode==1){
			intent = new Intent(PublishActivityGroup.this,
					PublishRequireActivity.class);
		}
		// CLEAR_TOP lets LocalActivityManager reuse or restart the embedded activity under the
		// same id instead of stacking another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The embedded activity is registered under the id MyMapActivity, whichever class the mode
		// picked.
		Window subActivity = getLocalActivityManager().startActivity(
				"MyMapActivity", intent);
		View subView = subActivity.getDecorView();
		contentLayout.addView(subView);
		// Width and height are set to MATCH_PARENT so the embedded screen fills the whole
		// container.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subView
				.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

		subView.setLayoutParams(layoutParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
