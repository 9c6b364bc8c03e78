/*
 * Runs an in-app update check. downloadVersionFile stores the callback, URL, file name, save
 * directory and silent flag, then fetches the version file through an HttpFileTranser whose
 * messages go to VersionCheckHandler. On success that handler calls checkNewVersion unless the
 * check is silent. checkNewVersion parses the saved file, compares its versionCode with the
 * installed one and builds a confirm dialog whose buttons lead to the download or the cancel path.
 * The package-private fields are shared state that the listener and handler classes read and
 * write, so downloadVersionFile must set them before checkNewVersion runs.
 */
package com.velrelix.baselib.android.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.velrelix.baselib.android.net.HttpFileTranser;
import com.velrelix.emenu.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 用于联网下载升级包（apk文件）并启动安装的工具类。<br>
 * 先创建AppUpdater对象。然后调用downloadVersionFile或checkNewVersion即可完成升级检测。<br>
 * 
 */
public final class AppUpdater
{
    /**
     * Used to build the dialogs and, later, to start the install activity.
     */
    Context context;
    /**
     * Holds the confirm dialog from checkNewVersion; both button listeners set it back to null
     * after a click.
     */
    Dialog dialog;
    /**
     * One instance serves both the version-file download and the apk download;
     * DownloadStartListener only swaps its handler.
     */
    HttpFileTranser fileTranser;
    ProgressDialog progressDialog;
    /**
     * Set from the parsed apkUrl; the apk's download URL, its local file name and the install path
     * are all derived from it.
     */
    String downloadUrl;
    private String versionFileUrl;
    public String saveDir;
    public String fileName;
    public UpdateListener callback;
    /**
     * When true, VersionCheckHandler skips checkNewVersion and onCheckError, so only
     * onVersionFileDownFinish reports the result.
     */
    boolean silentCheck;
    int iconRes;
    /**
     * 是否在下载进度框显示后设置系统UI可见性标志
     */
    boolean hideSystemUi;
    
    /**
     * Defaults are the cloud icon for the progress dialog, a non-silent check, no callback and
     * hideSystemUi switched on.
     */
    public AppUpdater(Context context)
    {
        super();
        this.context = context;
        iconRes = R.drawable.icon_blue_cloud_down;
        silentCheck = false;
        callback = null;
        hideSystemUi = true;
    }
    
    
    /**
     * 解析版本信息文件
     * 
     * @param saveFile - 本地文件名(xml格式)
     * @return VersionInfo对象
     */
    private VersionInfo parseVersionFile(String saveFile)
    {
        // A key missing from the file leaves its field null, so a file without versionCode passes
        // here and then fails the integer conversion in checkNewVersion.
        VersionInfo version = new VersionInfo(this);
        FileInputStream in = null;
        Properties properties = new Properties();
        try
        {
            in = new FileInputStream(saveFile);
            try
            {
                // loadFromXML expects the Java properties XML format; a malformed file throws
                // InvalidPropertiesFormatException, which is an IOException and so returns null.
                properties.loadFromXML(in);
            }
            finally
            {
                in.close();
            }
            if(properties.containsKey("versionCode"))
            {
                version.versionCode = properties.getProperty("versionCode");
            }
            if(properties.containsKey("versionName"))
            {
                version.versionName = properties.getProperty("versionName");
            }
            if(properties.containsKey("apkUrl"))
            {
                version.apkUrl = properties.getProperty("apkUrl");
            }
        }
        catch (FileNotFoundException fe)
        {
            // Any read failure returns null, and checkNewVersion reports that as a check error.
            version = null;
        }
        catch (IOException e)
        {
            version = null;
        }
        return version;
    }

    
    /**
     * 下载版本信息文件
     * 
     * @param callBack - 由UI层实现的各类事件回调
     * @param url - 版本文件所在的http地址
     * @param filename - 版本文件名
     * @param path - 版本文件本地存放的路径
     * @param conn_timeout - HTTP连接超时 (ms)
     * @param read_timeout - HTTP读取超时 (ms)
     * @param isSilent - 静默升级模式
     */
    public final void downloadVersionFile(UpdateListener callBack, String url, String filename, String path, int conn_timeout, int read_timeout, boolean isSilent)
    {
        callback = callBack;
        versionFileUrl = url;
        fileName = filename;
        saveDir = path;
        silentCheck = isSilent;
        // The transfer object is built only on the first call; later calls reuse it together with
        // whatever handler it holds at that point.
        if(fileTranser == null)
        {
            fileTranser = new HttpFileTranser(new VersionCheckHandler(this));
        }
        fileTranser.setConnectTimeout(conn_timeout);
        fileTranser.setReadTimeout(read_timeout);
        // The local path is the plain concatenation saveDir + fileName, for example "/sdcard/" +
        // "v.xml", so saveDir needs a trailing separator; checkNewVersion reads back the same
        // path.
        fileTranser.addFileDownRecord(versionFileUrl, fileName, saveDir + fileName, "");
        fileTranser.startFileTrans();
    }
    
    
    @SuppressLint("NewApi")
    public final boolean checkNewVersion()
    {
        // Returns true only when a newer version is found and the dialog is shown; errors and "no
        // update" both return false, and the callbacks tell them apart.
        VersionInfo version = null;
        if(callback != null)
        {
            //由外部实现解析版本文件
            version = callback.onVersionFileParse(saveDir + fileName);
        }

        //外部未解析时使用内部默认实现
        if(version == null)
        {
            // The built-in parser also runs when the callback returns null.
            version = parseVersionFile(saveDir + fileName);
        }
        
        if(version == null)
        {
            if(callback != null)
            {
                callback.onCheckError();
            }
            return false;
        }
        downloadUrl = version.apkUrl;
        int versionCode;
        try
        {
            // If versionCode is "12" and the installed code is 11, the dialog is shown; "1.2" or a
            // missing (null) value throws here and leads to onCheckError.
            versionCode = Integer.valueOf(version.versionCode);
        }
        catch (NumberFormatException e)
        {
            if(callback != null)
            {
                callback.onCheckError();
            }
            return false;
        }
        // Only a strictly greater code counts as new; an equal or lower code goes to
        // onCheckNoNewVersion.
        if(versionCode > MiniUtil.apkVersionCode())
        {
            //检测到新版本
            dialog = DialogUtil.showAlertDialog(context, "新版本通知", "检测到新版本 " + version.versionName + "，当前版本 " + MiniUtil.apkVersionName() + ", 是否立即升级?", "确定", "取消", new DownloadStartListener(this), new CheckCancelListener(this));
            //不可点击取消
            dialog.setCancelable(false);
            // The OK button runs DownloadStartListener and the cancel button runs
            // CheckCancelListener.
            dialog.show();
            return true;
        }
        if(callback != null)
        {
            callback.onCheckNoNewVersion();
        }
        return false;
    }
}
