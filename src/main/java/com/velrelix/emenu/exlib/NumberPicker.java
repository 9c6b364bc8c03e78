/*
 * Builds its three child views in code and keeps value as a double clamped to [minValue,
 * maxValue]. The text field wins whenever it parses: getValue reparses it before returning, so
 * typed input is picked up and clamped. Each button click adds or subtracts 1 from that freshly
 * read value.
 */
package com.velrelix.emenu.exlib;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

/**
 * 数量选择控件: 减号按钮, 数值文本, 加号按钮; 每次加减1, 限定在最小值与最大值之间.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {
	private final Button decButton;
	private final Button incButton;
	private final EditText valueText;
	private double minValue = 0;
	private double maxValue = 99;
	private double value = 0;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		decButton = new Button(context);
		decButton.setText("-");
		valueText = new EditText(context);
		valueText.setGravity(Gravity.CENTER);
		valueText.setMinEms(3);
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		incButton = new Button(context);
		incButton.setText("+");
		addView(decButton);
		addView(valueText);
		addView(incButton);
		decButton.setOnClickListener(this);
		incButton.setOnClickListener(this);
		setValue(value);
	}

	/**
	 * Changing a bound does not clamp the current value again; that happens on the next setValue
	 * or getValue.
	 */
	public void setMinValue(double min) {
		minValue = min;
	}

	public void setMaxValue(double max) {
		maxValue = max;
	}

	public void setValue(double newValue) {
		value = Math.max(minValue, Math.min(maxValue, newValue));
		// The pattern 0.## drops trailing zeros and keeps at most two decimals, so 3.0 shows as 3
		// and 1.256 as 1.26. The field itself keeps full precision.
		valueText.setText(new DecimalFormat("0.##").format(value));
	}

	/**
	 * 当前数值; 输入框中的数值有效时以其为准.
	 */
	public double getValue() {
		try {
			setValue(Double.parseDouble(valueText.getText().toString()));
		} catch (NumberFormatException e) {
			// Text that does not parse, such as an empty field, is replaced by the last valid
			// value.
			setValue(value);
		}
		return value;
	}

	public View getValueText() {
		return valueText;
	}

	public void setbtnbackgroundRes(int resId) {
		decButton.setBackgroundResource(resId);
		incButton.setBackgroundResource(resId);
	}

	/**
	 * 加减按钮的可见性.
	 */
	public void setNumCtlVisibility(int visibility) {
		decButton.setVisibility(visibility);
		incButton.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		// With max 99 and 99 showing, + computes 100, which is clamped back to 99.
		setValue(getValue() + (v == incButton ? 1 : -1));
	}
}
