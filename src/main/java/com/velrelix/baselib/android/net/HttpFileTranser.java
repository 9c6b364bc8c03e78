/*
 * Holds a list of file upload and download records and the shared state for one transfer pass over
 * them. Callers build records with the add methods, adjust them through the chained FileRecord
 * setters, then call startFileTrans, which allocates the buffer and rate ring and starts a
 * FileTransferRunner thread. That thread reports through the optional Handler with empty messages
 * and updates the progress fields that the getters read; uploadFile sends one file as a multipart
 * POST. waitFinish blocks on the thread object until the runner sets mTransOver and notifies.
 * cancelFileTrans sets a flag that the runner polls between buffer reads and between records.
 */
package com.velrelix.baselib.android.net;

import android.os.Handler;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

public class HttpFileTranser {
	/**
	 * Records in the order they are transferred; a raw list holding FileRecord objects.
	 */
	ArrayList mFileList;
	/**
	 * Receives empty messages from the transfer thread: 1 when a file starts, 2 on each progress
	 * step, 5 after a file succeeds, 6 after a file fails without stopping the pass, 7 before the
	 * finish callback, then 3 if the pass succeeds or 4 if it fails.
	 */
	Handler mHandler;

	/**
	 * 文件传输回调事件
	 */
	BeforeFinishedEvent mBeforeFinishedEvent = null;

	/**
	 * 下载/上传 的传输线程
	 */
	Thread mTransThread;

	/**
	 * 已经处理完成的文件数量
	 */
	int mFileCountPos = 0;
	/**
	 * 当前传输的文件长度
	 */
	long mCurrentFileLen = 0;
	/**
	 * 当前传输文件已经完成的百分比
	 */
	long mCurrentFilePos = 0;
	/**
	 * 是否需要取消操作
	 */
	boolean mCanceled = false;
	/**
	 * 所有的文件是否传输完成
	 */
	volatile boolean mTransOver = true;
	/**
	 * 所有的文件是否传输成功
	 */
	volatile boolean mTransSuccess = false;

	/**
	 * 最后一次传输的文件,仅用于显示传输进度
	 */
	FileRecord mLastFileRecord;

	/**
	 * 在传输前需要sleep一段时间
	 */
	long mSleepMSBeforeStart = 0;

	/**
	 * http请求的连接超时
	 */
	int mConnectTimeout = 10000;

	/**
	 * http请求的读超时
	 */
	int mReadTimeout = 20000;

	/**
	 * 文件传输的缓存
	 */
	byte[] mIOBuf = null;

	/**
	 * 
	 * @param handler
	 */
	public HttpFileTranser(Handler handler) {
		this(handler, 0);
	}

	public HttpFileTranser() {
		this(null, 0);
	}

	/**
	 * 
	 * 将开始一次文件下载/上传
	 * 
	 * @param mSleepMSBeforeStart
	 *            在实际开始前需要Sleep多少时间
	 */
	public HttpFileTranser(Handler handler, long mSleepMSBeforeStart) {
		mHandler = handler;
		this.mSleepMSBeforeStart = mSleepMSBeforeStart;
		mFileList = new ArrayList();
	}

	public FileRecord addFileDownRecord(String remoteFileUrl,
			String remoteFileName, String localFilePath) {
		FileRecord record = new FileRecord(remoteFileUrl, remoteFileName,
				localFilePath, "", false, 0, false);
		// Seeds mLastFileRecord with the first record added while none is set, so
		// getLastFileRecord has a value before the pass starts.
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileDownRecord(String remoteFileUrl,
			String remoteFileName, String localFilePath, String value) {
		FileRecord record = new FileRecord(remoteFileUrl, remoteFileName,
				localFilePath, value, false, 0, false);
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileDownRecord(String remoteFileUrl,
			String remoteFileName, String localFilePath, String value,
			boolean failedContinue) {
		FileRecord record = new FileRecord(remoteFileUrl, remoteFileName,
				localFilePath, value, failedContinue, 0, false);
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileDownRecord(String remoteFileUrl,
			String remoteFileName, String localFilePath, String value,
			boolean failedContinue, long sleep) {
		FileRecord record = new FileRecord(remoteFileUrl, remoteFileName,
				localFilePath, value, failedContinue, sleep, false);
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileRecord(FileRecord record) {
		// pos is the record's index in mFileList when it is added; after clearFileList, later
		// records start again at 0.
		record.pos = mFileList.size();
		mFileList.add(record);
		return record;
	}

	public FileRecord addFileUploadRecord(String remoteFileUrl,
			String localFilePath) {
		FileRecord record = new FileRecord(remoteFileUrl, "", localFilePath,
				"", false, 0, true);
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileUploadRecord(String remoteFileUrl,
			String localFilePath, String value) {
		FileRecord record = new FileRecord(remoteFileUrl, "", localFilePath,
				value, false, 0, true);
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileUploadRecord(String remoteFileUrl,
			String localFilePath, String value, boolean failedContinue) {
		FileRecord record = new FileRecord(remoteFileUrl, "", localFilePath,
				value, failedContinue, 0, true);
		if (mLastFileRecord == null)
			mLastFileRecord = record;
		addFileRecord(record);
		return record;
	}

	public FileRecord addFileUploadRecord(String remoteFileUrl,
			String localFilePath, String value, boolean failedContinue,
			long sleep) {
		FileRecord record = new FileRecord(remoteFileUrl, "", localFilePath,
				value, failedContinue, sleep, true);
		addFileRecord(record);
		return record;
	}

	/**
	 * 
	 * 取消下载/上传,稍后才会生效
	 */
	public void cancelFileTrans() {
		// Only sets the flag; the runner sees it after the current buffer read or before the next
		// record, and a download in progress then fails and its file is deleted.
		mCanceled = true;
	}

	public void clearFileList() {
		mLastFileRecord = null;
		mFileList.clear();
	}

	/**
	 * 当前文件的总长度
	 */
	public long getCurrentFileLen() {
		return mCurrentFileLen;
	}

	/**
	 * 获取当前文件下载/上传的百分比
	 */
	public long getCurrentFilePos() {
		return mCurrentFilePos;
	}

	/**
	 * 获取已经完成多少个文件
	 */
	public int getFileCountPos() {
		return mFileCountPos;
	}

	public int getFileListSize() {
		return mFileList.size();
	}

	public FileRecord getLastFileRecord() {
		return mLastFileRecord;
	}

	/**
	 * A rough estimate upload / download rates
	 */
	/**
	 * 以秒为单位的缓存范围
	 */
	private final int mRateCacheSec = 6;
	/**
	 * Index of the ring slot now being filled; mRateSecBytes has one slot per second of history
	 * and is allocated in startFileTrans.
	 */
	int mRateSecIndex = 0;
	int[] mRateSecBytes = null;
	/**
	 * Uptime in ms when the ring last moved to a new slot; it starts at 0, so the first chunk
	 * moves to a new slot.
	 */
	long mRateLastSwicthSec = 0;

	/**
	 * Averages the completed slots, skipping the slot being filled and any empty slot. Example:
	 * slots [500, 2048, 4096, 0, 0, 0] with index 0 give (2048+4096)/2 = 3072 bytes per second.
	 * With no completed slot it returns the partial current slot, and 0 before the first start.
	 */
	public int getTransRate() {
		int n = 0;
		int v = 0;
		int p = mRateSecIndex;
		if (mRateSecBytes != null) {
			for (int i = 0; i < mRateCacheSec; i++)
				if (i != p && mRateSecBytes[i] > 0) {
					n++;
					v += mRateSecBytes[i];
				}
		}
		return (n > 0) ? (v / n) : (mRateSecBytes != null ? mRateSecBytes[p] : 0);
	}

	/**
	 * Example: 3072 gives 3 KBytes by integer division; 1572864 gives 1.5 MBytes after rounding to
	 * two decimals.
	 */
	public String getTransRateDesc() {
		int rate = getTransRate();
		if (rate < 1024)
			return rate + " Bytes/秒";
		else if (rate < 1024 * 1024)
			return rate / 1024 + " KBytes/秒";
		else
			return (Math.round(rate / 1024f / 1024 * 100) / 100f) + " MBytes/秒";
	}

	public void setBeforeFinishedEvent(BeforeFinishedEvent mFinishedEvent) {
		this.mBeforeFinishedEvent = mFinishedEvent;
	}

	public void setConnectTimeout(int mConnectTimeout) {
		this.mConnectTimeout = mConnectTimeout;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public void setReadTimeout(int mReadTimeout) {
		this.mReadTimeout = mReadTimeout;
	}

	/**
	 * 
	 * @param sleep
	 *            毫秒
	 */
	public void setSleepMSBeforeStart(long sleep) {
		mSleepMSBeforeStart = sleep;
	}

	/**
	 * 
	 * 开始传输列表文件
	 */
	public void startFileTrans() {
		// Resetting mTransOver first makes waitFinish block until this pass ends.
		mTransOver = false;
		mTransSuccess = false;
		// 缓存需在传输线程启动前分配
		if (mIOBuf == null)
			mIOBuf = new byte[4096];
		if (mRateSecBytes == null)
			mRateSecBytes = new int[mRateCacheSec];
		// Thread.start makes the buffer and ring written above visible to the new thread.
		mTransThread = new Thread(new FileTransferRunner(this));
		mTransThread.start();
	}

	/**
	 * Sends the record's local file as one multipart/form-data part named fileupload1 and returns
	 * true only on a 200 response. It returns false when the path is not an existing regular file,
	 * when the bytes read differ from the length taken before sending, and on any URL or I/O
	 * error. Progress and the rate ring are fed the same way as in the download loop.
	 */
	public boolean uploadFile(FileRecord record) {
		String info = "upload a file:" + record.fileLocalPath + " to "
				+ record.fileUrl;

		// A random UUID boundary is unlikely to occur inside the file bytes.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		try {
			mLastFileRecord = record;
			mCurrentFilePos = 0;
			if (mHandler != null)
				mHandler.sendEmptyMessage(1);
			// 发送文件数据
			URL uri = new URL(record.fileUrl);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();

			if (record.connectTimeout != -1)
				conn.setConnectTimeout(record.connectTimeout);
			else
				conn.setConnectTimeout(mConnectTimeout);

			if (record.readTimeout != -1)
				conn.setReadTimeout(record.readTimeout);
			else
				conn.setReadTimeout(mReadTimeout);

			conn.setDoInput(true);// 允许输入流
			conn.setDoOutput(true);// 允许输出流
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestMethod("POST");// 请求方式
			conn.setRequestProperty("Connection", "keep-alive");// 保持联接
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
					+ "; boundary=" + BOUNDARY);
			conn.setRequestProperty("Accept-Encoding", "gzip,deflate,sdch");
			conn.setAllowUserInteraction(false);

			// 当文件长度较大时,最好设置 setChunkedStreamingMode,他设置为流模式,
			// 使用固定的内存存储数据流,如果不设置的话,他会尝试在传送请求前讲整个消息存入内存
			conn.setChunkedStreamingMode(1024);

			File file = new File(record.fileLocalPath);
			if (file.exists() && file.isFile()) {
				StringBuilder sb = new StringBuilder();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINEND);
				sb.append("Content-Disposition: form-data; name=\"fileupload1\"; filename=\""
						+ file.getName() + "\"" + LINEND);
				sb.append("Content-Type: application/octet-stream" + LINEND);
				sb.append(LINEND);

				long len = file.length();
				mCurrentFileLen = len;

				// 发送数据(少)
				byte[] sendData_a = sb.toString().getBytes();
				// 发送数据 结束数据
				byte[] sendData_c = (PREFIX + BOUNDARY + PREFIX + LINEND)
						.getBytes();

				// 在发送数据长度时,需要将整个数据包的长度发送出去 因此 在创建流对象是需要计算出发送的数据量
				conn.setRequestProperty("Content-Length", String.valueOf(len
						+ sendData_a.length + LINEND.getBytes().length
						+ sendData_c.length));

				long countSend = 0;// 用来存放以发送数据
				OutputStream outStream = conn.getOutputStream();
				// 使用数据流发送
				DataOutputStream out = new DataOutputStream(outStream);
				// 写入 头信息
				out.write(sendData_a);

				// 循环发送数据
				int bytes;
				InputStream is = new FileInputStream(file);
				while ((bytes = is.read(mIOBuf)) != -1) {
					out.write(mIOBuf, 0, bytes);

					countSend += bytes; // 统计以发送数据长度
					// 网络速率更新
					if (SystemClock.uptimeMillis() - mRateLastSwicthSec > 1000) {
						mRateSecIndex = (mRateSecIndex + 1) % mRateCacheSec;
						mRateSecBytes[mRateSecIndex] = 0;
						mRateLastSwicthSec = SystemClock.uptimeMillis();
					}
					mRateSecBytes[mRateSecIndex] += bytes;

					// 以下构造进度消息
					// 我们这里转换为百分比方便处理
					int progress = (int) ((float) countSend / len * 100);
					mCurrentFilePos = progress;
					if (mHandler != null)
						mHandler.sendEmptyMessage(2);
				}

				is.close();

				// 长度检查
				if (len >= 0 && countSend != len) {
					out.close();
					conn.disconnect();
					return false;
				}

				// 发送结束
				out.write("\r\n".getBytes());
				// 发送数据 结束数据
				byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINEND)
						.getBytes();
				out.write(endData);
				out.flush();
				out.close();

				outStream.close();

			} else
				return false;
			// Reading the response code completes the request; any status other than 200,
			// including other 2xx codes, counts as failure.
			int res = conn.getResponseCode(); // 获得服务器响应码
			String resInfo = "response code:" + res;
			if (res == 200) {
				return true;
			}
			return false;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 阻塞操作,无限期等待传输结束
	 * 
	 * @return
	 *            所有文件是否传输成功
	 * @throws TimeoutException
	 */
	public boolean waitFinish() throws TimeoutException {
		return waitFinish(null);
	}

	/**
	 * 阻塞操作,最大等待时间
	 * 
	 * @param millis
	 *            null表示无限期等待,不大于0则不等待
	 * @throws TimeoutException
	 */
	public boolean waitFinish(Long millis) throws TimeoutException {
		boolean result;
		// Before any start mTransOver is true and mTransSuccess is false, so this returns false at
		// once.
		if (mTransOver)
			return mTransSuccess;
		else {
			// With no thread object there is nothing to wait on, and true is returned.
			if (mTransThread == null)
				return true;

			// Checking mTransOver inside the block, under the lock the runner notifies on, closes
			// the gap between the first check and the wait.
			if (millis == null) {
				synchronized (mTransThread) {
					try {
						if (!mTransOver)
							mTransThread.wait(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else if (millis > 0) {
				synchronized (mTransThread) {
					try {
						if (!mTransOver)
							mTransThread.wait(millis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// An interrupt or an expired wait also arrives here with mTransOver false and throws
			// TimeoutException; zero or negative millis never wait, so an unfinished pass throws
			// at once.
			if (mTransOver) {
				result = this.mTransSuccess;
			} else
				throw new TimeoutException();
		}
		return result;
	}

	/**
	 * Called on the transfer thread once per pass, after message 7 and before message 3 or 4, with
	 * the result of the pass.
	 */
	public interface BeforeFinishedEvent {
		public void doAction(boolean lastTransSuccess);
	}

	/**
	 * A non-static inner class, so each record holds a reference to the HttpFileTranser that built
	 * it; its constructors are package-private, so callers get records from the add methods.
	 */
	public class FileRecord {

		long pos;
		/**
		 * 远程文件的地址。若为上传操作，则为上传的目标地址；若为下载，则为下载的源地址
		 */
		String fileUrl;
		String fileLocalPath;
		/**
		 * HTTP status of the last download attempt; -1 until one gets a response.
		 */
		int respondCode;
		/**
		 * 是否为上传操作
		 */
		boolean isUpload;
		private String tag;
		/**
		 * 当下载/上传某个文件发生错误，是否可以继续处理其他文件
		 */
		boolean failedContinue;
		/**
		 * 下载文件若远程不存在，是否可以继续处理其他文件
		 */
		boolean fileRemoteNotFoundContinue;
		/**
		 * 文件处理结束之后，暂时等待多少毫秒，然后处理下一个文件
		 */
		long sleepMSAfterTrans;
		/**
		 * http请求连接超时
		 */
		int connectTimeout;
		/**
		 * http请求读超时
		 */
		int readTimeout;
		/**
		 * 下载文件保存流
		 */
		OutputStream downToStream;
		/**
		 * 认为只需要读取本地文件，而不是通过网络进行传输
		 */
		boolean successDirect;

		FileRecord(String fileUrl, String remoteFileName, String localFilePath) {
			this(fileUrl, remoteFileName, localFilePath, "", false, 0, false);
		}

		/**
		 * 
		 * @param fileUrl
		 *            远程文件地址，若下载则为源地址，若上传则为目标地址
		 * @param remoteFileName
		 *            远程服务器的文件名称，编码后追加到fileUrl之后
		 * @param localFilePath
		 *            本地的文件路径地址
		 * @param value
		 *            标签
		 * @param sleepMSAfterTrans
		 *            一个文件的上传下载完成后，等待多少时间
		 * @param isUpload
		 *            是否上传
		 */
		FileRecord(String fileUrl, String remoteFileName, String localFilePath, String value, boolean failedContinue, long sleepMSAfterTrans, boolean isUpload) {
			// Defaults come first: -1 timeouts mean use the transfer-wide values, which are 10000
			// ms for connect and 20000 ms for read unless changed by the setters.
			respondCode = -1;
			this.isUpload = false;
			tag = "";
			this.failedContinue = false;
			fileRemoteNotFoundContinue = false;
			this.sleepMSAfterTrans = 0;
			connectTimeout = -1;
			readTimeout = -1;
			downToStream = null;
			successDirect = false;
			this.fileUrl = fileUrl;
			// remoteFileName is URL-encoded as UTF-8 and appended with no separator, so fileUrl
			// must already end where the name goes; the catch appends the raw name instead.
			try {
				this.fileUrl += URLEncoder.encode(remoteFileName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				this.fileUrl += remoteFileName;
			}
			this.fileLocalPath = localFilePath;
			tag = value;
			this.failedContinue = failedContinue;
			this.sleepMSAfterTrans = sleepMSAfterTrans;
			this.isUpload = isUpload;
		}

		public int getConnectTimeout(int defaultConn) {
			return connectTimeout;
		}

		public OutputStream getDownToStream() {
			return downToStream;
		}

		public String getFileLocalPath() {
			return fileLocalPath;
		}

		public String getFileUrl() {
			return fileUrl;
		}

		public long getPos() {
			return pos;
		}

		public int getReadTimeout() {
			return readTimeout;
		}

		public long getSleepMSAfterTrans() {
			return sleepMSAfterTrans;
		}

		public String getTag() {
			return tag;
		}

		public boolean isFailedContinue() {
			return failedContinue;
		}

		public boolean isRemoteNoFileContinue() {
			return fileRemoteNotFoundContinue;
		}

		public boolean isSuccessDirect() {
			return successDirect;
		}

		public boolean isUpload() {
			return isUpload;
		}

		public FileRecord setConnectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
			return this;
		}

		/**
		 * When set, downloads write here instead of creating a file at fileLocalPath; downloadFile
		 * writes to the stream but does not close it.
		 */
		public FileRecord setDownToStream(OutputStream downToStream) {
			this.downToStream = downToStream;
			return this;
		}

		public FileRecord setFailedContinue(boolean failedContinue) {
			this.failedContinue = failedContinue;
			return this;
		}

		/**
		 * local file path
		 * 
		 * @param fileLocalPath
		 */
		public FileRecord setFileLocalPath(String fileLocalPath) {
			this.fileLocalPath = fileLocalPath;
			return this;
		}

		/**
		 * remote file url
		 * 
		 * @param fileUrl
		 */
		public FileRecord setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
			return this;
		}

		public FileRecord setIsUpload(boolean isUpload) {
			this.isUpload = isUpload;
			return this;
		}

		public FileRecord setReadTimeout(int readTimeout) {
			this.readTimeout = readTimeout;
			return this;
		}

		public FileRecord setRemoteNoFileContinue(boolean remoteNoFileContinue) {
			this.fileRemoteNotFoundContinue = remoteNoFileContinue;
			return this;
		}

		public FileRecord setSleepMSAfterTrans(long sleepMSAfterTrans) {
			this.sleepMSAfterTrans = sleepMSAfterTrans;
			return this;
		}

		/**
		 * When set, downloadFile skips the network and treats the local file as already
		 * downloaded, copying it to downToStream if one is set.
		 */
		public FileRecord setSuccessDirect(boolean successDirect) {
			this.successDirect = successDirect;
			return this;
		}

		public FileRecord setTag(String tag) {
			this.tag = tag;
			return this;
		}
	}

}
