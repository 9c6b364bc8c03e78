/*
 * Keeps each preference's summary showing its current value. initSharePreferenceListener walks the
 * whole screen recursively to fill every summary, then registers this fragment for changes. Each
 * later change refreshes only the preference for the changed key. Subclasses must call it after
 * adding their preferences, because the walk covers only what exists at that moment. onDestroy
 * unregisters only if a screen was ever set.
 */
package com.velrelix.emenu.exlib;

import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.text.method.PasswordTransformationMethod;

import com.velrelix.widgetex.customkeyboard.KeyboardEditPreference;

/**
 * 设置页的基类: 列表与文本项以当前值(密码项除外)作为摘要, 值改变时随之更新.
 */
public class BasePreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * A ListPreference shows its entry label rather than the stored value, a
	 * KeyboardEditPreference shows getValue, and groups recurse into their children. Other types,
	 * such as checkboxes, keep whatever summary they already had.
	 */
	private static void updateSummary(Preference preference) {
		if (preference instanceof ListPreference) {
			preference.setSummary(((ListPreference) preference).getEntry());
		} else if (preference instanceof EditTextPreference) {
			// a password field shows no value
			EditTextPreference edit = (EditTextPreference) preference;
			preference.setSummary(edit.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod
					? null : edit.getText());
		} else if (preference instanceof KeyboardEditPreference) {
			preference.setSummary(((KeyboardEditPreference) preference).getValue());
		} else if (preference instanceof PreferenceGroup) {
			PreferenceGroup group = (PreferenceGroup) preference;
			for (int i = 0; i < group.getPreferenceCount(); i++) {
				updateSummary(group.getPreference(i));
			}
		}
	}

	/**
	 * 在加载设置项之后调用.
	 */
	protected void initSharePreferenceListener() {
		updateSummary(getPreferenceScreen());
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// findPreference returns null for a key that is not on this screen. updateSummary then
		// fails every instanceof test and does nothing.
		updateSummary(findPreference(key));
	}

	@Override
	public void onDestroy() {
		if (getPreferenceScreen() != null) {
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}
}
