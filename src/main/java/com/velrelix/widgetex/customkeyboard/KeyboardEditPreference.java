/*
 * Dialog preference that edits a string through a CustomKeyBoardEditText built once in the
 * constructor and re-parented into each dialog's frame on bind. Closing with OK passes the text
 * through the change listener, then saveValue stores and persists it and notifies dependents when
 * their disabled state flips. Non-persistent values survive configuration changes through
 * PreferenceSavedState. While the custom keyboard is enabled, the dialog window keeps the system
 * soft keyboard hidden.
 */
package com.velrelix.widgetex.customkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;

import com.velrelix.widgetex.R;

/**
 * Edittext Preference implementation whose dialog edits the value with a {@link CustomKeyBoardEditText}.
 * <p/>
 * Attach app:customkeyboardenabled="true" to the preference xml item to use the custom keyboard instead of system keyboard
 */
public class KeyboardEditPreference extends DialogPreference {
    private EditText editText;
    /**
     * Cached current string; empty or null makes dependents disabled.
     */
    private String value;

    public KeyboardEditPreference(Context context) {
        this(context, null);
    }
    public KeyboardEditPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public KeyboardEditPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The preference's own attrs are handed to the edit text, so keyboard attributes on the
        // preference item configure it.
        editText = new CustomKeyBoardEditText(context, attrs);
        editText.setId(android.R.id.edit);
        editText.setEnabled(true);
        setDialogLayoutResource(R.layout.preference_dlgkeyedit);
    }

    /**
     * Compares the dependents state before and after the change and notifies only on a flip, e.g.
     * going from "" to "42" turns true into false and sends one notification.
     */
    private void saveValue(String value) {
        boolean isDisable = shouldDisableDependents();

        this.value = value;
        persistString(value);
        boolean isNewDisable = shouldDisableDependents();
        if (isNewDisable != isDisable) {
            notifyDependencyChange(isNewDisable);
        }
    }

    public final String getValue() {
        return value;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        EditText editText = getEditText();
        editText.setText(getValue());

        // A view can have only one parent and each dialog inflates a new layout, so the shared
        // edit text is detached from the previous dialog before being added; if the frame id is
        // missing it stays unattached.
        ViewParent oldParent = editText.getParent();
        if (oldParent != view) {
            if(oldParent != null) {
                ((ViewGroup)oldParent).removeView(editText);
            }

            final ViewGroup rootViewGroup = (ViewGroup) view.findViewById(R.id.widgetex_frame);
            if (rootViewGroup != null) {
                rootViewGroup.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Hide keyboard
        // The keyboard is hidden on both OK and cancel. The cast holds because the constructor
        // always creates a CustomKeyBoardEditText.
        ((CustomKeyBoardEditText) editText).hideKeyboard();

        if (positiveResult) {
            String value = editText.getText().toString();
            // A listener returning false rejects the text and leaves the stored value unchanged.
            if (callChangeListener(value)) {
                saveValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }
    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        if ((state == null) || !state.getClass().equals(PreferenceSavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        PreferenceSavedState myState = (PreferenceSavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Restoring goes through saveValue, so the value is also persisted and dependents are
        // notified.
        saveValue(myState.value);
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        final Parcelable superState = super.onSaveInstanceState();
        // Persistent values are reloaded from storage, so only non-persistent ones are written to
        // the saved state.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final PreferenceSavedState myState = new PreferenceSavedState(superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the cached value is the fallback if nothing is stored.
        saveValue(restorePersistedValue ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    public boolean shouldDisableDependents() {
        return TextUtils.isEmpty(value) || super.shouldDisableDependents();
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // Keep the system soft keyboard hidden
        if (((CustomKeyBoardEditText) editText).getMbCustomKeyEnabled()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }
}
