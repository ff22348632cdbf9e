package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.ApiServer;

import com.baidu.mapapi.MKAddrInfo;
import com.elridex.easytrip.AppTest;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.utils.CustomEditText;
import com.elridex.easytrip.utils.HistoryStore;
import com.elridex.easytrip.utils.SearchResultListener;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTest {

	private static Activity tab(MainTabActivity tabs, int button) {
		tabs.findViewById(button).performClick();
		return ((ActivityGroup) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The map SDK's reverse geocoder answers with a street. */
	private static void geocoded(String street, String number) {
		MKAddrInfo info = new MKAddrInfo();
		info.addressComponents.street = street;
		info.addressComponents.streetNumber = number;
		new SearchResultListener().onGetAddrResult(info, 0);
	}

	private static void tapIcon(CustomEditText field) {
		long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getWidth() - field.getPaddingRight() - 1, field.getHeight() / 2, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - field.getPaddingRight() - 1, field.getHeight() / 2, 0));
	}

	/** A signed-up passenger on the publish tab, the departure filled in by the geocoder. */
	private static PublishRequireActivity publishPage(ApiServer api, String phone) throws Exception {
		MainTabActivity tabs = Users.passenger(api, phone);
		Users.at(39.9, 116.4);
		PublishRequireActivity page = (PublishRequireActivity) tab(tabs, R.id.new_tab);
		geocoded("长安街", "1号");
		return page;
	}

	/** The same passenger, once a ride to 西单 is published. */
	private static PublishRequireActivity published(ApiServer api, String phone) throws Exception {
		PublishRequireActivity page = publishPage(api, phone);
		Users.type(page, R.id.destinationEdit, "西单");
		page.findViewById(R.id.publish).performClick();
		assertTrue(Server.until(() -> UserPrefs.getPassengerRequireId() != null));
		return page;
	}

	@Test
	public void passengerPublishesARide() throws Exception {
		PublishRequireActivity page = publishPage(api, "13800000050");
		assertEquals("长安街1号", text(page, R.id.departureEdit));
		for (int i = 0; i < 6; i++) {
			page.findViewById(R.id.addressButton).performClick();
		}
		assertEquals("5个", text(page, R.id.requiredCount));
		page.findViewById(R.id.locateButton).performClick();
		assertEquals("4个", text(page, R.id.requiredCount));
		assertEquals(R.drawable.edittext_nohistory, shadowOf(page.destinationEdit.getCompoundDrawables()[2]).getCreatedFromResId());

		Users.type(page, R.id.destinationEdit, "西单");
		page.findViewById(R.id.publish).performClick();
		assertTrue(Server.until(() -> UserPrefs.getPassengerRequireId() != null));
		JSONObject ride = new JSONObject(Users.call(api, "GET", "get_passenger_requirement", "id=" + UserPrefs.getPassengerRequireId()));
		assertEquals("长安街1号", ride.getString("address"));
		assertEquals("西单", ride.getString("destination"));
		assertEquals("4", ride.getString("num"));
		assertTrue(UserPrefs.getPassengerRequireTime() > 0);
		assertEquals(View.VISIBLE, MainTabActivity.badgeView.getVisibility());
		assertEquals("nearby_tab", MainTabActivity.tabHost.getCurrentTabTag());
		assertEquals(2, HistoryStore.getHistory().size());

		// the destination's icon now opens the history, and a pick fills the field
		page.destinationEdit.setText("");
		tapIcon(page.destinationEdit);
		AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(history).clickOnItem(0);
		assertEquals("西单", page.destinationEdit.getText().toString());
	}

	@Test
	public void aRideIsPublishedBeforeAnyFix() throws Exception {
		PublishRequireActivity page = (PublishRequireActivity) tab(Users.passenger(api, "13800000056"), R.id.new_tab);
		Users.type(page, R.id.departureEdit, "国贸");
		Users.type(page, R.id.destinationEdit, "西单");
		page.findViewById(R.id.publish).performClick();
		assertTrue(Server.until(() -> UserPrefs.getPassengerRequireId() != null));
	}

	@Test
	public void driverPublishesARide() throws Exception {
		MainTabActivity tabs = Users.driver(api, "13900000051");
		Users.at(39.9, 116.4);
		DriverPublishRequireActivity page = (DriverPublishRequireActivity) tab(tabs, R.id.new_tab);
		geocoded("", "");
		Users.type(page, R.id.fromAutoComplete, "国贸");
		Users.type(page, R.id.destAutoComplete, "通州");
		page.findViewById(R.id.clearFrom_button).performClick();
		assertEquals("5个", text(page, R.id.countEdit));
		page.findViewById(R.id.finish_button).performClick();
		assertTrue(Server.until(() -> UserPrefs.getDriverRequireId() != null));
		JSONObject ride = new JSONObject(Users.call(api, "GET", "get_driver_requirement", "id=" + UserPrefs.getDriverRequireId()));
		assertEquals("国贸", ride.getString("address"));
		assertEquals("5", ride.getString("num"));
	}

	@Test
	public void myInfoShowsTheRideAndDeletesIt() throws Exception {
		PublishRequireActivity page = published(api, "13800000052");
		String id = UserPrefs.getPassengerRequireId();

		MyInfoActivity info = (MyInfoActivity) tab((MainTabActivity) page.getParent().getParent(), R.id.my_tab);
		assertTrue(Server.until(() -> info.items.size() == 1));
		ListView list = info.listView;
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("出发地：长安街1号", text(row, R.id.departure_address));
		assertEquals("目的地：西单", text(row, R.id.destination_address));
		assertEquals("本信息20分钟后失效", text(row, R.id.empty_remark));

		row.findViewById(R.id.call_button).performClick();
		assertTrue(Server.until(() -> UserPrefs.getPassengerRequireId() == null));
		assertTrue(info.items.isEmpty());
		assertEquals(View.GONE, MainTabActivity.badgeView.getVisibility());
		assertEquals("null", Users.call(api, "GET", "get_passenger_requirement", "id=" + id).trim());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aRideIsDeletedWhenItsTwentyMinutesRunOut() throws Exception {
		PublishRequireActivity page = published(api, "13800000053");
		EasyTripApplication.prefs.edit().putLong("prid_time", System.currentTimeMillis() - 19 * 60000L).commit();

		MyInfoActivity info = (MyInfoActivity) tab((MainTabActivity) page.getParent().getParent(), R.id.my_tab);
		assertTrue(Server.until(() -> info.items.size() == 1));
		assertEquals("本信息1分钟后失效", info.selectedId);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(Server.until(() -> UserPrefs.getPassengerRequireId() == null));
	}

	@Test
	public void publishingRefusesWhatItChecks() throws Exception {
		PublishRequireActivity page = publishPage(api, "13800000054");
		// an empty destination, then an empty departure: a field error and nothing sent
		page.findViewById(R.id.publish).performClick();
		assertNotNull(page.destinationEdit.getError());
		Users.type(page, R.id.destinationEdit, "西单");
		Users.type(page, R.id.departureEdit, "");
		page.findViewById(R.id.publish).performClick();
		assertNotNull(PublishRequireActivity.departureEdit.getError());
		assertNull(page.progressDialog);

		// the server failing: a toast, nothing stored
		Users.type(page, R.id.departureEdit, "长安街1号");
		Server.silent();
		page.findViewById(R.id.publish).performClick();
		assertTrue(Server.until(() -> "网络异常，请检测网络配置".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(UserPrefs.getPassengerRequireId());

		// one ride at a time
		EasyTripApplication.prefs.edit().putString("p_requrire_id", "7").putLong("prid_time", 1L).commit();
		page.findViewById(R.id.publish).performClick();
		assertEquals("只能同时发布一条信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDeleteTheServerFailsClearsNothing() throws Exception {
		PublishRequireActivity page = published(api, "13800000055");
		MyInfoActivity info = (MyInfoActivity) tab((MainTabActivity) page.getParent().getParent(), R.id.my_tab);
		assertTrue(Server.until(() -> info.items.size() == 1));

		Server.silent();
		info.listView.getAdapter().getView(0, null, info.listView).findViewById(R.id.call_button).performClick();
		assertTrue(Server.until(() -> "网络异常，请检测网络配置".equals(ShadowToast.getTextOfLatestToast())));
		assertNotNull(UserPrefs.getPassengerRequireId());
		assertEquals(1, info.items.size());
	}

	@Test
	public void historyKeepsOneCopyOfAnAddress() {
		HistoryStore.saveHistory("西单");
		HistoryStore.saveHistory("");
		HistoryStore.saveHistory("国贸");
		HistoryStore.saveHistory("西单");
		assertEquals(2, HistoryStore.getHistory().size());
		assertEquals("国贸", HistoryStore.getHistory().get(0));
	}
}
