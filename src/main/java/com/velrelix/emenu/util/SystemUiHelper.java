/*
 * Static UI helpers for drawing and window setup. drawBadge paints a short label on a filled
 * circle or small rounded square placed at one of six edge or corner positions of the canvas.
 * setFullscreen and setNoTitle change window features of an activity. The hideStatusBar overloads
 * walk from an activity, dialog or dialog fragment down to its window's decor view, and only the
 * View overload checks EmenuConfig.statusBarHidden before setting the visibility flags.
 */
package com.velrelix.emenu.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velrelix.emenu.EmenuConfig;

public class SystemUiHelper {

    public static void drawBadge(Canvas canvas, Paint paint,  int backgroundcolor, int textColor, int textSize, int anchor, String text) {
        // text must not be null; an empty string draws nothing at all.
        if (!text.isEmpty())
        {
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            PointF circlePos = new PointF();
            PointF textPos = new PointF(0,0);

            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(textSize);

            Paint.FontMetrics m = paint.getFontMetrics();
            // Full line height from the font's top to its bottom; the badge is sized to cover both
            // this and the summed glyph widths.
            float fontSize = m.bottom - m.top;

            float[] widthArr = new float[text.length()];
            float fontWidth = 0;
            paint.getTextWidths(text, widthArr);

            for (int i = 0; i < text.length(); i++) {
                fontWidth += widthArr[i];
            }
            // The badge diameter is the larger of height and width, e.g. glyph widths 10 and 10
            // with a font height of 24 give a diameter of 24 and circleR 12.
            float circleR = fontSize > fontWidth ? fontSize : fontWidth;
            circleR = circleR / 2;


            //Draw bg
            switch (anchor)
            {
                // Anchors 0 to 2 sit at the right edge and 3 to 5 at the left, at top, bottom and
                // vertical centre in that order; any other value behaves like 0. The text top is
                // aligned with the badge top, so the baseline is the badge top minus the font's
                // top metric, which is negative.
                case 0:
                    circlePos.x = w - circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = circleR;
                    textPos.y = -m.top;
                    break;
                case 1:
                    circlePos.x = w - circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = h - circleR;
                    textPos.y = h - circleR * 2 - m.top;
                    break;
                case 2:
                    circlePos.x = w - circleR;
                    textPos.x = circlePos.x;
                    // h / 2 is integer division, so for h = 101 the centre is at 50.
                    circlePos.y = h / 2;
                    textPos.y = h / 2 - circleR - m.top;
                    break;
                case 3:
                    circlePos.x = circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = circleR;
                    textPos.y = -m.top;
                    break;
                case 4:
                    circlePos.x = circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = h - circleR;
                    textPos.y = h - circleR * 2 - m.top;
                    break;
                case 5:
                    circlePos.x = circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = h / 2;
                    textPos.y = h / 2 - circleR - m.top;
                    break;
                default:
                    circlePos.x = w - circleR;
                    textPos.x = circlePos.x;
                    circlePos.y = circleR;
                    textPos.y = -m.top;
                    break;
            }


            paint.setColor(backgroundcolor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // Up to two characters get a circle; longer text gets a square of the same side with
            // 4-pixel corners, and the baseline is recomputed from the badge top, giving the same
            // value as the anchor case.
            if(text.length() <= 2 )
            {
                paint.setColor(backgroundcolor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                canvas.drawCircle(circlePos.x, circlePos.y, circleR, paint);
                // Centre alignment makes textPos.x the horizontal middle of the text, which equals
                // the badge centre.
                paint.setTextAlign(Paint.Align.CENTER);
            }
            else
            {
                RectF rect = new RectF(circlePos.x - circleR, circlePos.y - circleR, circlePos.x + circleR, circlePos.y + circleR);
                paint.setColor(backgroundcolor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawRoundRect(rect,4,4, paint);


                textPos.x = circlePos.x;
                textPos.y = circlePos.y - circleR - m.top;
                paint.setTextAlign(Paint.Align.CENTER);

            }

            //Draw
            paint.setColor(textColor);
            canvas.drawText(text, textPos.x, textPos.y, paint);
        }
    }

    /**
     * requestWindowFeature must run before the activity sets its content view, or the framework
     * throws, so call this early in onCreate.
     */
    public static void setFullscreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Hides the status bar if the config is set to hidden.
     * @param a calling activity
     */
    public static void hideStatusBar(Activity a) {
        Window w = a.getWindow();
        if (w != null) {
            hideStatusBar(w);
        }
    }

    /**
     * Hides the status bar if the config is set to hidden.
     * @param w calling Window
     */
    public static void hideStatusBar(Window w) {
        View rv = w.getDecorView();
        if (rv != null) {
            hideStatusBar(rv);
        }
    }

    /**
     * Hides the status bar if the config is set to hidden.
     * @param v root window view
     */
    public static void hideStatusBar(View v) {
        if (EmenuConfig.statusBarHidden && v != null) {
            // The raw flag value replaces any visibility flags already set on the view rather than
            // adding to them.
            v.setSystemUiVisibility(8);
        }
    }

    /**
     * Hides the status bar if the config is set to hidden.
     * @param d dialog to hide the status bar for
     */
    public static void hideStatusBar(Dialog d) {
        Window w = d.getWindow();
        if (w != null) {
            hideStatusBar(w);
        }
    }

    /**
     * Hides the status bar if the config is set to hidden.
     * @param f dialog fragment to hide the status bar for
     */
    public static void hideStatusBar(DialogFragment f) {
        // getDialog is null until the fragment has created its dialog, so an early call does
        // nothing.
        Dialog d = f.getDialog();
        if (d != null) {
            Window w = d.getWindow();
            if (w != null) {
                hideStatusBar(w);
            }
        }
    }
}
