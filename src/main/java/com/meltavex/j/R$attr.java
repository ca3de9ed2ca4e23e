package com.meltavex.j;

/**
 * Attribute ids use type 0x01 and are numbered 0x00 through 0x1c here. The declaration order does
 * not follow that numbering.
 */
public final class R$attr {
    public R$attr(){}
    public static final int ptrAdapterViewBackground=0x7f010000;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderTextColor=0x7f010002;
    /**
     * These are compile-time constants, so javac copies each value into its callers. Changing one
     * means every user has to be recompiled.
     */
    public static final int orientation=0x7f01000b;
    public static final int ptrMode=0x7f010003;
    public static final int vpiTitlePageIndicatorStyle=0x7f010005;
    public static final int vpiCirclePageIndicatorStyle=0x7f010004;
    public static final int vpiTabPageIndicatorStyle=0x7f010006;
    public static final int vpiTabTextStyle=0x7f010007;
    public static final int selectedColor=0x7f010017;
    public static final int clipPadding=0x7f010010;
    public static final int footerColor=0x7f010011;
    public static final int footerLineHeight=0x7f010012;
    public static final int footerIndicatorStyle=0x7f010013;
    public static final int footerIndicatorHeight=0x7f010014;
    public static final int footerIndicatorUnderlinePadding=0x7f010015;
    public static final int footerPadding=0x7f010016;
    public static final int selectedBold=0x7f010018;
    public static final int textColor=0x7f010019;
    public static final int textSize=0x7f01001a;
    public static final int titlePadding=0x7f01001b;
    public static final int topPadding=0x7f01001c;
    public static final int centered=0x7f010008;
    public static final int fillColor=0x7f010009;
    public static final int pageColor=0x7f01000a;
    public static final int strokeWidth=0x7f01000f;
    public static final int radius=0x7f01000c;
    public static final int snap=0x7f01000d;
    public static final int strokeColor=0x7f01000e;
}
