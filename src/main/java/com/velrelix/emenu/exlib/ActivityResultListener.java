/*
 * Single-method callback that receives a result code and an Intent, without a request code.
 */
package com.velrelix.emenu.exlib;

import android.content.Intent;

/**
 * 对话框或页面返回结果的监听器.
 */
public interface ActivityResultListener {
	void onActivityResult(int resultCode, Intent data);
}
