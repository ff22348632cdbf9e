package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$id {
	public R$id() {
	}

	/**
	 * Ids are shared by all layouts. The same name in two layouts gives one value, so findViewById
	 * must be called on the right parent view.
	 */
	public static final int ImageView02 = 0x7f090051;

	public static final int TextView01 = 0x7f090050;

	public static final int TextView03 = 0x7f090052;

	public static final int back_btn = 0x7f090004;

	public static final int back_button = 0x7f090014;

	public static final int bmapView = 0x7f090039;

	public static final int callphone = 0x7f090049;

	public static final int cancel = 0x7f090002;

	public static final int code_button_layout = 0x7f09001e;

	public static final int code_layout = 0x7f090020;

	public static final int code_text_layout = 0x7f09001c;

	public static final int config_more_list = 0x7f09004e;

	public static final int config_views = 0x7f09004d;

	public static final int confirm = 0x7f090001;

	public static final int del_require_msg = 0x7f09002c;

	public static final int driver_distance = 0x7f09000a;

	public static final int driver_layout = 0x7f09002f;

	public static final int driver_list = 0x7f090007;

	public static final int driver_name = 0x7f090008;

	public static final int driver_phone = 0x7f090009;

	public static final int eff_time = 0x7f090042;

	public static final int end_addr = 0x7f09000f;

	public static final int end_et = 0x7f09002b;

	public static final int end_text = 0x7f09002a;

	public static final int end_txt = 0x7f09000e;

	public static final int exit_log_btn = 0x7f09004f;

	public static final int footer_layout = 0x7f09003a;

	public static final int footer_text = 0x7f09003b;

	public static final int get_check_code_btn = 0x7f09001f;

	public static final int isnull_msg = 0x7f09003f;

	public static final int item_right_arrow = 0x7f090010;

	public static final int left_view = 0x7f090040;

	public static final int line = 0x7f09002d;

	public static final int list_btn = 0x7f090006;

	public static final int list_map_btn = 0x7f090005;

	public static final int list_view = 0x7f09004b;

    public static final int main_radio = 0x7f090031;

	public static final int map = 0x7f090036;

	public static final int mapTitle = 0x7f090037;

	public static final int message = 0x7f090030;

	public static final int more_list = 0x7f09004c;

	public static final int my_code_et = 0x7f090022;

	public static final int my_code_text = 0x7f090021;

	public static final int my_name_et = 0x7f090017;

	public static final int my_name_text = 0x7f090016;

	public static final int my_phone_et = 0x7f09001b;

	public static final int my_phone_text = 0x7f09001a;

	public static final int myactivitygroup_view = 0x7f09003c;

	public static final int myinfo_list = 0x7f09003d;

	public static final int name_layout = 0x7f090015;

	public static final int name_tv = 0x7f090048;

	public static final int number_add = 0x7f090025;

	public static final int number_sub = 0x7f090027;

	public static final int operate = 0x7f090043;

	public static final int passenger_layout = 0x7f09002e;

	public static final int passenger_number = 0x7f090011;

	public static final int passenger_number_et = 0x7f090026;

	public static final int passenger_number_text = 0x7f090024;

	public static final int pg_num_start_addr = 0x7f090041;

	public static final int phone_layout = 0x7f090019;

	public static final int plate_tv = 0x7f090047;

	public static final int pop_layout = 0x7f090045;

	public static final int radio_button0 = 0x7f090032;

	public static final int radio_button1 = 0x7f090033;

	public static final int radio_button2 = 0x7f090034;

	public static final int radio_button3 = 0x7f090035;

	public static final int radio_group = 0x7f090038;

	public static final int seat_number = 0x7f09000b;

	public static final int sfvRecorder = 0x7f09004a;

	public static final int shifu = 0x7f090018;

	public static final int start_addr = 0x7f09000d;

	public static final int start_et = 0x7f090029;

	public static final int start_text = 0x7f090028;

	public static final int start_txt = 0x7f09000c;

	public static final int submit_button = 0x7f090023;

	public static final int text_layout = 0x7f090046;

	public static final int text_tip = 0x7f090044;

	public static final int title = 0x7f090000;

	public static final int title_bar = 0x7f090012;

	public static final int toast = 0x7f09003e;

	public static final int topLine_map = 0x7f090003;

	public static final int txvTime = 0x7f09001d;

	public static final int umeng_analyse_app = 0x7f090053;

	public static final int umeng_analyse_appIcon = 0x7f090054;

	public static final int umeng_analyse_description = 0x7f090058;

	public static final int umeng_analyse_notification = 0x7f090056;

	public static final int umeng_analyse_progress_bar = 0x7f090059;

	public static final int umeng_analyse_progress_text = 0x7f090055;

	public static final int umeng_analyse_title = 0x7f090057;

	public static final int update_button = 0x7f090013;
}
