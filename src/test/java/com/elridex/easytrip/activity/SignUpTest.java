package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elridex.easytrip.AppTest;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;
import com.elridex.easytrip.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {

	@Test
	public void firstStartStoresAClientId() throws Exception {
		// no answer: nothing is stored, so the next start asks again
		Server.silent();
		Robolectric.buildActivity(MainActivity.class).setup();
		Server.settle();
		assertFalse(EasyTripApplication.prefs.getBoolean("has_saved_id", false));

		// the next start, on a mobile network that names no access point
		System.setProperty("easytrip.api", api.address());
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		ReflectionHelpers.setField(mobile, "mSubtypeName", "LTE");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
		Users.firstStart();
		assertTrue(UserPrefs.getClientId().matches("\\d+"));
	}

	@Test
	public void passengerSignsUpWithTheCodeAndReachesTheTabs() throws Exception {
		// what the app prints of its requests holds no form data
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Users.passenger(api, "13800000001");
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("phone=13800000001"));
		assertTrue(UserPrefs.hasPassengerPhoneVerify());
		assertEquals("13800000001", UserPrefs.getPassengerPhone());
		assertEquals(1, EasyTripApplication.serviceMode);
	}

	@Test
	public void driverSignsUpWithNameAndCodeAndReachesTheTabs() throws Exception {
		Users.driver(api, "13900000002");
		assertTrue(UserPrefs.hasDriverPhoneVerify());
		assertEquals("13900000002", UserPrefs.getDriverPhone());
		assertEquals("李师傅", UserPrefs.getDriverName());
		assertEquals(2, EasyTripApplication.serviceMode);
	}

	@Test
	public void signUpScreensRefuseWhatTheyCheck() throws Exception {
		PassengerLoginActivity login = Users.open(Users.firstStart(), R.id.main_passenger_btn, PassengerLoginActivity.class);
		// a malformed phone: a field error, and nothing is sent
		Users.type(login, R.id.phone, "1234");
		login.findViewById(R.id.back_button).performClick();
		assertNotNull(login.phoneEdit.getError());
		assertNull(login.progressDialog);

		// an empty code
		Users.type(login, R.id.phone, "13800000003");
		login.findViewById(R.id.ok_button).performClick();
		assertNotNull(login.codeEdit.getError());

		// a code before any was asked for
		Users.type(login, R.id.code, "1111");
		login.findViewById(R.id.ok_button).performClick();
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

		// a wrong code
		login.findViewById(R.id.back_button).performClick();
		assertTrue(Server.until(() -> EasyTripApplication.prefs.getBoolean("has_saved_passenger_id", false)));
		String code = api.codeFor("13800000003");
		Users.type(login, R.id.code, code.equals("0000") ? "0001" : "0000");
		login.findViewById(R.id.ok_button).performClick();
		assertTrue(Server.until(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(UserPrefs.hasPassengerPhoneVerify());
		assertFalse(login.isFinishing());
		login.isEnabled = false;
	}

	@Test
	public void driverNameMayNotBeEmpty() throws Exception {
		DriverLoginActivity login = Users.open(Users.firstStart(), R.id.main_driver_btn, DriverLoginActivity.class);
		Users.type(login, R.id.edit_phone, "13900000004");
		login.findViewById(R.id.mode_button).performClick();
		assertNotNull(login.nameEdit.getError());
		assertFalse(UserPrefs.hasDriverPhoneVerify());
	}

	@Test
	public void aServerThatDoesNotAnswerGivesTheNetworkToast() throws Exception {
		PassengerLoginActivity login = Users.open(Users.firstStart(), R.id.main_passenger_btn, PassengerLoginActivity.class);
		Server.silent();
		Users.type(login, R.id.phone, "13800000005");
		login.findViewById(R.id.back_button).performClick();
		assertTrue(Server.until(() -> "网络异常，请检测网络配置".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(EasyTripApplication.prefs.getBoolean("has_saved_passenger_id", false));
		login.isEnabled = false;
	}
}
