/*
 * Skips parsing: the decoded body is wrapped in an EdjRestRespond with code 0 and the body as its
 * message, so the success listener receives the raw text whatever its format.
 */
package com.velrelix.baselib.android.net.rest.edjrest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velrelix.baselib.android.net.rest.BaseRestRequest;
import com.velrelix.baselib.android.net.rest.RestParam;

import java.util.Map;

/**
 * 直接通过回调返回HTTP字符串，由业务处理
 */
public class EdjRestRequestExt extends BaseRestRequest {
	public EdjRestRequestExt(int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	public EdjRestRequestExt(int method, String url, Listener listener,
			ErrorListener errorListener,RestParam params) {
		super(method, url, listener, errorListener, params);
	}
	
	public EdjRestRequestExt(int method, String url, Listener listener,
			ErrorListener errorListener,Map kvlist) {
		super(method, url, listener, errorListener, kvlist);
	}

	@Override
	protected EdjRestRespond parseNetworkResponseDelegate(String resp){
		EdjRestRespond rtnobj=new EdjRestRespond();
		// Code 0 is set whatever the content, since Volley sends non-2xx HTTP statuses to the
		// error listener and never to this method.
		rtnobj.setErrorCode(0);
		rtnobj.setMessage(resp);
		return rtnobj;
	}
}
