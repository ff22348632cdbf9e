package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import com.elridex.easytrip.AppTest;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;
import com.elridex.easytrip.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	private static SettingActivity settings(MainTabActivity tabs) {
		tabs.findViewById(R.id.set_tab).performClick();
		return (SettingActivity) ((ActivityGroup) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
	}

	private static String cell(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void passengerSettingsShowThePhoneAndOpenTheLoginToChangeIt() throws Exception {
		SettingActivity settings = settings(Users.passenger(api, "13800000060"));
		ListView info = (ListView) settings.findViewById(R.id.info_list);
		assertEquals(1, info.getAdapter().getCount());
		assertEquals("13800000060", cell(info, 0, R.id.value));
		info.performItemClick(null, 0, 0);
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(PassengerLoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isModify", false));
	}

	@Test
	public void driverRenamesTogglesNoticesAndExits() throws Exception {
		MainTabActivity tabs = Users.driver(api, "13900000061");
		SettingActivity settings = settings(tabs);
		ListView info = (ListView) settings.findViewById(R.id.info_list);
		assertEquals("李师傅", cell(info, 0, R.id.value));
		assertEquals("13900000061", cell(info, 1, R.id.value));

		info.performItemClick(null, 0, 0);
		Intent rename = shadowOf(settings).getNextStartedActivity();
		ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, rename).setup().get();
		Users.type(modify, R.id.name_edit, "周");
		modify.findViewById(R.id.btn_save).performClick();
		assertTrue(Server.until(modify::isFinishing));
		assertEquals("周师傅", UserPrefs.getDriverName());

		ListView service = (ListView) settings.findViewById(R.id.service_list);
		assertTrue(UserPrefs.isPassengerMsgEnabled());
		service.performItemClick(null, 0, 0);
		assertFalse(UserPrefs.isPassengerMsgEnabled());
		assertEquals(R.drawable.off, ((java.util.Map) settings.items.get(0)).get("triangle"));

		settings.findViewById(R.id.btn_topbar_back).performClick();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Server.until(tabs::isFinishing));
		assertTrue(settings.isFinishing());
		assertEquals("com.elridex.easytrip.service.BestLocationListener",
				shadowOf(EasyTripApplication.instance).getNextStoppedService().getAction());
	}

	@Test
	public void aNameMayNotBeEmpty() throws Exception {
		Users.driver(api, "13900000062");
		ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
		modify.findViewById(R.id.btn_save).performClick();
		assertNotNull(modify.nameEdit.getError());
		assertFalse(modify.isFinishing());
	}
}
