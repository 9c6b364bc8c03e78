package com.velrelix.baselib.android.net.rest;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public final class RestQueryBuilder {

  /**
   * Returns "" for null params or when a field cannot be read. Keys and values are joined as they
   * are, without encoding.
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

  /**
   * Order follows IdentityHashMap iteration, not field declaration order.
   */
  private static String joinEntries(Map map) {
    String result = "";
    Iterator entries = map.entrySet().iterator();

    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry)entries.next();
      String key=(String) entry.getKey();
      String value=(String) entry.getValue();
      if (result.equals("")) {
		result += key + "=" + value;
      }
      else {
		result += "&" + key + "=" + value;
      }
    }

    return(result);
  }
}
