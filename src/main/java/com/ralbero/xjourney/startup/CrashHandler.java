/*
 * Records and reports crashes for the whole process. init saves the current default
 * uncaught-exception handler and installs this singleton in its place. On a crash,
 * uncaughtException writes a .trace file to the log folder under the platform data dir, holding
 * the time, app and OS versions, device details and stack trace. It then runs UploadLogTask on a
 * new thread, waits up to 5 s for it, and hands the exception to the saved handler or kills the
 * process.
 */
package com.ralbero.xjourney.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.ralbero.platform.DefaultPlatform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context appContext;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        // The previous handler must be read before the set below, or the chain would lose it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context lives as long as the process, so the singleton doesn't hold on
        // to the caller's context.
        appContext = context.getApplicationContext();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            String logDir = DefaultPlatform.getDefault().getFileSystem().getDataDir() + "/log/";
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            long timestamp = System.currentTimeMillis();
            String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
            // The millisecond timestamp keeps names distinct, as crash_<millis>.trace, and
            // UploadLogTask only picks up files ending in .trace.
            File file = new File(logDir + "crash_" + timestamp + ".trace");
            if (!file.exists()) {
                file.createNewFile();
            }
            try {
            	PrintWriter pw = new PrintWriter(new BufferedWriter(
            			new FileWriter(file)));
                pw.println(timeStr);
                // A failure here or in any later write, such as a missing package entry, lands in
                // the inner catch, and the rest of the report is skipped.
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
                pw.print("App Version: ");
                pw.print(packageInfo.versionName);
                pw.print('_');
                pw.println(packageInfo.versionCode);
                // Android version
                pw.print("OS Version: ");
                pw.print(Build.VERSION.RELEASE);
                pw.print("_");
                pw.println(Build.VERSION.SDK_INT);
                // Vendor
                pw.print("Vendor: ");
                pw.println(Build.MANUFACTURER);
                // Model
                pw.print("Model: ");
                pw.println(Build.MODEL);
                // CPU ABI
                pw.print("CPU ABI: ");
                pw.println(Build.CPU_ABI);
                pw.println();
                ex.printStackTrace(pw);
                pw.close();
            } catch (Exception e) {
                Log.e("CrashHandler", "dump crash info failed");
            }
        } catch (IOException e) {
            // Only createNewFile throws IOException at this level; the upload and handoff below
            // still run after it.
            e.printStackTrace();
        }
        // 在后台线程中上传日志文件
        Thread uploadThread = new Thread(new UploadLogTask(this));
        uploadThread.start();
        try {
            // Waits for the upload, at most the upload's 5 s connect timeout, so a stalled log
            // server can't hold the dying process.
            uploadThread.join(5000L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the crash is still passed on below.
            Thread.currentThread().interrupt();
        }
        ex.printStackTrace();
        // With a saved handler the platform's default crash handling follows; otherwise the
        // process ends here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
