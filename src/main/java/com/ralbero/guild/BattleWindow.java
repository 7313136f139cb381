/*
 * Shows a modal 650x480 window centred on screen, with two player cards and a countdown painted
 * over them. onInit loads the textures, records startTime and clears entering. It builds the left
 * card from the current player's stats and guild title, and the right card from GuildData's shared
 * PlayerInfo. BattleCountdownPainter and PlayerCardPainter read countdownSeconds, startTime,
 * entering, countdownText, background10 and border directly. cancel releases those resources and
 * clears the singleton.
 */
package com.ralbero.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.Window;
import com.ralbero.ui.widget.LoadingOverlay;

/**
 * 对战信息界面。显示左右双方玩家的信息卡片和进入地图倒计时。
 * 双方都有图标、称号和名称。
 */
public final class BattleWindow extends Window {

    /**
     * Created lazily by getInstance. isOpen reports whether it exists, and cancel clears
     * it.
     */
    private static BattleWindow instance;
    /**
     * Left card. It is rebuilt on every onInit, and the previous card's labels are disposed first.
     */
    private PlayerInfo playerCard;
    /**
     * Countdown length in seconds, fixed at 3 by the constructor.
     */
    int countdownSeconds;
    /**
     * Null until onInit loads it, and released in cancel. The painters dereference it, so onInit
     * must run before painting.
     */
    Texture background10;
    Cursor countdownText;
    /**
     * Set by BattleCountdownPainter once the request is sent and cleared by onInit. While true,
     * the countdown is neither updated nor drawn.
     */
    boolean entering;
    /**
     * Zero point of the countdown, in milliseconds from System.currentTimeMillis.
     */
    long startTime;
    Texture border;

    private BattleWindow() {
        playerCard = new PlayerInfo();
        background10 = null;
        border = null;
        countdownText = DefaultPlatform.getDefault().createLabel("");
        countdownSeconds = 3;
        setTitle("\u5bf9\u6218");
        // Centred on screen. A 1280x720 screen gives x 315 and y 120.
        setBounds((DefaultPlatform.getDefault().getScreenWidth() - 650) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 480) / 2, 650, 480);
        setModal();
    }

    public static BattleWindow getInstance() {
        if (instance == null) {
            instance = new BattleWindow();
        }
        return instance;
    }

    /**
     * 构建玩家信息卡片区域。
     */
    private void addPlayerCard(Container container, PlayerInfo player) {
        container.setPainter(new PlayerCardPainter(this, player));
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        background10 = DefaultPlatform.getDefault().loadImage("/images/ui/ladder/ladder_VsBg.png");
        border = DefaultPlatform.getDefault().loadImage("/images/ui/ladder/ladder_playBorderBg.png");
        LoadingOverlay loading = new LoadingOverlay();
        loading.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(loading);
        super.getContentArea().reset();

        // Reset on each init, so reopening the window restarts the countdown from
        // countdownSeconds.
        startTime = System.currentTimeMillis();
        entering = false;

        Container contentArea = new Container();
        contentArea.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        // This full-size container's painter draws the background and the countdown behind the two
        // card panels.
        contentArea.setPainter(new BattleCountdownPainter(this));
        super.getContentArea().addChild(contentArea);

        Container leftPanel = new Container();
        int cardW = 210;
        int cardH = 300;
        leftPanel.setBounds(10, 20, cardW, cardH);
        contentArea.addChild(leftPanel);
        // The old card's labels are released before the field is replaced, so they are not leaked.
        playerCard.disposeLabels();
        PlayerStats stats = GameManager.getInstance().getPlayerStats();
        playerCard = new PlayerInfo();
        playerCard.setLevel(stats.getOwner().getLevel());
        playerCard.setText(stats.getOwner().getUnitName());
        playerCard.setTag(GuildData.getInstance().getTitle());
        playerCard.setIconId(stats.getOwner().getClassIndex());
        playerCard.setPower(stats.getOwner().getPower());
        addPlayerCard(leftPanel, playerCard);

        // Mirrors the left card with the same 10 px margin. A content width of 630 gives 630 - 10
        // - 210 = 410.
        int rightX = contentArea.getWidth() - 10 - cardW;
        Container rightPanel = new Container();
        rightPanel.setBounds(rightX, 20, cardW, cardH);
        contentArea.addChild(rightPanel);
        // This is the same PlayerInfo object whose level the countdown sends and whose flag stops
        // it.
        addPlayerCard(rightPanel, GuildData.getInstance().getPlayerInfo());
    }

    @Override
    public final void cancel() {
        // Cleared first, so the next getInstance builds a fresh window.
        instance = null;
        // cancel disposes only the left card's labels. The right card's PlayerInfo belongs to
        // GuildData and stays live.
        background10.release();
        background10 = null;
        border.release();
        border = null;
        countdownText.release();
        countdownText = null;
        playerCard.disposeLabels();
    }
}
