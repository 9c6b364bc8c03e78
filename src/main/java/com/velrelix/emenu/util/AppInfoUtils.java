/*
 * Static helpers for the app: one converts a dip size to pixels with SysInfo's display metrics,
 * the other reads this package's version name and falls back to an empty string when it is null,
 * empty or the lookup throws.
 */
package com.velrelix.emenu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.velrelix.baselib.android.utils.SysInfo;

public final class AppInfoUtils {
    /**
     * dip转换为px像素
     */
    public static int dipToPx(int dip){
        DisplayMetrics metrics = SysInfo.getDisplayMetrics();
        // The cast truncates rather than rounds, so 3 dip at density 1.5 gives 4.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,metrics);
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context){
        String vstr = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
            if(info != null){
                vstr = info.versionName;
                if(vstr == null || vstr.length() <= 0){
                    vstr = "";
                }
            }
        }catch (Exception e){
            vstr  = "";
        }
        return vstr;
    }
}
