/*
 * Screen where a passenger enters a departure, a destination and a passenger count, then posts
 * them to the server as a ride request. onCreate binds the fields and attaches listener objects,
 * each given this activity, and starts the shared map manager. When a last fix exists, it also
 * starts a reverse-geocode lookup whose result goes to the SearchResultListener passed to init.
 * publishRequirement validates both text fields, may show a progress dialog, converts the last
 * location and sends the form through HttpRequestTask. The map manager is started in onCreate and
 * onResume and stopped in onPause.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKSearch;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;
import com.elridex.easytrip.utils.CoordinateConverter;
import com.elridex.easytrip.utils.CustomEditText;
import com.elridex.easytrip.utils.HistoryStore;
import com.elridex.easytrip.utils.NetworkStateListener;
import com.elridex.easytrip.utils.SearchResultListener;

import java.util.HashMap;

/**
 * 发布乘车请求
 */

public class PublishRequireActivity extends Activity {
	/**
	 * Static, unlike the other fields, so the static publishRequirement reads it directly and
	 * other classes can reach it; each onCreate overwrites it with the newest page's field.
	 */
	public static EditText departureEdit = null;
	CustomEditText destinationEdit = null;
	ImageButton minusButton = null;
	ImageButton plusButton = null;
	Button publishButton = null;
	Button backButton = null;
	EditText countEdit = null;
	int passengerCount = 0;
	/**
	 * Created by publishRequirement; stays null until the first publish by a verified passenger.
	 */
	ProgressDialog progressDialog = null;

	ImageView badgeView = null;

	// 获取乘客人数
	final int getCount() {
		// Removes the '个' unit suffix, then trims before parsing, so a field showing "3 个" yields
		// 3; any other non-digit text makes parseInt throw NumberFormatException.
		return Integer.parseInt(countEdit.getText().toString()
				.replaceAll("个", "").trim());
	}

	// 发布乘车请求
	static void publishRequirement(PublishRequireActivity activity) {
		// departureEdit is static, so this value comes from the most recently created page, while
		// the destination comes from the activity passed in.
		String departure = departureEdit.getText().toString();
		String destination = activity.destinationEdit.getText().toString();
		// Departure is checked first, so when both fields are empty only the departure error is
		// shown and focused.
		if (departure != null && departure.length() > 0) {
			if (destination != null && destination.length() > 0) {
				// A new dialog is created only for a verified passenger and no dialog is
				// currently showing, so repeated taps do not stack dialogs.
				if (UserPrefs.hasPassengerPhoneVerify()
						&& (activity.progressDialog == null || activity.progressDialog != null
								&& !activity.progressDialog.isShowing())) {
					// The dialog is owned by the grandparent activity when one exists, falling
					// back to this page, since this page runs embedded inside activity groups.
					Activity parent = activity.getParent().getParent();
					Activity dialogOwner = parent == null ? activity : parent;
					activity.progressDialog = new ProgressDialog(dialogOwner);
					activity.progressDialog.setMessage("正在发布信息....");
					activity.progressDialog.show();
				}
				// Parsed and turned back into a string, so the server gets a plain number without
				// the unit suffix.
				String count = String.valueOf(activity.getCount());
				// Before any fix the position is sent as 0, as the driver's page does.
				double lat = EasyTripApplication.lastLocation == null ? 0.0
						: EasyTripApplication.lastLocation.getLatitude();
				double lng = EasyTripApplication.lastLocation == null ? 0.0
						: EasyTripApplication.lastLocation.getLongitude();
				PublishCallback callback = new PublishCallback(
						activity);
				// The fix is set as a Baidu latitude and longitude and read back as GCJ values, so
				// the lat and lon parameters carry GCJ coordinates.
				CoordinateConverter converter = new CoordinateConverter();
				converter.setBaiduLatitude(lat);
				converter.setBaiduLongitude(lng);
				// Request fields: pid, the two addresses, the count and the converted coordinates.
				HashMap params = new HashMap();
				params.put("pid", UserPrefs.getPid());
				params.put("address", departure);
				params.put("destination", destination);
				params.put("num", count);
				params.put("lat", String.valueOf(converter.getGcjLatitude()));
				params.put("lon", String.valueOf(converter.getGcjLongitude()));
				// The result is delivered to PublishCallback, which holds the activity.
				new HttpRequestTask(callback).execute("POST",
						"submit_passenger_requirement", params);
			} else {
				// No request is sent; the error appears on the destination field and focus moves
				// there.
				activity.destinationEdit.setError("目的地不能为空");
				activity.destinationEdit.requestFocus();
			}
		} else {
			departureEdit.setError("出发地不能为空");
			departureEdit.requestFocus();
		}
	}

	// 重新打开发布页面
	static void restart(PublishRequireActivity activity) {
		// Reopens this page inside the parent ActivityGroup. The container's views are cleared,
		// and this class is started with CLEAR_TOP through the local activity manager under the
		// fixed id "PublishRequireActivity". Its decor view is then placed in the container. The
		// parent must be an ActivityGroup whose window holds a LinearLayout with id container.
		LinearLayout linearLayout = (LinearLayout) ((ActivityGroup) activity
				.getParent()).getWindow().findViewById(R.id.container);
		linearLayout.removeAllViews();
		Intent mainIntent = new Intent(activity, PublishRequireActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View childView = ((ActivityGroup) activity.getParent())
				.getLocalActivityManager()
				.startActivity("PublishRequireActivity", mainIntent)
				.getDecorView();
		linearLayout.addView(childView);
		// The width and height are then forced to fill the container.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView
				.getLayoutParams();
		params.width = LinearLayout.LayoutParams.FILL_PARENT;
		params.height = LinearLayout.LayoutParams.FILL_PARENT;
		childView.setLayoutParams(params);
	}

	// 隐藏软键盘
	public final void hideKeyboard() {
		// Hides the keyboard for the window of each field; departureEdit is the static field, so
		// its window is the newest page's.
		InputMethodManager input = (InputMethodManager) this
				.getSystemService(Service.INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(departureEdit.getWindowToken(), 0);
		input.hideSoftInputFromWindow(destinationEdit.getWindowToken(), 0);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		com.a.a.a.c(this);
		setContentView(R.layout.req_layout);
		EasyTripApplication.currentActivity = this;
		EasyTripApplication.activities.add(this);
		// While this page is in front, the hardware volume keys change media volume.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		badgeView = (ImageView) findViewById(R.id.publish_require_badge);
		// 出发地点
		departureEdit = (EditText) super.findViewById(R.id.departureEdit);
		// The static field is cleared on each creation, whatever text the layout gives it.
		departureEdit.setText("");
		// 目的地点
		destinationEdit = (CustomEditText) findViewById(R.id.destinationEdit);
		// With no stored history the destination field shows the no-history icon on its right;
		// otherwise it shows the history icon.
		if (HistoryStore.getHistory().isEmpty()
				|| HistoryStore.getHistory().size() <= 0)
			destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.edittext_nohistory),
					null);
		else
			destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.edittext_history),
					null);
		destinationEdit.setOnTouchListener(new ClearIconTouchListener(this));
		destinationEdit.addTextChangedListener(new ClearIconTextWatcher(this));
		// 乘客人数
		countEdit = (EditText) super.findViewById(R.id.requiredCount);
		minusButton = (ImageButton) this.findViewById(R.id.locateButton);
		minusButton.setOnClickListener(new DecreaseCountListener(this));
		plusButton = (ImageButton) this.findViewById(R.id.addressButton);
		plusButton.setOnClickListener(new IncreaseCountListener(this));
		// 发布
		publishButton = (Button) findViewById(R.id.publish);
		publishButton.setOnClickListener(new PublishClickListener(this));
		// 返回
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackHomeClickListener(this));
		// One BMapManager lives on the application object. Whichever map page runs first creates
		// it and initialises it with the app key, and each page then starts it.
		if (EasyTripApplication.instance.mapManager == null) {
			EasyTripApplication.instance.mapManager = new BMapManager(this);
			EasyTripApplication.instance.mapManager.init(
					EasyTripApplication.mapApiKey,
					new NetworkStateListener());
		}
		EasyTripApplication.instance.mapManager.start();
		// 反向搜索
		if (EasyTripApplication.lastLocation != null) {
			double lat = EasyTripApplication.lastLocation.getLatitude();
			double lng = EasyTripApplication.lastLocation.getLongitude();
			MKSearch mSearch = new MKSearch();
			mSearch.init(EasyTripApplication.instance.mapManager,
					new SearchResultListener());
			// Any exception from the lookup is printed and ignored, so page creation carries on.
			try {
				mSearch.reverseGeocode(new GeoPoint((int) (lat * 1e6),
						(int) (lng * 1e6)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The shared tab button gets a new listener on each creation, so its handler holds the
		// newest page.
		MainTabActivity.newRadio.setOnClickListener(new TabReselectClickListener(
				this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back checks the nearby tab on the main tab screen, and the key still goes on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainTabActivity.nearbyRadio.setChecked(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		super.onPause();
		// The map manager is stopped while the page is hidden and started again in onResume.
		EasyTripApplication.instance.mapManager.stop();
	}

	@Override
	protected void onResume() {
		com.a.a.a.b(this);
		super.onResume();
		// The badge is refreshed on every resume from the main tab screen's count: shown when the
		// count is above 0, otherwise GONE so it takes no space.
		if (MainTabActivity.getBadgeCount() > 0) {
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
		EasyTripApplication.instance.mapManager.start();
	}

}
