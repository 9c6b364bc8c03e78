/*
 * Static helpers for an Android app: random tokens, display-width truncation, hex conversion, file
 * and directory operations, keyboard control, package and network queries, and MAC address lookup.
 * Methods that need a Context take it from AppContext.getContext(). Most file helpers report
 * failure through false, null or empty strings instead of throwing. Directory copy and delete walk
 * trees breadth-first with queues, and the MAC lookups share one poll loop whose zero timeout
 * makes a single pass.
 */
package com.velrelix.baselib.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

import org.apache.http.util.EncodingUtils;

import com.velrelix.baselib.android.AppContext;

public class MiniUtil {

	/**
	 * Builds a 32-character token, each character drawn by SecureRandom from the 36 digits and
	 * uppercase letters.
	 */
	public static String randomToken() {
		String allString = "";
		allString += "0123456789";
		allString += "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuilder sb = new StringBuilder();
		Random rnd = new SecureRandom();
		for (int i = 0; i < 32; ++i) {
			sb.append(allString.charAt(rnd.nextInt(allString.length())));
		}
		return sb.toString();
	}

	/**
	 * Cuts src to at most width display columns, counting CJK and full-width characters as two.
	 * For "ab中" and width 3 the ideograph takes w to 4, so i steps back to 2 and "ab" is returned;
	 * with width 4, w reaches 4 exactly and the whole string comes back. Empty src or width 0 or
	 * less gives "".
	 */
	public static String truncateToWidth(String src, int width) {
		if (src.length() > 0 && width > 0) {
			int length = src.length();
			int w = 0;
			int i = 0;
			for (char ch : src.toCharArray()) {
				Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
				// CJK characters and full-width punctuation count as two columns
				if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
						|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
						|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
						|| block == Character.UnicodeBlock.GENERAL_PUNCTUATION
						|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
						|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
					w += 2;
				} else {
					w += 1;
				}
				++i;
				if (w == width) {
					break;
				}
				// A two-column character that overshoots width is dropped rather than split.
				if (w > width) {
					--i;
					break;
				}
			}

			if (i < length) {
				return src.substring(0, i);
			}
			return src;
		}

		return "";
	}

	/**
	 * Writes each byte as two lowercase hex digits, adding 256 to negative values to read them
	 * unsigned: {0x0A, (byte)0xFF} gives "0aff".
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer(bytes.length);
    	int digital;
        for (int i = 0; i < bytes.length; i++)
        {
        	digital = bytes[i];
        	if (digital < 0) digital+=256;
        	String dig = Integer.toHexString(digital);
        	if (dig.length()==1)
        		md5str = md5str.append("0").append(dig);
        	else
        		md5str = md5str.append(dig);
        		 
        }
        return String.valueOf(md5str);
	}
	
	/**
	 * Lists entries directly inside path, not recursively. With file true only regular files are
	 * kept; a non-empty filter keeps paths containing it. Non-file entries get a trailing "/",
	 * which getWlanMacFromSysfs relies on when it appends "address". A missing or non-directory
	 * path gives an empty list.
	 */
	private static ArrayList listPaths(String path, String filter, boolean file) {
		ArrayList list = new ArrayList();
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (!file || files[i].isFile()) {
						if (filter != null && filter.length() > 0) {
							if (files[i].getPath().contains(filter))
								list.add(files[i].getPath()
										+ (files[i].isFile() ? "" : "/"));
						} else
							list.add(files[i].getPath()
									+ (files[i].isFile() ? "" : "/"));
					}
				}
			}
		}
		return list;
	}
	
	public static void hideKeyboard(Activity activity) {
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when a view has focus, since that view's window token names
		// the window to hide it from.
		if (manager != null && manager.isActive() && activity.getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public static void hideKeyboard(Dialog dialog) {
		InputMethodManager manager = (InputMethodManager)dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null && manager.isActive() && dialog.getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public static void hideKeyboard(DialogFragment fragment) {
		// Does nothing when the fragment has no dialog.
		Dialog dialog = fragment.getDialog();
		if (dialog != null)
			hideKeyboard(dialog);
	}
	
	public static void showKeyboard(Context context, View textview) {
		// Focus is requested first so the view is the one the input method shows the keyboard for.
		textview.requestFocus();
		InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.showSoftInput(textview, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	
	/**
	 * Encodes as UTF-8 and overwrites fileName; returns false if the write fails.
	 */
	public static boolean writeStringToFile(String fileName,
			String fileContent) {
		boolean result = false;
		try {
			byte bytes[] = fileContent.getBytes("UTF-8");
			result = writeBytesToFile(fileName, bytes);
		} catch (UnsupportedEncodingException e) {

		}
		return result;
	}

	/**
	 * Returns false for null bytes or any open or write failure; an existing file is overwritten.
	 */
	private static boolean writeBytesToFile(String fileName, byte[] bytes) {
		boolean result = false;
		if (null != bytes) {
			FileOutputStream fos = null;
			try {
				result = true;
				File file = new File(fileName);
				fos = new FileOutputStream(file);
				fos.write(bytes);
				fos.close();
			} catch (FileNotFoundException exception) {
				result = false;
			} catch (IOException e) {
				result = false;
			}
		}
		return result;
	}
	
	
	/**
	 * Reads each pair of hex digits as one byte, so "0aff" gives {10, -1}; an odd trailing digit
	 * is ignored and a non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String hex) {
		int length = hex.length() / 2;
		byte[] data = new byte[length];

		for (int i = 0; i < data.length; ++i) {
			String dude = hex.substring(i * 2, i * 2 + 2);
			int val = Integer.valueOf(dude, 16);
			data[i] = (byte) val;
		}

		return data;
	}
	
	/**
	 * Get the apk files path.
	 * @return the files path with "/" appended at the end
	 */
	public static String apkFilesDir() {
		File file = AppContext.getContext().getFilesDir();

		return (file != null) ?
				appendSlash(file.getPath())
				: "";
	}

	
	/**
	 * Get the apk package name.
	 * @return the package name
	 */
	public static String apkPackageName() {
		return AppContext.getContext().getPackageName();
	}
	
	
	/**
	 * Get the apk current version code value.
	 * @return the version code value
	 */
	public static int apkVersionCode() {
		// Stays 0 when no PackageManager is available and becomes -1 when the app's own package is
		// not found.
		int code = 0;

		try {
			PackageManager manager = AppContext.getContext().getPackageManager();
			if (manager != null) {
				PackageInfo info = manager.getPackageInfo(
						AppContext.getContext().getPackageName(), 0);
				code = info.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			code = -1;
		}

		return code;
	}
	
	/**
	 * Get the apk current version name.
	 * @return the version name
	 */
	public static String apkVersionName() {
		String name = "";

		try {
			PackageManager manager = AppContext.getContext().getPackageManager();
			if (manager != null) {
				PackageInfo info = manager.getPackageInfo(
						AppContext.getContext().getPackageName(), 0);
				name = info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {

		}

		return name;
	}
	
	/**
	 * Get the utf-8 string length in GBK.
	 * @return the string length in GBK
	 */
	public static int gbkByteLength(String text) {
		int length = 0;

		try {
			// GBK takes two bytes per Chinese character and one per ASCII character, so "中a" gives
			// 3; without GBK the platform default charset is counted.
			byte[] bytes = text.getBytes("GBK");
			length = bytes.length;
		} catch (UnsupportedEncodingException e) {
			length = text.getBytes().length;
		}

		return length;
	}
	
	/**
	 * Get the external storage directory path.
	 * @return the directory path with "/" appended at the end
	 */
	public static String externalStorageDir()  {
		return Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * Copies sourceDir's tree into dstDir in two passes: a breadth-first walk creates each
	 * destination subdirectory and queues files with their relative prefix, then every queued file
	 * is copied. Both roots are joined to relative names directly, so they must end in "/". dstDir
	 * itself is made with mkdir, so its parent must exist. A failed directory or file sets false,
	 * but the rest still run.
	 */
	public static boolean copyDirectory(String sourceDir, String dstDir) {
		File sourceFolder = new File(sourceDir);
		if (!sourceFolder.exists() || !sourceFolder.isDirectory()) {
			return false;
		}

		File dstFolder = new File(dstDir);
		if (dstFolder.exists() || dstFolder.mkdir()) {
			Queue<NamedFile> directories = new LinkedList<NamedFile>();
			Queue<NamedFile> files = new LinkedList<NamedFile>();
			directories.add(new NamedFile("", sourceFolder));

			boolean result = true;
			while (!directories.isEmpty()) {
				// Breadth-first order creates each parent before its children, which
				// ensureDirectory's single-level mkdir needs.
				NamedFile namedDir = directories.poll();
				if (namedDir.name.length() > 0) {
					File directory = ensureDirectory(dstDir + namedDir.name);
					if (directory == null) {
						result = false;
					}
				}

				File file = namedDir.file;
				File[] child = file.listFiles();
				for (int i = 0; (child != null && i < child.length); ++i) {
					if (child[i].isDirectory()) {
						// Relative names grow as "a/", then "a/b/", so they append to either root.
						directories.add(new NamedFile(namedDir.name
								+ child[i].getName() + "/", child[i]));
					} else {
						NamedFile namedFile = new NamedFile(namedDir.name,
								child[i]);
						files.add(namedFile);
					}
				}
			}

			while (!files.isEmpty()) {
				NamedFile namedFile = files.poll();

				if (!copyFile(sourceDir + namedFile.name
						+ namedFile.file.getName(), dstDir + namedFile.name
						+ namedFile.file.getName()))
					result = false;
			}

			return result;
		}

		return false;
	}
	
	/**
	 * Returns the text before the last "/", or null when there is none, it is at index 0, or it
	 * ends the path: "/a/b" gives "/a", while "/a" and "a/" give null.
	 */
	public static String parentPath(String path) {
		int last = path.lastIndexOf("/");
		if (last > 0 && last < path.length() - 1)
			return path.substring(0, last);
		return null;
	}
	
	public static boolean isNetworkAvailable() {
        final ConnectivityManager conMan = (ConnectivityManager)AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // isAvailable only says connectivity is possible; networkWifiConnected uses isConnected
        // instead.
        final NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            return true;
        }
        return false;
    }
	
	/**
	 * Copies in 2048-byte blocks; on IOException the partial destination is deleted and false
	 * returned, as it is for a missing source.
	 */
	private static boolean copyFile(String sourceFile, String dstFile) {
		File source = new File(sourceFile);
		if (source.exists()) {
			try {
				InputStream in = new FileInputStream(sourceFile);
				FileOutputStream out = new FileOutputStream(dstFile);

				byte[] buf = new byte[2048];
				int len;
				while ((len = in.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}

				in.close();
				out.close();

				return true;
			} catch (IOException e) {
				// delete the dest file if thrown out an exception
				File file = new File(dstFile);
				if (file.exists())
					file.delete();
			}
		}

		return false;
	}
	
	/**
	 * Returns a lowercase "xx:xx:xx:xx:xx:xx", or "" without a WifiManager or a ready address. With
	 * timeout 0, one pass is made, as in getMacAddressByInterface.
	 */
	public static String getWifiMacAddress() {
		WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			long start_time = SystemClock.uptimeMillis();
			long timeout = 0;
			while (timeout <= 0 || (SystemClock.uptimeMillis() - start_time) <= timeout) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 
				if (wifiInfo != null) {
					String wifiMac = wifiInfo.getMacAddress();

					boolean isMacReady = false;
					// An address is ready once one of its first 17 characters is neither '0' nor
					// ':', so "00:00:00:00:00:00" counts as not ready.
					for (int i = 0; i < wifiMac.length() && i < 17; ++i) {
						char ch = wifiMac.charAt(i);
						if (ch != '0' && ch != ':') {
							isMacReady = true;
							break;
						}
					}
					if (isMacReady) {
						wifiMac = wifiMac.substring(0, 17); 
						return wifiMac.toLowerCase();
					}
					else {
						try {
							Thread.sleep(60L);
						} catch (InterruptedException e) { }
					}
				}
				// With the zero timeout this ends the loop after one pass, following the 60 ms
				// wait if the address was not ready.
				if (timeout <= 0) {
					break;
				}
			}
		}
		return "";
	}
	
	/**
	 * Returns the part after the last "/", null if the path ends in "/", or the whole path when it
	 * has no "/": "/a/b.txt" gives "b.txt".
	 */
	public static String fileName(String path) {
		int last = path.lastIndexOf("/");
		if (last != -1 && last < path.length() - 1)
			return path.substring(last + 1);
		if (last != -1)
			return null;
		return path;
	}
	
	/**
	 * Reads the address file of each /sys/class/net entry whose path contains "wlan" and returns
	 * the first ready address, cut to 17 characters and lowercased, or "" if none is ready.
	 * Readiness is tested as in getWifiMacAddress, and the zero timeout means one pass.
	 */
	public static String getWlanMacFromSysfs(){
		String wlanMac = "";
		try {
			long start_time = SystemClock.uptimeMillis();
			long timeout = 0;
			while (timeout <= 0 || (SystemClock.uptimeMillis() - start_time) <= timeout) {
				wlanMac = "";
				ArrayList list = listPaths("/sys/class/net/", "wlan", false);
				for (Iterator i = list.iterator(); i.hasNext();) {
					String ifstr = (String) i.next();
					wlanMac = readFileAsString(ifstr + "address");
					if(wlanMac != null && wlanMac.length() > 0){
						boolean isMacReady = false;
						for (int k = 0; k < wlanMac.length() && k < 17; ++k) {
							char ch = wlanMac.charAt(k);
							if(ch!='0' && ch!=':'){
								isMacReady = true;
								break;
							}
						}
						if(isMacReady){
							wlanMac =  wlanMac.substring(0, 17);
							return wlanMac.toLowerCase();
						}
					}
				}
				wlanMac = "";
				if(timeout > 0){
					Thread.sleep(60L);
				}
				else{
					break;
				}
			}
		} catch (InterruptedException e) {
		}
		return wlanMac;
	}
	
	/**
	 * Returns what follows the last ".", null if the path ends in ".", or the whole path when it
	 * has no dot: "a.tar.gz" gives "gz".
	 */
	public static String fileExtension(String path) {
		int last = path.lastIndexOf(".");
		if (last >= 0 && last < path.length() - 1)
			return path.substring(last + 1);
		if (last >= 0)
			return null;
		return path;
	}
	
	public static File createFile(String path) throws IOException {
		File file = new File(path);
		// An existing file is returned as it is, since createNewFile then only returns false; an
		// IOException from it propagates.
		file.createNewFile();
		return file;
	}
	
	public static String getWlanMacAddress(){
		// Matches any interface whose name contains "wlan", such as "wlan0".
		String ifName = "wlan";
		return getMacAddressByInterface(ifName);
	}
	
	
	/**
	 * Returns the name between the last "/" and a later ".": "/a/b.txt" gives "b". Without a "/"
	 * before the dot, as in "b.txt", it returns null.
	 */
	public static String fileBaseName(String path) {
		int last = path.lastIndexOf("/");
		int ext = path.lastIndexOf(".");
		if (last != -1 && ext != -1 && ext > last)
			return path.substring(last + 1, ext);
		return null;
	}
	
	public static String cacheDirPath() {
		File file = AppContext.getContext().getCacheDir();

		return (file != null) ?
				appendSlash(file.getPath())
				: "";
	}
	
	public static boolean isFilePath(String path) {
		File info = new File(path);
		return info.exists() && info.isFile();
	}
	
	public static boolean deleteFile(String path) {
		File file = new File(path);
		// Only regular files are deleted; directories give false.
		return file.isFile() ? file.delete() : false;
	}
	
	/**
	 * Returns "" when the file cannot be read, the same as for an empty file.
	 */
	public static String readFileAsString(String path) {
		byte[] bytes = readFileBytes(path);
		String string = "";

		if (bytes != null)
			string = EncodingUtils.getString(bytes, "UTF-8");

		return string;
	}
	
	
	/**
	 * Creates only the last path level; returns null when the path exists but is not a directory,
	 * or when mkdir fails.
	 */
	public static File ensureDirectory(String directory){
		File dir = new File(directory);
		if (dir.exists()) {
			if (!dir.isDirectory())
				dir = null;
		} else {
			if (!dir.mkdir())
				dir = null;
		}

		return dir;
	}
	
	public static boolean isDirectoryPath(String path) {
		File dir = new File(path);
		return dir.exists() && dir.isDirectory();
	}
	
	/**
	 * Deletes the tree in two phases: a breadth-first walk deletes files at once and records
	 * directories in the order found, then the directories are deleted from the last found back to
	 * the root, so each child goes before its parent. The result is false if any delete fails.
	 */
	public static boolean deleteDirectory(String directory) {
		File file = new File(directory);
		if (!file.exists() || !file.isDirectory()) {
			return false;
		}

		Deque<File> fileq = new ArrayDeque<File>();
		Queue<File> freeq = new LinkedList<File>();
		freeq.add(file);

		boolean result = true;
		while (!freeq.isEmpty()) {
			file = freeq.poll();
			if (file.isFile()) {
				if (!file.delete())
					result = false;
			} else if (file.isDirectory()) {
				fileq.add(file);

				File[] child = file.listFiles();
				for (int i = 0; (child != null && i < child.length); ++i) {
					freeq.add(child[i]);
				}
			}
		}

		while (!fileq.isEmpty()) {
			// pollLast reverses discovery order: with root and root/a recorded, root/a is deleted
			// first.
			file = fileq.pollLast();
			if (!file.delete())
				result = false;
		}

		return result;
	}
	
	/**
	 * Deletes only the regular files directly inside directory; subdirectories and their contents
	 * stay.
	 */
	public static boolean clearDirectory(String directory){
		File file = new File(directory);
		if (!file.exists() || !file.isDirectory()) {
			return false;
		}
		boolean result = true;
		File[] child = file.listFiles();
		if(child != null){
			for(File f:child){
				if(f.isFile()){
					if(!f.delete()){
						result = false;
					}
				}
			}
		}
		return result;
	}
	
	public static boolean networkWiFiEnable(boolean on) {
		WifiManager wifiManager = (WifiManager)AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			return wifiManager.setWifiEnabled(on);
		}
		return false;
	}
	
	public static boolean networkWifiConnected() {
		final ConnectivityManager conMan = (ConnectivityManager)AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Asks for the Wi-Fi network itself rather than the active one, so Wi-Fi counts even when
		// another network is active.
		final NetworkInfo activeNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Lists regular files directly inside path, without filtering.
	 */
	public static ArrayList listFilePaths(String path) {
		return listPaths(path, null, true);
	}
	
	/**
	 * Reads the whole file into memory in 1024-byte steps; returns null if it cannot be opened or
	 * read.
	 */
	private static byte[] readFileBytes(String path) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			InputStream is = new FileInputStream(path);
			byte[] buffer = new byte[1024];

			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}

			is.close();
			byte[] bytes = bos.toByteArray();
			bos.close();

			return bytes;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		return null;
	}
	
	private static String appendSlash(String path) {
		String result = path;

		int length = path.length();
		if (length > 0) {
			int slash = (path.lastIndexOf(0) != '/') ?
					1 : 0;

			String newPath = null;
			if (slash == 1)
				newPath = new StringBuilder(path).append('/').toString();
			else
				newPath = path;

			return newPath;
		}

		return result;
	}
	
	/**
	 * Uses the first interface with a hardware address whose name contains targetInterface, for
	 * example "wlan0" for "wlan". With timeout 0, one pass is made, and "" is returned if nothing
	 * matches or on error.
	 */
	private static String getMacAddressByInterface(String targetInterface) {
		try {
			long start_time = SystemClock.uptimeMillis();
			long timeout = 0;
			
			while (timeout <= 0 || (SystemClock.uptimeMillis() - start_time) <= timeout) {
				Enumeration enIntfs = NetworkInterface.getNetworkInterfaces();
					
				while(enIntfs.hasMoreElements()) {
					NetworkInterface thisIntf = (NetworkInterface) enIntfs.nextElement();
					String intfName = thisIntf.getName();
					if (intfName != null && intfName.contains(targetInterface)) {
						byte[] mac = thisIntf.getHardwareAddress();

						// Interfaces without a hardware address are skipped and the search goes
						// on.
						if (mac == null) {
							continue;
						}
						StringBuilder sb = new StringBuilder(mac.length);
						String digital = null;
						for(byte b: mac) {
							if (sb.length() > 0)
								sb.append(":");
							// b & 0xFF turns the signed byte into 0..255, so -1 prints as "ff";
							// single digits get a leading zero, and bytes are joined with ":".
							digital = Integer.toHexString(b & 0xFF);
							if(digital.length()==1)
								sb = sb.append("0").append(digital);
							else
								sb = sb.append(digital);
						}
						return String.valueOf(sb).toLowerCase();
					}
				}
				
				// The zero timeout ends the loop after one scan of the interfaces.
				if(timeout > 0){
					Thread.sleep(60L);
				}
				else{
					break;
				}
				
			}			
		}
		catch (SocketException e) {
		}
		catch (InterruptedException e) {
		}
		return "";
	}
}
