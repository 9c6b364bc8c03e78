/*
 * Receives the desk dialog's result and, only on RESULT_OK, saves the chosen desk code as the tag
 * of the query fragment's desk button and shows it in the button text. Any other result code
 * leaves the button as it was.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class DeskPickerResultListener implements ActivityResultListener {

	final DeskPickerClickListener owner;
	
	DeskPickerResultListener(DeskPickerClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK)
        {
            // 获取选中桌台
            String selDeskCode = data.getStringExtra("deskcode");
            // 选中桌台作为Tag保存在界面元素上以备查询
            this.owner.owner.deskButton.setTag(selDeskCode);
            // The label is name followed by code in parentheses: deskname "A" and deskcode "01"
            // give "A(01)". The tag, not this text, is what OrderQueryClickListener sends.
            this.owner.owner.deskButton.setText(data.getStringExtra("deskname")
              		+ "(" + selDeskCode + ")");
        }
	}
}
