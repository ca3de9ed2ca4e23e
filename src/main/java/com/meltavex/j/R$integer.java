package com.meltavex.j;

/**
 * Holds resource ids, not the integers; read values through Resources.getInteger(id).
 */
public final class R$integer {
    public static final int default_circle_indicator_orientation = 0x7f0c0000;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0c0001;
}
