/*
 * Prepares a DownloadWorker with the callback's download directory and callback, posts the request
 * body to the configured key through RetryHttpClient, and passes the response to the worker's
 * dispatchData. Success is reported with onDecrypted and any failure with onPayloadError.
 */
package com.ralbero.update;

import com.ralbero.net.http.RetryHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 资源包写入器
 */
public final class PayloadWriter {
     private UpdateProgressListener progressListener;
     private String key;

     /**
      * 创建实例
      * @param listener 下载进度监听器
      */
     public PayloadWriter(UpdateProgressListener listener) {
          progressListener = listener;
     }

     /**
      * 写入资源包
      * @param worker 下载任务执行器
      * @param content 要发送的请求内容
      * @param callback 回调处理器
      */
     protected final void writePayload(DownloadWorker worker,
               byte[] content,
               UpdateCallback callback) {
          // setCallback must precede dispatchData, which forwards to the worker's callback;
          // setDirectory also creates the directory.
          worker.setDirectory(callback.getDownloadDir());
          worker.setCallback(callback);

          byte[] payload = null;

          try {
               RetryHttpClient client = new RetryHttpClient();
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               DataOutputStream dos = new DataOutputStream(baos);
               dos.write(content);

               // Passes 3 as the retry argument; any exception, including one from a null content,
               // ends in onPayloadError and the worker receives nothing.
               payload = client.postWithRetry(key, baos.toByteArray(), 3);
               progressListener.onDecrypted();
               worker.dispatchData(payload);
               baos.close();
          }
          catch (Exception e) {
               progressListener.onPayloadError();
               e.printStackTrace();
          }
     }

     public final void setKey(String paramString) {
          key = paramString;
     }
}
