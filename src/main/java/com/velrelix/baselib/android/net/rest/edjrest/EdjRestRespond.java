/*
 * Holds a reply's error code and message; the defaults of -1 and a fixed message stay whenever a
 * parser finds no value.
 */
package com.velrelix.baselib.android.net.rest.edjrest;

public class EdjRestRespond {
	protected String mMessage="未知错误!";
	
	private int mErrorCode=-1;
	
	public int getErrorCode(){
		return mErrorCode;
	}
	
	public String getMessage(){
		return mMessage;
	}
	
	public void setErrorCode(int code){
		mErrorCode = code;
	}
	
	public void setMessage(String msg){
		mMessage = msg;
	}
}
