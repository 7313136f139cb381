/*
 * Supplies the session's update callbacks. It parses the server's binary update reply into
 * download tasks, decides which tasks apply to the player, reports status to UpdateScreen and
 * posts a version report back to the server. onChunk stores the reply's notice text in
 * owner.userInfo and, on success, queues base-config tasks and then patch tasks before starting
 * the worker. needsUpdate depends on selectedSlot, which onChunk sets, whenever no player is
 * loaded. Downloads are staged in a stemp folder under the data directory and installed into the
 * data directory itself.
 */
package com.ralbero.treasure.share;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.config.AppConfig;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.http.RetryHttpClient;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.update.DownloadWorker;
import com.ralbero.update.LocalPatchTask;
import com.ralbero.update.UpdateCallback;
import com.ralbero.update.UpdateTask;
import com.ralbero.update.ZipUpdateTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class ResourceUpdater implements UpdateCallback {
    final SessionManager owner;

    ResourceUpdater(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final InputStream openArchive() {
        return this.owner.storage.openResource("res.zwog");
    }

    @Override
    public final void onChunk(DownloadWorker worker, byte[] payload) {
        try {
            DataInputStream data = new DataInputStream(
                    new ByteArrayInputStream(payload));
            // The header fields are read only to move the stream forward; their values are not
            // used again in this method.
            int command = data.readInt();
            int mark = data.readInt();
            long sid = data.readLong();

            // A status of 1 means a task list follows; any other value shows userInfo as the
            // failure text and queues nothing.
            byte status = data.readByte();
            this.owner.userInfo = data.readUTF();
            if (status == 1) {

                // A second string is skipped; the short after it becomes selectedSlot, which
                // needsUpdate compares against task.priority when there is no player.
                data.readUTF();
                this.owner.selectedSlot = data.readShort();

                // The count is a signed byte, so a value above 127 reads as negative and the loop
                // does not run.
                byte gamebaseCount = data.readByte();
                for (int i = 0; i < gamebaseCount; i++) {
                    UpdateTask taskBase = new ZipUpdateTask();
                    String filName = data.readUTF();
                    File file = new File(DefaultPlatform.getDefault().getFileStorage().getPrimaryDir(), "base" + filName + ".cfg");
                    // The bundled resource is opened only to test whether it exists, and it is
                    // closed right after the check.
                    InputStream inputStream = getClass().getResourceAsStream("/base" + filName + ".cfg");

                    // a base config exists either on disk or bundled with the application
                    taskBase.completed = file.exists() || inputStream != null;
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // priority and position are the thresholds that needsUpdate compares against
                    // selectedSlot and the player level.
                    taskBase.priority = data.readShort();
                    taskBase.position = data.readShort();
                    taskBase.url = data.readUTF();
                    taskBase.checksum = data.readUTF();
                    // The local names come from the URL's last path segment; e.g. a URL ending in
                    // /pack1 gives pack1.tmp and pack1.md5. With no slash, lastIndexOf returns -1
                    // and the whole URL is used.
                    int index = taskBase.url.lastIndexOf("/");
                    String name2 = taskBase.url.substring(index + 1);
                    taskBase.fileName = name2 + ".tmp";
                    taskBase.checksumFileName = name2 + ".md5";
                    // Base tasks are queued with forceWrite false, while every patch task in the
                    // next loop sets it to true.
                    taskBase.forceWrite = false;
                    taskBase.tag = data.readUTF();
                    worker.addTask(taskBase);
                }

                int count = data.readInt();
                for (int i = 0; i < count; i++) {
                    String u = data.readUTF();
                    byte updateType = data.readByte();
                    UpdateTask task;
                    // Type 1 builds a LocalPatchTask and any other value builds a ZipUpdateTask;
                    // both derive their file names from the URL in the same way.
                    if (updateType == 1) {
                        task = new LocalPatchTask();
                        task.url = u;
                        int index2 = task.url.lastIndexOf("/");
                        String name = task.url.substring(index2 + 1);
                        task.fileName = name + ".tmp";
                        task.checksumFileName = name + ".md5";
                    } else {
                        task = new ZipUpdateTask();
                        task.url = u;
                        int index3 = task.url.lastIndexOf("/");
                        String name = task.url.substring(index3 + 1);
                        task.fileName = name + ".tmp";
                        task.checksumFileName = name + ".md5";
                    }
                    task.forceWrite = true;
                    task.checksum = data.readUTF();
                    task.tag = data.readUTF();
                    worker.addTask(task);
                }

                // Downloads start only after both loops have queued every task.
                worker.downloadAll();
            } else {
                OverlayManager.showChoiceDialog("更新失败", this.owner.userInfo,
                        new String[]{"退出游戏"},
                        new ActionButtonHandler[]{new ExitOnUpdateFailure(this)});
            }

        } catch (IOException e) {
            // Any read failure, including a reply cut short, ends here and shows the
            // network-failure dialog instead of starting downloads.
            e.printStackTrace();
            OverlayManager.showChoiceDialog("更新失败", "无法连接到更新服务器，请检查您的网络连接",
                    new String[]{"退出游戏"},
                    new ActionButtonHandler[]{new ExitOnNetworkFailure(this)});
        }
    }

    @Override
    public final void onStatus(String s) {
        // isOpen is checked first so that a status message never creates the screen through
        // getInstance.
        if (UpdateScreen.isOpen()) {
            UpdateScreen.getInstance().messageLabel.setText("正在安装本地资源...("
                    + s + ")");
        }
    }

    @Override
    public final boolean needsUpdate(UpdateTask task) {
        // With a loaded player a task applies when level >= task.position; otherwise it applies
        // when selectedSlot >= task.priority. E.g. level 10 against position 12 gives false.
        BattleUnit unit = GameManager.getInstance().getPlayerStats().getPlayer();
        if (unit != null) {
            return (unit.getLevel() >= task.position);
        } else {
            return (this.owner.selectedSlot >= task.priority);
        }
    }

    @Override
    public final String getResourceDir() {
        return DefaultPlatform.getDefault().getFileStorage().getPrimaryDir();
    }

    @Override
    public final void setVersion(String s) {
        // Serialises a report of the ids, the screen width and height, the locale, the client
        // version and the given version. postWithRetry gets 3 as its last argument, and any
        // exception is only printed, so the caller never sees a failure.
        try {
            RetryHttpClient client = new RetryHttpClient();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(baos);
            int[] ints = DefaultPlatform.getDefault().getScreenSize();
            data.writeInt(1);
            data.writeInt(4357);
            data.writeLong(0L);
            data.writeUTF(AppConfig.clientId);
            data.writeUTF(AppConfig.clientKey);
            data.writeInt(ints[0]);
            data.writeInt(ints[1]);
            data.writeUTF(AppConfig.locale);
            data.writeUTF(AppConfig.version);
            data.writeUTF(s);
            client.postWithRetry(AppConfig.serverUrl, baos.toByteArray(), 3);
            baos.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public final byte[] getPayload() {
        return this.owner.buildLoginPacket();
    }

    @Override
    public final String getDownloadDir() {
        // Downloads are staged in the stemp subfolder, while getInstallDir returns the data
        // directory itself.
        return DefaultPlatform.getDefault().getFileStorage().getDataDir() + "/stemp";
    }

    @Override
    public final String getInstallDir() {
        return DefaultPlatform.getDefault().getFileStorage().getDataDir();
    }
}
