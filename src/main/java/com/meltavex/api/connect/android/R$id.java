/*
 * Declares int identifiers for views as 41 compile-time constants, from 2131165456 to 2131165496,
 * each one above the previous in declaration order. Several names repeat fields in R$color,
 * R$string and R$layout but with different values, so the class a field is read from decides which
 * number a lookup receives.
 */
package com.meltavex.api.connect.android;

public final class R$id {
	public static final int renren_sdk_profile_photo = 2131165456;
	public static final int renren_sdk_profile_name = 2131165457;
	/**
	 * renren_sdk_album_name_label matches a field in R$string (2131099650), but here it is
	 * 2131165458. Passing the other class's field gives a different number.
	 */
	public static final int renren_sdk_album_name_label = 2131165458;
	public static final int renren_sdk_album_name_value = 2131165459;
	public static final int renren_sdk_album_visible_label = 2131165460;
	public static final int renren_sdk_album_visible_value = 2131165461;
	public static final int renren_sdk_album_location_label = 2131165462;
	public static final int renren_sdk_album_location_value = 2131165463;
	public static final int renren_sdk_album_description_label = 2131165464;
	public static final int renren_sdk_album_description_value = 2131165465;
	public static final int renren_sdk_create_album_submit = 2131165466;
	public static final int renren_sdk_create_album_cancel = 2131165467;
	/**
	 * renren_album_name_value lacks the renren_sdk prefix but stays in sequence: 2131165467 + 1 =
	 * 2131165468.
	 */
	public static final int renren_album_name_value = 2131165468;
	public static final int renren_sdk_login_entry_username = 2131165469;
	public static final int renren_sdk_login_entry_password = 2131165470;
	public static final int renren_sdk_login_confirm_button = 2131165471;
	public static final int renren_sdk_pay_repair_logo_image_view = 2131165472;
	public static final int renren_sdk_pay_repair_overview_text_view = 2131165473;
	public static final int renren_sdk_pay_repair_order_list = 2131165474;
	public static final int renren_sdk_pay_repair_remove_all_button = 2131165475;
	/**
	 * R$layout has a field of the same name with value 2130903097. This field is a view
	 * identifier, 2131165476, and the two are not interchangeable.
	 */
	public static final int renren_sdk_pay_repair_item = 2131165476;
	public static final int renren_sdk_pay_repair_item_order_num = 2131165477;
	public static final int renren_sdk_pay_repair_item_amount = 2131165478;
	public static final int renren_sdk_pay_repair_item_time = 2131165479;
	public static final int renren_sdk_pay_repair_item_bid = 2131165480;
	public static final int renren_sdk_pay_repair_item_des = 2131165481;
	public static final int renren_sdk_pay_repair_item_status = 2131165482;
	public static final int renren_sdk_pay_repair_item_repair_button = 2131165483;
	public static final int renren_sdk_status_ch_counter = 2131165484;
	public static final int renren_sdk_status_edit_text = 2131165485;
	/**
	 * renren_sdk_status_publish also appears in R$string as 2131099665. The two values are
	 * unrelated ints.
	 */
	public static final int renren_sdk_status_publish = 2131165486;
	public static final int renren_sdk_status_cancel = 2131165487;
	public static final int renren_sdk_status_user_info = 2131165488;
	public static final int renren_sdk_title_logo = 2131165489;
	/**
	 * renren_sdk_title_text is 2131165490 here and 2131034114 in R$color.
	 */
	public static final int renren_sdk_title_text = 2131165490;
	public static final int renren_sdk_status_pub_buttons = 2131165491;
	public static final int renren_sdk_photo_caption_counter = 2131165492;
	public static final int renren_sdk_photo_caption_value = 2131165493;
	public static final int renren_sdk_photo_view_image = 2131165494;
	public static final int renren_sdk_upload_photo_submit = 2131165495;
	/**
	 * This is the last identifier, 40 steps above the first: 2131165456 + 40 = 2131165496.
	 */
	public static final int renren_sdk_upload_photo_cancel = 2131165496;
}
