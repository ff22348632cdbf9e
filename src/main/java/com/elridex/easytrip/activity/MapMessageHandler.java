/*
 * Handler that applies background results to the UI, chosen by message code. Code 1 carries a JSON
 * string describing a counterpart and replaces the tab container's content with
 * ResponseMapActivity. Code 2 builds a text from GetLoginPassengerReceiver.passengers, then shows
 * the shared passenger dialog with a dismiss countdown or updates its text. Code 3 writes arg1
 * into that dialog's positive button. Other codes do nothing.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.service.GetLoginPassengerReceiver;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 文件描述：地图上用于线程通信的Handler,用于更新UI
 * </p>
 */
final class MapMessageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// msg.obj must be non-null. Its string form is parsed as a JSON object, and a
			// JSONException from any missing key abandons the rest with only a stack trace.
			String jsonStr = msg.obj.toString();
			try {
				JSONObject jo = new JSONObject(jsonStr);
				double rlat;
				double rlon;
				int rid;
				// Mode 1 reads the keys dlat, dlon and did; every other mode, not just 2, reads
				// rlat, rlon and pid.
				if (EasyTripApplication.serviceMode == 1) {
					rlat = jo.getDouble("dlat");
					rlon = jo.getDouble("dlon");
					rid = jo.getInt("did");
				} else  {
					rlat = jo.getDouble("rlat");
					rlon = jo.getDouble("rlon");
					rid = jo.getInt("pid");
				}
				// 取得Container和Window对象
				LinearLayout container = (LinearLayout) ((ActivityGroup) EasyTripApplication.currentActivity.getParent())
						.getWindow().findViewById(R.id.container);
				container.removeAllViews();
				Intent i = new Intent(EasyTripApplication.currentActivity, ResponseMapActivity.class);
				i.putExtra("rLat", rlat);
				i.putExtra("rLng", rlon);
				i.putExtra("id", rid);
				i.putExtra("activity", EasyTripApplication.currentActivity.getClass().getName());
				// String.valueOf turns JSONObject.NULL into the text "null", which is why the
				// checks below compare against that string; a missing key still throws from
				// jo.get.
				String phone = String.valueOf(jo.get("phone"));
				String name = String.valueOf(jo.get("name"));
				if (phone != null && !"null".equals(phone)) {
					i.putExtra("phone", phone);
				}
				// An empty name is left out of the intent, just as a JSON null one is.
				if (name != null && !"null".equals(name) && !"".equals(name)) {
					i.putExtra("name", name);
				}
				// 设置Activity的Flag
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View subWindow = ((ActivityGroup) EasyTripApplication.currentActivity.getParent())
						.getLocalActivityManager()
						.startActivity("ResponseMapActivity", i).getDecorView();
				// 将Activity的视图装入容器
				container.addView(subWindow);
				LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) subWindow
						.getLayoutParams();
				p.width = LinearLayout.LayoutParams.FILL_PARENT;
				p.height = LinearLayout.LayoutParams.FILL_PARENT;
				subWindow.setLayoutParams(p);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 2) {
			String text = null;
			// Exactly one pending passenger gives a distance message. Zero or several give a count
			// message, so a list of 3 puts 3 into the text.
			if (GetLoginPassengerReceiver.passengers.size() == 1) {
				HashMap map = (HashMap) GetLoginPassengerReceiver.passengers.get(0);
				if (map.containsKey("d")) {
					// "d" is in metres, shown in km to two decimals. For example, d = 1234 gives
					// "1.23".
					double retValue = Double.parseDouble(map.get("d").toString()) * 0.001;
					DecimalFormat fmt = new DecimalFormat("0.00");
					text = "距离你" + fmt.format(retValue) + "千米有乘客需要用车\n是否现在联系？";
				} else {
					// Without a "d" entry the distance is shown as 0.
					text = "距离你" + 0 + "千米有乘客需要用车\n是否现在联系？";
				}
			} else {
				text = "您附近新增" + GetLoginPassengerReceiver.passengers.size() + "个乘客需要乘车";
			}
			// 还未显示
			if (MyMapActivity.passengerInfoDialog == null || !MyMapActivity.passengerInfoDialog.isShowing()) {
				MyMapActivity.createPassengerInfoDialog(text).show();
				// The setting is multiplied by 1000 before it reaches CountdownTimer, so a value
				// of 10 becomes 10000.
				MyMapActivity.dismissTimer = new CountdownTimer(EasyTripApplication.newPassengerDialogDismissPollingTime * 1000);
				// However the dialog closes, the dismiss listener cancels this timer and clears
				// the passenger list.
				MyMapActivity.passengerInfoDialog.setOnDismissListener(new RequestDialogDismissListener(this));
				MyMapActivity.dismissTimer.start();
			}
			// 已经显示了Dialog
			else {
				// The update branch needs messageText, which createPassengerInfoDialog is expected
				// to have set; when it is null the new text is dropped.
				if (MyMapActivity.messageText != null) {
					MyMapActivity.messageText.setText(text);
					MyMapActivity.passengerInfoDialog.setView(MyMapActivity.messageText);
				}
			}
		} else if (msg.what == 3) {
			if (MyMapActivity.passengerInfoDialog != null) {
				// A null dialog makes this message do nothing; otherwise arg1 appears in
				// parentheses in the positive button label.
				MyMapActivity.passengerInfoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("忽略（" + msg.arg1 + "）");
			}
		}
	}
}
