/*
 * Runs one transfer pass on a background thread over the record list of a shared HttpFileTranser,
 * reading and writing that object's fields directly: the buffer, rate ring, progress counters,
 * cancel flag and Handler. run walks the records in order, hands uploads to
 * HttpFileTranser.uploadFile and downloads to downloadFile, and decides for each record whether a
 * failure stops the pass. It then sends the closing Handler messages, calls the optional
 * BeforeFinishedEvent, sets mTransSuccess and mTransOver, and wakes any waitFinish caller through
 * notifyAll on mTransThread. startFileTrans must allocate mIOBuf and mRateSecBytes before this
 * runs.
 */
package com.velrelix.baselib.android.net;

import android.os.SystemClock;

import com.velrelix.baselib.android.utils.MiniUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

final class FileTransferRunner implements Runnable {
	final HttpFileTranser mTransfer;

	FileTransferRunner(HttpFileTranser httpFileTranser) {
		mTransfer = httpFileTranser;
	}

	/**
	 * Returns true when all the record's bytes arrived. A successDirect record skips the network
	 * and, if it has a downToStream, copies the local file there; any other record does an HTTP
	 * GET into downToStream or into a new file at fileLocalPath, and a failed GET deletes the file
	 * at fileLocalPath.
	 */
	private boolean downloadFile(HttpFileTranser.FileRecord record) {
		String info = "down a file:" + record.fileLocalPath + " from "
				+ record.fileUrl;
		boolean success = false;
		File file = null;
		if (record.successDirect) {
			success = true;
			// 直接拷贝到目标流
			mTransfer.mLastFileRecord = record;
			if (mTransfer.mHandler != null)
				mTransfer.mHandler.sendEmptyMessage(1);
			mTransfer.mCurrentFilePos = 0;
			mTransfer.mCurrentFileLen = 0;

			// With no downToStream the record succeeds at once without reading the file.
			if (record.downToStream != null) {
				file = new File(record.fileLocalPath);
				try {
					long fileLen = file.length();
					long dowend = 0;
					FileInputStream fis = new FileInputStream(file);
					int count;
					do {
						count = fis.read(mTransfer.mIOBuf);
						if (count > 0) {
							dowend += count;
							record.downToStream.write(mTransfer.mIOBuf, 0, count);
						}
					} while (!mTransfer.mCanceled && count > 0);
					fis.close();
					// A cancel stops the copy early, so the count falls short of the file length
					// and the record fails.
					if (dowend != fileLen)
						success = false;

				} catch (FileNotFoundException e) {
					success = false;
				} catch (IOException e) {
					success = false;
				}
			}
		} else {
			try {
				mTransfer.mLastFileRecord = record;
				mTransfer.mCurrentFilePos = 0;
				if (mTransfer.mHandler != null)
					mTransfer.mHandler.sendEmptyMessage(1);
				// 建立连接
				URL uri = new URL(record.fileUrl);
				HttpURLConnection conn = (HttpURLConnection) uri
						.openConnection();
				// -1 is the record's unset value and falls back to the transfer-wide timeout.
				if (record.connectTimeout != -1)
					conn.setConnectTimeout(record.connectTimeout);
				else
					conn.setConnectTimeout(mTransfer.mConnectTimeout);

				if (record.readTimeout != -1)
					conn.setReadTimeout(record.readTimeout);
				else
					conn.setReadTimeout(mTransfer.mReadTimeout);

				conn.connect();

				// Stored so that run can let a 404 pass when fileRemoteNotFoundContinue is set.
				record.respondCode = conn.getResponseCode(); // 获得服务器响应码
				String resInfo = "respond code:" + conn.getResponseCode();

				// This is -1 when the server sends no length; the final length check is then
				// skipped, and only a cancel fails the download.
				long fileLen = conn.getContentLength();
				resInfo = "length:" + fileLen;
				mTransfer.mCurrentFileLen = fileLen;

				InputStream io = conn.getInputStream();
				// Only the immediate parent directory is created; mkdir makes no missing
				// ancestors.
				if (record.downToStream == null) {
					String destPath = MiniUtil.parentPath(record.fileLocalPath);
					File destPathFile = new File(destPath);
					if (!destPathFile.exists())
						destPathFile.mkdir();
				}
				FileOutputStream fos;
				file = new File(record.fileLocalPath);
				if (record.downToStream == null) {
					fos = new FileOutputStream(file);
				} else {
					fos = null;
				}
				int dowend = 0;
				do {
					int c = io.read(mTransfer.mIOBuf);
					if (c <= 0)
						break;
					dowend += c;

					// 网络速率更新
					if (SystemClock.uptimeMillis()
							- mTransfer.mRateLastSwicthSec > 1000) {
						mTransfer.mRateSecIndex = (mTransfer.mRateSecIndex + 1) % 6;
						mTransfer.mRateSecBytes[mTransfer.mRateSecIndex] = 0;
						mTransfer.mRateLastSwicthSec = SystemClock
								.uptimeMillis();
					}
					mTransfer.mRateSecBytes[mTransfer.mRateSecIndex] += c;

					// 以下构造进度消息
					// 我们这里转换为百分比方便处理
					int progress = fileLen > 0 ? (int) ((float) dowend / fileLen * 100) : 0;
					mTransfer.mCurrentFilePos = progress;
					if (mTransfer.mHandler != null)
						mTransfer.mHandler.sendEmptyMessage(2);

					if (record.downToStream != null) {
						record.downToStream.write(mTransfer.mIOBuf, 0, c);
					} else if (fos != null) {
						fos.write(mTransfer.mIOBuf, 0, c);
					}
				} while (!mTransfer.mCanceled);
				if (fos != null)
					fos.close();
				io.close();

				// 长度检查; a cancel leaves the file short even when the server sent no length
				if ((fileLen >= 0 && dowend != fileLen) || mTransfer.mCanceled) {
					success = false;
					file.delete();
				} else
					success = true;

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Also covers the exception paths, where success is still false.
			if (file != null && !success) {
				file.delete();
				success = false;
			}
		}
		return success;
	}

	@Override
	public final void run() {
		// A cancel counts only once the thread has passed this reset.
		mTransfer.mCanceled = false;
		mTransfer.mLastFileRecord = null;
		mTransfer.mFileCountPos = 0;
		if (mTransfer.mSleepMSBeforeStart != 0)
			try {
				Thread.sleep(mTransfer.mSleepMSBeforeStart);
			} catch (InterruptedException e) {
			}
		boolean success = true;
		if (mTransfer.mFileList != null) {
			Iterator iterator = mTransfer.mFileList.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				HttpFileTranser.FileRecord item = (HttpFileTranser.FileRecord) iterator.next();
				// Checked before each record, so a cancel stops the pass before the next record
				// starts.
				if (mTransfer.mCanceled) {
					success = false;
					break;
				}
				boolean transSuccess = item.isUpload ? mTransfer
						.uploadFile(item) : downloadFile(item);
				// Counts every attempted record, whether it failed or not.
				mTransfer.mFileCountPos++;
				if (transSuccess) {
					if (mTransfer.mHandler != null)
						mTransfer.mHandler.sendEmptyMessage(5);
				} else {
					// A failure stops the pass unless failedContinue is set, or unless
					// fileRemoteNotFoundContinue is set and the server answered 404; respondCode
					// is written only in downloadFile.
					if (!item.failedContinue
							&& (!item.fileRemoteNotFoundContinue || item.respondCode != 404)) {
						success = false;
						break;
					} else {
						if (mTransfer.mHandler != null)
							mTransfer.mHandler.sendEmptyMessage(6);
					}
				}
				if (item.sleepMSAfterTrans != 0)
					try {
						Thread.sleep(item.sleepMSAfterTrans);
					} catch (InterruptedException e) {
					}
			}

			if (success) {
				// The callback runs on this thread before mTransOver is set, so waitFinish returns
				// only after the callback has finished.
				if (mTransfer.mBeforeFinishedEvent != null) {
					if (mTransfer.mHandler != null)
						mTransfer.mHandler.sendEmptyMessage(7);
					mTransfer.mBeforeFinishedEvent.doAction(true);
				}
				if (mTransfer.mHandler != null)
					mTransfer.mHandler.sendEmptyMessage(3);
			} else {
				if (mTransfer.mBeforeFinishedEvent != null) {
					if (mTransfer.mHandler != null)
						mTransfer.mHandler.sendEmptyMessage(7);
					mTransfer.mBeforeFinishedEvent.doAction(false);
				}
				if (mTransfer.mHandler != null)
					mTransfer.mHandler.sendEmptyMessage(4);
			}
			// mTransOver is written before the synchronized notify, and waitFinish rechecks it
			// under the same lock, so a waiter cannot miss the wake-up.
			mTransfer.mTransSuccess = success;
			mTransfer.mTransOver = true;
			synchronized (mTransfer.mTransThread) {
				mTransfer.mTransThread.notifyAll();
			}
		} else {
			// A null list counts as a successful empty pass.
			if (mTransfer.mHandler != null)
				mTransfer.mHandler.sendEmptyMessage(3);
			mTransfer.mTransSuccess = true;
			mTransfer.mTransOver = true;
			synchronized (mTransfer.mTransThread) {
				mTransfer.mTransThread.notifyAll();
			}
		}
	}
}
