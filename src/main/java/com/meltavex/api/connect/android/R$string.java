/*
 * Declares int identifiers for string resources as 36 compile-time constants, from 2131099648 to
 * 2131099683, each one above the one before it. As with the literal-initialized identifier
 * classes, each value is inlined into the classes that reference it, so those classes must be
 * recompiled after a value changes.
 */
package com.meltavex.api.connect.android;

public final class R$string {
	public static final int renren_sdk_title_label = 2131099648;
	public static final int renren_sdk_title_upload_label = 2131099649;
	/**
	 * This has the same name as R$id.renren_sdk_album_name_label but a different value: 2131099650
	 * here against 2131165458 there.
	 */
	public static final int renren_sdk_album_name_label = 2131099650;
	public static final int renren_sdk_album_visible_label = 2131099651;
	public static final int renren_sdk_album_location_label = 2131099652;
	public static final int renren_sdk_album_description_label = 2131099653;
	public static final int renren_sdk_submit = 2131099654;
	public static final int renren_sdk_cancel = 2131099655;
	public static final int renren_sdk_upload = 2131099656;
	public static final int renren_sdk_album_name_hint = 2131099657;
	public static final int renren_sdk_album_location_hint = 2131099658;
	public static final int renren_sdk_album_description_hint = 2131099659;
	public static final int renren_sdk_photo_caption_hint = 2131099660;
	public static final int renren_sdk_mobile_album = 2131099661;
	public static final int renren_sdk_status_hint = 2131099662;
	public static final int renren_sdk_status_publish_success = 2131099663;
	public static final int renren_sdk_status_publish_failed = 2131099664;
	/**
	 * renren_sdk_status_publish is 2131099665 here and 2131165486 in R$id. Reading it from the
	 * wrong class yields an unrelated number.
	 */
	public static final int renren_sdk_status_publish = 2131099665;
	public static final int renren_sdk_status_cancel = 2131099666;
	public static final int renren_sdk_long_status = 2131099667;
	public static final int renren_sdk_publish_status_hint = 2131099668;
	public static final int renren_sdk_object_init_error = 2131099669;
	public static final int renren_sdk_publish_null_status_alert = 2131099670;
	public static final int renren_sdk_username = 2131099671;
	public static final int renren_sdk_password = 2131099672;
	public static final int renren_sdk_login = 2131099673;
	public static final int renren_sdk_upload_photo_change_user = 2131099674;
	public static final int renren_sdk_pay_repair_overview = 2131099675;
	public static final int renren_sdk_pay_repair_remove_all = 2131099676;
	/**
	 * renren_sdk_pay_repair_btn_text also names a color in R$color (2131034118). This string
	 * identifier is 2131099677.
	 */
	public static final int renren_sdk_pay_repair_btn_text = 2131099677;
	public static final int renren_sdk_pay_repair_order_number = 2131099678;
	public static final int renren_sdk_pay_repair_order_amount = 2131099679;
	public static final int renren_sdk_pay_repair_order_time = 2131099680;
	public static final int renren_sdk_pay_repair_order_bid = 2131099681;
	public static final int renren_sdk_pay_repair_order_des = 2131099682;
	/**
	 * This is the last entry: 2131099648 + 35 = 2131099683.
	 */
	public static final int renren_sdk_pay_repair_order_status = 2131099683;

}
