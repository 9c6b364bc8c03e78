package com.velrelix.widgetex.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velrelix.emenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyBoardEditTextTest {

    private static View key(GridLayout grid, String labelOrTag) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (labelOrTag.equals(child.getTag())
                    || (child instanceof Button && labelOrTag.equals(((Button) child).getText().toString()))) {
                return child;
            }
        }
        throw new AssertionError("no key " + labelOrTag);
    }

    @Test
    public void focusPopsTheNumberKeyboardWhoseKeysEditTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View other = new Button(activity);
        other.setFocusableInTouchMode(true);
        CustomKeyBoardEditText field = new CustomKeyBoardEditText(activity, null);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        final int[] action = {-1};
        field.setOnEditorActionListener((v, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        root.addView(other);
        root.addView(field);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridLayout grid = popup.getContentView().findViewById(R.id.glayout_keyboard);
        assertEquals(R.layout.layout_numkeyboard, 0x7f030019);

        key(grid, "1").performClick();
        key(grid, "2").performClick();
        key(grid, "3").performClick();
        field.setSelection(1);
        key(grid, "9").performClick();
        assertEquals("1923", field.getText().toString());
        key(grid, "DEL").performClick();
        assertEquals("123", field.getText().toString());
        key(grid, "CLR").performClick();
        assertEquals("", field.getText().toString());
        key(grid, "5").performClick();
        key(grid, "OK").performClick();
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        assertFalse(popup.isShowing());
        assertEquals("5", field.getText().toString());
    }

    @Test
    public void aClickAfterTheKeyboardIsEnabledOnAnAttachedFieldShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomKeyBoardEditText field = new CustomKeyBoardEditText(activity, null);
        field.setMbCustomKeyEnabled(false);
        activity.setContentView(field);
        shadowOf(Looper.getMainLooper()).idle();

        field.setMbCustomKeyEnabled(true);
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
