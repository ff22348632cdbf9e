package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

	public R() {
	}
}
