/*
 * Lists int identifiers for drawable resources as 33 compile-time constants, running from
 * 2130837697 to 2130837729 in declaration order, each one above the last. Each is a plain int with
 * no behavior of its own.
 */
package com.meltavex.api.connect.android;

public final class R$drawable {
	/**
	 * Because each field is initialized with a literal, the compiler copies the value into every
	 * class that references it. Changing a number here therefore has no effect on those classes
	 * until they are recompiled.
	 */
	public static final int renren_android_title_bg = 2130837697;
	public static final int renren_android_title_logo = 2130837698;
	public static final int renren_connect = 2130837699;
	public static final int renren_connect_icon = 2130837700;
	public static final int renren_login_button = 2130837701;
	public static final int renren_login_button_down = 2130837702;
	public static final int renren_login_button_up = 2130837703;
	public static final int renren_logout_button = 2130837704;
	public static final int renren_logout_button_down = 2130837705;
	public static final int renren_logout_button_up = 2130837706;
	public static final int renren_sdk_activity_title_bg = 2130837707;
	public static final int renren_sdk_android_title_bg = 2130837708;
	public static final int renren_sdk_android_title_logo = 2130837709;
	public static final int renren_sdk_connect = 2130837710;
	public static final int renren_sdk_connect_icon = 2130837711;
	public static final int renren_sdk_default_button_unselected = 2130837712;
	/**
	 * renren_sdk_edittext_bg also exists in R$color, with value 2131034113. The two are separate
	 * ints, so a drawable lookup needs this one, 2130837713.
	 */
	public static final int renren_sdk_edittext_bg = 2130837713;
	public static final int renren_sdk_line = 2130837714;
	public static final int renren_sdk_login_button = 2130837715;
	public static final int renren_sdk_login_button_down = 2130837716;
	public static final int renren_sdk_login_button_up = 2130837717;
	public static final int renren_sdk_logo = 2130837718;
	public static final int renren_sdk_logout_button = 2130837719;
	public static final int renren_sdk_logout_button_down = 2130837720;
	public static final int renren_sdk_logout_button_up = 2130837721;
	public static final int renren_sdk_pay_repair_btn = 2130837722;
	public static final int renren_sdk_pay_repair_btn_down = 2130837723;
	public static final int renren_sdk_pay_repair_logo = 2130837724;
	public static final int renren_sdk_repair_btn_style = 2130837725;
	public static final int renren_sdk_select_emotion_button_bg = 2130837726;
	public static final int renren_sdk_status_add_postion_bg = 2130837727;
	public static final int renren_sdk_title = 2130837728;
	/**
	 * This closes the run: 2130837697 + 32 = 2130837729.
	 */
	public static final int renren_sdk_vertical_line = 2130837729;

}
