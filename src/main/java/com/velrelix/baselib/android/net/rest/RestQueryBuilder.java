/*
 * Builds a URL-encoded query string from a parameter object by reusing BaseRestRequest's
 * reflection flattening, then joining the key=value pairs with &. Repeated keys survive because
 * the map compares keys by reference, and the pair order follows IdentityHashMap iteration rather
 * than field order.
 */
package com.velrelix.baselib.android.net.rest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public final class RestQueryBuilder {

  /**
   * Returns "" for null params or when a field cannot be read. Keys and values are each encoded as
   * UTF-8 before they are joined.
   */
  public static String toQueryString(Object params) {
    String result = "";
    if (params!=null) {
        Map obj = new IdentityHashMap();	//与BaseRestRequest中的mKvList一样使用IdentityHashMap
        try {
			BaseRestRequest.ObjectToKvList(obj, params);
	        result=joinEntries(obj);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
    }
    return (result);
  }

  private static String joinEntries(Map map) {
    String result = "";
    Iterator entries = map.entrySet().iterator();

    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry)entries.next();
      // Keys and values are always Strings here, since ObjectToKvList stores only strings; name="a
      // b" with ids={"1","2"} gives name=a+b&ids=1&ids=2 in some order.
      String key=encode((String) entry.getKey());
      String value=encode((String) entry.getValue());
      if (result.equals("")) {
		result += key + "=" + value;
      }
      else {
		result += "&" + key + "=" + value;
      }
    }

    return(result);
  }

  private static String encode(String text) {
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return text;
    }
  }
}
