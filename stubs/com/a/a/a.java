/*
 * Stand-in for the analytics agent that the app calls as com.a.a.a (the real agent is a closed
 * service and can't be had here). It only records what it is told, and keeps the two listeners the
 * app registers where a caller can reach them; it sends nothing anywhere.
 */
package com.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a {
	/** Every call, as "method:name" lines, in order. */
	public static final List<String> events = new ArrayList<String>();
	/** The server-sent settings listener, the service events listener. */
	public static c configListener;
	public static d eventListener;

	private static void record(String method, String name) {
		events.add(name == null ? method : method + ":" + name);
	}

	/** A screen pauses. */
	public static void a(Context context) {
		record("pause", null);
	}

	/** A screen resumes. */
	public static void b(Context context) {
		record("resume", null);
	}

	/** A screen is created. */
	public static void c(Context context) {
		record("create", null);
	}

	/** Service event 0 is reported back. */
	public static void d(Context context) {
		record("report", null);
	}

	/** An event happens. */
	public static void a(Context context, String name) {
		record("event", name);
	}

	/** A timed event begins. */
	public static void b(Context context, String name) {
		record("begin", name);
	}

	/** A timed event ends. */
	public static void c(Context context, String name) {
		record("end", name);
	}

	public static void a(c listener) {
		configListener = listener;
	}

	public static void a(d listener) {
		eventListener = listener;
	}
}
