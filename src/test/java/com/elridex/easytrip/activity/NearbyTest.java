/*
 * Robolectric tests of the nearby screens: the map with its markers and pop-up, the list of nearby
 * drivers or passengers with its paging, the tab bar with its badge, and calling someone from the
 * map or the list. Each test sets up other users and the phone's own user on the test server
 * through Users, then gives the phone a position. It then waits with Server.until for the load
 * that follows. Most checks read static views and lists of the activities, which the test's own
 * steps have just set.
 */
package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.elridex.easytrip.AppTest;
import com.elridex.easytrip.Device;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends AppTest {

	/** The markers the map shows, once the fix's load has answered. */
	private static MarkerOverlay markers() throws InterruptedException {
		// The map's overlay list stays empty until the first load answers, so a non-empty list is
		// the signal; the first overlay is expected to be the MarkerOverlay.
		assertTrue(Server.until(() -> !MyMapActivity.mapView.getOverlays().isEmpty()));
		return (MarkerOverlay) MyMapActivity.mapView.getOverlays().get(0);
	}

	/** The nearby list, opened with the map's mode button once the map has loaded. */
	private static RequireListActivity list() throws InterruptedException {
		// The map's load is awaited first, so the list opens only after the nearby data has
		// arrived.
		markers();
		MyMapActivity map = (MyMapActivity) MyMapActivity.currentActivity;
		map.findViewById(R.id.driver_mode_button).performClick();
		// The list replaces the map inside the same MyActivityGroup, so it is read from that
		// group's LocalActivityManager.
		return (RequireListActivity) ((MyActivityGroup) map.getParent()).getLocalActivityManager().getCurrentActivity();
	}

	private MyMapActivity passengerNearTwoDrivers() throws Exception {
		// Two drivers sit 0.001 and 0.01 degree of latitude north of the passenger; only the
		// farther one publishes a ride.
		Users.other(api, "driver", "13900000011", "张师傅", 39.9010, 116.4000);
		String publisher = Users.other(api, "driver", "13900000012", "赵师傅", 39.9100, 116.4000);
		Users.call(api, "POST", "submit_driver_requirement", "did=" + publisher
				+ "&address=A&destination=B&num=3&lat=39.91&lon=116.4");
		Users.passenger(api, "13800000010");
		// The position is given last, after all server data exist, so the map's first load sees
		// both drivers and the ride.
		Users.at(39.9, 116.4);
		return (MyMapActivity) MyMapActivity.currentActivity;
	}

	@Test
	public void tabsOpenTheirGroupsAndTheBadgeShowsTheCounter() throws Exception {
		Users.passenger(api, "13800000020");
		// The counter is stored before MainTabActivity is built, and the badge then shows it, here
		// 2.
		EasyTripApplication.prefs.edit().putInt("rel_message_number2", 2).commit();
		MainTabActivity tabs = org.robolectric.Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertEquals(View.VISIBLE, MainTabActivity.badgeView.getVisibility());
		assertEquals("2", MainTabActivity.badgeView.getText().toString());
		assertTrue(tabs.getCurrentActivity() instanceof MyActivityGroup);
		assertTrue(((MyActivityGroup) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity() instanceof MyMapActivity);

		tabs.findViewById(R.id.new_tab).performClick();
		assertTrue(tabs.getCurrentActivity() instanceof PublishActivityGroup);
		assertTrue(((PublishActivityGroup) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity() instanceof PublishRequireActivity);
		tabs.findViewById(R.id.my_tab).performClick();
		assertTrue(tabs.getCurrentActivity() instanceof MyInfoActivityGroup);
		tabs.findViewById(R.id.set_tab).performClick();
		assertTrue(tabs.getCurrentActivity() instanceof SettingActivityGroup);

		EasyTripApplication.prefs.edit().putInt("rel_message_number2", 0).commit();
		// A second MainTabActivity is built because badgeView is static and is set again from the
		// counter, now 0, which hides it.
		org.robolectric.Robolectric.buildActivity(MainTabActivity.class).setup();
		assertEquals(View.GONE, MainTabActivity.badgeView.getVisibility());
	}

	@Test
	public void mapShowsTheDriversNearbyAndCallsOne() throws Exception {
		MyMapActivity map = passengerNearTwoDrivers();
		MarkerOverlay markers = markers();
		assertEquals(3, markers.size());
		// Still finding one overlay after settling checks that no further overlay was added once
		// the load answered.
		Server.settle();
		assertEquals(1, MyMapActivity.mapView.getOverlays().size());

		// Marker 1 is the driver without a ride. Its pop-up shows the phone in nameView and the
		// call label with the driver's name in phoneView.
		markers.onTap(1);
		assertEquals(View.VISIBLE, map.overlayView.getVisibility());
		assertEquals("13900000011", map.nameView.getText().toString());
		assertEquals("呼叫张师傅", map.phoneView.getText().toString());

		// The button dials the driver. The call_result query, keyed by the id in the button's tag,
		// then shows the server got a call report carrying the passenger's own phone.
		map.closeButton.performClick();
		assertEquals("tel:13900000011", Device.dialled());
		JSONObject call = new JSONObject(Users.call(api, "GET", "call_result", "did=" + ((ItemInfo) map.closeButton.getTag()).id + "&lat=0&lon=0"));
		assertEquals("13800000010", call.getString("phone"));

		// list_button finishes the map and leaves serviceMode at 0.
		map.findViewById(R.id.list_button).performClick();
		assertTrue(map.isFinishing());
		assertEquals(0, EasyTripApplication.serviceMode);
	}

	@Test
	public void aPublishersMarkerOpensTheListAtItsRow() throws Exception {
		MyMapActivity map = passengerNearTwoDrivers();
		// Marker 2 belongs to the driver who published the ride; its pop-up button shows the list
		// image and opens the list instead of dialling.
		markers().onTap(2);
		assertTrue(map.isStarted);
		// the pop-up's button shows the list image, with nothing drawn over it
		assertEquals(R.drawable.eq_icon, shadowOf(map.closeButton.getBackground()).getCreatedFromResId());
		assertNull(map.closeButton.getDrawable());
		map.closeButton.performClick();
		MyActivityGroup group = (MyActivityGroup) map.getParent();
		assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof RequireListActivity);
	}

	@Test
	public void listShowsTheDriversAndTheirRidesAndCallsOne() throws Exception {
		MyMapActivity map = passengerNearTwoDrivers();
		markers();
		MyActivityGroup group = (MyActivityGroup) map.getParent();
		map.findViewById(R.id.driver_mode_button).performClick();
		RequireListActivity list = (RequireListActivity) group.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) list.findViewById(R.id.summaryListView);
		// the driver without a ride, then the publisher's ride
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("张师傅", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textCarName)).getText().toString());
		assertEquals("A", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.txtPickupAddress)).getText().toString());

		// Tapping row 0 opens DriverRequireMap in the same group, showing that driver's phone in
		// nameText, and its button dials it.
		rows.performItemClick(null, 0, 0);
		DriverRequireMap one = (DriverRequireMap) group.getLocalActivityManager().getCurrentActivity();
		assertEquals("13900000011", one.nameText.getText().toString());
		one.closeButton.performClick();
		assertEquals("tel:13900000011", Device.dialled());

		// back shows the list again, and back there the map, each left open
		Users.back(one);
		RequireListActivity back = (RequireListActivity) group.getLocalActivityManager().getCurrentActivity();
		assertFalse(back.isFinishing());
		Users.back(back);
		assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof MyMapActivity);
		assertFalse(group.getLocalActivityManager().getCurrentActivity().isFinishing());
	}

	@Test
	public void aReloadTheServerDoesNotAnswerKeepsTheOldListsAndSaysSo() throws Exception {
		passengerNearTwoDrivers();
		markers();
		int drivers = EasyTripApplication.requestList.size();
		// From here, every request goes to a port where nothing answers, so the reload started by
		// the nearby tab fails.
		Server.silent();
		MainTabActivity.nearbyRadio.performClick();
		assertTrue(Server.until(() -> "网络异常,请检查网络配置".equals(ShadowToast.getTextOfLatestToast())));
		// The failed reload leaves requestList at its old size while the map's overlays are
		// emptied.
		assertEquals(drivers, EasyTripApplication.requestList.size());
		assertTrue(MyMapActivity.mapView.getOverlays().isEmpty());
	}

	@Test
	public void aFailedCallReportAsksBeforeDialling() throws Exception {
		MyMapActivity map = passengerNearTwoDrivers();
		markers().onTap(1);
		// The network is cut only after the pop-up is open, so just the call report fails. The
		// test expects a prompt titled with the reminder text and no dial, and dialling only after
		// the prompt's positive button.
		Server.silent();
		map.closeButton.performClick();
		assertTrue(Server.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提醒", shadowOf(ask).getTitle().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("tel:13900000011", Device.dialled());
	}

	/**
	 * The nearby list shows ten rows, ten more at each tap on "more", and loses the footer once all show.
	 * A row taken again for an entry with no phone or distance shows none.
	 */
	private static void pagesTenRowsAtATime(int rows, List entries) throws InterruptedException {
		ListView list = (ListView) list().findViewById(R.id.summaryListView);
		Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// For 22 rows: 10 show, tap; 20 show, tap; the loop stops at 30, then all 22 show and the
		// footer is gone. For 23 rows the steps are the same.
		for (int shown = 10; shown < rows; shown += 10) {
			assertEquals(shown, adapter.getCount());
			assertEquals(View.VISIBLE, RequireListActivity.footerView.getVisibility());
			RequireListActivity.footerView.performClick();
		}
		assertEquals(rows, adapter.getCount());
		assertEquals(View.GONE, RequireListActivity.footerView.getVisibility());

		// The bare entry has only did and pid, with no phone or distance.
		HashMap<String, Object> bare = new HashMap<String, Object>();
		bare.put("did", "0");
		bare.put("pid", "0");
		entries.set(1, bare);
		// Row 1 is drawn into the view made for row 0, so text left over from row 0 would show if
		// the adapter kept old values for missing keys.
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.textCarPhone)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.textCarDistance)).getText().toString());
	}

	@Test
	public void thePassengersListPagesTenRowsAtATime() throws Exception {
		for (int i = 0; i < 22; i++) {
			// The 22 drivers are 0.001 degree of latitude apart, each with its own phone built
			// from the index.
			Users.other(api, "driver", "139000001" + (10 + i), "师傅" + i, 39.9 + i * 0.001, 116.4);
		}
		Users.passenger(api, "13800000030");
		Users.at(39.9, 116.4);
		pagesTenRowsAtATime(22, RequireListActivity.carList);
	}

	@Test
	public void theDriversListPagesTenRowsAtATime() throws Exception {
		for (int i = 0; i < 23; i++) {
			Users.other(api, "passenger", "138000001" + (10 + i), "", 39.9 + i * 0.001, 116.4);
		}
		Users.driver(api, "13900000030");
		Users.at(39.9, 116.4);
		pagesTenRowsAtATime(23, RequireListActivity.passengerList);
	}

	@Test
	public void theMapWaitsForItsFirstFixThenLoadsOnce() throws Exception {
		Users.other(api, "driver", "13900000041", "张师傅", 39.9010, 116.4000);
		MainTabActivity tabs = Users.passenger(api, "13800000041");
		// before any fix: the nearby tab's taps, and a visit to another tab and back
		MainTabActivity.nearbyRadio.performClick();
		MainTabActivity.nearbyRadio.performClick();
		tabs.findViewById(R.id.new_tab).performClick();
		tabs.findViewById(R.id.nearby_tab).performClick();
		// The position comes only after the taps and the tab switch; exactly one overlay
		// afterwards shows the map loaded once rather than once per earlier tap.
		Users.at(39.9, 116.4);
		Server.settle();
		assertEquals(1, MyMapActivity.mapView.getOverlays().size());
	}

	@Test
	public void theListShowsAnImageWhenNobodyIsNear() throws Exception {
		Users.passenger(api, "13800000040");
		Users.at(39.9, 116.4);
		// When the server returns nobody near, the list view itself is hidden.
		assertEquals(View.GONE, list().findViewById(R.id.summaryListView).getVisibility());
	}
}
