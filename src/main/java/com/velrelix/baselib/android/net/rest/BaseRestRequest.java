/*
 * Wraps a Volley request so that its POST parameters come from either a caller-supplied map or a
 * parameter object flattened by reflection, and its response body is decoded to a string and
 * handed to a subclass parser. Volley calls getParams when it builds the body, then
 * parseNetworkResponse, then deliverResponse, which passes the parsed object to the success
 * listener. ObjectToKvList is also used by RestQueryBuilder to build GET query strings. Caching is
 * turned off in all three constructors.
 */
package com.velrelix.baselib.android.net.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class BaseRestRequest extends Request {
	private final Response.Listener mListener;
	/**
	 * Null after the first constructor, so getParams falls back to Volley's default; otherwise a
	 * map that may hold the same key name several times as distinct String objects.
	 */
	protected Map mKvList;
	
	public BaseRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener=listener;
		setShouldCache(false);
	}

	public BaseRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener,RestParam params) {
		super(method, url, errorListener);
		this.mListener=listener;
		// IdentityHashMap compares keys by reference, so each new String key from ObjectToKvList
		// is a separate entry; this lets a collection field such as ids={"1","2"} send ids twice.
		this.mKvList=new IdentityHashMap();
		if (params!=null){
			try {
				ObjectToKvList(mKvList, params);
			} catch (IllegalAccessException e) {
				// On a field read failure the map keeps whatever entries were added before it, and
				// the request still goes ahead.
				e.printStackTrace();
			}
		}
		setShouldCache(false);
	}
	
	public BaseRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener,Map kvlist) {
		super(method, url, errorListener);
		this.mListener=listener;
		this.mKvList=kvlist;
		setShouldCache(false);
	}
	
	/**
	 * Flattens obj into map, with public fields as name to string entries and obj itself given no
	 * key. A null obj, or one whose class declares its own toString, adds nothing, because only
	 * the field branch works without a key.
	 */
	public static void ObjectToKvList(Map map,Object obj) throws IllegalAccessException{
		ObjectToKvList(map, obj,null);
	}
	
	/**
	 * Recursive worker; key is the name under which leaf values are stored, null only at the top
	 * level.
	 */
	private static void ObjectToKvList(Map map,Object obj,String key) throws IllegalAccessException{
		if (map!=null){
			Class cls=(obj!=null ? obj.getClass() : Object.class);
			java.lang.reflect.Method toString=null;
			try {
				// getDeclaredMethod finds only methods declared by cls itself, not inherited ones,
				// so a class without its own toString is expanded field by field.
				toString=cls.getDeclaredMethod("toString");
			} catch (NoSuchMethodException e1) {
				toString=null;
			}
			
			if (key!=null) {
				String dbgstr="process obj:"+key;
			}
			if (obj==null && (key!=null)){		//对于更外层没有指定key的，不再继续往下处理, 
				map.put(key,"");		//如果obj为空，直接将key和空串放入map
			}else if (Collection.class.isAssignableFrom(cls) && (key!=null)){		//如果是java容器类, 对每个变量进行递归解析
				Collection c=(Collection)obj;
				// Each element goes under the same key; key "ids" with elements "1" and "2" yields
				// two entries, ids→"1" and ids→"2".
				for (Object o:c){
					ObjectToKvList(map,o,key);
				}
			}else if (cls.isArray() && (key!=null)){
				for (int i=0;i<java.lang.reflect.Array.getLength(obj);i++){	//对数组中的所有变量递归解析
					// Array.get boxes primitive elements, so int[]{3,4} gives Integer values whose
					// declared toString yields key→"3" and key→"4".
					ObjectToKvList(map,java.lang.reflect.Array.get(obj,i),key);
				}
			}else if (toString==null){
				// getFields returns public fields only, inherited public ones included, so fields
				// added by a subclass of a parameter base class are picked up.
				Field[] fields=cls.getFields();
				for (Field f:fields){
					if ("this$0".equals(f.getName())){
						continue;
					}
					if (!f.isAccessible()){
						f.setAccessible(true);
					}
					// The check uses the declared field type, not the runtime class: a field
					// declared as Object always takes the val.toString() branch, while an int
					// field has no declared toString and is recursed, where its boxed Integer 5
					// yields name→"5".
					Class field_cls=f.getType();
					Object val=f.get(obj);
					toString=null;
					try {
						toString=field_cls.getDeclaredMethod("toString");
					} catch (NoSuchMethodException e1) {
						toString=null;
					}
					String fdstr="put name:"+f.getName();
					if (val==null){			//字段值为空，直接将字段名和空串放入map
						// A new String gives every entry a distinct key object in the identity
						// map, so fields or elements with the same name never overwrite each
						// other.
						map.put(new String(f.getName()),"");
					} else if (Collection.class.isAssignableFrom(field_cls)){		//如果是java容器类, 对每个变量进行递归解析
						ObjectToKvList(map,val,f.getName());
					} else if (field_cls.isArray()){
						ObjectToKvList(map,val,f.getName());
					}else if (toString==null){
						// A nested object whose type lacks its own toString has its public fields
						// added under their own names; this field's name is not used as a prefix.
						ObjectToKvList(map,val,f.getName());
					} else{
						map.put(new String(f.getName()), val.toString());
					}
				}
			} else{
				// Leaf value; stored only when a key exists, which covers collection and array
				// elements and nested scalars.
				if (key!=null) map.put(new String(key), obj.toString());
			}
			
		}
	}
	
	/**
	 * 必须重载, 以便自定义Volley框架完成异步IO之后的相关操作
	 * @param resp 返回的字符串
	 */
	abstract protected Object parseNetworkResponseDelegate(String resp);
	
	@Override
	protected void deliverResponse(Object response) {
		// The listener receives whatever the subclass delegate returned from parseNetworkResponse.
		mListener.onResponse(response); 
	}

	@Override
	public Map getHeaders() throws AuthFailureError {
		return super.getHeaders();
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		// Volley reads this map to build the form body of a POST; EdjRestClient puts GET
		// parameters into the URL instead.
		return mKvList != null ? mKvList : super.getParams();
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		Response result = null;
		
		try {
			String parsed;
			// The charset comes from the response headers, so the subclass delegate always gets
			// text rather than bytes.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(parseNetworkResponseDelegate(parsed),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Only an unsupported charset name ends up here, and the error listener then gets a
			// ParseError wrapping it.
			result = Response.error(new ParseError(e));
		}

		return result;
	}
}
