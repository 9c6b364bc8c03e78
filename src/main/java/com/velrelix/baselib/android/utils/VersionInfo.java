/*
 * Holds the parsed version file; all values stay strings, and versionCode becomes an int only in
 * checkNewVersion.
 */
package com.velrelix.baselib.android.utils;

/**
 * 版本信息对象
 * 
 */
public final class VersionInfo
{
    /**
     * 版本号
     */
    public String versionCode;
    /**
     * 版本名称
     */
    public String versionName;
    /**
     * 升级包更新地址
     */
    public String apkUrl;
    
    final AppUpdater updater;
    public VersionInfo(AppUpdater au)
    {
        super();
        updater = au;
    }
}
