/*
 * Turns the JSON reply body into an EdjRestRespond by streaming through it with Jackson and
 * reading errcode and msg from the edj_response object. A second, XML-based parser reads the same
 * result from an edj_response element with errorcode and msg children. Any value absent from the
 * reply keeps the default code -1 and default message.
 */
package com.velrelix.baselib.android.net.rest.edjrest;

import android.util.Xml;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velrelix.baselib.android.net.rest.BaseRestRequest;
import com.velrelix.baselib.android.net.rest.RestParam;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 将返回的JSON(或XML)解析为EdjRestRespond的请求
 */
public class EdjRestRequest extends BaseRestRequest {
	public EdjRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	public EdjRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener,RestParam params) {
		super(method, url, listener, errorListener, params);
	}
	
	public EdjRestRequest(int method, String url, Listener listener,
			ErrorListener errorListener,Map kvlist) {
		super(method, url, listener, errorListener, kvlist);
	}

	@Override
	protected EdjRestRespond parseNetworkResponseDelegate(String resp){
		EdjRestRespond rtnobj=new EdjRestRespond();
		
		JsonFactory jfactory=new JsonFactory();
		try {
			JsonParser jobj = jfactory.createParser(resp);
			// The outer loop runs until END_OBJECT or the end of input and skips names other than
			// edj_response.
			JsonToken token;
			while ((token = jobj.nextToken()) != JsonToken.END_OBJECT && token != null) {
				if ("edj_response".equals(jobj.getCurrentName())){
					// The inner loop ends at the closing brace of edj_response, after which the
					// outer loop resumes; a nested object value at either level also ends that
					// loop at its own END_OBJECT.
					while ((token = jobj.nextToken())!=JsonToken.END_OBJECT && token != null){		//在edj_response节点内
						String mark=jobj.getCurrentName();
						if ("errcode".equals(mark)){
							jobj.nextToken();
							// getText returns the value's text whether errcode is the number 0 or
							// the string "0"; {"edj_response":{"errcode":0,"msg":"ok"}} yields
							// code 0 and message "ok".
							rtnobj.setErrorCode(Integer.valueOf(jobj.getText()));
						} else if ("msg".equals(mark)){
							jobj.nextToken();
							rtnobj.setMessage(jobj.getText());
						}
					}
				}
			}
			jobj.close();
		} catch (IOException e) {
			// Jackson reports malformed JSON as an IOException subclass, so a bad body becomes
			// code -1 with the parser's message and still reaches the success listener.
			rtnobj.setErrorCode(-1);
			rtnobj.setMessage(e.getMessage());
		}
		return rtnobj;
	}
	
	protected EdjRestRespond parseNetworkResponseDelegateXml(String resp){
		EdjRestRespond rtnobj=new EdjRestRespond();
		XmlPullParser parser = Xml.newPullParser();
		ByteArrayInputStream ss = new ByteArrayInputStream(resp.getBytes());
		try {
			parser.setInput(ss, "utf-8");
			int eventType=parser.getEventType();
			while (eventType!=XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case XmlPullParser.START_TAG:
					String tag=parser.getName();
					if ("edj_response".equals(tag)){
						//根节点, 无需处理
					} else if ("errorcode".equals(tag)){
						// nextText returns the element's text and leaves the parser on its end
						// tag, so the next() below moves past the element; the tag read here is
						// errorcode, while the JSON key is errcode.
						rtnobj.setErrorCode(Integer.valueOf(parser.nextText()));
					} else if ("msg".equals(tag)){
						rtnobj.setMessage(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Parser errors and read errors both give code -1 with the exception message.
			rtnobj.setErrorCode(-1);
			rtnobj.setMessage(e.getMessage());
		} catch (IOException e) {
			rtnobj.setErrorCode(-1);
			rtnobj.setMessage(e.getMessage());
		}
		return rtnobj;
	}
}
