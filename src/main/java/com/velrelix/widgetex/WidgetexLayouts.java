package com.velrelix.widgetex;

/**
 * Layout files.
 */
public final class WidgetexLayouts {
    /**
     * These fields are not final, so each use reads the field at run time.
     */
    public static int layout_allkeyboard = 0x7f030017;
    public static int layout_allsoftkey = 0x7f030018;
    public static int layout_numkeyboard = 0x7f030019;
    public static int preference_dlgkeyedit = 0x7f030028;
}
