/*
 * Singleton full-screen window holding the upgrade, advance and inlay panels as tabs of one
 * TabbedPanel. onInit loads the shared images, builds the tabs, selects the tab given by setType
 * and sends two requests. cancel clears the singleton, releases the images and empties the shared
 * state in TrackManager, UpgradeItemList, UpgradeState, EntryPool and UpgradeIcons. The painters
 * and listeners in this package reach back through the package-visible closeIcon, panel and
 * selectedTab fields.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class EnhanceDialog extends AnimatedScreen {
    /**
     * Created lazily by getInstance and cleared in cancel, so the next getInstance after a close
     * builds a fresh dialog.
     */
    private static EnhanceDialog instance;
    private TabButton tabButton;
    private WindowHeaderRenderer listWidget;
    Texture closeIcon;
    private byte type;
    private Texture dotIcon;
    private UpgradePanel strengthenPanel;
    private AdvancePanel advancePanel;
    private GemPanel inlayPanel;
    TabbedPanel panel = new TabbedPanel();
    int selectedTab = 0;

    public static EnhanceDialog getInstance() {
        if (instance == null) {
            instance = new EnhanceDialog();
        }
        return instance;
    }

    /**
     * True from the first getInstance call until cancel runs, whether or not onInit has happened
     * yet.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    /**
     * Takes effect only if called before onInit, because type is read only there. The values 0, 1
     * and 2 pick the tabs in the order onInit adds them.
     */
    public final void setType(byte type) {
        this.type = type;
    }

    @Override
    public final void onInit() {
        this.dotIcon = DefaultPlatform.getDefault().loadImage("/images/ui/tip/tipdot.png");
        this.tabButton = new TabButton(dotIcon);
       this.listWidget = new WindowHeaderRenderer();
        this.closeIcon = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/equipv2_close.png");

        super.setWindowId(8002011);
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.setRenderer(new CloseButtonPainter(this));
        super.setTitle("");
        super.setHeaderHeight(0);
        super.setTint(0.8F);
        Container container = new Container();
        // The container spans the screen width less 90 px on each side.
        container.setBounds(90, 0, super.getWidth() - 180, super.getHeight());
        super.addChild(container);
        panel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        panel.setId(8002025);
        panel.setTabPainter(tabButton);
        super.getContentArea().addChild(panel);
        strengthenPanel = new UpgradePanel();
        strengthenPanel.setText("强化");
        panel.addChild(strengthenPanel);
        strengthenPanel.loadTextures();
        advancePanel = new AdvancePanel(dotIcon);
        advancePanel.setText("进阶");
        panel.addChild(advancePanel);
        advancePanel.loadImages();
        inlayPanel = new GemPanel(dotIcon);
        inlayPanel.setText("镶嵌");
        panel.addChild(inlayPanel);
        inlayPanel.loadTextures();
        panel.setSelectedIndex(type);
        // The listener is attached after the initial selection, so selecting the tab from type
        // runs no level check and plays no sound.
        panel.setSelectionListener(new TabSwitchListener(this));
        // Request 12418 carries a long zero in its trailer. Request 13060 is sent with no payload.
        Packet packet = Packet.create(12418);
        packet.getTrailer().writeLong(0L);
        packet.send();
        Packet.create(13060).send();
    }

    @Override
    public final void cancel() {
        // Clearing the singleton first means isOpen already reports false while the rest of the
        // teardown runs.
        instance = null;
        this.closeIcon.release();
        this.tabButton.release();
        this.listWidget.dispose();
        this.dotIcon.release();
        // Emptying these shared singletons keeps data from this session out of the next time the
        // dialog is opened.
        TrackManager.getInstance().clearTracks();
        UpgradeItemList.getInstance().clearItems();
        UpgradeState.getInstance().reset();
        EntryPool.getInstance().clearEntries();
        UpgradeIcons.getInstance().dispose();
    }

    public final UpgradePanel getUpgradePanel() {
        return strengthenPanel;
    }

    public final AdvancePanel getAdvancePanel() {
        return advancePanel;
    }

    public final GemPanel getInlayPanel() {
        return inlayPanel;
    }
}
