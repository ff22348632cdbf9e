package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$drawable {
	public R$drawable() {
	}

	/**
	 * Drawable ids are reassigned when drawables are added or removed. Never persist one in prefs
	 * or send it to a server; compare ids only within one running build.
	 */
	public static final int back_btn = 0x7f020000;

	public static final int back_btn_click = 0x7f020001;

	public static final int back_btn_selector = 0x7f020002;

	public static final int back_list_btn = 0x7f020003;

	public static final int back_list_btn_click = 0x7f020004;

	public static final int call_btn_selector = 0x7f020005;

	public static final int call_button = 0x7f020006;

	public static final int call_button_click = 0x7f020007;

	public static final int complete_btn = 0x7f020008;

	public static final int complete_btn_click = 0x7f020009;

	public static final int complete_btn_selector = 0x7f02000a;

	public static final int config_off = 0x7f02000b;

	public static final int config_on = 0x7f02000c;

	public static final int confirm_btn = 0x7f02000d;

	public static final int confirm_btn_click = 0x7f02000e;

	public static final int confirm_btn_selector = 0x7f02000f;

	public static final int del_require_msg = 0x7f020010;

	public static final int delete_btn = 0x7f020011;

	public static final int delete_btn_click = 0x7f020012;

	public static final int delete_btn_selector = 0x7f020013;

	public static final int dialog_shape = 0x7f020014;

	public static final int driver_btn_selector = 0x7f020015;

	public static final int exit_log_btn = 0x7f020016;

	public static final int exit_log_btn_click = 0x7f020017;

	public static final int exit_log_btn_selector = 0x7f020018;

	public static final int get_code_btn = 0x7f020019;

	public static final int get_code_btn_click = 0x7f02001a;

	public static final int get_code_btn_selector = 0x7f02001b;

	public static final int history_book = 0x7f02001c;

	public static final int history_book_null = 0x7f02001d;

	public static final int ic_launcher = 0x7f02001e;

	public static final int index_btn = 0x7f02001f;

	public static final int index_btn_click = 0x7f020020;

	public static final int index_btn_selector = 0x7f020021;

	public static final int info_btn = 0x7f020022;

	public static final int info_btn_click = 0x7f020023;

	public static final int info_btn_selector = 0x7f020024;

	public static final int input_address = 0x7f020025;

	public static final int input_background = 0x7f020026;

	public static final int input_driver_name = 0x7f020027;

	public static final int input_number = 0x7f020028;

	public static final int input_number1 = 0x7f020029;

	public static final int item_font_color = 0x7f02002a;

	public static final int item_font_color2 = 0x7f02002b;

	public static final int list_btn = 0x7f02002c;

	public static final int list_btn_click = 0x7f02002d;

	public static final int list_btn_selector = 0x7f02002e;

	public static final int list_item_background = 0x7f02002f;

	public static final int list_item_bottom_background = 0x7f020030;

	public static final int list_item_bottom_click = 0x7f020031;

	public static final int list_item_bottom_selected = 0x7f020032;

	public static final int list_item_bottom_selected_selector = 0x7f020033;

	public static final int list_item_bottom_selector = 0x7f020034;

	public static final int list_item_right_btn = 0x7f020035;

	public static final int list_item_right_btn_click = 0x7f020036;

	public static final int list_item_right_btn_selector = 0x7f020037;

	public static final int list_item_selected = 0x7f020038;

	public static final int list_item_selected_click = 0x7f020039;

	public static final int list_item_selected_selector = 0x7f02003a;

	public static final int list_item_selector = 0x7f02003b;

	public static final int loading = 0x7f02003c;

	public static final int loading2 = 0x7f02003d;

	public static final int login = 0x7f02003e;

	public static final int login_btn_selector = 0x7f02003f;

	public static final int login_click = 0x7f020040;

	public static final int main_driver = 0x7f020041;

	public static final int main_driver_click = 0x7f020042;

	public static final int main_passenger = 0x7f020043;

	public static final int main_passenger_click = 0x7f020044;

	public static final int main_tab_1_selector = 0x7f020045;

	public static final int main_tab_2_selector = 0x7f020046;

	public static final int main_tab_3_selector = 0x7f020047;

	public static final int main_tab_4_selector = 0x7f020048;

	public static final int map_btn = 0x7f020049;

	public static final int map_btn_click = 0x7f02004a;

	public static final int map_btn_selector = 0x7f02004b;

	public static final int mark_driver = 0x7f02004c;

	public static final int mark_passenger = 0x7f02004d;

	public static final int message = 0x7f02004e;

	public static final int myinfo_isnull_msg = 0x7f02004f;

	public static final int mypop = 0x7f020050;

	public static final int passenger_btn_selector = 0x7f020051;

	public static final int plus_btn = 0x7f020052;

	public static final int plus_btn_click = 0x7f020053;

	public static final int plus_btn_selector = 0x7f020054;

	public static final int publish_btn = 0x7f020055;

	public static final int publish_btn_click = 0x7f020056;

	public static final int publish_btn_selector = 0x7f020057;

	public static final int rwx_ico = 0x7f020058;

	public static final int rwx_ico2 = 0x7f020059;

	public static final int save_btn = 0x7f02005a;

	public static final int save_btn_click = 0x7f02005b;

	public static final int save_btn_selector = 0x7f02005c;

	public static final int separator = 0x7f02005d;

	public static final int sub_btn = 0x7f02005e;

	public static final int sub_btn_click = 0x7f02005f;

	public static final int sub_btn_selector = 0x7f020060;

	public static final int tab_main = 0x7f020061;

	public static final int tab_my = 0x7f020062;

	public static final int tab_my_selected = 0x7f020063;

	public static final int tab_nearby = 0x7f020064;

	public static final int tab_nearby_selected = 0x7f020065;

	public static final int tab_new = 0x7f020066;

	public static final int tab_new_selected = 0x7f020067;

	public static final int tab_selected = 0x7f020068;

	public static final int tab_selected_background_selector = 0x7f020069;

	public static final int tab_set = 0x7f02006a;

	public static final int tab_set_selected = 0x7f02006b;

	public static final int title_bar = 0x7f02006c;

	public static final int triangle = 0x7f02006d;

	public static final int ui_background = 0x7f02006e;

	public static final int ui_background2 = 0x7f02006f;
	
	/**
	 * It is listed before transparent but has the higher value. The order in the file means
	 * nothing; only the uniqueness of each value matters.
	 */
	public static final int half_transparent = 0x7f020071;
	
	public static final int transparent = 0x7f020070;
}
