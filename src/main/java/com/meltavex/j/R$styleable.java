package com.meltavex.j;

public final class R$styleable {
    public R$styleable() {}
    /** Attributes that can be used with a CirclePageIndicator. */
    public static final int[] CirclePageIndicator = {
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
    };
    public static final int CirclePageIndicator_centered = 0;
    public static final int CirclePageIndicator_fillColor = 1;
    public static final int CirclePageIndicator_orientation = 3;
    public static final int CirclePageIndicator_pageColor = 2;
    public static final int CirclePageIndicator_radius = 4;
    public static final int CirclePageIndicator_snap = 5;
    public static final int CirclePageIndicator_strokeColor = 6;
    public static final int CirclePageIndicator_strokeWidth = 7;
    /** Attributes that can be used with a PullToRefresh. */
    public static final int[] PullToRefresh = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
    public static final int PullToRefresh_ptrAdapterViewBackground = 0;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrMode = 3;
    /** Attributes that can be used with a TitlePageIndicator. */
    public static final int[] TitlePageIndicator = {
        0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
        0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
        0x7f01001c
    };
    public static final int TitlePageIndicator_clipPadding = 0;
    public static final int TitlePageIndicator_footerColor = 1;
    public static final int TitlePageIndicator_footerLineHeight = 2;
    public static final int TitlePageIndicator_footerIndicatorStyle = 3;
    public static final int TitlePageIndicator_footerIndicatorHeight = 4;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
    public static final int TitlePageIndicator_footerPadding = 6;
    public static final int TitlePageIndicator_selectedColor = 7;
    public static final int TitlePageIndicator_selectedBold = 8;
    public static final int TitlePageIndicator_textColor = 9;
    public static final int TitlePageIndicator_textSize = 10;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int TitlePageIndicator_topPadding = 12;
    /** Attributes that can be used with a ViewPagerIndicator. */
    public static final int[] ViewPagerIndicator = {
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
    };
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
}
