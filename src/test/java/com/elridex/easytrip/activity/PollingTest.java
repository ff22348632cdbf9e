/*
 * Robolectric tests of the background polling. Creating the BestLocationListener service sets
 * alarms, and each alarm action (GETMESSAGE, REPORTDRIVERLOCATION, GETLOGINPASSENGER) leads to one
 * kind of poll against the test server. A test puts a driver on the map, places data on the server
 * through Users, fires one alarm with tick, and waits for the app's reaction. That reaction is a
 * response map for a call, a position on the server, or a dialog announcing new passengers.
 */
package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;


import com.elridex.easytrip.AppTest;
import com.elridex.easytrip.Device;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.service.BestLocationListener;
import com.elridex.easytrip.service.GetLoginPassengerReceiver;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PollingTest extends AppTest {
	private MyActivityGroup nearby;

	@Before
	public void clearAnnouncements() {
		// GetLoginPassengerReceiver.passengers is static, so it is emptied before each test;
		// otherwise announcements from an earlier test would carry over.
		GetLoginPassengerReceiver.passengers.clear();
	}

	/** A signed-up driver on the nearby map, with the polling service running. */
	private void driverOnTheMap() throws Exception {
		MainTabActivity tabs = Users.driver(api, "13900000070");
		Users.at(39.9, 116.4);
		// The map's first load is awaited so the nearby group shows the map before any polling
		// starts.
		assertTrue(Server.until(() -> !MyMapActivity.mapView.getOverlays().isEmpty()));
		nearby = (MyActivityGroup) tabs.getCurrentActivity();
		// Creating the service is what schedules the alarms that tick fires; MainActivity only
		// asks for the service to start.
		Robolectric.buildService(BestLocationListener.class).create();
	}

	/** The alarm with this action goes off. */
	private void tick(String action) throws InterruptedException {
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Only alarms whose PendingIntent holds this action fire; the others stay scheduled.
			// Idling afterwards runs the broadcasts the fired alarms sent.
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				alarms.fireAlarm(alarm);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Object shown() {
		return nearby.getLocalActivityManager().getCurrentActivity();
	}

	private String passenger(String phone) throws Exception {
		// All passengers sit at latitude 39.90995, a little north of the driver at 39.9.
		return Users.other(api, "passenger", phone, "", 39.90995, 116.4);
	}

	@Test
	public void mainStartsTheServiceWhichSetsItsThreeAlarmsFromTheIntervals() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("com.elridex.easytrip.service.BestLocationListener", shadowOf(app).getNextStartedService().getAction());
		Robolectric.buildService(BestLocationListener.class).create();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(3, alarms.getScheduledAlarms().size());
		// The first alarm repeats every callOutPollingTime seconds, converted to milliseconds: 10
		// seconds gives 10000 ms.
		assertEquals(EasyTripApplication.callOutPollingTime * 1000L, alarms.getScheduledAlarms().get(0).getIntervalMs());
	}

	@Test
	public void aCallFromAPassengerOpensTheResponseMapWhoseButtonDialsBack() throws Exception {
		driverOnTheMap();
		passenger("13800000071");
		// The call only sits on the server until the GETMESSAGE tick makes the app fetch it.
		Users.call(api, "POST", "call_driver", "cid=other13800000071&did=" + UserPrefs.getDid()
				+ "&lat=39.901&lon=116.401&phone=13800000071");
		tick("GETMESSAGE");
		assertTrue(Server.until(() -> shown() instanceof ResponseMapActivity));
		ResponseMapActivity response = (ResponseMapActivity) shown();
		assertEquals(View.VISIBLE, response.infoPanel.getVisibility());
		assertEquals("13800000071", response.nameView.getText().toString());
		assertEquals("乘客电话", response.phoneView.getText().toString());

		// The call button dials the passenger and reports the call back; call_passenger_result
		// then holds the driver's own phone.
		response.infoPanel.findViewById(R.id.callButton).performClick();
		assertEquals("tel:13800000071", Device.dialled());
		JSONObject back = new JSONObject(Users.call(api, "GET", "call_passenger_result", "pid=" + response.requestId + "&lat=0&lon=0"));
		assertEquals("13900000070", back.getString("phone"));

		Users.back(response);
		assertTrue(shown() instanceof MyMapActivity);
		assertFalse(((MyMapActivity) shown()).isFinishing());
	}

	@Test
	public void positionReportsReachTheServer() throws Exception {
		driverOnTheMap();
		Users.at(39.95, 116.45);
		tick("REPORTDRIVERLOCATION");
		assertTrue(Server.until(() -> {
			try {
				JSONObject near = new JSONObject(Users.call(api, "GET", "drivers_and_requirements", "lat=39.95&lon=116.45&p=1&s=10"));
				// Once the report for 39.95/116.45 has arrived, the first driver returned for that
				// point is expected to have d below 100. Checked exceptions are wrapped because
				// BooleanSupplier cannot throw them.
				return near.getJSONArray("drivers").getJSONObject(0).getInt("d") < 100;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}));
	}

	@Test
	public void aPassengerWhoLogsInNearbyIsAnnouncedAndShownOnTheMap() throws Exception {
		driverOnTheMap();
		String pid = passenger("13800000072");
		Users.call(api, "GET", "passenger_login", "pid=" + pid);
		tick("GETLOGINPASSENGER");
		assertTrue(Server.until(() -> MyMapActivity.passengerInfoDialog != null && MyMapActivity.passengerInfoDialog.isShowing()));
		AlertDialog dialog = MyMapActivity.passengerInfoDialog;
		assertTrue(MyMapActivity.messageText.getText().toString().startsWith("距离你1.09千米有乘客需要用车"));
		// Three seconds of looper time are run so the countdown in the positive button's label has
		// moved before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().startsWith("忽略（9"));

		// The negative button closes the announcement and opens that passenger's pop-up on the
		// map.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		MyMapActivity map = (MyMapActivity) shown();
		assertEquals(View.VISIBLE, map.overlayView.getVisibility());
		assertEquals("13800000072", map.nameView.getText().toString());

		// the same passenger logging in again is not announced again
		Users.call(api, "GET", "passenger_login", "pid=" + pid);
		tick("GETLOGINPASSENGER");
		// The wait ends when the polled set is empty and no dialog shows, or after ten seconds;
		// the assert below decides.
		Server.until(() -> GetLoginPassengerReceiver.passengers.isEmpty() && !MyMapActivity.passengerInfoDialog.isShowing());
		assertFalse(MyMapActivity.passengerInfoDialog.isShowing());
	}

	@Test
	public void twoPassengersWhoseIdsHoldOneAnotherAreBothAnnounced() throws Exception {
		driverOnTheMap();
		String one = passenger("13800000076");
		String other = one;
		// New passengers are made until one gets the id "1" followed by the first id, so one id
		// ends with the other; both must still count, giving the two-passenger message. The loop
		// ends only once the server hands out such an id.
		for (int i = 0; !other.equals("1" + one); i++) {
			other = passenger("1380000010" + i);
		}
		Users.call(api, "GET", "passenger_login", "pid=" + other);
		Users.call(api, "GET", "passenger_login", "pid=" + one);
		tick("GETLOGINPASSENGER");
		assertTrue(Server.until(() -> MyMapActivity.passengerInfoDialog != null && MyMapActivity.passengerInfoDialog.isShowing()));
		assertEquals("您附近新增2个乘客需要乘车", MyMapActivity.messageText.getText().toString());
	}

	@Test
	public void theAnnouncementClosesWhenIgnoredOrWhenItsCountdownEnds() throws Exception {
		driverOnTheMap();
		Users.call(api, "GET", "passenger_login", "pid=" + passenger("13800000073"));
		tick("GETLOGINPASSENGER");
		assertTrue(Server.until(() -> MyMapActivity.passengerInfoDialog != null && MyMapActivity.passengerInfoDialog.isShowing()));
		MyMapActivity.passengerInfoDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MyMapActivity.passengerInfoDialog.isShowing());

		Users.call(api, "GET", "passenger_login", "pid=" + passenger("13800000074"));
		tick("GETLOGINPASSENGER");
		assertTrue(Server.until(() -> MyMapActivity.passengerInfoDialog.isShowing()));
		// Idling one second past newPassengerDialogDismissPollingTime lets the countdown close the
		// dialog by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(EasyTripApplication.newPassengerDialogDismissPollingTime + 1));
		assertFalse(MyMapActivity.passengerInfoDialog.isShowing());
	}

	@Test
	public void pollingSendsNothingItShouldNot() throws Exception {
		driverOnTheMap();
		// a null reply opens nothing
		tick("GETMESSAGE");
		Server.settle();
		assertTrue(shown() instanceof MyMapActivity);

		// notices off: no passengers are polled
		String pid = passenger("13800000075");
		Users.call(api, "GET", "passenger_login", "pid=" + pid);
		UserPrefs.setPassengerMsgEnabled(false);
		tick("GETLOGINPASSENGER");
		Server.settle();
		// With notices off, nothing is fetched, so the server's login list is expected to still
		// hold the passenger.
		assertNotEquals("{\"passengers\":[]}", Users.call(api, "GET", "passenger_login_list", "lat=0&lon=0"));

		// mode 0: nothing is polled at all
		UserPrefs.setPassengerMsgEnabled(true);
		// Notices are turned back on first, so only serviceMode 0 can explain why nothing is
		// polled; the call and the login placed on the server are expected to stay unread.
		EasyTripApplication.serviceMode = 0;
		Users.call(api, "GET", "passenger_login", "pid=" + pid);
		Users.call(api, "POST", "call_driver", "cid=other13800000075&did=" + UserPrefs.getDid() + "&lat=1&lon=1");
		tick("GETMESSAGE");
		tick("GETLOGINPASSENGER");
		Server.settle();
		assertNotEquals("null", Users.call(api, "GET", "call_result", "did=" + UserPrefs.getDid() + "&lat=0&lon=0"));
		assertNotEquals("{\"passengers\":[]}", Users.call(api, "GET", "passenger_login_list", "lat=0&lon=0"));
	}
}
