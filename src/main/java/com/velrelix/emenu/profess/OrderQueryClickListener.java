/*
 * On the query button, sends a CmdZDCX request for the desk code held in the fragment's
 * desk-button tag. OrderQueryResultListener writes the reply. Without a chosen desk it only shows
 * a toast.
 */
package com.velrelix.emenu.profess;

import android.view.View;

import com.velrelix.emenu.rest.EmenuCmd;

final class OrderQueryClickListener implements View.OnClickListener {

	final OrderQueryFragment owner;
	
	OrderQueryClickListener(OrderQueryFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// The tag is null until a desk is picked, and again after reset(), so a null tag means no
		// desk was chosen.
		if (this.owner.deskButton != null
    			&& this.owner.deskButton.getTag() != null)
    	{
    		// Clears the previous result before the new request so an old reply is not shown with
    		// the new desk.
    		this.owner.resultText.setText("");
    		EmenuCmd.CmdZDCX cmd = new EmenuCmd.CmdZDCX();
    		cmd.deskcode = (String) this.owner.deskButton.getTag();
    		// 执行
    		new RestHelper(this.owner.getActivity())
    		.request(cmd, new OrderQueryResultListener(this.owner),
    				"正在查询...");
    	}
    	else {
    		RestHelper.showToast(this.owner.getActivity(),
    				"请先选择餐台!");
    	}
	}
}
