/*
 * Result callbacks for a request. In clear mode the text or error is shown in the pager fragment's
 * messageText. Otherwise a success resets the fragment. Returning true tells the caller the
 * response is fully handled.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class ClearInfoResultListener implements RestHelper.ResultListener
{
	final ProfessPagerFragment fragment;
	private  boolean clearMode=false;
	
	ClearInfoResultListener(ProfessPagerFragment owner)
	{
		fragment=owner;
	}
	
	//带byte参数时始终进入显示沽清结果的模式
	ClearInfoResultListener(ProfessPagerFragment owner,byte marker)
	{
		fragment=owner;
		clearMode=true;
	}

	@Override
	public boolean onResponse(boolean isResponse) {
		return false;
	}

	@Override
	public boolean onErrorResponse(String info) {
		// messageText is null unless the result page is selected, so the text is dropped then and
		// false is returned.
		if(clearMode && fragment.messageText!=null)//显示提示信息供用户参考
		{
			fragment.messageText.setText(info);
			return true;
		}
		return false;
	}

	@Override
	public boolean onSuccessResponse(String result) //返回成功后,清空所有输入数据
	{
		if(clearMode && fragment.messageText!=null)//显示提示信息供用户参考
		{
			// Blank replies such as "", "\r\n" or " \r\n" show the placeholder text instead; a
			// null result would throw here.
			if(result.length()>0 && !result.equals("\r\n")  && !result.equals(" \r\n"))
			{
				fragment.messageText.setText(result);	
			}
			else
			{
				fragment.messageText.setText("当前没有沽清信息!");
			}
			return true;//已结束成功处理
		}

		fragment.reset();
		return false;//将继续结束成功时的处理
	}
	
	@Override
	public boolean onVolleyErrorResponse(VolleyError errorInfo) {
		return false;
	}
}
