/*
 * Singleton entry point that starts an update and controls pausing and cancelling. startUpdate
 * prepares the download directory, unpacks the bundled archive and sends the payload request,
 * creating a fresh DownloadWorker each time. setPaused and runDownload later drive that worker's
 * downloadAll on a new thread. getTasks, setPaused and runDownload use the worker that startUpdate
 * creates.
 */
package com.ralbero.update;

import com.ralbero.platform.DefaultPlatform;

import java.io.File;
import java.util.Vector;

/**
 * 资源包更新管理器
 */
public final class UpdateManager {
     private DownloadWorker worker;
     private UpdateProgressListener listener;
     private boolean paused = false;
     private static UpdateManager instance = new UpdateManager();

     public static UpdateManager getInstance() {
          return instance;
     }

     /**
      * 设置下载进度监听器
      * @param listener 下载进度监听器
      */
     public final void setListener(UpdateProgressListener listener) {
          this.listener = listener;
     }

     /**
      * 立即开始更新资源包
      * @param resourceKey 升级用的服务器密钥
      * @param callback 资源包处理回调器
      */
     public final void startUpdate(String resourceKey, UpdateCallback callback) {
          File realDownloadDir = new File(callback.getDownloadDir());
          if (!realDownloadDir.exists()) {
               realDownloadDir.mkdirs();
          }

          // Any game.apk left in the download directory is removed before each update.
          File oldFile = new File(callback.getDownloadDir(), "game.apk");
          if (oldFile.exists()) {
               oldFile.delete();
          }

          ResourceExtractor extractor = new ResourceExtractor(callback);
          extractor.extract();

          PayloadWriter writer = new PayloadWriter(listener);
          writer.setKey(resourceKey);

          // Each call replaces the worker, so tasks from an earlier worker are no longer reachable
          // through getTasks.
          worker = new DownloadWorker(listener);
          writer.writePayload(worker, callback.getPayload(), callback);
     }

     /**
      * 设置取消下载
      * @param flag 是否取消下载
      */
     public final void setCancelled(boolean flag) {
         if(worker != null)
         {
              worker.setCancelled(flag);
         }
     }

     public final Vector getTasks() {
          return worker.getTasks();
     }

     /**
      * 延时后立即开始更新资源包
      * @param resourceKey 升级用的服务器密钥
      * @param callback 资源包处理回调器
      */
     public final void startUpdateDelayed(String resourceKey, UpdateCallback callback) {
          new Thread(new DelayedStart(this, resourceKey, callback)).start();
     }

     public final void setPaused(boolean flag) {
          paused = flag;
          // Pausing cancels the worker when the platform's network state is anything but 2;
          // otherwise, including unpausing, a worker that is cancelled gets a new download thread.
          if ((flag) &&
               (DefaultPlatform.getDefault().getStorage().getNetworkState() != 2)) {
               setCancelled(true);
          }
          else if (worker.isCancelled()) {
               startDownloadThread();
          }
     }

     /**
      * 执行下载
      */
     public final void runDownload() {
          // Downloads when not paused, or when paused and the listener's canResume returns true.
          if ((!paused) || (listener.canResume())) {
               worker.downloadAll();
          }
     }

     /**
      * 开始下载线程
      */
     public final void startDownloadThread() {
          new Thread(new UpdateCheckRunnable(this)).start();
     }
}
