/*
 * Sends parameter objects to one URL with one HTTP method through the client's own Volley queue.
 * Each execute variant settles a timeout, builds an EdjRestRequest (JSON reply parsed) or an
 * EdjRestRequestExt (raw body kept) and adds it to the queue; GET puts the flattened parameters
 * into the URL, POST sends them as form parameters. Results come back through a RequestFuture or
 * through the given listeners. The method and default timeout can be changed between calls, and
 * each call reads them afresh.
 */
package com.velrelix.baselib.android.net.rest.edjrest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.velrelix.baselib.android.net.rest.RestParam;
import com.velrelix.baselib.android.net.rest.RestQueryBuilder;


public class EdjRestClient {
	private final RequestQueue mRequstQueue;
	private final String mUrl;
	/**
	 * In milliseconds; the value getDefaultTimeoutSec returns and setDefaultTimeoutSec sets, used
	 * when a call gives no timeout or one that is zero or negative.
	 */
	private int mDefaultTimeoutMS;
	private int mMethod;
	
	public EdjRestClient(Context context,String url){
		this(context, url, Method.GET);
	}
	
	public EdjRestClient(Context context,String url,int method){
		this(context, url, method, 5*1000);
	}
	
	public EdjRestClient(Context context,String url,int method , int defaultTimeoutms){
		mUrl=url;
		mMethod=method;
		mDefaultTimeoutMS=defaultTimeoutms;
		// Each client gets a new queue with its own worker threads, so creating a client per
		// request starts a new set of threads each time.
		mRequstQueue = Volley.newRequestQueue(context);
	}
	
	public RequestFuture execute(RestParam param){
		return execute(param,mDefaultTimeoutMS);
	}
	
	/**
	 * 返回RequestFuture, 客户端可通过它获得返回的结果
	 * @param param 请求参数
	 * @param timeout 超时时间(毫秒), 不大于0时使用默认值
	 * @return 请求结果的Future
	 */
	public RequestFuture execute(RestParam param,int timeout){
		String fullurl=mUrl;
		if (timeout<=0) timeout=mDefaultTimeoutMS;
		// The future acts as both listeners, so get() returns the parsed EdjRestRespond or throws
		// ExecutionException wrapping the Volley error; responses are delivered on the main
		// thread, so blocking on get() there would not return.
		RequestFuture future = RequestFuture.newFuture();
		if (mMethod ==Method.GET){
			if (param!=null){		//对于GET的形式，根据参数设置url
				String strParam=RestQueryBuilder.toQueryString(param);
				// With no public fields the query string is empty and the URL ends in a bare "?".
				fullurl=mUrl+"?"+strParam;
			}
			EdjRestRequest request = new EdjRestRequest(mMethod, fullurl,
				future, future);
			// The given timeout, zero retries and no backoff, so the request fails once the
			// timeout expires with no second attempt.
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		} else if (mMethod==Method.POST){
			EdjRestRequest request = new EdjRestRequest(mMethod, fullurl,
				future, future,param);
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		}
		return future;
	}
	
	/**
	 * 使用回调的方式返回结果
	 * @param param 请求参数
	 * @param listener 成功回调
	 * @param errorListener 失败回调
	 */
	public void execute(RestParam param, Listener listener,ErrorListener errorListener){
		execute(param, listener, errorListener,mDefaultTimeoutMS);
	}
	
	/**
	 * Same dispatch as the future variant, but the listeners are called on the main thread with an
	 * EdjRestRespond or a Volley error.
	 */
	public void execute(RestParam param, Listener listener,ErrorListener errorListener, int timeout){
		String fullurl=mUrl;
		if (timeout<=0) timeout=mDefaultTimeoutMS;
		if (mMethod ==Method.GET){
			if (param!=null){		//对于GET的形式，根据参数设置url
				String strParam=RestQueryBuilder.toQueryString(param);
				fullurl=mUrl+"?"+strParam;
			}
			EdjRestRequest request = new EdjRestRequest(mMethod, fullurl,
				listener, errorListener);
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		} else if (mMethod==Method.POST){
			EdjRestRequest request = new EdjRestRequest(mMethod, fullurl,
				listener, errorListener,param);
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		}
	}
	
	/**
	 * 直接返回HTTP返回的字符串
	 * @param param 请求参数
	 * @param listener 成功回调
	 * @param errorListener 失败回调
	 */
	public void executeExt(RestParam param, Listener listener,ErrorListener errorListener){
		executeExt(param, listener, errorListener,mDefaultTimeoutMS);
	}
	
	/**
	 * Like execute but with EdjRestRequestExt, so the success listener gets the whole body in
	 * getMessage with error code 0.
	 */
	public void executeExt(RestParam param, Listener listener,ErrorListener errorListener, int timeout){
		String fullurl=mUrl;
		if (timeout<=0) timeout=mDefaultTimeoutMS;
		if (mMethod ==Method.GET){
			if (param!=null){		//对于GET的形式，根据参数设置url
				String strParam=RestQueryBuilder.toQueryString(param);
				fullurl=mUrl+"?"+strParam;
			}
			EdjRestRequestExt request = new EdjRestRequestExt(mMethod, fullurl,
				listener, errorListener);
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		} else if (mMethod==Method.POST){
			EdjRestRequestExt request = new EdjRestRequestExt(mMethod, fullurl,
				listener, errorListener,param);
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0.0F));
			mRequstQueue.add(request);
		}
	}
	
	public int getDefaultTimeoutSec(){
		return mDefaultTimeoutMS;
	}
	
	public int getMethod(){
		return mMethod;
	}
	
	public void setDefaultTimeoutSec(int timeout){
		mDefaultTimeoutMS=timeout;
	}
	
	/**
	 * Takes effect from the next execute; only Method.GET and Method.POST send anything.
	 */
	public void setMethod(int method){
		mMethod=method;
	}
}
