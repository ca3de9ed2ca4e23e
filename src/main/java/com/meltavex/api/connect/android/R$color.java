/*
 * Holds int identifiers for color resources in ten static final fields that are declared blank and
 * assigned once in the static initializer. Each value is fixed when the class is first
 * initialized, and the trailing comments record the number each field receives.
 */
package com.meltavex.api.connect.android;

public final class R$color {
	public static final int renren_sdk_edittext_border;//2131034112
	public static final int renren_sdk_edittext_bg;//2131034113
	public static final int renren_sdk_title_text;//2131034114
	public static final int renren_sdk_status_username_text;//2131034115
	public static final int renren_sdk_title_border;//2131034116
	public static final int renren_sdk_title_bg;//2131034117
	public static final int renren_sdk_pay_repair_btn_text;//2131034118
	public static final int renren_sdk_pay_repair_bg;//2131034119
	public static final int renren_sdk_pay_repair_list_bg;//2131034120
	public static final int renren_sdk_pay_repair_item_bg;//2131034121

	static {
		renren_sdk_edittext_border = 2131034112;
		renren_sdk_edittext_bg = 2131034113;
		renren_sdk_title_text = 2131034114;
		renren_sdk_status_username_text = 2131034115;
		renren_sdk_title_border = 2131034116;
		renren_sdk_title_bg = 2131034117;
		renren_sdk_pay_repair_btn_text = 2131034118;
		renren_sdk_pay_repair_bg = 2131034119;
		renren_sdk_pay_repair_list_bg = 2131034120;
		renren_sdk_pay_repair_item_bg = 2131034121;
	}
}
