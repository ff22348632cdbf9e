/*
 * Handles a tap on the map item popup, reading the ItemInfo stored as the close button's tag. When
 * the map activity's isStarted flag is set, it replaces the tab container's content with
 * RequireListActivity for that item's id. Otherwise it toggles isResumed, and on the off-to-on
 * step it calls the item's user.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elridex.easytrip.R;

final class MapItemClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// 获取当前的 ItemInfo 类对象
		ItemInfo info = (ItemInfo) activity.closeButton.getTag();
		if (activity.isStarted) {
			LinearLayout container = (LinearLayout) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.container);
			container.removeAllViews();
			Intent i = new Intent(activity, RequireListActivity.class);
			i.putExtra("position", info.id);
			// 设置Activity的Flag
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			View subWindow = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity("RequireListActivity", i).getDecorView();
			// 将Activity的视图装入容器
			container.addView(subWindow);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) subWindow.getLayoutParams();
			// Stretches the embedded activity's decor view to fill the container.
			p.width = LinearLayout.LayoutParams.FILL_PARENT;
			p.height = LinearLayout.LayoutParams.FILL_PARENT;
			subWindow.setLayoutParams(p);
		} else {
			if (!activity.isResumed) {
				activity.isResumed = true;
				MyMapActivity.callUser(activity, info.id, info.phone);
			} else {
				// A tap while isResumed is set only clears it; CallCancelListener also clears it.
				activity.isResumed = false;
			}
		}
	}
	
	MapItemClickListener(MyMapActivity activity) {
		this.activity = activity;
	}
	
	final MyMapActivity activity;
}
