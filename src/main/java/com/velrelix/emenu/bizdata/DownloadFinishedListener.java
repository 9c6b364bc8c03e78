/*
 * Runs when a file transfer reports that it is about to finish. Only when every file succeeded
 * does it write a downfinished.dat marker in EmenuConfig.bizDownDir. It then deletes every path
 * held in the downloader's food picture, intro, disc and video lists, plus its oem file, and
 * finally calls BizDataDownloader.installBizData and requests garbage collection. A partial
 * failure leaves the files and the marker untouched and installs nothing.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.baselib.android.net.HttpFileTranser.BeforeFinishedEvent;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.EmenuConfig;

import java.io.IOException;
import java.util.ArrayList;

final class DownloadFinishedListener implements BeforeFinishedEvent {
    final BizDataDownloader owner;

    DownloadFinishedListener(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void doAction(boolean successAll) {
        if (successAll) {
            try {
                // 标记下载完成
                MiniUtil.createFile(EmenuConfig.bizDownDir + "downfinished.dat");

                // 删除各列表中的文件
                if (owner.foodPicFiles != null) {
                    // The owner's lists are cast to lists of String paths, so every element must
                    // be a String for the loop to run.
                    for (String file : (ArrayList<String>) owner.foodPicFiles) {
                        MiniUtil.deleteFile(file);
                    }
                }
                if (owner.introFiles != null) {
                    for (String file : (ArrayList<String>) owner.introFiles) {
                        MiniUtil.deleteFile(file);
                    }
                }
                if (owner.discFiles != null) {
                    for (String file : (ArrayList<String>) owner.discFiles) {
                        MiniUtil.deleteFile(file);
                    }
                }
                if (owner.videoFiles != null) {
                    for (String file : (ArrayList<String>) owner.videoFiles) {
                        MiniUtil.deleteFile(file);
                    }
                }
                if (owner.oemFile != null) {
                    MiniUtil.deleteFile(owner.oemFile);
                }
            } catch (IOException e) {
            }

            // An IOException from the marker or from a deletion stops the remaining deletions, but
            // installation still runs because it sits after the try block.
            BizDataDownloader.installBizData();
            System.gc();
        }
    }
}
