/*
 * Runs on its own thread, started by ConfirmListener. It copies the alternate data directory into
 * the primary directory, deletes the alternate copy, and only then starts the update with the
 * session's callback, so the update runs against the copied files.
 */
package com.ralbero.treasure.share;

import com.ralbero.config.AppConfig;
import com.ralbero.fileutil.FileUtils;
import com.ralbero.update.UpdateManager;

import java.io.File;

final class UpdateRunnable implements Runnable {
    final SessionManager owner;

    UpdateRunnable(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        File file = new File(this.owner.storage.getAlternateDataDir());
        FileUtils.copyTo(file, this.owner.storage.getPrimaryDir());
        FileUtils.deleteRecursively(file);
        UpdateManager.getInstance().startUpdate(AppConfig.serverUrl,
                this.owner.callback);
    }
}
