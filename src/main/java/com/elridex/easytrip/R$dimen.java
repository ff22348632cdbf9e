package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$dimen {
	public R$dimen() {
	}

	/**
	 * Dimension ids; the values can change whenever resources are added.
	 */
	public static final int bottom_tab_font_size = 0x7f060000;

	public static final int bottom_tab_padding_drawable = 0x7f060002;

	public static final int bottom_tab_padding_up = 0x7f060001;
}
