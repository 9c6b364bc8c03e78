/*
 * Receives the desk chosen in another activity. A desk in state 0 gets a desk-open dialog with a
 * person-count picker and a waiter field, whose OK button runs DeskOpenOkListener; any other state
 * makes the desk current at once, updates the title, reruns the ydcp query and saves the menus. A
 * result other than RESULT_OK is ignored.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 餐桌选择结果监听器。
 *
 */
 final class DeskOpenResultListener implements ActivityResultListener {
	final MyorderActivity activity;
	
	DeskOpenResultListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			
			// 获得餐桌代码、名称和状态
	        String deskCode = data.getStringExtra("deskcode");
	        String deskName = data.getStringExtra("deskname");
	        // A missing deskstate extra defaults to 0, which leads to the open dialog.
	        int deskStatus = data.getIntExtra("deskstate", 0);

	        if (deskStatus == 0) { // 状态为 0 时开台	        				
			    // 显示开台参数录入对话框				
			    View dlg_view = activity.getLayoutInflater().inflate(R.layout.dlg_query_deskopen, null);
			    NumberPicker picker = (NumberPicker) dlg_view.findViewById(R.id.np_personnum);
			    // The picker allows 1 to 99 people and starts at 4.
			    picker.setMinValue(1);
			    picker.setMaxValue(99);
			    picker.setValue(4); 
			    // Blocking descendant focus stops the picker's inner text field from taking focus,
			    // so the value is changed by scrolling.
			    picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			    EditText text = (EditText) dlg_view.findViewById(R.id.edt_waiterid);
			    // In user mode the waiter field is prefilled with the logged-in user's id.
			    if (LoginManager.isUserMode()) {
			    text.setText(LoginManager.getUserId());
			    }
			    // The waiter field and its label are hidden unless the desk-open waiter option is
			    // on or demo mode is active; a prefilled id stays in the hidden field.
			    if (!WxConfig.isCmdDeskOpenWaiterEnabled() && !NativeHelper.isDemoMode()) {
			    text.setVisibility(View.GONE);
			    View view = dlg_view.findViewById(R.id.edt_waiter_lable);
			    view.setVisibility(View.GONE);
			    }			    
			    
			    // 创建并显示带自定义布局View的Dialog
			    Dialog dialog = com.velrelix.baselib.android.utils.DialogUtil.showAlertDialog(activity, "提示", 
			    		activity.getString(R.string.msg_cmd_question_kt, deskName), "确定", "取消",
			    		null, new DeskOpenOkListener(this, picker, text, deskCode, deskName), null, null,
			    		R.drawable.icon_blue_information, dlg_view);	    	
			    dialog.show();
			    activity.registerDialog(dialog, true, true);
				SystemUiHelper.hideStatusBar(dialog); 
	        }
	        else { // 其它状态直接发起查询	       	        	
	        // 更新当前订单基本信息
            OrderMenuMgr.getCurrentMenu().setDeskCode(deskCode);    
            // All three desk fields are set on the current menu before the title update, the query
            // and the save.
            OrderMenuMgr.getCurrentMenu().setDeskName(deskName);
            OrderMenuMgr.getCurrentMenu().setDeskStatus(deskStatus);
            activity.updateTableTitle();
            activity.requestYdcpQuery(false); // 发起跟进查询
            
            // 保存切换餐桌后的点菜单信息
            OrderMenuMgr.saveMenus();
	        }
		}
	}

}
