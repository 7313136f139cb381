/*
 * Hooks the update code uses to get directories, the bundled archive and the request payload, and
 * to report status, version and received data.
 */
package com.ralbero.update;

import java.io.InputStream;

public interface UpdateCallback {
     InputStream openArchive();

     void onChunk(DownloadWorker worker, byte[] data);

     void onStatus(String status);

     boolean needsUpdate(UpdateTask task);

     String getResourceDir();

     void setVersion(String version);

     byte[] getPayload();

     String getDownloadDir();

     String getInstallDir();
}
