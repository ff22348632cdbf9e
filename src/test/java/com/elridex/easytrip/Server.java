/*
 * Keeps one ApiServer per test and drives Robolectric's main looper while waiting for network
 * replies. start replaces the previous server and puts its address in the easytrip.api system
 * property; silent points that property at a port where nothing listens. until and settle share
 * one loop that idles the looper, checks a condition and sleeps.
 */
package com.elridex.easytrip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.ApiServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** The server stand-in the app is pointed at, and waiting for its replies. */
public final class Server {
	private static ApiServer api;

	/** A new, empty stand-in for each test. */
	public static ApiServer start() throws IOException {
		if (api != null) {
			api.stop();
		}
		api = ApiServer.start(0);
		System.setProperty("easytrip.api", api.address());
		return api;
	}

	/** Points the app at a port on this machine where nothing answers. */
	public static void silent() throws IOException {
		// Binding port 0 picks a free port. The socket closes when the block ends, so nothing
		// listens at that address afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("easytrip.api", "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
		}
	}

	/** Runs the main looper until the condition holds, for 10 seconds at most. */
	public static boolean until(BooleanSupplier done) throws InterruptedException {
		return until(done, 500);
	}

	/** Runs the main looper for half a second, long enough for any reply from this machine. */
	public static void settle() throws InterruptedException {
		until(() -> false, 25);
	}

	private static boolean until(BooleanSupplier done, int rounds) throws InterruptedException {
		// Each round idles the looper, then sleeps 20 ms: 500 rounds give until's ten seconds, and
		// 25 rounds give settle's half second.
		for (int i = 0; i < rounds; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		// The looper is idled once more after the last sleep, so a reply that arrived during it is
		// still seen.
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}
}
