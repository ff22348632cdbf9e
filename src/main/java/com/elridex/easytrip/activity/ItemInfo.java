/*
 * Id and phone of a tapped marker, kept as closeButton's tag.
 */
package com.elridex.easytrip.activity;

final class ItemInfo {
	
	/*package*/ final MyMapActivity activity;

	ItemInfo(MyMapActivity mapActivity) {
		activity = mapActivity;
	}
	
	String id;
	
	String phone;
}
