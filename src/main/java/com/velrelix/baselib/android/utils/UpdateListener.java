/*
 * Callbacks the updater classes fire during check, download and install; a null from
 * onVersionFileParse selects the built-in parser.
 */
package com.velrelix.baselib.android.utils;

public interface UpdateListener
{
    VersionInfo onVersionFileParse(String file);
    void onCheckNoNewVersion();
    void onCheckError();
    void onDownloadFailed();
    void onDownloadCancel();
    void onVersionFileDownFinish(boolean success);
    void onCheckCancel();
    void onDoActivityFinish();
}
