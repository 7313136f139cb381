/*
 * Singleton full-screen update view. It first shows a checking message, can offer a choice between
 * phone and card storage, and then switches to a status label and progress bar while the update
 * runs. getInstance creates the screen lazily, isOpen tests for it without creating it, and cancel
 * clears the instance and releases its textures and texts. Package fields such as selectedStorage,
 * initialStorage and the storage arrays are shared with the painter, renderer and listener
 * classes. showUpdatingScreen must run before either progress method, because those methods use
 * the statusLabel and progressBar that it creates.
 */
package com.ralbero.treasure.share;

import com.ralbero.app.sound.SoundManager;
import com.ralbero.config.AppConfig;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.FileStorage;
import com.ralbero.platform.Texture;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ProgressBar;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.io.File;

public final class UpdateScreen extends AnimatedScreen {

    /**
     * Created by getInstance and set back to null by cancel, so the next getInstance call builds a
     * fresh screen.
     */
    private static UpdateScreen instance;
    Cursor clientVersionLabel = DefaultPlatform.getDefault().createText("");
    Cursor resourceVersionLabel = DefaultPlatform.getDefault().createText("");
    Cursor testVersionLabel = DefaultPlatform.getDefault().createText("");
    LabelItem messageLabel;
    Texture[] storageIcons = new Texture[2];
    private LabelItem statusLabel;
    CheckBox[] storageButtons = new CheckBox[2];
    private LoadingOverlay rootPanel;
    private ProgressBar progressBar;
    private Container overlayPanel;
    Texture backgroundImage = null;
    Texture[] tabImages = new Texture[2];
    /**
     * selectedStorage is 0 for the primary directory and 1 for the alternate one.
     */
    int selectedStorage;
    /**
     * Stays at -1 unless showStorageChoice finds an existing directory; ConfirmListener compares
     * it with selectedStorage to decide whether a move is needed.
     */
    int initialStorage = -1;
    Cursor[] storageLabels = new Cursor[2];
    /**
     * lastProgress and lastUpdateTime hold the byte count and the time of the last text refresh,
     * and updateDownloadProgress uses them to work out a speed.
     */
    int lastProgress;
    long lastUpdateTime;

    /**
     * The root panel holds only the checking message, and showUpdatingScreen later replaces it.
     */
    private UpdateScreen() {
        hideCloseButton();
        this.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        this.rootPanel = new LoadingOverlay();
        this.rootPanel.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        this.messageLabel = new LabelItem();
        this.messageLabel.setTextColor(0xFFFFFFFF);
        this.messageLabel.setFont(GameResources.fontSize35);
        this.messageLabel.setBounds(350, 520, 580, 80);
        this.messageLabel.setText("正在检查更新,请稍候...");
        this.rootPanel.addChild(this.messageLabel);
        getContentArea().addChild(this.rootPanel);
    }

    public static UpdateScreen getInstance() {
        if (instance == null) {
            instance = new UpdateScreen();
        }
        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }

    public final void updateUnpackProgress(int current, int total) {
        this.progressBar.setVisible(true);
        this.progressBar.setMax(total);
        this.progressBar.setValue(current);
        this.statusLabel
                .setText(String.format("解压资源....(%d/%d)", current, total));
        int textWidth = this.statusLabel.getFont().stringWidth(this.statusLabel.getText());
        // The text is centred within a fixed width of 1280; e.g. a text 400 wide gets x = 440.
        int posX = (1280 - textWidth) / 2;
        this.statusLabel.setPosX(posX);
    }

    public final void updateDownloadProgress(String fileName, int current, int total) {
        this.progressBar.setVisible(true);
        this.progressBar.setMax(total);
        this.progressBar.setValue(current);
        long currentTime = System.currentTimeMillis();
        // The bar updates on every call, but the text refreshes only when more than 1000 ms have
        // passed. lastUpdateTime starts at 0, so the first call always refreshes. The speed figure
        // is (current - lastProgress) / 1024, so 512000 new bytes shows 500.0k/s, and the total is
        // shown in MB.
        if ((currentTime - this.lastUpdateTime) > 1000) {
            this.statusLabel.setText(String.format(fileName
                    + "(%.1fk/s,%.1fMB)", (float) (current - this.lastProgress)
                    / (float) 1024, (float) total / (float) (1024 * 1024)));
            int textWidth = this.statusLabel.getFont().stringWidth(this.statusLabel.getText());
            int posX = (1280 - textWidth) / 2;
            this.statusLabel.setPosX(posX);
            this.lastProgress = current;
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onInit() {
        // The version is loaded before the resource-version label below reads it.
        SessionManager.getInstance().loadVersion();
        this.backgroundImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_winbg.png");
        // tabImages[0] is the unchecked look and tabImages[1] the checked one, which matches how
        // StorageButtonRenderer picks them.
        tabImages[0] = DefaultPlatform.getDefault().loadTexture("/quiimgs/tabbed201/tabbed_label_2.png");
        tabImages[1] = DefaultPlatform.getDefault().loadTexture("/quiimgs/tabbed201/tabbed_label_1.png");
        this.storageIcons[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/updater/phone.png");
        this.storageIcons[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/updater/card.png");
        this.storageLabels[0] = DefaultPlatform.getDefault().createText("手机存储");
        this.storageLabels[1] = DefaultPlatform.getDefault().createText("外部存储");

        this.resourceVersionLabel.setText("资源版本："
                + SessionManager.getInstance().getVersion());
        this.clientVersionLabel
                .setText("客户端版本：" + AppConfig.version);
        if (AppConfig.channelId == 1) {
            this.testVersionLabel
                    .setText("内部测试版本");
        }

        SoundManager.getInstance()
                .playTrack("/sounds/bgm/000.ogg");
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // The painter draws the background and version lines; restoreDesk runs last, after every
        // resource is loaded.
        super.setFramePainter(new ScreenPainter(this));
        SessionManager.getInstance().restoreDesk();
    }

    @Override
    public final void cancel() {
        // Clearing the instance first makes isOpen return false, so later progress callbacks leave
        // this screen alone. onInit loads the tab images, icons and labels together, so the
        // tabImages[0] check guards all six releases.
        instance = null;
        this.backgroundImage.release();
        this.backgroundImage = null;
        if (this.tabImages[0] != null) {
            this.tabImages[0].release();
            this.tabImages[1].release();
            this.storageIcons[0].release();
            this.storageIcons[1].release();
            this.storageLabels[0].release();
            this.storageLabels[1].release();
        }
        this.clientVersionLabel.release();
        this.clientVersionLabel = null;
        this.resourceVersionLabel.release();
        this.resourceVersionLabel = null;
        this.testVersionLabel.release();
        this.testVersionLabel = null;
    }

    /**
     * Re-reads the session version after it may have changed during the update.
     */
    public final void refreshVersionLabel() {
        this.resourceVersionLabel.setText("资源版本："
                + SessionManager.getInstance().getVersion());
    }

    /**
     * Builds the storage dialog in the content area. The primary directory is preselected if it
     * exists, otherwise the alternate directory if that exists; if neither exists, selectedStorage
     * keeps its current value and initialStorage stays -1.
     */
    public final void showStorageChoice() {
        FileStorage storage = DefaultPlatform.getDefault().getFileStorage();
        Container storageContainer = new Container();

        storageContainer.setBounds(342, 100, 600, 400);
        storageContainer.setForceRedraw(true);
        getContentArea().addChild(storageContainer);

        LabelItem messageLabel = new LabelItem();
        messageLabel.setText("发现您手机有新装SD卡，游戏资源放置于");
        messageLabel.setFont(GameResources.fontSize26);
        messageLabel.setBounds(20, 50, 500, 60);
        messageLabel.setTextColor(0xEEAA66);
        storageContainer.addChild(messageLabel);

        final LabelItem freeSizeLabel = new LabelItem();
        freeSizeLabel.setFont(GameResources.fontSize26);
        freeSizeLabel.setBounds(40, 200, 500, 60);
        freeSizeLabel.setTextColor(0xFFFFFFFF);
        storageContainer.addChild(freeSizeLabel);

        com.ralbero.ui.ProgressBar storageBar = new com.ralbero.ui.ProgressBar();
        // The bar has a placeholder maximum of 1 until StorageSelectListener sets real values when
        // a box is checked.
        storageBar.setMax(1);
        storageBar.setBounds(30, 240, 540, 29);
        storageContainer.addChild(storageBar);

        if (new File(storage.getPrimaryDir()).exists()) {
            this.selectedStorage = 0;
            this.initialStorage = 0;
        } else {
            if (new File(storage.getAlternateDataDir()).exists()) {
                this.selectedStorage = 1;
                this.initialStorage = 1;
            }
        }
        // The buttons sit at x 70 and 310, and the loop index serves as the storage index for both
        // the renderer and the listener. Nothing is checked here; ScreenPainter checks the
        // matching box when it next paints.
        for (int i = 0; i < 2; ++i) {
            this.storageButtons[i] = new com.ralbero.ui.CheckBox();
            this.storageButtons[i].setRenderer(new StorageButtonRenderer(this,i));
            this.storageButtons[i].setListener(new StorageSelectListener(this, i, storage, freeSizeLabel, storageBar));
            this.storageButtons[i].setBounds(i * 240 + 70, 90, 170, 92);
            storageContainer.addChild(this.storageButtons[i]);
        }
        final com.ralbero.ui.ActionButton confirmButton = new com.ralbero.ui.ActionButton();
        confirmButton.setText("确定");
        confirmButton.setBounds(200, 300, 190, 70);
        // The listener receives the container so that it can remove the dialog once the user
        // confirms.
        confirmButton.setHandler(new ConfirmListener(this,storageContainer));
        storageContainer.addChild(confirmButton);
    }

    public final void showUpdatingScreen() {
        // The checking panel is replaced, and the new panel is offset by the negated screen
        // position of the content area so that it covers the whole screen from 0,0.
        getContentArea().removeChild(this.rootPanel);
        this.overlayPanel = new Container();
        this.overlayPanel.setBounds(-getContentArea().getScreenX(),
                -getContentArea().getScreenY(),
                DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        this.statusLabel = new LabelItem();
        this.statusLabel.setTextColor(0xFFFFFFFF);
        this.statusLabel.setFont(GameResources.fontSize26);
        this.statusLabel.setBounds(200, 520, 1000, 80);
        this.statusLabel.setText("");
        this.overlayPanel.addChild(this.statusLabel);
        this.progressBar = new ProgressBar();
        this.progressBar.setBounds(40, 640, 1200, 29);
        this.progressBar.setMax(1);
        // The bar stays hidden until the first progress update makes it visible.
        this.progressBar.setVisible(false);
        this.overlayPanel.addChild(this.progressBar);
        getContentArea().addChild(this.overlayPanel);
    }
}
