/*
 * Posts every .trace file in the log folder to a log server, then deletes it. CrashHandler runs
 * this after writing a report, so traces left from earlier runs are sent too.
 */
package com.ralbero.xjourney.startup;

import com.ralbero.net.http.RetryHttpClient;
import com.ralbero.platform.DefaultPlatform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class UploadLogTask implements Runnable {

    final CrashHandler handler;

    UploadLogTask(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            String logDir = DefaultPlatform.getDefault().getFileSystem().getDataDir() + "/log/";
            File dir = new File(logDir);
            File[] files = dir.listFiles(new TraceFileFilter(handler));
            // listFiles returns null when the folder doesn't exist, as when no report could be
            // written.
            if (files == null) {
                return;
            }
            RetryHttpClient httpClient = new RetryHttpClient();
            for (int i = 0; i < files.length; i++) {
                byte[] buffer = new byte[(int) files[i].length()];
                FileInputStream in = new FileInputStream(files[i]);
                in.read(buffer);
                in.close();
                try {
                    // The target comes from the log.upload.url system property, with a built-in
                    // default.
                    httpClient.postWithRetry(System.getProperty("log.upload.url", "http://203.0.113.10:8080/clientlog/acceptData"), buffer, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Post failures are caught above, so each file is deleted whether or not the
                // upload worked.
                files[i].delete();
            }
        } catch (IOException ex) {
            // A read error ends the loop, leaving that file and later ones for the next run.
            ex.printStackTrace();
        }
    }
}
