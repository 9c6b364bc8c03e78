/*
 * Draws a ring progress indicator in four passes: a circle in circlePaint (transparent by
 * default), the full rim, a progress arc from the top, and a centred line of text. The constructor
 * reads colours, stroke widths, text and maximum from XML attributes, with defaults. Each setter
 * stores its value and calls invalidate, so onDraw repaints with it.
 */
package com.velrelix.widgetex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 外圈为底环, 进度弧占progress/maxProgress, 中间显示文字.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress = 0;
    private String text = "";

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        maxProgress = a.getInt(R.styleable.ProgressWheel_maxProgress, 100);
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xFF1E88E5));
        barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 20));
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0xFFCFD8DC));
        rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 20));
        circlePaint.setColor(a.getColor(R.styleable.ProgressWheel_circleColor, 0x00000000));
        textPaint.setColor(a.getColor(R.styleable.ProgressWheel_android_textColor, 0xFF263238));
        textPaint.setTextSize(a.getDimension(R.styleable.ProgressWheel_android_textSize, 32));
        String t = a.getString(R.styleable.ProgressWheel_android_text);
        text = t == null ? "" : t;
        a.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int max) {
        // Zero or negative values become 1, so this setter never leaves a zero divisor for onDraw.
        maxProgress = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int value) {
        // Not clamped; values outside 0 to maxProgress go into the sweep angle unchanged.
        progress = value;
        invalidate();
    }

    public void setText(String value) {
        text = value;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the wider stroke stays inside the view so the ring is not clipped; e.g. a 200x150
        // view with 20-pixel strokes gives inset 10, size 130 and bounds (35, 10) to (165, 140).
        float inset = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth()) / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(bounds, 0, 360, false, circlePaint);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; e.g. progress 25 of 100 gives 360
        // * 25 / 100 = 90 degrees, and the float literal avoids integer division.
        canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, barPaint);
        // Ascent is negative, so subtracting the mean of descent and ascent lowers the baseline
        // until the text's middle sits at the view centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
