/*
 * Builds and tears down the six-art screen. onInit loads every texture and sends packet 12566
 * behind a loading overlay. buildLayout turns ArtManager's entries and bag slots into a vertical
 * tab panel of equip slots on the left, and a two-column bag grid with train and exchange buttons
 * on the right. The painters and listeners made there read this window's textures and selectedId.
 * cancel releases the textures, dismisses any open TrainPanel or EquipPanel and resets ArtManager.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.panel.Panel4Renderer;
import com.ralbero.ui.panel.TabLabelRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Vector;

/**
 * Modal singleton screen for the six arts. The static instance exists only from the first
 * getInstance until cancel. Its package-visible textures are read directly by the painter and
 * listener classes built in buildLayout.
 */
public final class SixArtWindow extends AnimatedScreen {
    private static SixArtWindow instance;
    /**
     * Shared frame painter; ItemCellBackgroundPainter draws every tab page through it.
     */
    Panel4Renderer bagRenderer = new Panel4Renderer();
    private TabLabelRenderer listContainer = new TabLabelRenderer();
    Texture bgImage = null;
    Texture bagBgImage = null;
    Texture bagLockBgImage = null;
    Texture holeBgImage = null;
    Texture starImage = null;
    /**
     * Three icon backgrounds and six icon texts, loaded in onInit and released in cancel, and
     * exposed only through the two getters.
     */
    private Texture[] iconBackgrounds;
    private Texture[] iconTexts;
    /**
     * Entry id of the last selected tab, written by SelectionListener. 0 means none; when it is
     * set, buildLayout reselects the tab whose user data matches. A window created after cancel
     * starts again at 0.
     */
    long selectedId = 0L;

    /**
     * Centres the 1250 by 670 window; on a 1920 by 1080 screen it sits at (335, 205).
     */
    private SixArtWindow() {
        super.setTitle("六艺");
        super.setModal();
        super.setBounds(
                (DefaultPlatform.getDefault().getScreenWidth() - 1250) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 670) / 2,
                1250, 670);
    }

    /**
     * Creates the window lazily on first use. isOpen only reports whether one exists and
     * never creates it.
     */
    public static SixArtWindow getInstance() {
        if (instance == null) {
            instance = new SixArtWindow();
        }
        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
	public final void onInit() {
        bgImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/sixArt/equip_bg.png");
        holeBgImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/sixArt/sixArtholeBg.png");
        starImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/sixArt/sixArtStar.png");
        bagLockBgImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/sixArt/sixArtBagLockBg.png");
        bagBgImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/sixArt/sixArtBagBg.png");

        iconBackgrounds = new Texture[] {
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_bg_1.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_bg_2.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_bg_3.png") };
        iconTexts = new Texture[] {
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_1.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_2.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_3.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_4.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_5.png"),
                DefaultPlatform.getDefault().loadTexture(
                        "/images/ui/sixArt/icon_text_6.png") };
        // Empties the content area first, so the full-size loading overlay is its only child until
        // more is added.
        super.getContentArea().reset();
        LoadingOverlay overlay = new LoadingOverlay();
        overlay.setBounds(0, 0, super.getContentArea().getWidth(), super
                .getContentArea().getHeight());
        super.getContentArea().addChild(overlay);
        // Sends packet 12566 as created, with nothing written to it here, once the overlay is in
        // place.
        Packet.create(12566).send();
    }

    @Override
	public final void cancel() {
        // The instance is cleared first, so the next getInstance builds a fresh window.
        // onInit must have run, because the texture arrays and fields are dereferenced here
        // without null checks.
        instance = null;
        listContainer.preload();
        for (int i = 0; i < iconBackgrounds.length; i++) {
            iconBackgrounds[i].release();
        }
        for (int i = 0; i < iconTexts.length; i++) {
            iconTexts[i].release();
        }
        bgImage.release();
        bgImage = null;
        holeBgImage.release();
        holeBgImage = null;
        starImage.release();
        starImage = null;
        bagLockBgImage.release();
        bagLockBgImage = null;
        bagBgImage.release();
        bagBgImage = null;
        // Each panel is checked with isOpen before it is dismissed; TrainPanel is reached by
        // calling open with two nulls and dismissing what it returns.
        if (TrainPanel.isOpen()) {
            TrainPanel.open(null, null).dismiss();
        }
        if (EquipPanel.isOpen()) {
            EquipPanel.getInstance().dismiss();
        }
        // ArtManager.reset also clears the manager's static instance, so after cancel both
        // singletons are rebuilt on next use.
        ArtManager.getInstance().reset();
    }

    public final Texture[] getIconBackgrounds() {
        return iconBackgrounds;
    }

    public final Texture[] getIconTexts() {
        return iconTexts;
    }

    /**
     * Builds the content area from ArtManager's current entries and bag slots. The painters made
     * here draw textures that onInit loads, so onInit must have run before they paint. Nothing
     * here clears the content area, so each call adds another set of children.
     */
    public final void buildLayout() {
        TabbedPanel tabbedPanel = new TabbedPanel(listContainer);
        tabbedPanel.setBounds(0, 0, 910, super.getContentArea().getHeight());
        tabbedPanel.setVertical();
        tabbedPanel.setSelectionListener(new SelectionListener(this));
        super.getContentArea().addChild(tabbedPanel);
        Vector entries = ArtManager.getInstance().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            ArtEntry artEntry = (ArtEntry) entries.get(i);
            Container container = new Container();
            container.setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel
                    .getHeight());
            container.setBackgroundImage(artEntry.getIcon());
            // The entry id is stored boxed as a Long; SelectionListener and the reselect loop at
            // the end both cast the user data back to Long.
            container.setUserData(Long.valueOf(artEntry.getId()));
            tabbedPanel.addChild(container);
            container
                    .setPainter(new ItemCellBackgroundPainter(this));
            // Slot panels run left to right, 120 wide with 7 pixels between them, so x goes 20,
            // 147, 274 and onward.
            int x = 20;
            for (byte slotIndex = 0; slotIndex < artEntry.getSlotList().getSlotCount(); slotIndex++) {
                Container slotPanel = new Container();
                slotPanel.setBounds(x, 0, 120, 550);
                container.addChild(slotPanel);
                EquipSlot slot = artEntry.getSlotList().getSlots()[slotIndex];
                ActionButton actionButton = new ActionButton();
                actionButton.setBounds(0, 40, slotPanel.getWidth(), 120);
                // statCount is passed to SlotPainter as its level, which draws stars only when it
                // is above 1.
                byte statCount;
                if (slot.isSelected() && slot.getEquipped() != null) {
                    Vector stats = slot.getEquipped().getItems();
                    statCount = 0;
                    // count the stats whose kind is set
                    for (int j = 0; j < stats.size(); j++) {
                        if (((ArtStats) stats.get(j)).getKind() != 0
                                && ((ArtStats) stats.get(j)).getKind() != -1) {
                            statCount++;
                        }
                    }
                    actionButton.setDisabled(false);
                } else {
                    // Empty or unselected slots get a disabled button and zero stars.
                    actionButton.setDisabled(true);
                    statCount = 0;
                }
                actionButton.setHandler(new SlotClickListener(this,
                        slot, artEntry));
                actionButton.setButtonPainter(new SlotPainter(this,
                        slot, statCount));
                slotPanel.addChild(actionButton);
                // The scrolling icon panel starts at y 234, below the slot button that covers 40
                // to 160, and is added only for slots with equipped content.
                if (slot.isSelected() && slot.getEquipped() != null) {
                    Container iconPanel = new Container();
                    iconPanel.setBounds(0, 234, slotPanel.getWidth(), 210);
                    iconPanel.setForceRedraw(true);
                    slotPanel.addChild(iconPanel);
                    iconPanel.setPainter(new ScrollingIconPainter(this,
                            slot));
                }
                // The wash button sits 10 pixels above the bottom of the 550-high panel and is
                // centred: washY = 550 - 10 - 65 = 475, washX = (120 - 100) / 2 = 10.
                int washY = slotPanel.getHeight() - 10 - 65;
                int washX = (slotPanel.getWidth() - 100) / 2;
                ActionButton actionButton2 = new ActionButton();
                actionButton2.setBounds(washX, washY, 100, 65);
                actionButton2.setText("洗练");
                actionButton2.setHandler(new WashClickListener(this,
                        artEntry, slot));
                if (slot.isSelected() && slot.getEquipped() != null) {
                    actionButton2.setDisabled(false);
                } else {
                    actionButton2.setDisabled(true);
                }
                slotPanel.addChild(actionButton2);
                x = x + slotPanel.getWidth() + 7;
            }
        }
        // The right column takes what is left after the 910-wide tab panel and a 10-pixel gap, so
        // rightX = 910 + 10 = 920.
        int rightWidth = super.getContentArea().getWidth() - tabbedPanel.getWidth()
                - 10;
        int rightX = 0 + (tabbedPanel.getWidth() + 10);
        Container rightPanel = new Container();
        rightPanel.setBounds(rightX, 0, rightWidth, super.getContentArea().getHeight());
        super.getContentArea().addChild(rightPanel);
        ScrollPanel scrollPanel = new ScrollPanel();
        scrollPanel.setForceRedraw(true);
        scrollPanel.setBounds(0, 0, rightPanel.getWidth(), 490);
        scrollPanel.setDirection((byte) 1);
        rightPanel.addChild(scrollPanel);
        int size = ArtManager.getInstance().getSlots().getSlots().size();
        // Two columns and size/2 rounded up rows: 5 bag slots give 5/2 + 5%2 = 3 rows, 360 pixels
        // high at 120 per row.
        GridView view = new GridView(size / 2 + size % 2, 2);
        int gridWidth = scrollPanel.getWidth();
        int rowCount = size / 2 + size % 2;

        view.setBounds(0, 8, gridWidth, rowCount * 120);
        scrollPanel.addChild(view);
        // The grid shows ArtManager's live slot Vector, the same one refreshEquippedItems reads,
        // and GridLayout supplies 122 by 110 cells.
        view.setItems(ArtManager.getInstance().getSlots().getSlots(),
                new GridLayout(this));
        view.setGridPainter(new ItemCellPainter(this));
        // The listener gets the entries and the tab panel so that a tapped bag slot is matched to
        // whichever tab is selected at tap time.
        view.setCellListener(new ItemActivateListener(this,
                entries, tabbedPanel, view));
        // Both buttons sit 10 pixels below the 490-high scroll panel, at y 500.
        int buttonY = 0 + (scrollPanel.getHeight() + 10);
        ActionButton actionButton3 = new ActionButton();
        actionButton3.setBounds(0, buttonY, 110, 65);
        actionButton3.setText("历练");
        actionButton3.setHandler(new TrainClickListener(this));
        rightPanel.addChild(actionButton3);
        // The exchange button fills the rest of the row after the 110-wide train button and a
        // 5-pixel gap.
        int width = rightPanel.getWidth() - actionButton3.getWidth() - 5;
        int exchangeX = 0 + (actionButton3.getWidth() + 5);
        ActionButton actionButton4 = new ActionButton();
        actionButton4.setBounds(exchangeX, buttonY, width, 65);
        actionButton4.setText("兑换分解");
        actionButton4.setHandler(new ExchangeClickListener(this));
        rightPanel.addChild(actionButton4);
        // Restores the tab whose user data equals selectedId; the first match selects and returns,
        // and with no match the tab panel keeps its default selection.
        if (selectedId != 0L) {
            Vector children = tabbedPanel.getChildren();
            for (int k = 0; k < children.size(); k++) {
                if (((Long) ((Container) children.get(k)).getUserData())
                        .longValue() == selectedId) {
                    tabbedPanel.setSelectedIndex(k);
                    return;
                }
            }
        }
    }
}
