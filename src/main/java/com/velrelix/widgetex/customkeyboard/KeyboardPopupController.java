/*
 * Owns one PopupWindow holding a grid keyboard and turns key clicks into edits of the anchor view,
 * which may be an EditText or a SearchView. ensurePopup must run before either show method, since
 * both do nothing while no window exists. It inflates the number or full layout, binds the grid's
 * buttons to onClick and creates the window on first use. Single-character button labels are
 * inserted at the cursor, while CLR, OK and DEL tags clear, submit or delete.
 */
package com.velrelix.widgetex.customkeyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SearchView;

import com.velrelix.widgetex.R;

/**
 *
 * 用法: 系统EditText用法不变,自定义键盘EditText属性添加:app:customkeyboardenabled="true" 则默认使用自定义键盘
 *
 * 作用: 创建自定义键盘弹窗,并把按键输入写入目标View
 */
public class KeyboardPopupController implements View.OnClickListener {
    /**
     * Layout selectors for ensurePopup: TYPE_NUMBER picks the number layout and any other value
     * the full one.
     */
    public static int TYPE_NUMBER = 0x0;
    public static int TYPE_ALL = 0x1;

    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    private int keyboardType;

    /**
     * No window is created here; the type starts as TYPE_NUMBER.
     */
    public KeyboardPopupController(Context context, View anchorView) {
        this.popupWindow = null;
        this.keyboardType = TYPE_NUMBER;
        this.context = context;
        this.anchorView = anchorView;
    }

    /**
     * Only direct children of the grid are bound, so buttons nested inside other containers get no
     * listener.
     */
    private void bindKeys(GridLayout keyboardView) {
        for (int i = 0; i < keyboardView.getChildCount(); i++) {
            View childView = keyboardView.getChildAt(i);
            if(childView instanceof Button || childView instanceof ImageButton) {
                childView.setOnClickListener(this);
            }
        }
    }

    public final void dismiss() {
        if(this.popupWindow != null) {
            if(this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    public final void ensurePopup(int keyboardType, Drawable bg) {
        // Work is done only when no window exists or the requested type differs; the background
        // argument is used only when the window is first created, with null replaced by
        // transparent.
        if(this.popupWindow == null || this.keyboardType != keyboardType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);

            View keyboardView = null;
            if(keyboardType == TYPE_NUMBER) {
                keyboardView = inflater.inflate(R.layout.layout_numkeyboard, null);
            } else {
                keyboardView = inflater.inflate(R.layout.layout_allkeyboard, null);
            }
            assert (keyboardView != null);
            GridLayout rootView = (GridLayout) keyboardView.findViewById(R.id.glayout_keyboard);
            if(rootView != null) {
                this.bindKeys(rootView);
            }

            if(this.popupWindow == null) {
                // Not focusable, so the anchor keeps input focus while the popup shows; outside
                // touches can dismiss it.
                this.popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //构造PopupWindow
                this.popupWindow.setOutsideTouchable(true);
                if(bg != null ){
                    this.popupWindow.setBackgroundDrawable(bg);
                }else{
                    this.popupWindow.setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.transparent)));
                }
            }
            this.popupWindow.setInputMethodMode(16);

            // Recorded so a later call with the same type does nothing.
            this.keyboardType = keyboardType;
        }
    }

    public final void showAtBottom(View anchorView) {
        if(this.popupWindow != null) {
            if(!this.popupWindow.isShowing()) {
                // Places the popup at the bottom of the given view's window, independent of the
                // stored anchor.
                this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public final void showBelow(View anchorView, int offsetX, int offsetY) {
        if(this.popupWindow != null) {
            if(!this.popupWindow.isShowing()) {
                this.popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Reads the target text and cursor fresh on every click, so edits made elsewhere are
        // respected; other anchor types are ignored.
        if(anchorView != null) {
            Editable editable = null;
            int cursorPos = 0;
            if(anchorView instanceof EditText) {
                editable = ((EditText) anchorView).getText();
                cursorPos = ((EditText) anchorView).getSelectionStart();
            } else if(anchorView instanceof SearchView) {
                editable = (Editable)((SearchView) anchorView).getQuery();
                cursorPos = Selection.getSelectionStart(editable);
            } else {
                return;
            }
            if(view instanceof Button) {
                String str = ((Button) view).getText().toString();
                // Labels of exactly one character are typed, e.g. "7" with cursor 2 in "123" gives
                // "1273"; longer labels act only through their String tag.
                if(str.length() == 1) {
                    editable.insert(cursorPos,str);
                } else {
                    String action = "";
                    if(view.getTag()!= null && view.getTag() instanceof String ) {
                        action = (String)view.getTag();
                    }
                    if(action.equals("CLR")) {
                        if(anchorView instanceof EditText) {
                            ((EditText) anchorView).setText("");
                        } else if(anchorView instanceof SearchView) {
                            ((SearchView) anchorView).setQuery("",false);
                        }
                    } else if(action.equals("OK")) {
                        // OK fires the editor action named by the edit text's imeOptions, then
                        // hides the popup; for a SearchView it only hides.
                        if(anchorView instanceof EditText) {
                            int imeOptions = ((EditText) anchorView).getImeOptions();
                            ((EditText) anchorView).onEditorAction(imeOptions);
                        }
                        this.dismiss();
                    }
                }
            } else if(view instanceof ImageButton) {
                String action = "";
                if(view.getTag() != null && view.getTag() instanceof String) {
                    action = (String)view.getTag();
                }
                if(action.equals("DEL")) {
                    // Deletes the character before the cursor, e.g. cursor 3 in "123" leaves "12";
                    // at position 0 nothing happens.
                    if(cursorPos > 0) {
                        editable.delete(cursorPos - 1, cursorPos);
                    }
                }
            }
        }
    }
}
