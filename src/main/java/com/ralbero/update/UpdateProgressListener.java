/*
 * Callbacks for download and extraction progress, errors and payload results; DownloadWorker uses
 * the result of hasEnoughSpace as its cancel flag.
 */
package com.ralbero.update;

public interface UpdateProgressListener {
     boolean hasEnoughSpace(int size, String directory);

     void onMessage(String string);

     void onTaskProgress(String tag, int position, int total);

     void onAllDownloaded();

     void onProgress(int current, int total);

     void onError();

     boolean canResume();

     void onDecrypted();

     void onPayloadError();
}
