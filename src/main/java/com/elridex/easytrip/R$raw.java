package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$raw {
	public R$raw() {
	}

	/**
	 * Ids for the driver and passenger raw files, opened through Resources.openRawResource.
	 */
	public static final int driver = 0x7f040000;

	public static final int passenger = 0x7f040001;
}
