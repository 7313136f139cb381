/*
 * Runnable that waits two seconds and then calls UpdateManager.startUpdate with the stored key and
 * callback on the thread running it.
 */
package com.ralbero.update;

final class DelayedStart implements Runnable {
     final UpdateManager manager;

     private final String path;

     private final UpdateCallback callback;

     private final int delayMillis;

     DelayedStart(UpdateManager manager, String path, UpdateCallback callback) {
          this.manager = manager;
          this.delayMillis = 2000;
          this.path = path;
          this.callback = callback;
     }

     @Override
     public final void run() {
          try {
               Thread.sleep(this.delayMillis);
          }
          catch (InterruptedException ex) {
               // If the sleep is interrupted the trace is printed and the update starts early.
               ex.printStackTrace();
          }
          this.manager.startUpdate(this.path, this.callback);
     }
}
