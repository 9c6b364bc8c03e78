/*
 * Supplies app-specific behavior to a base crash handler: the activity to restart, a restart
 * toast, and how the crash report text is saved. Reports are handled only while the crash-report
 * config flag is on. Otherwise handleException returns false without calling the base handler.
 */
package com.velrelix.emenu;

import android.os.Environment;
import android.widget.Toast;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.BaseCrashHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashLogReporter extends BaseCrashHandler {

    @Override
    protected Class getRestartActivity() {
        return Activity_BuffetEnter.class;
    }

    @Override
    protected void showRestartToast() {
        Toast.makeText(AppContext.getContext(),
                "应用出现异常,即将重新启动.",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void saveCrashInfo(StringBuffer sb) {
        // The file name is "crash-", then the local time formatted to the second, "-", the epoch
        // milliseconds and ".log". Two crashes within the same second therefore still get
        // different names when their milliseconds differ.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        try {
            long timestamp = System.currentTimeMillis();
            StringBuilder sb1 = new StringBuilder();
            sb1.append("crash");
            sb1.append("-");
            sb1.append(format.format(new Date()));
            sb1.append("-");
            sb1.append(timestamp);
            sb1.append(".log");
            String time = sb1.toString();
            // Writes only when external storage is mounted, so otherwise the report is dropped.
            // Any exception while writing is caught here, so none leaves this method.
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                String path = EmenuConfig.crashDir;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The directory and the name are joined directly, so crashDir must end with a path
                // separator.
                FileOutputStream fos = new FileOutputStream(path + time);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean handleException(Throwable e) {
        if (!EmenuConfig.crashReport) {
            return false;
        }
        return super.handleException(e);
    }

}
