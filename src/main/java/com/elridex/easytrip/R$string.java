package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$string {
	public R$string() {
	}

	/**
	 * String ids for Context.getString. The values can shift between builds, so never store them.
	 */
	public static final int UMAppUpdate = 0x7f07000b;

	public static final int UMBreak_Network = 0x7f070006;

	public static final int UMDialog_InstallAPK = 0x7f07000f;

	public static final int UMGprsCondition = 0x7f070009;

	public static final int UMNewVersion = 0x7f070008;

	public static final int UMNotNow = 0x7f07000d;

	public static final int UMToast_IsUpdating = 0x7f07000e;

	public static final int UMUpdateNow = 0x7f07000a;

	public static final int UMUpdateTitle = 0x7f070007;

	public static final int UMUpdatingNow = 0x7f07000c;

	public static final int app_name = 0x7f070001;

	public static final int get_code_tip = 0x7f070002;

	public static final int hello = 0x7f070000;

    public static final int network_exception = 0x7f070003;

	public static final int require_driver_title = 0x7f070004;

	public static final int require_passenger_title = 0x7f070005;
}
