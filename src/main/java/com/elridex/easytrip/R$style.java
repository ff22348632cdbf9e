package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$style {

	public R$style() {
	}

	/**
	 * Style id; it changes if styles are added.
	 */
	public static final int main_tab_bottom = 0x7f080000;
	
}
