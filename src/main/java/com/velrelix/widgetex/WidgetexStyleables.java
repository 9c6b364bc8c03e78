package com.velrelix.widgetex;

/**
 * Container for styleable resource id's.
 */
public final class WidgetexStyleables {
    /**
     * Attributes
     */
    public static final int[] CustomKeyBoardEditText = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
    };

    /**
     * These are indices into the CustomKeyBoardEditText array for TypedArray lookups. For example,
     * keyboardstyle = 0 reads the first entry and keyboard_backgnd = 4 reads the last. Reordering
     * the array means renumbering these.
     */
    public static int CustomKeyBoardEditText_customkeyboardenabled = 1;
    public static int CustomKeyBoardEditText_keyboard_backgnd = 4;
    public static int CustomKeyBoardEditText_keyboardstyle = 0;
    public static int CustomKeyBoardEditText_offsetx_keyboard = 2;
    public static int CustomKeyBoardEditText_offsety_keyboard = 3;

    /**
     * Attributes
     */
    public static final int[] ProgressWheel = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
    };

    /**
     * The three platform attributes sit at positions 0 to 2 of the array, matching the android_
     * indices here.
     */
    public static int ProgressWheel_android_text = 2;
    public static int ProgressWheel_android_textColor = 1;
    public static int ProgressWheel_android_textSize = 0;
    public static int ProgressWheel_barColor = 4;
    public static int ProgressWheel_barLength = 11;
    public static int ProgressWheel_barWidth = 10;
    public static int ProgressWheel_circleColor = 9;
    public static int ProgressWheel_delayMillis = 8;
    public static int ProgressWheel_maxProgress = 3;
    public static int ProgressWheel_rimColor = 5;
    public static int ProgressWheel_rimWidth = 6;
    public static int ProgressWheel_spinSpeed = 7;
}
