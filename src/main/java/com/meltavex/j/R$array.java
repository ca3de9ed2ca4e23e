package com.meltavex.j;

/**
 * Array ids use type 0x09, and the two entries here are 0 and 1.
 */
public final class R$array {
    public R$array(){}
    public static final int array_setting_entries=0x7f090000;
    public static final int array_setting_entryvalues=0x7f090001;
}
