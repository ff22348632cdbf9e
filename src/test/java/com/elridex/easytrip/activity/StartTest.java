package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elridex.easytrip.Device;
import com.elridex.easytrip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingOpensMainAfterTwoSecondsWithBothButtons() throws Exception {
		Device.onWifi();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).create().get();
		assertEquals(null, shadowOf(loading).peekNextStartedActivity());

		for (int i = 0; i < 50 && !loading.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(loading.isFinishing());
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_passenger_btn).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_driver_btn).getVisibility());
	}
}
