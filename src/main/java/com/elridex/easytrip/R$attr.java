package com.elridex.easytrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R$attr {
	/**
	 * Declares no attribute ids; the constructor is its only member.
	 */
	public R$attr() {
	}
}
