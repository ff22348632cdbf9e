/*
 * Checks what EasyTripApplication.onCreate reads at start: the polling intervals, the expiry of
 * stored rides, and settings received from the server. restart runs onCreate again on the one
 * Robolectric application. Preferences written between two restarts therefore act as data kept
 * from an earlier run of the app.
 */
package com.elridex.easytrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.a.a;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private static EasyTripApplication restart() {
		EasyTripApplication app = (EasyTripApplication) RuntimeEnvironment.getApplication();
		app.onCreate();
		return app;
	}

	@Test
	public void pollingIntervalsComeFromTheStoredSettingsOrTheDefaults() {
		// With nothing stored, the defaults are 10, 99 and 30; a stored CallOutPollingTime of 4
		// takes their place on the next start.
		restart();
		assertEquals(10, (int) EasyTripApplication.callOutPollingTime);
		assertEquals(99, (int) EasyTripApplication.newPassengerDialogDismissPollingTime);
		assertEquals(30, (int) EasyTripApplication.waitVerifyCodeDuration);
		EasyTripApplication.prefs.edit().putInt("CallOutPollingTime", 4).commit();
		restart();
		assertEquals(4, (int) EasyTripApplication.callOutPollingTime);
	}

	@Test
	public void aStoredRideOlderThanTwentyMinutesIsClearedWithItsCounter() {
		long now = System.currentTimeMillis();
		restart();
		// The passenger ride is stamped 21 minutes ago, past 20 minutes, so it and
		// rel_message_number2 are cleared. The driver ride, one minute old, keeps its id and
		// rel_message_number.
		EasyTripApplication.prefs.edit().putString("p_requrire_id", "5").putLong("prid_time", now - 21 * 60000L)
				.putInt("rel_message_number2", 1).putString("d_requrire_id", "6").putLong("drid_time", now - 60000L)
				.putInt("rel_message_number", 1).commit();
		restart();
		assertNull(UserPrefs.getPassengerRequireId());
		assertEquals(0, UserPrefs.getRelMessageNumber2());
		assertEquals("6", UserPrefs.getDriverRequireId());
		assertEquals(1, UserPrefs.getRelMessageNumber());
	}

	@Test
	public void serverSentSettingsAreUsedFromTheNextStart() throws Exception {
		restart();
		// The JSON uses unquoted keys, which org.json accepts. The values are expected only after
		// the following restart. PassengerReportPositionPollingTime and
		// DeleteAfterReportPollingTime are sent but not checked.
		a.configListener.a(new JSONObject("{DriverReportPositionPollingTime: 5, PassengerReportPositionPollingTime: 6,"
				+ " CallOutPollingTime: 7, DriverCheckNewPassengersPollingTime: 8, DeleteAfterReportPollingTime: 600,"
				+ " NewPassnegerLoggedDialogDismissPollingTime: 20, WaitVerifyCodeDuration: 15}"));
		restart();
		assertEquals(5, (int) EasyTripApplication.driverReportPollingTime);
		assertEquals(7, (int) EasyTripApplication.callOutPollingTime);
		assertEquals(8, (int) EasyTripApplication.driverCheckNewPassengersPollingTime);
		assertEquals(20, (int) EasyTripApplication.newPassengerDialogDismissPollingTime);
		assertEquals(15, (int) EasyTripApplication.waitVerifyCodeDuration);

		// events is emptied first; of the two calls, with 0 and 3, the test expects exactly one
		// recorded event, "report".
		a.events.clear();
		a.eventListener.a(0);
		a.eventListener.a(3);
		assertEquals(1, a.events.size());
		assertTrue(a.events.contains("report"));
	}
}
