package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$layout {
	public R$layout() {
	}

	/**
	 * Layout ids for setContentView or inflation. They are regenerated with each build, so use the
	 * names rather than the numbers.
	 */
	public static final int dialog = 0x7f030000;

	public static final int driver_list = 0x7f030001;

	public static final int driver_list_item = 0x7f030002;

	public static final int driver_list_item2 = 0x7f030003;

	public static final int driver_login = 0x7f030004;

	public static final int driver_require = 0x7f030005;

	public static final int loading = 0x7f030006;

	public static final int main = 0x7f030007;

	public static final int main_tab = 0x7f030008;

	public static final int map = 0x7f030009;

	public static final int modify_name = 0x7f03000a;

	public static final int more_footer = 0x7f03000b;

	public static final int my_activity_group = 0x7f03000c;

	public static final int myinfo_list = 0x7f03000d;

	public static final int myinfo_list_item = 0x7f03000e;

	public static final int passenger_login = 0x7f03000f;

	public static final int pop = 0x7f030010;

	public static final int recorder = 0x7f030011;

	public static final int require = 0x7f030012;
	
	public static final int setting = 0x7f030013;
	
	public static final int setting_item = 0x7f030014;

	public static final int setting_item2 = 0x7f030015;

	public static final int umeng_analyse_download_notification = 0x7f030016;
}
