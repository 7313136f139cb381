/*
 * Modal singleton window for the arena: onInit loads the background, covers the content with a
 * loading overlay and requests the arena data, and showArenaInfo later builds the real layout once
 * ArenaPacketHandler has filled ArenaInfo. The three painters and the join listener read the
 * texture and labels held here. cancel drops the singleton, frees those resources and resets
 * ArenaManager, so the next getInstance builds a fresh window.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * 竞技场界面
 */
public final class ArenaWindow extends AnimatedScreen {

    private static ArenaWindow instance;

    /**
     * Loaded in onInit and released in cancel; ArenaBackgroundRenderer needs it non-null while
     * painting.
     */
    Texture background23;

    Cursor titleText = DefaultPlatform.getDefault().createLabel("");

    Cursor hintText = DefaultPlatform.getDefault().createLabel("\u5fbd\u5e01\u53ef\u4ee5\u901a\u8fc7\u7ade\u6280\u573a\u83b7\u53d6");

    private ArenaWindow() {
        super.setModal();
        super.setTitle("");
        int wWidth = 970;
        int wHeight = 585;
        // Centers the 970x585 window; on a 1280x720 screen the origin is (155, 67), with integer
        // division dropping the half pixel.
        super.setBounds(
                (DefaultPlatform.getDefault().getScreenWidth() - wWidth) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - wHeight) / 2,
                wWidth,
                wHeight);
        // 提示还在加载数据的遮罩
        LoadingOverlay loadingOverlay = new LoadingOverlay();
        loadingOverlay.setBounds(
                0,
                0,
                super.getContentArea().getWidth(),
                super.getContentArea().getHeight());
        super.getContentArea().addChild(loadingOverlay);
    }

    public static ArenaWindow getInstance() {
        if (instance == null) {
            instance = new ArenaWindow();
        }
        return instance;
    }

    /**
     * True from the first getInstance call until cancel, whether or not the window is on screen.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        this.background23 = DefaultPlatform.getDefault().loadTexture("/images/ui/fere/fere_bg.png");
        // 提示还在加载数据的遮罩
        LoadingOverlay loadingOverlay = new LoadingOverlay();
        loadingOverlay.setBounds(
                0,
                0,
                super.getContentArea().getWidth(),
                super.getContentArea().getHeight());
        super.getContentArea().addChild(loadingOverlay);
        // 发送协议请求竞技场信息
        Packet.create(12865).send();
    }

    @Override
    public final void cancel() {
        // Cleared first so isOpen turns false and a later server reply does not rebuild this
        // window.
        instance = null;
        this.hintText.dispose();
        this.hintText = null;
        this.titleText.dispose();
        this.titleText = null;
        this.background23.release();
        this.background23 = null;
        ArenaManager.getInstance().reset();
    }

    /**
     * 显示竞技场界面
     */
    public final void showArenaInfo() {
        // 绘制窗口背景
        super.getContentArea().setPainter(new ArenaBackgroundRenderer(this));
        super.getContentArea().reset();
        ArenaInfo info = ArenaManager.getInstance().getInfo();
        // 左侧容器
        int leftPanelWidth = 560;
        int panelHeight = super.getContentArea().getHeight();
        Container leftPanel = new Container();
        leftPanel.setBounds(30, 0, leftPanelWidth, panelHeight);
        super.getContentArea().addChild(leftPanel);
        leftPanel.setPainter(new ArenaTitleRenderer(this));
        // 右侧容器
        Container rightPanel = new Container();
        // The right panel starts at x=590 (30 plus the 560-wide left panel) and takes the
        // remaining width, e.g. 350 for a 940-wide content area.
        rightPanel.setBounds(30 + leftPanel.getWidth(), 0, super.getContentArea().getWidth() - 30 - leftPanel.getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(rightPanel);
        rightPanel.setPainter(new ArenaInfoRenderer(this));
        // The join button exists only when the server marked the arena as enabled; it is centered
        // in the right panel at y=425, e.g. at x=110 in a 350-wide panel.
        if (info.getEnabled()) {
            // 开启参加竞技场的按钮
            ActionButton joinButton = new ActionButton();
            joinButton.setBounds(
                    (rightPanel.getWidth() - 130) / 2,
                    425,
                    130,
                    65);
            // 消耗超过上限时按钮显示为按下状态
            if (info.getEntryCost() > info.getLimit()) {
                joinButton.setText("");
                joinButton.setDisabled(true);
            } else {
                joinButton.setText("");
            }
            joinButton.setHandler(new ArenaJoinListener(this));
            rightPanel.addChild(joinButton);
        }
    }
}
