/*
 * Base class for app tests. Before each test, a new ApiServer starts and the device goes on Wi-Fi;
 * after each test, the main looper runs briefly.
 */
package com.elridex.easytrip;

import android.app.Application;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test of the app on a phone on Wi-Fi, against a new server stand-in. Each test ends once the
 * replies to what it sent have come back, so that none reaches the next test.
 */
public abstract class AppTest {
	protected ApiServer api;
	protected Application app;

	@Before
	public void startOnWifi() throws Exception {
		api = Server.start();
		app = Device.onWifi();
	}

	@After
	public void settle() throws Exception {
		// Half a second of looper time lets replies still in flight be handled before the next
		// test starts its own server.
		Server.settle();
	}
}
