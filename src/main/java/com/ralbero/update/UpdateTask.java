/*
 * Base for one downloadable item: DownloadWorker fills its progress fields and sets done once the
 * file is complete, then calls runTask, which runs the subclass's execute and sets completed.
 */
package com.ralbero.update;

import java.io.IOException;

public abstract class UpdateTask {
    public int downloadedBytes;
    public int totalBytes;
    public String tag;
    public int priority;
    public String fileName;
    String directory;
    public String url;
    public String checksum;
    public String checksumFileName;
    public int position;
    public boolean forceWrite;
    public boolean completed;
    boolean done;
    UpdateProgressListener progressListener;

    /**
     * 执行资源包更新
     *
     * @param installDir 安装目录
     * @param callback   回调处理器
     */
    protected abstract void execute(String installDir, UpdateCallback callback) throws IOException;

    /**
     * 执行下载任务
     *
     * @param installDir 安装目录
     * @param callback   回调处理器
     */
    public final void runTask(String installDir, UpdateCallback callback) throws IOException {
        // completed is set only when execute returns normally, so a failing task stays eligible to
        // run again.
        execute(installDir, callback);
        completed = true;
    }
}
