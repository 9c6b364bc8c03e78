/*
 * Handles HttpFileTranser messages for the version-file download. Case 3 reports success and,
 * unless the check is silent, runs checkNewVersion. Case 4 reports failure and, unless silent,
 * also calls onCheckError. All other message codes are ignored, so progress messages need no
 * handling here.
 */
package com.velrelix.baselib.android.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 版本信息读取处理器
 * 
 */
final class VersionCheckHandler extends Handler
{
    final AppUpdater updater;

    VersionCheckHandler(AppUpdater au)
    {
        super();
        updater = au;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 3:
                if(updater.callback != null)
                {
                    updater.callback.onVersionFileDownFinish(true);
                }
                if(!updater.silentCheck)
                {
                    updater.checkNewVersion();
                }
                break;
            case 4:
                if(updater.callback != null)
                {
                    updater.callback.onVersionFileDownFinish(false);
                }
                if(!updater.silentCheck && (updater.callback != null))
                {
                    updater.callback.onCheckError();
                }
                break;
            default:
                break;
        }
    }
}
