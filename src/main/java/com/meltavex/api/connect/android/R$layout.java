/*
 * Holds six compile-time int identifiers for layouts, 2130903094 through 2130903099, one per field
 * in declaration order.
 */
package com.meltavex.api.connect.android;

public final class R$layout {
	public static final int renren_sdk_create_album = 2130903094;
	public static final int renren_sdk_login_entry = 2130903095;
	public static final int renren_sdk_pay_repair = 2130903096;
	public static final int renren_sdk_pay_repair_item = 2130903097;
	public static final int renren_sdk_status_pub = 2130903098;
	public static final int renren_sdk_upload_photo = 2130903099;

}
