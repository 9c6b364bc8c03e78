package com.velrelix.widgetex;

/**
 * Resource id's.
 */
public final class WidgetexIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int allkey = 0x7f0f0000;
    public static int numberkey = 0x7f0f0001;
    public static int glayout_keyboard = 0x7f0f007f;
    public static int keyboard_view = 0x7f0f0080;
    public static int widgetex_frame = 0x7f0f00c3;
}
