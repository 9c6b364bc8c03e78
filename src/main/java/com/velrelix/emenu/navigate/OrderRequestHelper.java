/*
 * Sends order commands for a desk through a RestHelper. Each query method builds one command
 * object, copies its arguments into it, and passes it with this helper as the result listener and
 * a command-specific string resource. The four result callbacks all return false and change no
 * state, so nothing in this helper acts on the outcome of a request.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.velrelix.emenu.R;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.profess.RestHelper.ResultListener;
import com.velrelix.emenu.rest.EmenuCmd.CmdCPCC;
import com.velrelix.emenu.rest.EmenuCmd.CmdCT;
import com.velrelix.emenu.rest.EmenuCmd.CmdGT;
import com.velrelix.emenu.rest.EmenuCmd.CmdKT;
import com.velrelix.emenu.rest.EmenuCmd.CmdTC;
import com.velrelix.emenu.rest.EmenuCmd.CmdZC;
import com.velrelix.emenu.rest.EmenuCmd.CmdZZCC;

public class OrderRequestHelper implements ResultListener {
	private RestHelper restHelper = null;
	private Activity activity = null;

	public OrderRequestHelper(Activity context) {
		activity = context;
		// A single RestHelper is created per helper and bound to the same activity that supplies
		// the string resources.
		restHelper = new RestHelper(activity);
	}
	
	public void queryZzcc(String deskcode) {
		CmdZZCC cmd = new CmdZZCC();
		cmd.deskcode = deskcode;
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_zzcc));
	}
	
	public void queryCpcc(String deskcode, String foodcode) {
		CmdCPCC cmd = new CmdCPCC();
		cmd.deskcode = deskcode;
		cmd.foodcode = foodcode;
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_cpcc));
	}
	
	public void queryZc(String deskcode, String foodcode, double num) {
		CmdZC cmd = new CmdZC();
		cmd.deskcode = deskcode;
		cmd.foodcode = foodcode;
		// The quantity is sent as text, so 2 becomes "2.0"; queryKt and queryTc take their num
		// already as a string.
		cmd.num = Double.toString(num);
		// zs is always sent empty from here.
		cmd.zs = "";
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_zc));
	}
	
	public void queryKt(String deskcode, String num, String waiter) {
		CmdKT cmd = new CmdKT();
		cmd.deskcode = deskcode;
		cmd.num = num;
		cmd.waiter = waiter;
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_kt));
	}
	
	public void queryTc(String deskcode, String foodcode, String num, String reason) {
		CmdTC cmd = new CmdTC();
		cmd.deskcode = deskcode;
		cmd.foodcode = foodcode;
		cmd.num = num;
		cmd.reason = reason;
		// unit is always sent empty from here.
		cmd.unit = "";
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_tc));
	}
	
	public void queryCt(String deskcode) {
		CmdCT cmd = new CmdCT();
		cmd.deskcode = deskcode;
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_ct));
	}
	
	public void queryGt(String deskcode, String foodcode) {
		CmdGT cmd = new CmdGT();
		cmd.deskcode = deskcode;
		cmd.foodcode = foodcode;
		restHelper.request(cmd, (OrderRequestHelper.this),
				activity.getResources().getString(R.string.msg_cmd_query_gt));
	}

	/**
	 * Returns false without reading errMsg, matching the other three callbacks.
	 */
	@Override
	public boolean onErrorResponse(String errMsg) {
		return false;
	}

	@Override
	public boolean onSuccessResponse(String code) {
		return false;
	}

	@Override
	public boolean onVolleyErrorResponse(VolleyError error) {
		return false;
	}

	@Override
	public boolean onResponse(boolean success) {
		return false;
	}

}
