package com.meltavex.j;

/**
 * Dimension ids use type 0x08 with entries 0x00 through 0x2c. fontsize_tabbar is declared above
 * the constructor but is entry 0x18, between font_title_two and fontsize_40px.
 */
public final class R$dimen {
    /**
     * 大字 (选项卡）
     */
    public  static final int fontsize_tabbar=0x7f080018;

    /**
     * Like the other nested classes, this one has a public no-argument constructor although all of
     * its members are static.
     */
    public R$dimen(){}
    /**
     *自定义时间轴，字体大小，最小 ，最小长度： 字体较大 20px
     */
    public static final int smallest=0x7f080000;
    /**
     *全局的小字 24px
     */
    public static final int small=0x7f080001;
    /**
     *tab的宽度 D 长度： (651+12)/70
     */
    public static final int mainactivity_tab_wide=0x7f080014;
    public static final int mainactivity_tab_margin_top=0x7f080015;
    /**
     *nssmall = 26px
     */
    public static final int nssmall=0x7f080002;
    /**
     *全局的中号字 30px
     */
    public static final int medium=0x7f080003;
    /**
     *全局稍大字 28px
     */
    public static final int nsmedium=0x7f080004;
    /**
     * 全局的较大字 32px
     */
    public static final int medium_large=0x7f080005;
    /**
     * 全局的大字 36px
     */
    public static final int large=0x7f080006;
    /**
     * 主标题尺寸，最大
     */
    public static final int largest=0x7f080007;
    /**
     * 最大字（单页标题）
     */
    public static final int huge=0x7f080008;
    /**
     * 小->中 D Exp: 新闻列表，笔记列表，漫画分类形象、标题字号 翻页搜索
     */
    public static final int fontsize_small=0x7f080009;
    /**
     * 小字（图片资讯，分类列表的副标题）
     */
    public static final int fontsize_app_desc=0x7f08000b;
    /**
     * 官网内部列表子页面，标题字号  “漫画”，“小说”，“音乐”
     */
    public static final int fontsize_small_to_medium=0x7f08000a;
    /**
     * listview item 的主标题字号, 加大一号
     */
    public static final int fontsize_s_to_medium=0x7f08000d;
    /**
     * 搜索 edittext 字体大小
     */
    public static final int fontsize_small_to_searchedit=0x7f08000c;
    /**
     * listview item中的未选中tab字号，新闻列表字号
     */
    public static final int fontsize_medium_s=0x7f08000e;
    /**
     * listview item中小号字体 撑到盒子100%
     */
    public static final int fontsize_medium=0x7f08000f;
    /**
     * 按钮字号 btnreadmore
     */
    public static final int fontsize_large=0x7f080010;
    /**
     * The pixel size in these names is not encoded in the id. Entries 0x19 to 0x22 follow the
     * names from 40px down to 20px, and the actual dimension lives in the resource table.
     */
    public static final int fontsize_40px=0x7f080019;
    public static final int fontsize_36px=0x7f08001a;
    public static final int fontsize_32px=0x7f08001b;
    public static final int fontsize_30px=0x7f08001c;
    public static final int fontsize_28px=0x7f08001d;
    public static final int fontsize_26px=0x7f08001e;
    public static final int fontsize_25px=0x7f08001f;
    public static final int fontsize_24px=0x7f080020;
    public static final int fontsize_22px=0x7f080021;
    public static final int fontsize_20px=0x7f080022;
    /**
     * 标题字号
     */
    public static final int font_title=0x7f080016;
    /**
     * 小标题字号
     */
    public static final int font_title_two=0x7f080017;
    /**
     * 大按钮宽度
     */
    public static final int btn_width_large=0x7f080011;
    /**
     * bottom_bar_height and mainactivity_content_margin_bottom are separate entries, 0x12 and
     * 0x13, so each resolves to its own value even though the comment below describes the bar
     * height.
     */
    public static final int bottom_bar_height=0x7f080012;
    /**
     * bottombar的高度，可摸到的最小单位是按钮 h120
     */
    public static final int mainactivity_content_margin_bottom = 0x7f080013;
    /**
     *Default radius of the Circle Page Indicator
     */
    public static final int default_circle_indicator_radius=0x7f080023;
    /**
     *Default stroke width of the Circle Page Indicator
     */
    public static final int default_circle_indicator_stroke_width=0x7f080024;
    public static final int default_title_indicator_clip_padding=0x7f080025;
    /**
     *Default footer line height for the Title Page Indicator
     */
    public static final int default_title_indicator_footer_line_height=0x7f080026;
    public static final int default_title_indicator_footer_indicator_height=0x7f080027;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f080028;
    public static final int default_title_indicator_footer_padding=0x7f080029;
    public static final int default_title_indicator_text_size=0x7f08002a;
    public static final int default_title_indicator_title_padding=0x7f08002b;
    public static final int default_title_indicator_top_padding=0x7f08002c;
}
