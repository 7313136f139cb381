/*
 * Runnable that calls UpdateManager.runDownload, letting startDownloadThread download on a new
 * thread.
 */
package com.ralbero.update;

final class UpdateCheckRunnable implements Runnable {
     final UpdateManager manager;

     UpdateCheckRunnable(UpdateManager manager) {
          this.manager = manager;
     }

     @Override
     public final void run() {
          this.manager.runDownload();
     }
}
