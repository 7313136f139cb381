/*
 * Relays update-progress events to UpdateScreen and shows exit-only failure dialogs for download,
 * connection and storage errors. Screen updates run only while the screen is open, so they never
 * create it. onMessage removes an assets file from the primary directory before passing its text
 * to installApk.
 */
package com.ralbero.treasure.share;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.update.UpdateProgressListener;

import java.io.File;

final class UpdateListener implements UpdateProgressListener {
    final SessionManager owner;

    UpdateListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPayloadError() {
        OverlayManager.showChoiceDialog("更新失败", "下载更新文件失败，请检查您的网络连接",
                new String[]{"退出游戏"},
                new ActionButtonHandler[]{new ExitOnDownloadFailure(this)});
    }

    @Override
    public final void onProgress(int current, int total) {
        if (UpdateScreen.isOpen()) {
            UpdateScreen.getInstance().updateUnpackProgress(current, total);
        }
    }

    @Override
    public final void onMessage(String text) {
        File assetsFile = new File(DefaultPlatform.getDefault().getFileStorage().getPrimaryDir(), "assets");
        if (assetsFile.exists()) {
            assetsFile.delete();
        }
        DefaultPlatform.getDefault().getFileStorage().installApk(text);
    }

    @Override
    public final void onTaskProgress(String name, int current, int total) {
        if (UpdateScreen.isOpen()) {
            UpdateScreen.getInstance().updateDownloadProgress(name, current, total);
        }
    }

    @Override
    public final boolean hasEnoughSpace(int required, String s) {
        // Shows the storage-full dialog and returns true when required is at least the free space
        // reported for path s; e.g. 500 required with 500 free counts as full. It returns false
        // when there is room.
        if (required >= DefaultPlatform.getDefault().getFileStorage().getFreeSpaceOf(s)) {
            OverlayManager.showChoiceDialog("更新失败", "存储卡空间不足，请检查您的存储卡",
                    new String[]{"退出游戏"},
                    new ActionButtonHandler[]{new ExitOnStorageFull(this)});
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean canResume() {
        // Resuming is allowed only when getNetworkState returns 2.
        return DefaultPlatform.getDefault().getFileStorage().getNetworkState() == 2;
    }

    @Override
    public final void onError() {
        OverlayManager.showChoiceDialog("更新失败",
                "无法连接到更新服务器，请检查您的网络连接", new String[]{"退出游戏"},
                new ActionButtonHandler[]{new ExitOnConnectFailure(this)});
    }

    @Override
    public final void onDecrypted() {
        // Switching to the progress layout creates the statusLabel and progressBar that both
        // progress methods of UpdateScreen depend on.
        if (UpdateScreen.isOpen()) {
            UpdateScreen.getInstance().showUpdatingScreen();
        }
    }

    @Override
    public final void onAllDownloaded() {
        if (UpdateScreen.isOpen()) {
            this.owner.refreshSession();
        }
    }
}
