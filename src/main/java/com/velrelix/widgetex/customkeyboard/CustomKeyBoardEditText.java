/*
 * EditText that shows a KeyboardPopupController popup below itself instead of relying on the
 * system keyboard. XML attributes set whether the popup is used, its layout type, drop-down
 * offsets and background. The popup is built lazily on attach or click, shown on focus gain or
 * click and dismissed on focus loss. Its controller is dropped on detach, so a later attach builds
 * a fresh one.
 */
package com.velrelix.widgetex.customkeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velrelix.widgetex.R;

/**
 * 作用: 自定义自动弹出键盘edittext
 */
public class CustomKeyBoardEditText extends EditText {
    private KeyboardPopupController keyboardController;

    /**
     * Stays null when the attribute is absent; the controller then falls back to a transparent
     * background.
     */
    private Drawable keyboardBackground;
    private boolean  keyboardEnabled = true;
    /**
     * Passed to ensurePopup as the keyboard type: 0 selects the number layout, any other value the
     * full layout.
     */
    private int      keyboardStyle = 0;
    private int      offsetX = 0;
    private int      offsetY = 0;
    private Context  mContext;

    /**
     * Code-created views skip attribute parsing and build the popup at once with the field
     * defaults.
     */
    public CustomKeyBoardEditText(Context context) {
        super(context);
        mContext = context;
        ensureKeyboard();
    }

    /**
     * Inflated views only read attributes here; the popup is built in onAttachedToWindow, after
     * the fields are set.
     */
    public CustomKeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        applyAttributes(context, attrs);
    }

    public CustomKeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomKeyBoardEditText);
        if(a!=null){
            this.keyboardEnabled   = a.getBoolean(R.styleable.CustomKeyBoardEditText_customkeyboardenabled,
                    true);
            this.keyboardStyle = a.getInt(R.styleable.CustomKeyBoardEditText_keyboardstyle,
                    0);
            this.offsetX         = a.getDimensionPixelOffset(R.styleable.CustomKeyBoardEditText_offsetx_keyboard,
                    0);
            this.offsetY         = a.getDimensionPixelOffset(R.styleable.CustomKeyBoardEditText_offsety_keyboard,
                    0);
            this.keyboardBackground = a.getDrawable(R.styleable.CustomKeyBoardEditText_keyboard_backgnd);

        }else{
            this.keyboardBackground = new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent));
        }
        if(a!=null){
            a.recycle();
        }
    }

    /**
     * Style and background are applied only when the controller is first created, so later changes
     * to those fields have no effect until a detach discards it.
     */
    private void ensureKeyboard() {
        if(this.keyboardController == null) {
            this.keyboardController = new KeyboardPopupController(mContext, this);
            this.keyboardController.ensurePopup(this.keyboardStyle, this.keyboardBackground);
        }
    }

    public final void hideKeyboard() {
        if(this.keyboardController != null) {
            this.keyboardController.dismiss();
        }
    }

    public boolean getMbCustomKeyEnabled() {
        return this.keyboardEnabled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(this.keyboardEnabled) {
            this.ensureKeyboard();
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return super.onCheckIsTextEditor();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the reference makes a reattach or click create a new controller and popup.
        super.onDetachedFromWindow();
        if(this.keyboardController != null) {
            this.keyboardController.dismiss();
            this.keyboardController = null;
        }
    }

    @Override
    protected void onFocusChanged(boolean isHasFocus, int focusDirection, Rect previouslyFocusedRect) {
        super.onFocusChanged(isHasFocus, focusDirection, previouslyFocusedRect);
        // Focus events that arrive while no controller exists are ignored.
        if(this.keyboardEnabled && this.keyboardController != null) {
            if(isHasFocus) {
                this.keyboardController.showBelow(this, this.offsetX, this.offsetY);
            } else {
                this.keyboardController.dismiss();
            }
        }
    }

    @Override
    public boolean performClick() {
        if(this.keyboardEnabled) {
            this.ensureKeyboard();
            // showBelow does nothing while the popup is already showing, so repeated clicks do not
            // stack popups.
            keyboardController.showBelow(this, this.offsetX, this.offsetY);
        }
        return super.performClick();
    }

    public void setMbCustomKeyEnabled(boolean isEnabled) {
        // Only later events read this; a click builds the popup if none exists yet. A popup that
        // is showing is left as it is.
        this.keyboardEnabled = isEnabled;
    }

    @Override
    public void setTextIsSelectable(boolean selectable) {
        super.setTextIsSelectable(selectable);
        // Turning selection off makes the base TextView clear focusability and clickability, so
        // they are restored here to keep focus and clicks, which open the popup, reaching this
        // view.
        if(!selectable){
            setFocusableInTouchMode(true);
            setFocusable(true);
            setClickable(true);
            setLongClickable(true);
        }
    }
}
