/*
 * Reads device facts through AppContext's context: whether the screen size class is tablet-sized,
 * the hardware serial, cached display metrics, and dp-to-pixel conversion.
 */
package com.velrelix.baselib.android.utils;

import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

import com.velrelix.baselib.android.AppContext;

public class SysInfo {
	private static DisplayMetrics displayMetrics;
	
	// 判断是否是平板电脑
	public static boolean isTablet() {
		int config = AppContext.getContext().getResources().getConfiguration().screenLayout;
		int size = config & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
		// Large and xlarge screen size classes count as tablets.
		return (size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
	
	public static String getSerialId() {
		String serialNum = "";
		// Before Gingerbread, Build.SERIAL is not available, so the hidden SystemProperties.get is
		// called by reflection for "ro.serialno"; any failure leaves "".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			serialNum = Build.SERIAL;
		} else {
			try {
				Class classSysProp = Class.forName("android.os.SystemProperties");
				Method method = classSysProp.getMethod("get", String.class);
				serialNum = (String) method.invoke(classSysProp, "ro.serialno");
			} catch (Exception ex) {

			}
		}

		return serialNum;
	}
	
	public static DisplayMetrics getDisplayMetrics() {
		// Fetched on the first call and kept in a static field, so later callers get the same
		// object.
		if (displayMetrics == null) {
			displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
		}
		return displayMetrics;
	}
	
	public static int dpToPx(float dp) {
		DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
	    float pxOffsetF = dp * metrics.density;
	    // Rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
	    return (int) (pxOffsetF + 0.5f);
	}
}
