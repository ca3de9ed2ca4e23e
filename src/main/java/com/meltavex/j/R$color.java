package com.meltavex.j;

/**
 * Color ids use type 0x05 with entries 0x00 through 0x35. Declaration order does not follow the
 * numbering: grey is entry 0x0e while white is 0x0d.
 */
public final class R$color {
    public R$color(){}
    public static final int grey=0x7f05000e;
    public static final int light_grey=0x7f05000f;
    public static final int green=0x7f050010;
    /**
     *Colors Pinkish
     */
    public static final int red=0x7f050011;
    /**
     * These fields hold only resource ids, not ARGB values, so each one has to be resolved through
     * the resources before it can be drawn.
     */
    public static final int white=0x7f05000d;
    public static final int black=0x7f05000c;
    public static final int transparent=0x7f05000a;
    /**
     * The renren_sdk_ colors take the lowest entries, 0x00 to 0x09, with the two edittext colors
     * at 0x00 and 0x01.
     */
    public static final int renren_sdk_title_text=0x7f050002;
    public static final int renren_sdk_status_username_text=0x7f050003;
    public static final int renren_sdk_title_border=0x7f050004;
    public static final int renren_sdk_edittext_border=0x7f050000;
    public static final int renren_sdk_title_bg=0x7f050005;
    public static final int renren_sdk_pay_repair_btn_text=0x7f050006;
    public static final int renren_sdk_pay_repair_bg=0x7f050007;
    public static final int renren_sdk_pay_repair_list_bg=0x7f050008;
    public static final int renren_sdk_pay_repair_item_bg=0x7f050009;
    public static final int renren_sdk_edittext_bg=0x7f050001;
    /**
     * 接近土地颜色
     */
    public static final int light_brown=0x7f050013;
    public static final int brown=0x7f050012;
    public static final int waterfall_bg=0x7f05000b;
    /**
     * 透明浅绿
     */
    public static final int tab_txt=0x7f050014;
    public static final int effect=0x7f050015;
    public static final int font_desc=0x7f050016;
    public static final int navi_front=0x7f050017;
    public static final int font_brown=0x7f050018;
    public static final int font_light_grey=0x7f050019;
    public static final int font_grey=0x7f05001a;
    public static final int font_black=0x7f05001b;
    public static final int font_red=0x7f05001c;
    public static final int font_dark_brown=0x7f05001d;
    public static final int font_light_yellow=0x7f05001e;
    public static final int font_dark_grey=0x7f05001f;
    public static final int font_grey_111=0x7f050020;
    public static final int viewpager_txt=0x7f050021;
    public static final int viewpager_txt_h=0x7f050022;
    public static final int viewpager_img_click=0x7f050023;
    public static final int grey_font=0x7f050024;
    public static final int login_warm_hint=0x7f050025;
    /**
     * The vpi__ colors and the indicator defaults below fill entries 0x26 to 0x35. The two theme
     * colors are numbered last even though they are declared before the defaults.
     */
    public static final int vpi__background_holo_dark=0x7f050026;
    public static final int vpi__background_holo_light=0x7f050027;
    public static final int vpi__bright_foreground_holo_dark=0x7f050028;
    public static final int vpi__bright_foreground_holo_light=0x7f050029;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f05002a;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f05002b;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f05002c;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f05002d;
    public static final int vpi__dark_theme=0x7f050034;
    public static final int vpi__light_theme=0x7f050035;
    /**
     * Default page fill color for the Circle Page Indicator
     */
    public static final int default_circle_indicator_fill_color=0x7f05002e;
    /**
     * Default page color for the Circle Page Indicator
     */
    public static final int default_circle_indicator_page_color=0x7f05002f;
    /**
     * Default stroke color for the Circle Page Indicator
     */
    public static final int default_circle_indicator_stroke_color=0x7f050030;
    /**
     * Default footer color for the Title Page Indicator
     */
    public static final int default_title_indicator_footer_color=0x7f050031;
    /**
     * Default selected color for the Title Page Indicator
     */
    public static final int default_title_indicator_selected_color=0x7f050032;
    /**
     * Default text color for the Title Page Indicator
     */
    public static final int default_title_indicator_text_color=0x7f050033;
}
