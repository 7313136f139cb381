/*
 * Holds the client's session state around resource updates and login: resource version, whether
 * stored user info was found, whether login was sent, and the chosen storage. buildLoginPacket
 * serializes the version and stored user info with device details. restoreDesk either resumes
 * downloads or picks a storage and starts the update.
 */
package com.ralbero.treasure.share;

import com.ralbero.config.AppConfig;
import com.ralbero.game.core.app.config.ActConf;
import com.ralbero.b.a.character.ui.AccountScreen;
import com.ralbero.b.a.character.ui.LoginWindow;
import com.ralbero.fileutil.PropertiesLoader;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.FileStorage;
import com.ralbero.update.UpdateCallback;
import com.ralbero.update.UpdateManager;
import com.ralbero.update.UpdateTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import com.ralbero.ui.Window;

public final class SessionManager {
    /**
     * Starts true and is only ever cleared, either when buildLoginPacket finds stored user info or
     * by markUserInfoFound; restoreDesk branches on it.
     */
    private boolean noUserInfo;
    /**
     * Set by markLoggedIn; refreshSession picks LoginWindow when it is true and AccountScreen
     * otherwise.
     */
    private boolean loginSent;
    private String version;
    short selectedSlot;
    public String userInfo;
    static SessionManager instance;
    FileStorage storage;
    UpdateCallback callback;

    public SessionManager() {
        this.noUserInfo = true;
        this.version = "0.0";
        this.userInfo = "";
        this.callback = new ResourceUpdater(this);
        this.storage = DefaultPlatform.getDefault()
                .getStorage();
        UpdateManager.getInstance().setListener(new UpdateListener(this));
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Builds the login payload in memory. On an IOException the stack trace is printed and
     * whatever bytes were written so far are returned.
     */
    final byte[] buildLoginPacket() {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        try {
            String rv = DefaultPlatform.getDefault().getStorage().getDataDir()
                    + "/version.ini";
            this.version = "0.0";
            // version.ini with key resver takes precedence; otherwise the version key of base1.cfg
            // is used, both in the storage data directory.
            if (new File(rv).exists()) {
                this.version = PropertiesLoader.readProperty(rv, "resver",
                        this.version);
            } else {
                this.version = PropertiesLoader.readProperty(DefaultPlatform
                        .getDefault().getStorage().getDataDir()
                        + "/base1.cfg", "version", this.version);
            }
            if (UpdateScreen.isOpen()) {
                UpdateScreen.getInstance().refreshVersionLabel();
            }
            // DataOutputStream writes ints and longs big-endian and each string as a two-byte
            // length plus modified UTF-8. The reader must take fields in this order: two ints, a
            // long, two strings, width and height ints, four strings, and a final int.
            DataOutputStream out = new DataOutputStream(bs);
            int[] dim = DefaultPlatform.getDefault().getScreenSize();
            out.writeInt(2);
            out.writeInt(0x1101);
            out.writeLong(0);
            out.writeUTF(ActConf.MOBILE_MODEL);
            out.writeUTF(ActConf.SYSTEM_VERSION);
            out.writeInt(dim[0]);
            out.writeInt(dim[1]);
            out.writeUTF(ActConf.CHANNEL_CODE);
            out.writeUTF(ActConf.APK_VERSION);
            out.writeUTF(this.version);
            String ui = readUserInfo();

            if (ui.length() > 0) {
                this.noUserInfo = false;
            }
            out.writeUTF(ui);
            out.writeInt(ActConf.VERSION_FLAG);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bs.toByteArray();
    }

    /**
     * Reads one length-prefixed UTF string from /xy/user.info. A missing file, or any exception
     * such as a truncated file, yields "".
     */
    private static String readUserInfo() {
        String s = "";
        try {
            InputStream i = DefaultPlatform.getDefault().getStorage()
                    .openDataFile("/xy/user.info");
            if (i != null) {
                DataInputStream in = new DataInputStream(i);
                try {
                    s = in.readUTF();
                } finally {
                    i.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Persists the chosen storage index as a string and selects it right away; restoreDesk reads
     * the same preference.
     */
    public final void saveDeskKey(int key) {
        this.storage.setPreference("SAVE_DESK_KEY", String.valueOf(key));
        this.storage.setSelectedIndex(key);
    }

    /**
     * Records the slot and returns true as soon as one unfinished task still needs an update
     * according to the callback. It returns false for an empty task list.
     */
    public final boolean selectDesk(short slot) {
        boolean b = false;
        this.selectedSlot = slot;
        Vector tasks = UpdateManager.getInstance().getTasks();
        for (int i = 0; i < tasks.size(); i++) {
            UpdateTask update = (UpdateTask) tasks.get(i);
            if (!update.completed && this.callback.needsUpdate(update)) {
                b = true;
                break;
            }
        }
        return b;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void loadVersion() {
        String rv = DefaultPlatform.getDefault().getStorage().getDataDir()
                + "/version.ini";
        this.version = "0.0";
        if (new File(rv).exists()) {
            this.version = PropertiesLoader
                    .readProperty(rv, "resver", this.version);
        } else {
            this.version = PropertiesLoader.readProperty(DefaultPlatform
                    .getDefault().getStorage().getDataDir()
                    + "/base1.cfg", "version", this.version);
        }
    }

    public final void refreshSession() {
        if (this.loginSent) {
            LoginWindow.getInstance().setAnimationType(Window.TRANSITION_SLIDE_TO_BOTTOM);
            LoginWindow.getInstance().start();
            LoginWindow.getInstance().setListener(new NoticeListener(this));
        } else {
            AccountScreen.getInstance().setActive(false);
            AccountScreen.getInstance().start();
            AccountScreen.getInstance().setActive(true);
        }
        UpdateScreen.getInstance().close();
    }

    public final void markLoggedIn() {
        this.loginSent = true;
    }

    public final void markUserInfoFound() {
        this.noUserInfo = false;
    }

    public final void restoreDesk() {
        // When user info was already found, the download thread is restarted directly instead of
        // choosing a storage.
        if (!this.noUserInfo) {
            UpdateManager.getInstance().setCancelled(false);
            UpdateManager.getInstance().startDownloadThread();
        } else {
            // with several storages, reuse the saved choice or ask the user
            int count = this.storage.getRootCount();
            if (count >= 2) {
                // A saved key of "-1", or no saved key, asks the user; a saved "2" selects storage
                // index 2 and starts the update. A non-numeric saved value makes parseInt throw
                // NumberFormatException.
                int k = Integer.parseInt(this.storage.getPreference("SAVE_DESK_KEY", "-1"));
                if (k == -1) {
                    UpdateScreen.getInstance().showStorageChoice();
                } else {
                    this.storage.setSelectedIndex(k);
                    UpdateManager.getInstance().startUpdateDelayed(AppConfig.serverUrl, this.callback);
                }
            } else if (count == 1) {
                this.storage.setPreference("SAVE_DESK_KEY", "-1");
                UpdateManager.getInstance().startUpdateDelayed(AppConfig.serverUrl, this.callback);
            }
        }
    }
}
