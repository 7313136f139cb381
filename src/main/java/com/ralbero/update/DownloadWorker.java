/*
 * Downloads each queued UpdateTask into one local directory, resuming partial files with HTTP
 * range requests, and runs each task once its file is complete. downloadAll drives everything: it
 * clears stale APK files, then for each task compares a stored checksum file with the task's
 * checksum to decide whether to reuse, resume or restart, streams the body through copyStream, and
 * calls executeTask. The shared cancelled flag is checked between tasks and between reads, and is
 * also set from the listener's hasEnoughSpace result. setDirectory and setCallback must be called
 * before downloadAll.
 */
package com.ralbero.update;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * 资源包执行者
 */
public final class DownloadWorker {
     /**
      * Set through setCancelled and by downloadAll itself; while true, downloadAll stops before
      * the next task and copyStream after its current read.
      */
     private boolean cancelled;
     private UpdateCallback callback;
     private UpdateProgressListener listener;
     /**
      * Reused staging buffer for copyStream; bytes reach the file only when it fills or the stream
      * ends.
      */
     private byte[] buffer = new byte[20480];
     private Vector tasks;
     private String directory;

     /**
      * 创建实例
      * @param progressListener 下载进度监听器
      */
     public DownloadWorker(UpdateProgressListener progressListener) {
          listener = progressListener;
          tasks = new Vector();
     }

     /**
      * 读取文件内容，逐个字节读入字节数组，然后按UTF-8生成一个字符串返回。
      * @param file 要读取的文件
      * @return 读取的文件文本，文件不存在时为null，读取失败时为空字符串
      */
     private static String readText(File file) {
          String str = null;
          // A missing file yields null, which downloadAll treats as no checksum recorded; a read
          // error yields an empty string.
          if (file.exists()) {
               FileInputStream fis = null;
               try {
                    fis = new FileInputStream(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while (true) {
                         int ch = fis.read();
                         if (ch == -1) {
                              break;
                         }
                         baos.write(ch);
                    }
                    str = new String(baos.toByteArray(), "UTF-8");
                    return str;
               }
               catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
               }
               finally {
                    if (fis != null) {
                         try {
                              fis.close();
                         }
                         catch (Exception ex) {
                              ex.printStackTrace();
                         }
                    }
               }
          }
          return str;
     }

     /**
      * 目的：拷贝流<br>
      * 每次最多读取20480个字节到字节数组里，缓冲区满时写入到file里面。
      * 然后task的下载字节就被设置为已写入和已缓冲的长度。
      * @param task 当前的下载任务
      * @param file 本地文件
      * @param input 网络下载流
      * @param total 实际传输大小，用于回调显示进度
      * @return 是否完成复制的标志，如果是真的那么就表示完成。
      */
     private boolean copyStream(UpdateTask task,
               RandomAccessFile file,
               InputStream input,
               int total)
          throws IOException {
          boolean copied = false;
          int bufIdx = 0;
          while (true) {
               // The read asks only for the space left in the buffer, so bufIdx lands exactly on
               // buffer.length before a flush. Example: after 15000 bytes the next request is for
               // 5480, which fills the 20480-byte buffer; it is written and bufIdx resets to 0.
               int readed = input.read(buffer, bufIdx, buffer.length - bufIdx);
               // At end of stream the partial buffer is written and progress reported from the
               // final file length; only this path returns true.
               if (readed == -1) {
                    file.write(buffer, 0, bufIdx);
                    task.downloadedBytes = (int) file.length();
                    listener.onTaskProgress(task.tag, (int) file.length(), total);
                    copied = true;
                    break;
               }
               else if (cancelled) {
                    break;
               }
               bufIdx += readed;
               if (bufIdx == buffer.length) {
                    file.write(buffer);
                    bufIdx = 0;
               }
               // Progress counts bytes on disk plus bytes still buffered, so it advances on every
               // read even between flushes.
               task.downloadedBytes = ((int) file.length() + bufIdx);
               listener.onTaskProgress(task.tag,
                    ((int) file.length() + bufIdx), total);
          }
          return copied;
     }

     /**
      * 每次执行一个任务的时候，它先判断是否下载好了。如果是，那么就去执行这个任务。
      * @param task 需要执行的任务。
      */
     private void executeTask(UpdateTask task) throws IOException {
          // A task runs only after its file is fully downloaded and while the worker is not
          // cancelled; runTask then marks it completed.
          if (!cancelled && task.done) {
              task.runTask(callback.getInstallDir(), callback);
          }
     }

     public final Vector getTasks() {
          return tasks;
     }

     public final void setCallback(UpdateCallback callback) {
          this.callback = callback;
     }

     /**
      * 添加一个下载任务
      * @param task 要添加的任务
      */
     public final void addTask(UpdateTask task) {
          tasks.add(task);
     }

     /**
      * 设置本地保存下载文件的目录，目录不存在时创建。
      * @param directory 目录路径
      */
     public final void setDirectory(String directory) {
          this.directory = directory;
          File dirFile = new File(directory);
          if (!dirFile.exists()) {
               dirFile.mkdirs();
          }
     }

     /**
      * 设置取消下载
      */
     public final void setCancelled(boolean flag) {
          cancelled = flag;
     }

     /**
      * Forwards data to the callback's onChunk along with this worker; the callback must already
      * be set through setCallback.
      */
     protected final void dispatchData(byte[] data) {
          callback.onChunk(this, data);
     }

     public final boolean isCancelled() {
          return cancelled;
     }

     /**
      * 下载所有任务的资源包。
      * 依次遍历所有的任务，对每个任务：<br>
      * 读取本地校验文件，如果已下载的文件与校验码一致，那么直接标记为下载完成<br>
      * 否则通过RANGE请求从断点处继续下载，校验码不一致时从头下载<br>
      * 下载完成后执行这个任务，所有任务完成后通知监听器。<br>
      */
     public final void downloadAll() {
          try {
               // A ".apk.tmp" task means a partial APK may be resumed, so existing APK files are
               // left in place.
               boolean hasApkPart = false;
               for (int idx = 0; idx < tasks.size(); idx++) {
                    UpdateTask task = (UpdateTask) tasks.get(idx);
                    if (task.fileName.endsWith(".apk.tmp")) {
                         hasApkPart = true;
                         break;
                    }
               }

               // 没有未完成的apk下载任务时，删除目录中的apk文件
               if (!hasApkPart) {
                    File dir = new File(directory);
                    // Only an existing directory is scanned; every .apk and .apk.tmp file in it is
                    // deleted.
                    if (dir.exists() && !dir.isFile()) {
                         File[] apkFiles = dir.listFiles(new ApkFileFilter(this));
                         if (apkFiles != null) {
                              for (File file : apkFiles) {
                                   file.delete();
                              }
                         }
                    }
               }

               // 遍历任务列表
               for (int i = 0; i < tasks.size(); i++) {
                    if (cancelled) {
                         return;
                    }

                    UpdateTask task = (UpdateTask) tasks.get(i);
                    // The task reports progress during execution through this listener.
                    task.progressListener = listener;
                    // 如果任务完成了那么就不再继续下载了。
                    if (!task.completed && callback.needsUpdate(task)) {
                         if ((!task.completed) && (!task.done)) {
                              task.directory = directory;
                              // 检验文件内容是否正确
                              File checksumFile = new File(directory + "/" + task.checksumFileName);
                              String fileText = readText(checksumFile);

                              // The finished name drops ".tmp". If that file already exists and
                              // the stored checksum matches, the download is reused as it is;
                              // otherwise the stale file and its checksum record are deleted.
                              File oldFile = new File(directory + "/" + task.fileName.replace(".tmp", ""));
                              if (oldFile.exists()) {
                                   if ((fileText != null) && (fileText.equals(task.checksum))) {
                                        task.fileName = task.fileName.replace(".tmp", "");
                                        task.done = true;

                                        // The listener's answer becomes the cancel flag, so a true
                                        // result stops the reused file from being executed.
                                        cancelled = listener.hasEnoughSpace((int) oldFile.length(), directory);
                                   }
                                   else {
                                        oldFile.delete();
                                        if (checksumFile.exists()) {
                                             checksumFile.delete();
                                        }
                                   }
                              }

                              if (!task.done) {
                                   File file = new File(directory + "/" + task.fileName);
                                   // The resume offset is the partial file's current length, kept
                                   // only when the stored checksum matches; a changed or missing
                                   // checksum recreates the file empty and starts at 0.
                                   int startPos = (int) file.length();
                                   if ((fileText != null) && (fileText.equals(task.checksum))) {
                                        // 如果相等说明校验文件的内容，并没有发生变化。
                                   }
                                   else {
                                        if (file.exists()) {
                                             file.delete();
                                        }
                                        file.createNewFile();
                                        startPos = 0;
                                   }

                                   RandomAccessFile raf = new RandomAccessFile(file, "rw");

                                   raf.seek(startPos);
                                   // The RANGE header requests everything from startPos on, e.g.
                                   // "bytes=1000-" when 1000 bytes are on disk.
                                   String rangeReq = "bytes=" + startPos + "-";
                                   HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
                                   conn.setRequestProperty("RANGE", rangeReq);
                                   // 实际传输大小
                                   int total = Math.max(conn.getContentLength(), 0) + startPos;
                                   task.downloadedBytes = startPos;
                                   task.totalBytes = total;
                                   listener.onTaskProgress(task.tag, startPos, total);
                                   // The listener is passed twice the total; a true result sets
                                   // cancelled and this task's file is closed without downloading.
                                   cancelled = listener.hasEnoughSpace(total * 2, directory);
                                   if (!cancelled) {
                                        // 重新生成校验文件，写入本任务的校验码
                                        final String tag = task.checksum;
                                        // The task's checksum is written before any bytes arrive,
                                        // so an interrupted download resumes on the next run
                                        // instead of restarting.
                                        if (checksumFile.exists()) {
                                             checksumFile.delete();
                                        }
                                        FileOutputStream fos = null;
                                        try {
                                             checksumFile.createNewFile();
                                             fos = new FileOutputStream(checksumFile);
                                             // 写字节流
                                             fos.write(tag.getBytes("UTF-8"));
                                             fos.flush();
                                             fos.close();
                                        }
                                        catch (Exception ex) {
                                             ex.printStackTrace();
                                        }
                                        finally {
                                             if (fos != null) {
                                                  try {
                                                       fos.close();
                                                  }
                                                  catch (Exception ex) {
                                                       ex.printStackTrace();
                                                  }
                                             }
                                        }
                                        // A reported length of 0 means nothing remains to fetch,
                                        // so the task is marked done without reading; -1 still
                                        // reads the stream.
                                        if (conn.getContentLength() != 0) {
                                             InputStream input = null;
                                             try {
                                                  input = conn.getInputStream();
                                                  // done is true only if the stream reached its end;
                                                  // cancelling leaves it false so the file resumes
                                                  // later.
                                                  task.done = copyStream(task, raf, input, total);
                                                  raf.close();
                                                  // The ".tmp" suffix is dropped only after a complete
                                                  // download, which is how the existence check above
                                                  // recognizes a finished file on a later run.
                                                  if (task.done && task.fileName.endsWith(".tmp")) {
                                                       // 结束的时候重命名文件名字
                                                       File f = new File(directory, task.fileName);
                                                       task.fileName = task.fileName.replace(".tmp", "");
                                                       f.renameTo(new File(directory, task.fileName));
                                                  }
                                             }
                                             catch (IOException ioException) {
                                                  // An I/O failure cancels the whole run and
                                                  // propagates to the outer handler, which reports
                                                  // onError.
                                                  task.done = false;
                                                  cancelled = true;
                                                  raf.close();
                                                  throw ioException;
                                             }
                                             finally {
                                                  if (input != null) {
                                                       input.close();
                                                  }
                                             }
                                        }
                                        else {
                                             task.done = true;
                                             raf.close();
                                        }
                                   }
                                   else {
                                        raf.close();
                                   }
                                   conn.disconnect();
                              }

                              // A freshly completed download is executed immediately rather than
                              // after all tasks finish.
                              if (task.done) {
                                   executeTask(task);
                              }
                         }
                         else if ((!task.completed) && (task.done)) {
                              executeTask(task);
                         }
                    }
               }

               // 是否完成
               boolean complete = true;
               // onAllDownloaded fires only when every task needing an update has been executed;
               // an early return on cancellation skips this check.
               for (int i = 0; i < tasks.size(); i++) {
                    UpdateTask task = (UpdateTask) tasks.get(i);
                    if ((!task.completed) && callback.needsUpdate(task)) {
                         complete = false;
                         break;
                    }
               }

               if (complete) {
                    listener.onAllDownloaded();
               }
          }
          catch (IOException ex) {
               ex.printStackTrace();
               listener.onError();
          }
     }
}
