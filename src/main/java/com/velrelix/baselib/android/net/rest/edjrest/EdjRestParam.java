/*
 * Base for parameter classes; a subclass that declares its own toString yields no parameters at
 * all.
 */
package com.velrelix.baselib.android.net.rest.edjrest;

import com.velrelix.baselib.android.net.rest.RestParam;

/**
 * 请求参数的基类，子类的公共字段作为请求参数传输
 */
public class EdjRestParam implements RestParam {
	
	
	public EdjRestParam(){
		
	}
}
