package com.meltavex.j;

/**
 * Boolean ids use type 0x0b, and the three entries run from 0 to 2.
 */
public final class R$bool {
    public R$bool(){}
    /**
     *Default for the centered Circle Page Indicator
     */
    public static final int default_circle_indicator_centered=0x7f0b0000;
    /**
     *Default for the snap Circle Page Indicator
     */
    public static final int default_circle_indicator_snap=0x7f0b0001;
    /**
     *Default for the selected bold Title Page Indicator
     */
    public static final int default_title_indicator_selected_bold=0x7f0b0002;
}
