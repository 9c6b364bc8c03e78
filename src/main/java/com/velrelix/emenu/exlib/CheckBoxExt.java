/*
 * CheckBox carrying an extra string, empty by default, which callers set and read back. The
 * checkbox itself never uses the string.
 */
package com.velrelix.emenu.exlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 附带一个数据字符串(如记录编码)的复选框.
 */
public class CheckBoxExt extends CheckBox {
	private String dataString = "";

	public CheckBoxExt(Context context) {
		super(context);
	}

	public CheckBoxExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String data) {
		dataString = data;
	}
}
