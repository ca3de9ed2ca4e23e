package com.meltavex.j;

/**
 * Resource ids follow the Android layout 0xPPTTEEEE: 0x7f is the app package, 0x04 the animation
 * type and the low four hex digits the entry, so bottombar_fade_in is entry 0.
 */
public final class R$anim {
    public R$anim(){}
    public static final int bottombar_fade_in=0x7f040000;
    public static final int bottombar_fade_out=0x7f040001;
    /**
     *自定义从左往到动画方式，起始
     */
    public static final int default_fromleft=0x7f040002;
    /**
     *自定义从右往左动画方式，起始
     */
    public static final int default_fromright=0x7f040003;
    public static final int default_to_bottom=0x7f040004;
    /**
     *自定义从右往左动画方式，结束
     */
    public static final int default_toleft=0x7f040005;
    /**
     *自定义从左往右动画方式，结束
     */
    public static final int default_toright=0x7f040006;
    public static final int fade_out=0x7f040007;
    /**
     *左边向右动画方式,开始
     */
    public static final int left_slide_in=0x7f040008;
    /**
     *左边向右动画方式,结束
     */
    public static final int left_slide_out=0x7f040009;
    /**
     * 可横向滚动listview 用  注册普通渐隐型
     */
    public static final int pophidden_anim=0x7f04000a;
    /**
     * 可横向滚动listview 用  显现
     */
    public static final int popshow_anim=0x7f04000b;
    /**
     *逆时针旋转90度
     */
    public static final int rotate_anticlockwise_90=0x7f04000c;
    /**
     *顺时针旋转90度
     */
    public static final int rotate_clockwise_90=0x7f04000d;
    /**
     *图片缩放
     */
    public static final int swing_left_to_right=0x7f04000e;
    /**
     *图片缩放
     */
    public static final int swing_mid_to_left=0x7f04000f;
    /**
     *图片缩放
     */
    public static final int swing_right_to_mid=0x7f040010;
    /**
     *bottombpopwindow ,起始
     */
    public static final int top_slide_in=0x7f040011;
    /**
     *bottombpopwindow ，结束
     */
    public static final int top_slide_out=0x7f040012;
    /**
     * The widgets_ entries continue the same sequence, ending at entry 0x16, and every id has to
     * stay unique within this type.
     */
    public static final int widgets_accelerate_interpolator=0x7f040013;
    public static final int widgets_decelerate_interpolator=0x7f040014;
    public static final int widgets_quick_actions_fade_in=0x7f040015;
    public static final int widgets_quick_actions_fade_out=0x7f040016;
}
