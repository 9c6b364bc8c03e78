/*
 * Downloads business data into EmenuConfig.bizDownDir in two stages, then installs it into
 * bizDataDir. startUpdate sets up the progress dialog and checks Wi-Fi. It then either makes a
 * login REST call or clears old state and calls downloadBizFiles, which fetches the two list CSVs
 * through listTranser. queueBizFileDownloads reads those lists and queues every data table and
 * media file on fileTranser. Files whose local MD5 already matches are marked done without a
 * transfer. A downfinished.dat flag marks a finished download. When the flag is present,
 * installBizData swaps the data directory, unzips wx.oem and clears the download area. Demo mode
 * fetches plain directories under demoDataUrl instead of REST method URLs.
 */
package com.velrelix.emenu.bizdata;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.widget.Button;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.net.HttpFileTranser;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient;
import com.velrelix.baselib.android.utils.CsvReader;
import com.velrelix.baselib.android.utils.Md5Util;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.rest.EmenuCmd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BizDataDownloader{
	ProgressDialog progressDialog;	
	Context context;
	DialogHostActivity dialogHelper;	
	private String serverHost;
	HttpFileTranser fileTranser;
	HttpFileTranser listTranser;
	boolean demoData = false;
	DownloadCallback callback = null;
	/**
	 * These four lists start as the files already in each subdirectory; each entry named in the
	 * picture list is removed, leaving local files the server no longer lists. startUpdate resets
	 * them to null.
	 */
	ArrayList foodPicFiles = null;
	ArrayList introFiles = null;
	ArrayList discFiles = null;
	ArrayList videoFiles = null;
	/**
	 * Set to the oem/wx.oem path when queuing begins, then cleared to null as soon as the picture
	 * list contains a type-4 entry.
	 */
	String oemFile = null;
	
	/**
	 * 业务文件的下载地址: 文件名参数放在最后, 由HttpFileTranser在其后加上编码后的文件名.
	 */
	private String AjustBizFileUrl(String surl) {
		return surl + "&filename=";
	}
	
	/** 
     * 解压缩功能. 
     * 将zipFile文件解压到folderPath目录下. 
     * @throws IOException 
     */  
    private static boolean isInsideDir(String dir, String name) {
    	// Both paths are canonicalized, so "." and ".." are resolved. With dir "/a/b/" and name
    	// "../c.csv" the result is /a/c.csv, which fails the prefix test. dir must end in a
    	// separator because name is appended directly. An IOException counts as outside.
    	try {
    		String root = new File(dir).getCanonicalPath() + File.separator;
    		return new File(dir + name).getCanonicalPath().startsWith(root);
    	} catch (IOException e) {
    		return false;
    	}
    }

    private static void unzip(String zipFile, String folderPath) throws IOException {
    	ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
    	ZipEntry zipEntry;
    	String szName = "";
    	// The trailing separator stops a sibling such as /a/bc from passing as inside /a/b.
    	String rootPath = new File(folderPath).getCanonicalPath() + File.separator;
    	try {
	    	while ((zipEntry = inZip.getNextEntry()) != null) {
	    		szName = zipEntry.getName();
	    		//跳过会解压到目标目录之外的条目
	    		if (!new File(folderPath + szName).getCanonicalPath().startsWith(rootPath)) {
	    			continue;
	    		}
    	
	    		if (zipEntry.isDirectory()) {
	    			// folderPath is joined to entry names without a separator, so it must end with
	    			// one.
	    			new File(folderPath + szName).mkdirs();
	    		} else {
	    			File file = MiniUtil.createFile(folderPath + szName);
	    			FileOutputStream out = new FileOutputStream(file);
	    			byte[] buffer = new byte[1024];
	    			int len;
	    			try {
		                // Copies the current entry in chunks of up to 1024 bytes; read returns -1
		                // at the end of the entry, not the end of the archive.
		                while((len=inZip.read(buffer)) != -1){
		                	out.write(buffer, 0, len);
		                	out.flush();
		                }
	    			} finally {
						// Closing in finally releases each output file even if a read or write
						// throws, and the outer finally does the same for the archive.
						out.close();
	    			}
	            } 
	        } 
    	} finally {
	        inZip.close(); 
    	}
    } 
    
	public static void installBizData(){
		String finishedFlagFile = EmenuConfig.bizDownDir+"downfinished.dat";
		// The flag is the only trigger; without it this method changes nothing.
		if ( MiniUtil.isFilePath(finishedFlagFile) ) {
			// If the old data directory cannot be deleted, nothing is copied and the download
			// stays in place for the next call.
			if ( MiniUtil.deleteDirectory(EmenuConfig.bizDataDir) ) {
				MiniUtil.ensureDirectory(EmenuConfig.bizDataDir);
				// The copy includes downfinished.dat itself, which is the file UpdateCallback
				// looks for in bizDataDir.
				MiniUtil.copyDirectory(EmenuConfig.bizDownDir, EmenuConfig.bizDataDir);
				//判断新的oem信息是否已被下载
				String oemFile = EmenuConfig.oemDir+"wx.oem";
				if ( MiniUtil.isFilePath(oemFile) ) {
					try {
						 // An unzip failure is caught here and installation continues with the
						 // flag removal.
						 unzip(oemFile,EmenuConfig.oemDir);
					} catch (IOException e) {
						 String buffer = "unzip oem info failed! exception:"+e.getMessage();
					}
				}
				
				// The download directory is cleared only if the flag is deleted; otherwise both
				// remain, and the next call installs again.
				if ( MiniUtil.deleteFile(finishedFlagFile) ) {//删除下载完成的标志
					MiniUtil.clearDirectory(EmenuConfig.bizDownDir);//清除下载目录的内容
				}
			}
		}
	}

	/**
	 * The byte argument only selects this overload: demo data is always true and the callback
	 * null.
	 */
	public BizDataDownloader(Context ctx,DialogHostActivity devImgFile,String hostname,byte demoData) 
	{
		this(ctx,devImgFile,hostname,true,null);
	}
	
	public BizDataDownloader(Context ctx,DialogHostActivity devImgFile,String hostname) 
	{
		this(ctx,devImgFile,hostname,false,null);
	}
	
	public BizDataDownloader(Context ctx,DialogHostActivity devImgFile,String hostname,boolean demoData,DownloadCallback callback) 
	{
		context = ctx;
		dialogHelper = devImgFile;
		serverHost = hostname;
		this.demoData = demoData;
		this.callback = callback;
	}
	
	final boolean downloadBizFiles(){
		String bizDeskDir = EmenuConfig.bizDownDir;
		// The target directories must exist before either transfer writes into them.
		MiniUtil.ensureDirectory(EmenuConfig.appDir);
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir);
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"foodpic/");
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"intro/");
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"disc/");
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"video/");
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"oem/");
		MiniUtil.ensureDirectory(EmenuConfig.bizDownDir+"enterui/");
		String bizRes = null;
		String uri = null;
		if ( NativeHelper.isDemoMode() || demoData ){
			uri = "http://"+EmenuConfig.demoDataUrl + "/bizdata/";
		} else {
			bizRes = "/emenu?method=edj.emenu.getbizdata&format=json";
		 	uri = "http://"+serverHost+":"+EmenuConfig.serverPort+bizRes;
		}
		
		// Created once and reused; doDownloadBizFileList cancels and clears it before each use.
		if (listTranser == null) 
		{
			listTranser = new HttpFileTranser(new DownloadProgressHandler(this));
		}
		
		String announce = "go jni down->"+uri;
		
		// Always returns true because doDownloadBizFileList does; the lists arrive later through
		// DownloadProgressHandler.
		return doDownloadBizFileList(AppContext.getContext().getAssets(),listTranser,uri,bizDeskDir,demoData, null);
	}
	
	/**
	 * 下载文件列表BizFileList.csv与图片列表BizPicList.csv; 完成后DownloadProgressHandler继续下载列表中的文件.
	 */
	private boolean doDownloadBizFileList(AssetManager am, HttpFileTranser ht, String httpUrl, String outDir,boolean demoPoped, ByteArrayOutputStream errorMessage) {
		// In non-demo mode the REST URL gets the "&filename=" suffix; demo URLs are used as given.
		String fileUrl = (NativeHelper.isDemoMode() || demoPoped) ? httpUrl : AjustBizFileUrl(httpUrl);
		// Cancelling and clearing first stops records from an earlier run being mixed into this
		// one.
		ht.cancelFileTrans();
		ht.clearFileList();
		ht.addFileDownRecord(fileUrl, "BizFileList.csv", outDir + "BizFileList.csv", "营业数据");
		ht.addFileDownRecord(fileUrl, "BizPicList.csv", outDir + "BizPicList.csv", "营业数据");
		ht.startFileTrans();
		return true;
	}

	/**
	 * Returns false if BizFileList.csv or the picture list cannot be opened, or if a file-list row
	 * has a non-numeric second column. Otherwise it returns true after starting the transfer.
	 * Records queued before an early false are never started.
	 */
	final boolean queueBizFileDownloads() {
		String line;
		String bizDeskFL  = null;
		String bizDeskDir = EmenuConfig.bizDownDir;
		String server = null;
		bizDeskFL  = bizDeskDir+"BizFileList.csv"; 
		server = "http://"+serverHost+":"+EmenuConfig.serverPort;
		String bizUrl = null;
		String foodPicUrl = null;
		String introUrl = null;
		String discUrl = null;
		String videoUrl = null;
		String oemUrl = null;
		if ( NativeHelper.isDemoMode() || demoData ){
			bizUrl = "http://"+EmenuConfig.demoDataUrl + "/bizdata/";
			foodPicUrl = "http://"+EmenuConfig.demoDataUrl + "/foodpic/";
			introUrl = "http://"+EmenuConfig.demoDataUrl + "/intro/";
			discUrl = "http://"+EmenuConfig.demoDataUrl + "/disc/";
			videoUrl = "http://"+EmenuConfig.demoDataUrl+"/video/";
			oemUrl = "http://";
		} else {
			bizUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getbizdata&format=json");
			foodPicUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getfoodpic&format=json");
			introUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getintro&format=json");
			discUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getdisc&format=json");
			videoUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getvideo&format=json");
			oemUrl = AjustBizFileUrl(server+"/emenu?method=edj.emenu.getoem&format=json");
		}
		
		if ( fileTranser == null ) 
		{
			// Made once with 1000L and reused. DownloadFinishedListener is attached as the
			// before-finished event only at creation.
			fileTranser = new HttpFileTranser(new DownloadMessageHandler(this),1000L);
			fileTranser.setBeforeFinishedEvent(new DownloadFinishedListener(this));
		}
		
		fileTranser.cancelFileTrans();
		fileTranser.clearFileList();
		
		CsvReader fl;
		try
		{
			fl = new CsvReader(bizDeskFL);
			line = "";
		} catch (Exception e) {
			return false;
		}
		ArrayList tokens;
		// Keeps reading until readRecord returns null.
		while (line != null)
		{
			line = fl.readRecord();
			tokens = CsvReader.parseLine(line);
			if ( tokens.size() > 0 ) {
				boolean fillUp = false;
				try {
					// A positive second column gives fillUp false; a missing, zero or negative one
					// gives true. For example "menu,3" gives false, while "menu" or "menu,0" gives
					// true.
					if ( tokens.size() >= 2 && Integer.valueOf((String) tokens.get(1)) > 0 ) {
						fillUp = false;
					} else {
						fillUp = true;
					}
				} catch (NumberFormatException e) {
					return false;
				}
				// Each name gets ".csv" appended, e.g. "menu" is fetched as menu.csv into
				// bizDownDir/menu.csv; names that resolve outside the directory are skipped.
				if ( !isInsideDir(bizDeskDir, (String)tokens.get(0)+".csv") ) {
					continue;
				}
				fileTranser.addFileDownRecord(bizUrl,
						(String)tokens.get(0)+".csv",
						bizDeskDir+(String)tokens.get(0)+".csv",
						"营业数据", fillUp, 80L);
			}
		}
		
		CsvReader bf;
		try {
			// Unlike BizFileList.csv, the picture list is first passed through
			// NativeHelper.getPlistData before parsing.
			bf = new CsvReader(NativeHelper.getPlistData(bizDeskDir+"BizPicList.csv"));
		} catch (Exception e) {
			return false;
		}
		line = "";
		
		foodPicFiles = MiniUtil.listFilePaths(bizDeskDir+"foodpic/");
		introFiles = MiniUtil.listFilePaths(bizDeskDir+"intro/");
		discFiles = MiniUtil.listFilePaths(bizDeskDir+"disc/");
		videoFiles = MiniUtil.listFilePaths(bizDeskDir+"video/");
		oemFile = bizDeskDir+"oem/wx.oem";
		while (line != null) {
			line = bf.readRecord();
			tokens = CsvReader.parseLine(line);
			// Only rows with exactly four columns are used: column 1 is the file name, 2 the type
			// and 3 the MD5; column 0 is not read. A bad type skips just that row, unlike the file
			// list, which aborts.
			if ( tokens.size() == 4 ) {
				boolean fillUp = false;
				String fname = (String) tokens.get(1);
				int ftype = 0;
				try {
					ftype = Integer.valueOf((String) tokens.get(2));
				} catch( NumberFormatException e) {
					continue;
				}
				String md5sum = (String) tokens.get(3);
				// Types 0 to 3 go to foodpic, intro, disc and video, each with its own URL; type 4
				// goes to oem.
				if ( ftype == 0 ) { //菜品图片
					if ( !isInsideDir(bizDeskDir+"foodpic/", fname) ) {
						continue;
					}
					HttpFileTranser.FileRecord dl = fileTranser.addFileDownRecord(foodPicUrl,
							fname,
							bizDeskDir+"foodpic/"+fname,
							"菜品图片", fillUp);
					// Each media record gets a read timeout of 0.
					dl.setReadTimeout(0);
					String strMd5 = null;
					strMd5 = Md5Util.fileMd5(bizDeskDir+"foodpic/"+fname);
					// A record is marked done without transfer only when the local MD5 equals the
					// listed one and both are non-empty; otherwise the file is downloaded.
					if ( !strMd5.equals(md5sum)
							|| strMd5.isEmpty() 
							|| md5sum.isEmpty() ) {
					} else {
						dl.setSuccessDirect(true);
					}
					// Removing the name leaves only unlisted local files in foodPicFiles.
					int index = foodPicFiles.indexOf(bizDeskDir+"foodpic/"+fname);
					if ( index >= 0 ) {
						foodPicFiles.remove(index);
					}
				}else if ( ftype == 1 ) { //企业简介图片
					// Same steps as food pictures: path check, queue, MD5 shortcut, remove from
					// the leftover list.
					if ( !isInsideDir(bizDeskDir+"intro/", fname) ) {
						continue;
					}
					HttpFileTranser.FileRecord dl = fileTranser.addFileDownRecord(introUrl,
							fname,
							bizDeskDir+"intro/"+fname,
							"企业简介", fillUp);
					dl.setReadTimeout(0);
					String strMd5 = null;
					strMd5 = Md5Util.fileMd5(bizDeskDir+"intro/"+fname);
					if ( !strMd5.equals(md5sum)
							|| strMd5.isEmpty() 
							|| md5sum.isEmpty() ) {
					} else {
						dl.setSuccessDirect(true);
					}
					int index = introFiles.indexOf(bizDeskDir+"intro/"+fname);
					if ( index >= 0 ) {
						introFiles.remove(index);
					}
				}else if ( ftype == 2 ) { //优惠活动图片
					// Same steps as food pictures.
					if ( !isInsideDir(bizDeskDir+"disc/", fname) ) {
						continue;
					}
					HttpFileTranser.FileRecord dl = fileTranser.addFileDownRecord(discUrl,
							fname,
							bizDeskDir+"disc/"+fname,
							"优惠活动", fillUp);
					dl.setReadTimeout(0);
					String strMd5 = null;
					strMd5 = Md5Util.fileMd5(bizDeskDir+"disc/"+fname);
					if ( !strMd5.equals(md5sum)
							|| strMd5.isEmpty() 
							|| md5sum.isEmpty() ) {
					} else {
						dl.setSuccessDirect(true);
					}
					int index = discFiles.indexOf(bizDeskDir+"disc/"+fname);
					if ( index >= 0 ) {
						discFiles.remove(index);
					}
				}else if ( ftype == 3 ) { //视频简介
					// Same steps as food pictures.
					if ( !isInsideDir(bizDeskDir+"video/", fname) ) {
						continue;
					}
					HttpFileTranser.FileRecord dl = fileTranser.addFileDownRecord(videoUrl,
							fname,
							bizDeskDir+"video/"+fname,
							"视频简介", fillUp);
					dl.setReadTimeout(0);
					String strMd5 = null;
					strMd5 = Md5Util.fileMd5(bizDeskDir+"video/"+fname);
					if ( !strMd5.equals(md5sum)
							|| strMd5.isEmpty() 
							|| md5sum.isEmpty() ) {
					} else {
						dl.setSuccessDirect(true);
					}
					int index = videoFiles.indexOf(bizDeskDir+"video/"+fname);
					if ( index >= 0 ) {
						videoFiles.remove(index);
					}
				}else if ( ftype == 4 && !NativeHelper.isDemoMode() && !demoData ) { //非演示模式下才下载oem信息文件
					// The name is lowercased for the path check, the remote name and the local
					// path alike, e.g. "WX.OEM" becomes oem/wx.oem.
					if ( !isInsideDir(bizDeskDir+"oem/", fname.toLowerCase()) ) {
						continue;
					}
					HttpFileTranser.FileRecord dl = fileTranser.addFileDownRecord(oemUrl,
							fname.toLowerCase(),
							bizDeskDir+"oem/"+fname.toLowerCase(),
							"oem信息", fillUp);
					dl.setReadTimeout(0);
					// A missing remote OEM file lets the transfer go on rather than stop the
					// batch.
					dl.setRemoteNoFileContinue(true);
					String strMd5 = null;
					strMd5 = Md5Util.fileMd5(bizDeskDir+"oem/"+fname.toLowerCase());
					if ( !strMd5.equals(md5sum)
							|| strMd5.isEmpty() 
							|| md5sum.isEmpty() ) {
					} else {
						dl.setSuccessDirect(true);
					}
					if ( oemFile != null ) oemFile = null;
				}
			}
		}

		// The maximum becomes the total number of queued records, including MD5-matched ones.
		// progressDialog is created in startUpdate, so this method needs startUpdate to have run
		// first.
		progressDialog.setMax(fileTranser.getFileListSize());
		progressDialog.setProgress(0);
		fileTranser.startFileTrans();
		
		return true;
	}
	
	static void clearDownloadState(){
		// Removes the flag and empties the download directory so an earlier run's state does not
		// carry into the next download.
		String finishedFlagFile = EmenuConfig.bizDownDir+"downfinished.dat";
		if ( MiniUtil.isFilePath(finishedFlagFile) ) {
			MiniUtil.deleteFile(finishedFlagFile);
		}
		MiniUtil.clearDirectory(EmenuConfig.bizDownDir);
	}
	public final void startUpdate(){
		// demoData is saved, set false and restored, so its value is unchanged on exit.
		boolean startDemoMode = demoData;
		foodPicFiles = null;
		introFiles = null;
		discFiles = null;
		videoFiles = null;
		demoData = false;
		demoData = startDemoMode;
		// The dialog is created once and reconfigured on every start.
		if ( progressDialog == null ) 
		{
			progressDialog = new ProgressDialog(context);
		}
		
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIcon(R.drawable.icon_blue_cloud_down);
		if ( NativeHelper.isDemoMode() || demoData ) {
    		progressDialog.setTitle("演示数据更新");
		} else {
    		progressDialog.setTitle("营业数据更新");
		}
		progressDialog.setMessage("正在准备更新数据...");
		progressDialog.setIndeterminate(false);
		// The two list files are the first two steps; queueBizFileDownloads later replaces this
		// maximum.
		progressDialog.setMax(2);
		progressDialog.setProgress(0);
		progressDialog.setCancelable(false);
		
		// The positive button is labelled Cancel and stops the download through
		// DownloadCancelListener.
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE,"取消", new DownloadCancelListener(this));
		progressDialog.setOnDismissListener(new DownloaderDismissListener(this));
		progressDialog.show();
		
		if ( null != dialogHelper ) {
			dialogHelper.registerDialog(progressDialog,false,true);
		}
		// Without Wi-Fi, the button becomes OK and a failure message appears. It returns before
		// any network call, clearing or host-state change.
		if ( !MiniUtil.networkWifiConnected() ) //请检查网络连接
		{
			Button bnt = progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			if ( bnt != null ) {
				bnt.setText("确定");
			}
			if ( !demoData && !NativeHelper.isDemoMode() ) {
				progressDialog.setMessage("更新数据失败!\n请先打开Wifi网络再进行更新!!");
			} else {
				progressDialog.setMessage("更新数据失败!\n请先打开Wifi网络并确保能正常连接到因特网再进行更新!");
			}
    		return;
		}
		// The cast requires dialogHelper to be an Activity.
		if ( null != dialogHelper && !((Activity) dialogHelper).isFinishing() ) {
			dialogHelper.setHostState(false);
		}
		
		// The login check runs only when complex mode is available, this is not a demo start and
		// admin mode is off. This branch neither clears state nor starts downloads itself.
		if ( NativeHelper.isComplexAble() && !startDemoMode 
				&& !LoginManager.isAdminMode()) {
			EmenuCmd.CmdISLOGINED cmd = new EmenuCmd.CmdISLOGINED();
			cmd.udid = NativeHelper.getUDID();
			cmd.termno = NativeHelper.getTermNO();
			EdjRestClient client = new EdjRestClient( AppContext.getContext(), 
					EmenuConfig.mRestUrl, 
					0,
					5000
			);
			
			client.execute(cmd, new DownloadResponseListener(this),
			new DownloadErrorListener(this));
		} else {
			// State is cleared before the list download starts, so a stale flag cannot survive
			// into the new download.
			clearDownloadState();
			downloadBizFiles();
		}
	}
}
