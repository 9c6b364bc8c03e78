/*
 * Writes the reply of a desk query into the fragment's current result area, and picks a plain
 * message for an empty reply based on the query type it was created with.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

/**
 * 餐桌查询结果回调
 */
final class QueryResultListener implements RestHelper.ResultListener {
    final int queryType;
    final DeskQueryFragment fragment;

    QueryResultListener(DeskQueryFragment fragment, int queryType) {
        this.fragment = fragment;
        this.queryType = queryType;
    }

    @Override
    public final boolean onResponse(boolean success) {
        return false;
    }

    @Override
    public final boolean onSuccessResponse(String rsp) {
        // A reply counts as empty when it has no characters or is just a line break, with or
        // without one leading space.
        if (rsp.length()>0 && !rsp.equals("\r\n") && !rsp.equals(" \r\n"))
	        {
            if (fragment.currentResultView!=null)
                fragment.currentResultView.setText(rsp);
        }
        else {
            // Types 0, 1 and 3 get a fixed no-results message; types 2 and 4 show the raw reply
            // unchanged, e.g. a bare line break.
            if (queryType==0)
                fragment.currentResultView.setText("现在没有空闲餐台!");
            else if (queryType==1)
                fragment.currentResultView.setText("当前台类现在没有空闲餐台!");
            else if (queryType==3)
                fragment.currentResultView.setText("现在没有任何预订信息!");
            else
                fragment.currentResultView.setText(rsp);
        }
        // The success and text-error callbacks return true, while onResponse and the Volley error
        // callback return false.
        return true;
    }

    @Override
    public final boolean onErrorResponse(String msg) {
    	if (fragment.currentResultView!=null)
    		fragment.currentResultView.setText(msg);
        return true;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) { //Volley通讯错误
        return false;
    }

}
