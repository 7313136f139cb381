/*
 * Shows a guild's buildings as a modal window: five tab panels on the left and a detail panel on
 * the right. onInit loads textures, builds empty tabs covered by loading overlays and sends packet
 * 12695. updateLayout then fills tab 0 and each tab whose building type is present in GuildData,
 * and shows the building detail. Each filled tab owns a boolean selection array, stored in
 * tabFlagsMap under its index and handed to its buttons' painters and handlers. showSelectedDetail
 * reads that array, together with currentTab and selectedItem, to pick one of three detail
 * layouts. cancel disposes the textures and drops the shared instance.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public final class GuildBuildingScreen extends AnimatedScreen {
    /**
     * Null before the first getInstance and again after cancel.
     */
    private static GuildBuildingScreen instance = null;

    /**
     * Created in onInit, one container per tab. Index 0 to 4 is both the tab's place in the tabbed
     * panel and the building type that buildTabContent looks up.
     */
    private com.ralbero.ui.Container[] tabPanels;
    /**
     * Selection arrays for tabs 1 to 4. Each holds five flags: slot 0 for the building icon and up
     * to four entries. showSelectedDetail treats the first true flag n (n > 0) as entry n - 1.
     */
    private boolean[] tab1Flags;
    private boolean[] tab2Flags;
    /**
     * Selection array for tab 0, with three flags: the icon and the two fixed base entries. It is
     * package-visible, and showItemDetail reads flag 1 to choose between the two entries.
     */
    boolean[] tab0Flags;
    private boolean[] tab3Flags;
    private boolean[] tab4Flags;
    /**
     * Attribute shown by showItemDetail on tabs 1 to 4. While it is null, that method leaves the
     * detail panel empty for those tabs.
     */
    GuildAttribute selectedItem;
    private Texture divider;
    Texture attributeBg;
    Texture checkBg;
    Texture buildingBg;
    /**
     * Building icons loaded in onInit from paths numbered 0 to 4. buildTabContent indexes them by
     * tab, so the array length must match the number of tab panels.
     */
    Texture[] buildingIcons = new Texture[5];
    Texture[] buildingCheckedIcons = new Texture[5];
    /**
     * Right-hand detail panel. Each show method resets it and rebuilds it from the top.
     */
    private com.ralbero.ui.Container mainPanel = new com.ralbero.ui.Container();
    int currentTab = 0;
    private Panel1Renderer scrollState = new Panel1Renderer();
    /**
     * Raw map keyed by the autoboxed Integer tab index. Both put and get box an int, so the keys
     * match. A byte or long key would box to another type and never find an entry.
     */
    Map tabFlagsMap = new HashMap();
    /**
     * Building for the current tab, set by showBuildingUpgradeDetail when currentTab is not 0. It
     * keeps its old value while tab 0 is shown.
     */
    GuildBuilding selectedBuilding = null;

    private GuildBuildingScreen() {
    }


    /**
     * Returns the one shared screen, creating it on first use. The same object is returned until
     * cancel clears it.
     */
    public static GuildBuildingScreen getInstance() {
        // Created lazily. The shown code has no synchronisation, so the check and the creation
        // expect calls from a single thread.
        if (instance == null) {
            instance = new GuildBuildingScreen();
        }
        return instance;
    }

    /**
     * Rebuilds the detail panel for one building slot: a header with the slot title and bonus, a
     * divider, a caption, then the slot building's attribute names followed by the bonus sentence.
     * Rows are stacked top to bottom, each placed from the running height of the row above it.
     */
    private void showAttributeDetail(GuildBuildingSlot slot) {
        mainPanel.reset();
        com.ralbero.ui.TextField headerField = new com.ralbero.ui.TextField();
        headerField.setBounds(0, 0, mainPanel.getWidth(), 50);
        headerField.disableInput();
        headerField.setText(new StringBuilder(String.valueOf(slot.getTitle())).append("\u5c5e\u6027").toString());
        // The bonus is divided by 100.0 and truncated by the int cast. A bonus of 1550 gives 15.5
        // and shows as "+ 15%". A bonus of 99 shows as "+ 0%".
        headerField.setTextSilently(new StringBuilder("+ ").append((int) (slot.getBonus() / 100.0)).append("%").toString());
        headerField.setPainter(new HeaderPainter(this));
        mainPanel.addChild(headerField);
        // Vertical cursor: the divider goes 10 below the 50-high header, at y = 60.
        int i = (0 + headerField.getHeight()) + 10;
        com.ralbero.ui.LabelItem lineItem = new com.ralbero.ui.LabelItem();
        // Centred horizontally: (panel width - divider width) / 2.
        lineItem.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, i, divider.getWidth(), divider.getHeight());
        lineItem.setImage(divider);
        mainPanel.addChild(lineItem);
        int i2 = (i + lineItem.getHeight()) + 20;
        com.ralbero.ui.LabelItem lineItem2 = new com.ralbero.ui.LabelItem();
        lineItem2.setBounds(12, i2, 65, 50);
        lineItem2.setText("\u8bf4\u660e");
        lineItem2.setFont(GameResources.fontSize30);
        lineItem2.setTextColor(15360512);
        mainPanel.addChild(lineItem2);
        // Subtracting 20 pulls the text block up so that it overlaps the bottom of the 50-high
        // caption.
        int height = (i2 + lineItem2.getHeight()) - 20;
        // The slot's type selects the building whose attribute names are listed.
        GuildBuilding building = GuildData.getInstance().findByType(slot.getType());
        // findByType is used on the result without a check, so a building of the slot's type must
        // exist in GuildData.
        Vector attributes = building.getAttributes();
        StringBuilder sb = new StringBuilder();
        sb.append("<c=0xFFFF00>");
        // Attribute names are joined with a separator inside one yellow colour tag, and the last name
        // closes the tag. With an empty list the opened tag is never closed before the text
        // appended below.
        for (int i3 = 0; i3 < attributes.size(); i3++) {
            if (i3 != attributes.size() - 1) {
                sb.append(new StringBuilder(String.valueOf(((GuildAttribute) attributes.get(i3)).getName())).append("\u3001").toString());
            } else {
                sb.append(new StringBuilder(String.valueOf(((GuildAttribute) attributes.get(i3)).getName())).append("</c>").toString());
            }
        }
        com.ralbero.ui.TextField textField = new com.ralbero.ui.TextField();
        textField.setBounds(12, height, mainPanel.getWidth() - 10, 250);
        textField.disableInput();
        textField.setTextSilently("\u63d0\u5347\u4fee\u70bc\u5c5e\u6027\u7684\u4f7f\u7528\u6548\u679c");
        // The bonus is repeated here with the same truncation as the header, in its own colour
        // tag, after the attribute names.
        sb.append("\u5728\u539f\u6709\u4fee\u70bc\u57fa\u7840\u4e0a,\u63d0\u5347<c=0xFFFF00>" + ((int) (slot.getBonus() / 100.0)) + "%</c>\u7684\u989d\u5916\u4f7f\u7528\u6548\u679c");
        textField.setText(sb.toString());
        textField.setPainter(new LabelPainter(this));
        mainPanel.addChild(textField);
    }

    // Shows the entry selected in the current tab; with the first entry or none selected, the building itself.
    static void showSelectedDetail(GuildBuildingScreen screen) {
        // The array is fetched by the current tab. A tab that updateLayout has not loaded has no
        // entry, so nothing happens and the detail panel keeps its content.
        boolean[] flags = (boolean[]) screen.tabFlagsMap.get(screen.currentTab);
        if (flags != null) {
            // The first true flag wins. When no flag is true, selected stays 0, the same as an
            // icon selection. For example, flags {false, false, true, false, false} give 2.
            int selected = 0;
            for (int i = 0; i < flags.length; i++) {
                if (flags[i]) {
                    selected = i;
                    break;
                }
            }
            // Index 0 means the building itself, whether the icon flag was set or nothing was.
            if (selected == 0) {
                screen.showBuildingUpgradeDetail();
                return;
            }
            // On tab 0, any entry selection goes to showItemDetail, which chooses between the two
            // base entries by tab0Flags[1] rather than by selected.
            if (screen.currentTab == 0) {
                screen.showItemDetail();
                return;
            }
            if (screen.currentTab == 4) {
                Vector buildingSlots = GuildData.getInstance().getBuildingSlots();
                // Flag index minus one is the slot index: flag 3 opens slot 2 of getBuildingSlots.
                selected--;
                screen.showAttributeDetail((GuildBuildingSlot) buildingSlots.get(selected));
                return;
            }
            GuildBuilding building = GuildData.getInstance().findByType((byte) screen.currentTab);
            // Only flags that map inside the building's attribute list are used. With three
            // attributes, flag 4 gives 3, which is not below 3, so nothing is shown and the panel
            // keeps its old content.
            if (selected - 1 < building.getAttributes().size()) {
                Vector attributes = building.getAttributes();
                selected--;
                // The chosen attribute is stored before showItemDetail runs, because that method
                // reads selectedItem.
                screen.selectedItem = (GuildAttribute) attributes.get(selected);
                screen.showItemDetail();
            }
        }
    }

    /**
     * Static entry point for other classes in the package. It forwards to the private
     * showAttributeDetail.
     */
    static void openAttributeDetail(GuildBuildingScreen screen, GuildBuildingSlot slot) {
        screen.showAttributeDetail(slot);
    }

    // Whether the given role is in the comma-separated list of roles allowed to upgrade the building of the tab.
    private static boolean mayUpgrade(int i, int i2) {
        String[] split;
        if (i2 == 0) {
            split = GuildData.getInstance().getBaseInfo().getUpgradeRoles().split(",");
        } else {
            split = GuildData.getInstance().findByType((byte) i2).getUpgradeRoles().split(",");
        }
        if (split == null) {
            return false;
        }
        // Each entry goes through Integer.parseInt, so it must be a bare integer. An entry such as
        // " 2" with a space throws NumberFormatException to the caller. Example: list "1,2" and
        // role 2 give true on the second entry.
        boolean z = false;
        int i3 = 0;
        while (true) {
            // The loop ends at the first matching entry, or after the last entry with z still
            // false.
            if (i3 >= split.length) {
                break;
            } else if (Integer.parseInt(split[i3]) == i) {
                z = true;
                break;
            } else {
                i3++;
            }
        }
        return z;
    }

    /**
     * Rebuilds one tab panel. It adds an icon button at the left, then either a grid of entry
     * buttons or, for tab 4, one button per building slot. It reads the tab's flags from
     * tabFlagsMap, so the load method must store them first.
     */
    private void buildTabContent(int tabIndex) {
        tabPanels[tabIndex].reset();
        tabPanels[tabIndex].setBackground(new ItemHighlightPainter(this));
        boolean[] flags = (boolean[]) tabFlagsMap.get(tabIndex);
        com.ralbero.ui.ActionButton actionButton = new com.ralbero.ui.ActionButton();
        // The icon sits 20 from the left edge and is vertically centred: (panel height - icon
        // height) / 2.
        actionButton.setBounds(20, (tabPanels[tabIndex].getHeight() - buildingIcons[tabIndex].getHeight()) / 2, buildingIcons[tabIndex].getWidth(), buildingIcons[tabIndex].getHeight());
        actionButton.setPainter(new TabIconRenderer(this, flags, tabIndex));
        actionButton.setHandler(new TabSelectHandler(this, flags, tabIndex));
        tabPanels[tabIndex].addChild(actionButton);
        GuildBuilding building = null;
        if (tabIndex != 0) {
            // Tabs 1 to 4 look up the building whose type equals the tab index. On tab 0, building
            // stays null.
            building = GuildData.getInstance().findByType((byte) tabIndex);
        }
        if (tabIndex != 4) {
            int y = 0;
            int x1 = 0;
            int count;
            // The main base has two fixed entries in one row, other buildings a two-column grid of their items.
            if (tabIndex == 0) {
                x1 = 350;
                // Centred for a single row. Here count is fixed at 2 and building stays null, so
                // these buttons get no level text and no user data.
                y = (tabPanels[tabIndex].getHeight() - (attributeBg.getHeight() + 60) * 1) / 2;
                count = 2;
            } else {
                // Centres two rows of buttons, each attributeBg height plus 60, with 20 subtracted
                // from their total. With a panel 500 high and a background 100 high: (500 - 320 +
                // 20) / 2 = 100.
                y = ((tabPanels[tabIndex].getHeight() - ((attributeBg.getHeight() + 60) * 2)) + 20) / 2;
                // One button per attribute, so the number of rows grows with the list. The layout
                // is centred only for two rows, that is, up to four attributes.
                count = building.getAttributes().size();
                x1 = 350;
            }
            int i = 0;
            while (i < count) {
                com.ralbero.ui.ActionButton actionButton2 = new com.ralbero.ui.ActionButton();
                // Each button is the attribute background plus 60 in both directions. A 100 x 100
                // background gives a 160 x 160 button.
                actionButton2.setBounds(x1, y, attributeBg.getWidth() + 60, attributeBg.getHeight() + 60);
                if (building != null) {
                    GuildAttribute attribute = (GuildAttribute) building.getAttributes().get(i);
                    // The label reads current level over the building's attribute level cap, for
                    // example "3/10".
                    actionButton2.setText(new StringBuilder(String.valueOf(attribute.getLevel())).append("/").append(building.getAttributeLevelCap()).toString());
                    actionButton2.setUserData(attribute);
                }
                actionButton2.setPainter(new TabContentRenderer(this, flags, i, tabIndex, actionButton2));
                actionButton2.setHandler(new TabClickHandler(this, flags, i, tabIndex));
                tabPanels[tabIndex].addChild(actionButton2);
                // Even indices move right by the width plus 20. Odd indices wrap back to x = 350
                // and move down by the height plus 20. With 160-wide buttons, entry 0 sits at x
                // 350, entry 1 at x 530, and entry 2 at x 350 on the next row.
                int i2 = x1 + 20 + actionButton2.getWidth();
                int i3 = i + 1;
                if (i % 2 == 0) {
                    x1 = i2;
                    i = i3;
                } else {
                    y += actionButton2.getHeight() + 20;
                    x1 = 350;
                    i = i3;
                }
            }
            // Ends here, so the slot layout below runs only for tab 4.
            return;
        }
        // The tech tab lays out one 170 x 140 button per building slot, in two columns starting at
        // x = 330. The start height centres two rows (280) plus their 20 gap, then moves down 40.
        // With a panel 500 high the first row starts at (500 - 300) / 2 + 40 = 140.
        int i4 = (((tabPanels[tabIndex].getHeight() - 280) - 20) / 2) + 40;
        Vector buildingSlots = GuildData.getInstance().getBuildingSlots();
        int x2 = 330;
        for (int i6 = 0; i6 < buildingSlots.size(); i6++) {
            com.ralbero.ui.ActionButton actionButton3 = new com.ralbero.ui.ActionButton();
            actionButton3.setBounds(x2, i4, 170, 140);
            actionButton3.setText("\u5c5e\u6027\u63d0\u5347");
            actionButton3.setUserData(buildingSlots.get(i6));
            // The slot's index in getBuildingSlots is passed as its flag index.
            // showSelectedDetail, by contrast, reads flag n as slot n - 1.
            actionButton3.setHandler(new SelectHandler(this, flags, i6));
            actionButton3.setPainter(new MemberCardPainter(this, flags, i6));
            tabPanels[tabIndex].addChild(actionButton3);
            x2 += actionButton3.getWidth() + 20;
            // After each odd index the row wraps: x goes back to 330 and y moves down 160, the 140
            // height plus a 20 gap.
            if (i6 % 2 != 0) {
                i4 += actionButton3.getHeight() + 20;
                x2 = 330;
            }
        }
    }

    /**
     * True while a screen exists, that is, between the first getInstance and cancel.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    /**
     * Only stores the tab. Nothing is redrawn until one of the show methods runs.
     */
    public final void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public final void setSelectedItem(GuildAttribute record) {
        selectedItem = record;
    }

    @Override
    public final void onInit() {
        // Paths are numbered by appending the index, from tong_building_00.png to
        // tong_building_04.png.
        for (int i = 0; i < buildingIcons.length; i++) {
            buildingIcons[i] = DefaultPlatform.getDefault().loadImage(new StringBuilder("/images/ui/tong/tong_building_0").append(i).append(".png").toString());
        }
        for (int i2 = 0; i2 < buildingCheckedIcons.length; i2++) {
            buildingCheckedIcons[i2] = DefaultPlatform.getDefault().loadImage(new StringBuilder("/images/ui/tong/tong_building_checked0").append(i2).append(".png").toString());
        }
        attributeBg = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_building_attributeBg.png");
        checkBg = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_building_attribute_checkBg.png");
        divider = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_Line_space.png");
        buildingBg = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_buliding_bg.png");
        // The tab containers exist only from here on, so buildTabContent and the load methods must
        // not run before onInit.
        tabPanels = new com.ralbero.ui.Container[]{new com.ralbero.ui.Container(), new com.ralbero.ui.Container(), new com.ralbero.ui.Container(), new com.ralbero.ui.Container(), new com.ralbero.ui.Container()};
        super.setTitle("\u516c\u4f1a\u5efa\u7b51");
        // Centres a 1130 x 650 window. On a 1280 x 720 screen it starts at (75, 35).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1130) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1130, 650);
        super.setModal();
        com.ralbero.ui.TabbedPanel tabbedPanel = new com.ralbero.ui.TabbedPanel();
        // The tabbed panel takes the left 750 pixels at the full content height.
        tabbedPanel.setBounds(0, 0, 750, super.getContentPanel().getHeight());
        super.getContentPanel().addChild(tabbedPanel);
        tabbedPanel.setSelectionListener(new BuildingSelectListener(this));
        // The detail panel starts 35 right of the tabs and is 1130 - 805 = 325 wide. It ends at x
        // 1110, which leaves 20 at the right edge.
        mainPanel.setBounds(tabbedPanel.getWidth() + 35, 22, super.getWidth() - 805, super.getContentPanel().getHeight());
        mainPanel.setRenderer(scrollState);
        mainPanel.setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay = new com.ralbero.ui.widget.LoadingOverlay();
        loadingOverlay.setBounds(0, 0, mainPanel.getWidth(), mainPanel.getHeight());
        // Covers the detail panel while it has no content. Each show method starts with
        // mainPanel.reset().
        mainPanel.addChild(loadingOverlay);
        super.addChild(mainPanel);
        tabPanels[0].setText("\u4e3b\u57fa\u5730");
        tabPanels[0].setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel.getHeight());
        tabPanels[0].setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay2 = new com.ralbero.ui.widget.LoadingOverlay();
        // The overlay is shifted 10 left and 72 up from the tab panel's origin while keeping the
        // panel's size.
        loadingOverlay2.setBounds(-10, -72, tabPanels[0].getWidth(), tabPanels[0].getHeight());
        tabPanels[0].addChild(loadingOverlay2);
        tabbedPanel.addChild(tabPanels[0]);
        tabPanels[1].setText("\u953b\u9020\u573a");
        tabPanels[1].setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel.getHeight());
        tabPanels[1].setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay3 = new com.ralbero.ui.widget.LoadingOverlay();
        loadingOverlay3.setBounds(-10, -72, tabPanels[1].getWidth(), tabPanels[1].getHeight());
        tabPanels[1].addChild(loadingOverlay3);
        tabbedPanel.addChild(tabPanels[1]);
        tabPanels[2].setText("\u7eba\u7ec7\u573a");
        tabPanels[2].setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel.getHeight());
        tabPanels[2].setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay4 = new com.ralbero.ui.widget.LoadingOverlay();
        loadingOverlay4.setBounds(-10, -72, tabPanels[2].getWidth(), tabPanels[2].getHeight());
        tabPanels[2].addChild(loadingOverlay4);
        tabbedPanel.addChild(tabPanels[2]);
        tabPanels[3].setText("\u8bad\u7ec3\u573a");
        tabPanels[3].setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel.getHeight());
        tabPanels[3].setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay5 = new com.ralbero.ui.widget.LoadingOverlay();
        loadingOverlay5.setBounds(-10, -72, tabPanels[3].getWidth(), tabPanels[3].getHeight());
        tabPanels[3].addChild(loadingOverlay5);
        tabbedPanel.addChild(tabPanels[3]);
        tabPanels[4].setText("\u79d1\u6280\u574a");
        tabPanels[4].setBounds(0, 0, tabbedPanel.getWidth(), tabbedPanel.getHeight());
        tabPanels[4].setForceRedraw(true);
        com.ralbero.ui.widget.LoadingOverlay loadingOverlay6 = new com.ralbero.ui.widget.LoadingOverlay();
        loadingOverlay6.setBounds(-10, -72, tabPanels[4].getWidth(), tabPanels[4].getHeight());
        tabPanels[4].addChild(loadingOverlay6);
        tabbedPanel.addChild(tabPanels[4]);
        // Sent last, once every panel and texture that updateLayout and the show methods use is in
        // place.
        Packet.create(12695).send();
    }

    @Override
    public final void cancel() {
        // These four textures are dereferenced without a check, so cancel expects onInit to have
        // run first.
        divider.dispose();
        divider = null;
        attributeBg.dispose();
        attributeBg = null;
        checkBg.dispose();
        checkBg = null;
        buildingBg.dispose();
        buildingBg = null;
        // Null entries are skipped. A failed or missing load leaves the rest of the array to be
        // disposed.
        for (Texture texture2 : buildingIcons) {
            if (texture2 != null) {
                texture2.dispose();
            }
        }
        for (Texture texture3 : this.buildingCheckedIcons) {
            if (texture3 != null) {
                texture3.dispose();
            }
        }
        // Clearing the instance makes the next getInstance create a new screen, rather than
        // return this one whose textures are now disposed.
        instance = null;
        // GuildData is stopped after the instance is cleared, so isOpen already reports false
        // during this call.
        GuildData.getInstance().stop();
    }

    /**
     * Tab 0 is always rebuilt. Tabs 1 to 4 are rebuilt only for building types found in GuildData,
     * and other types are ignored. A type listed twice rebuilds its tab twice, each time with a
     * fresh selection array. Tabs with no building keep their overlay and get no map entry. The
     * building detail for currentTab is shown last.
     */
    public final void updateLayout() {
        loadMainBaseTab();
        Vector nodes = GuildData.getInstance().getBuildings();
        for (int i = 0; i < nodes.size(); i++) {
            if (((GuildBuilding) nodes.get(i)).getType() == 1) {
                loadFactoryTab();
            }
            if (((GuildBuilding) nodes.get(i)).getType() == 2) {
                loadOrganizationTab();
            }
            if (((GuildBuilding) nodes.get(i)).getType() == 3) {
                loadTrainingTab();
            }
            if (((GuildBuilding) nodes.get(i)).getType() == 4) {
                loadTechTab();
            }
        }
        showBuildingUpgradeDetail();
    }

    public final void loadMainBaseTab() {
        // Three flags: the icon plus the two fixed entries that buildTabContent lays out for tab
        // 0.
        tab0Flags = new boolean[]{false, false, false};
        // Every load starts with the icon selected, so showSelectedDetail shows the building until
        // a handler changes the flags.
        tab0Flags[0] = true;
        // A new array replaces the old one in the map. buildTabContent runs after the put, so its
        // new painters and handlers share the array that showSelectedDetail will read.
        tabFlagsMap.put(0, tab0Flags);
        buildTabContent(0);
    }

    public final void loadFactoryTab() {
        // Five flags: the icon plus four entries, matching the two-row grid in buildTabContent.
        tab1Flags = new boolean[]{false, false, false, false, false};
        tab1Flags[0] = true;
        tabFlagsMap.put(1, tab1Flags);
        buildTabContent(1);
    }

    public final void loadOrganizationTab() {
        tab2Flags = new boolean[]{false, false, false, false, false};
        tab2Flags[0] = true;
        tabFlagsMap.put(2, tab2Flags);
        buildTabContent(2);
    }

    public final void loadTrainingTab() {
        tab3Flags = new boolean[]{false, false, false, false, false};
        tab3Flags[0] = true;
        tabFlagsMap.put(3, tab3Flags);
        buildTabContent(3);
    }

    public final void loadTechTab() {
        // On tab 4 the entries are building slots rather than attributes. showSelectedDetail maps
        // flag n to slot n - 1.
        tab4Flags = new boolean[]{false, false, false, false, false};
        tab4Flags[0] = true;
        tabFlagsMap.put(4, tab4Flags);
        buildTabContent(4);
    }

    /**
     * Rebuilds the detail panel for the selected entry. Tab 0 shows one of the two base entries.
     * Other tabs show selectedItem's level, description, costs and a button with
     * CultivateClickHandler. With no selectedItem on those tabs, the panel is left empty.
     */
    public final void showItemDetail() {
        mainPanel.reset();
        if (currentTab == 0) {
            GuildBaseInfo instance = GuildData.getInstance().getBaseInfo();
            com.ralbero.ui.TextField textField = new com.ralbero.ui.TextField();
            textField.setBounds(0, 0, mainPanel.getWidth(), 50);
            textField.disableInput();
            // tab0Flags must already be set by loadMainBaseTab, or this throws
            // NullPointerException. When flag 1 is set, the base level is shown; otherwise the
            // member count is shown.
            if (tab0Flags[1]) {
                textField.setText("\u5efa\u7b51\u89c4\u6a21");
                textField.setTextSilently(new StringBuilder(String.valueOf(instance.getLevel())).append("\u7ea7").toString());
            } else {
                textField.setText("\u4eba\u53e3\u4e0a\u9650");
                textField.setTextSilently(new StringBuilder(String.valueOf(instance.getMemberCount())).append("\u4eba").toString());
            }
            textField.setPainter(new SlotPainter(this));
            mainPanel.addChild(textField);
            int i = (0 + textField.getHeight()) + 15;
            com.ralbero.ui.LabelItem lineItem = new com.ralbero.ui.LabelItem();
            lineItem.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, i, divider.getWidth(), divider.getHeight());
            lineItem.setImage(divider);
            mainPanel.addChild(lineItem);
            int i2 = (i + lineItem.getHeight()) + 15;
            com.ralbero.ui.LabelItem lineItem2 = new com.ralbero.ui.LabelItem();
            lineItem2.setBounds(12, i2, 65, 50);
            lineItem2.setText("\u8bf4\u660e");
            lineItem2.setFont(GameResources.fontSize30);
            lineItem2.setTextColor(15360512);
            mainPanel.addChild(lineItem2);
            int height = (i2 + lineItem2.getHeight()) - 25;
            com.ralbero.ui.TextField textField2 = new com.ralbero.ui.TextField();
            textField2.setBounds(11, height, mainPanel.getWidth() - 10, 140);
            textField2.disableInput();
            if (tab0Flags[1]) {
                // The int cast makes the value print as a plain number inside the concatenated
                // text.
                textField2.setTextSilently("\u516c\u4f1a\u9644\u5c5e\u5efa\u7b51\u6700\u9ad8\u53ef\u5347\u7ea7\u81f3" + ((int) instance.getLevel()) + "\u7ea7");
                textField2.setText("\u4e3b\u57fa\u5730\u7b49\u7ea7\u8d8a\u9ad8,\u9644\u5c5e\u5efa\u7b51\u53ef\u63d0\u5347\u7b49\u7ea7\u8d8a\u9ad8");
            } else {
                textField2.setTextSilently("\u516c\u4f1a\u5f53\u524d\u53ef\u5bb9\u7eb3\u6210\u5458" + ((int) instance.getMemberCount()) + "\u4eba");
                textField2.setText("\u4e3b\u57fa\u5730\u7b49\u7ea7\u8d8a\u9ad8,\u53ef\u5bb9\u7eb3\u4eba\u53e3\u4e0a\u9650\u8d8a\u591a");
            }
            textField2.setPainter(new ValueColumnRenderer(this));
            mainPanel.addChild(textField2);
        } else if (selectedItem != null) {
            com.ralbero.ui.TextField textField3 = new com.ralbero.ui.TextField();
            textField3.setBounds(0, 0, mainPanel.getWidth(), 50);
            textField3.disableInput();
            textField3.setText(selectedItem.getName());
            textField3.setTextSilently(new StringBuilder(String.valueOf(selectedItem.getLevel())).append("\u7ea7").toString());
            textField3.setPainter(new PairLabelRenderer(this));
            mainPanel.addChild(textField3);
            int i3 = (0 + textField3.getHeight()) + 10;
            com.ralbero.ui.LabelItem lineItem3 = new com.ralbero.ui.LabelItem();
            lineItem3.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, i3, divider.getWidth(), divider.getHeight());
            lineItem3.setImage(divider);
            mainPanel.addChild(lineItem3);
            int i4 = (i3 + lineItem3.getHeight()) + 10;
            com.ralbero.ui.LabelItem lineItem4 = new com.ralbero.ui.LabelItem();
            lineItem4.setBounds(12, i4, 130, 45);
            lineItem4.setText("\u8bf4\u660e");
            lineItem4.setFont(GameResources.fontSize30);
            lineItem4.setTextColor(15360512);
            mainPanel.addChild(lineItem4);
            int height2 = (i4 + lineItem4.getHeight()) - 15;
            com.ralbero.ui.TextField textField4 = new com.ralbero.ui.TextField();
            textField4.setBounds(12, height2, mainPanel.getWidth() - 10, 170);
            textField4.disableInput();
            // The owner title and the message are joined into one text with a separator between
            // them.
            textField4.setTextSilently(new StringBuilder(String.valueOf(selectedItem.getOwnerTitle())).append("\uff0c").append(selectedItem.getMessage()).toString());
            textField4.setPainter(new CenteredTextRenderer(this));
            mainPanel.addChild(textField4);
            int height3 = height2 + textField4.getHeight();
            com.ralbero.ui.LabelItem lineItem5 = new com.ralbero.ui.LabelItem();
            lineItem5.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, height3, divider.getWidth(), divider.getHeight());
            lineItem5.setImage(divider);
            mainPanel.addChild(lineItem5);
            int i5 = (height3 + lineItem5.getHeight()) + 10;
            com.ralbero.ui.TextField textField5 = new com.ralbero.ui.TextField();
            textField5.setBounds(12, i5, mainPanel.getWidth() - 10, 40);
            textField5.disableInput();
            textField5.setText("\u4fee\u70bc\u6d88\u8017");
            textField5.setPainter(new SimpleTextRenderer(this));
            mainPanel.addChild(textField5);
            int height4 = (i5 + textField5.getHeight()) - 10;
            com.ralbero.ui.TextField textField6 = new com.ralbero.ui.TextField();
            textField6.setBounds(12, height4, mainPanel.getWidth() - 10, 40);
            textField6.disableInput();
            textField6.setText("\u6240\u9700\u73a9\u5bb6\u7b49\u7ea7");
            textField6.setTextSilently(new StringBuilder(String.valueOf(selectedItem.getRequiredLevel())).append("\u7ea7").toString());
            textField6.setPainter(new ColoredPairRenderer(this));
            mainPanel.addChild(textField6);
            int height5 = (height4 + textField6.getHeight()) - 20;
            com.ralbero.ui.TextField textField7 = new com.ralbero.ui.TextField();
            textField7.setBounds(12, height5, mainPanel.getWidth() - 10, 40);
            textField7.disableInput();
            textField7.setText("\u6211\u7684\u516c\u4f1a\u8d21\u732e");
            // Read from the player's own guild, not from the selected attribute.
            textField7.setTextSilently(new StringBuilder("").append(GuildData.getInstance().getMyGuild().getMyContribution()).toString());
            textField7.setPainter(new LevelColoredPairRenderer(this));
            mainPanel.addChild(textField7);
            int height6 = (height5 + textField7.getHeight()) - 20;
            com.ralbero.ui.TextField textField8 = new com.ralbero.ui.TextField();
            textField8.setBounds(12, height6, mainPanel.getWidth() - 10, 40);
            textField8.disableInput();
            textField8.setText("\u6d88\u8017\u516c\u4f1a\u8d21\u732e");
            textField8.setTextSilently(new StringBuilder("").append(selectedItem.getContributionCost()).toString());
            textField8.setPainter(new AmberPairRenderer(this));
            mainPanel.addChild(textField8);
            int height7 = (height6 + textField8.getHeight()) - 20;
            // The two ghost-money rows appear only when the attribute has a non-zero ghost-money
            // cost. Both branches set height7 again before the divider is placed.
            if (selectedItem.getGhostMoneyCost() != 0) {
                com.ralbero.ui.TextField textField9 = new com.ralbero.ui.TextField();
                textField9.setBounds(12, height7, mainPanel.getWidth() - 10, 40);
                textField9.disableInput();
                textField9.setText("\u6211\u7684\u7075\u5143");
                textField9.setTextSilently(new StringBuilder("").append(GameManager.getInstance().getPlayerStats().getGhostMoney()).toString());
                textField9.setPainter(new GoldPairRenderer(this));
                mainPanel.addChild(textField9);
                int height8 = (height7 + textField9.getHeight()) - 20;
                com.ralbero.ui.TextField textField10 = new com.ralbero.ui.TextField();
                textField10.setBounds(12, height8, mainPanel.getWidth() - 10, 40);
                textField10.disableInput();
                textField10.setText("\u6d88\u8017\u7075\u5143");
                textField10.setTextSilently(new StringBuilder("").append(selectedItem.getGhostMoneyCost()).toString());
                textField10.setPainter(new StatusPairRenderer(this));
                mainPanel.addChild(textField10);
                height7 = (height8 + textField10.getHeight()) - 10;
            } else {
                // Without the extra rows, the divider goes 10 below the contribution-cost row.
                // With height6 = 100 and a 40-high row, it lands at 150.
                height7 = (height6 + textField8.getHeight()) + 10;
            }
            com.ralbero.ui.LabelItem lineItem6 = new com.ralbero.ui.LabelItem();
            lineItem6.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, height7, divider.getWidth(), divider.getHeight());
            lineItem6.setImage(divider);
            mainPanel.addChild(lineItem6);
            int i6 = (height7 + lineItem6.getHeight()) + 15;
            com.ralbero.ui.ActionButton actionButton = new com.ralbero.ui.ActionButton();
            // The 115-wide button is centred: (panel width - 115) / 2.
            actionButton.setBounds((mainPanel.getWidth() - 115) / 2, i6, 115, 65);
            actionButton.setText("\u4fee\u70bc");
            actionButton.setHandler(new CultivateClickHandler(this));
            mainPanel.addChild(actionButton);
        }
    }

    /**
     * Rebuilds the detail panel for the current tab's building. Tab 0 reads the guild base info,
     * and other tabs read the building of that type. The panel shows name and level, a
     * description, the level cap, guild funds and upgrade cost. The upgrade button is added only
     * under the conditions checked at the end.
     */
    public final void showBuildingUpgradeDetail() {
        mainPanel.reset();
        GuildBaseInfo instance = GuildData.getInstance().getBaseInfo();
        com.ralbero.ui.TextField textField = new com.ralbero.ui.TextField();
        textField.setBounds(0, 0, mainPanel.getWidth(), 50);
        textField.disableInput();
        if (currentTab == 0) {
            textField.setText(instance.getName());
            textField.setTextSilently(new StringBuilder(String.valueOf(instance.getBuildScale())).append("\u7ea7").toString());
        } else {
            // Stored in the field because every later section that depends on the tab reads
            // selectedBuilding. This assignment must come before them.
            selectedBuilding = GuildData.getInstance().findByType((byte) currentTab);
            textField.setText(selectedBuilding.getName());
            textField.setTextSilently(new StringBuilder(String.valueOf(selectedBuilding.getLevel())).append("\u7ea7").toString());
        }
        textField.setPainter(new PairLabelRendererWide(this));
        mainPanel.addChild(textField);
        int i = (0 + textField.getHeight()) + 5;
        com.ralbero.ui.LabelItem lineItem = new com.ralbero.ui.LabelItem();
        lineItem.setBounds(8, i, mainPanel.getWidth() - 10, 50);
        lineItem.setText("\u9700\u8981\u4f1a\u957f/\u526f\u4f1a\u957f\u5efa\u8bbe");
        lineItem.setFont(GameResources.fontSize26);
        lineItem.setTextColor(16777215);
        mainPanel.addChild(lineItem);
        int height = i + lineItem.getHeight();
        com.ralbero.ui.LabelItem lineItem2 = new com.ralbero.ui.LabelItem();
        lineItem2.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, height, divider.getWidth(), divider.getHeight());
        lineItem2.setImage(divider);
        mainPanel.addChild(lineItem2);
        int i2 = (height + lineItem2.getHeight()) + 10;
        com.ralbero.ui.LabelItem lineItem3 = new com.ralbero.ui.LabelItem();
        lineItem3.setBounds(8, i2, 130, 50);
        lineItem3.setText("\u5efa\u7b51\u8bf4\u660e");
        lineItem3.setFont(GameResources.fontSize30);
        lineItem3.setTextColor(15360512);
        mainPanel.addChild(lineItem3);
        int height2 = (i2 + lineItem3.getHeight()) - 10;
        com.ralbero.ui.TextField textField2 = new com.ralbero.ui.TextField();
        textField2.setBounds(8, height2, mainPanel.getWidth() - 10, 135);
        textField2.disableInput();
        if (currentTab == 0) {
            textField2.setTextSilently(instance.getAnnouncement());
        } else {
            textField2.setTextSilently(selectedBuilding.getDesc());
        }
        textField2.setPainter(new BuildingDescriptionRenderer(this));
        mainPanel.addChild(textField2);
        int height3 = height2 + textField2.getHeight() + 15;
        com.ralbero.ui.LabelItem lineItem4 = new com.ralbero.ui.LabelItem();
        lineItem4.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, height3, divider.getWidth(), divider.getHeight());
        lineItem4.setImage(divider);
        mainPanel.addChild(lineItem4);
        int i3 = (height3 + lineItem4.getHeight()) + 5;
        com.ralbero.ui.TextField textField3 = new com.ralbero.ui.TextField();
        textField3.setBounds(8, i3, mainPanel.getWidth() - 10, 40);
        textField3.disableInput();
        textField3.setText("\u5347\u7ea7\u6d88\u8017");
        textField3.setPainter(new IconTextRenderer(this));
        mainPanel.addChild(textField3);
        int height4 = (i3 + textField3.getHeight()) - 5;
        com.ralbero.ui.TextField textField4 = new com.ralbero.ui.TextField();
        textField4.setBounds(8, height4, mainPanel.getWidth() - 10, 40);
        textField4.disableInput();
        textField4.setText("\u5347\u7ea7\u4e0a\u9650");
        if (currentTab == 0) {
            textField4.setTextSilently(new StringBuilder(String.valueOf(instance.getCapacity())).append("\u7ea7").toString());
        } else {
            textField4.setTextSilently(new StringBuilder(String.valueOf(selectedBuilding.getLevelCap())).append("\u7ea7").toString());
        }
        // The painter always gets the base info, even when a building on tabs 1 to 4 is shown.
        textField4.setPainter(new RequirementColorRenderer(this, instance));
        mainPanel.addChild(textField4);
        int height5 = (height4 + textField4.getHeight()) - 20;
        com.ralbero.ui.TextField textField5 = new com.ralbero.ui.TextField();
        textField5.setBounds(8, height5, mainPanel.getWidth() - 10, 40);
        textField5.disableInput();
        textField5.setText("\u516c\u4f1a\u62e5\u6709\u8d44\u91d1");
        textField5.setTextSilently(new StringBuilder("").append(GuildData.getInstance().getMyGuild().getGuildFunds()).toString());
        textField5.setPainter(new YellowPairRenderer(this));
        mainPanel.addChild(textField5);
        int height6 = (height5 + textField5.getHeight()) - 20;
        com.ralbero.ui.TextField textField6 = new com.ralbero.ui.TextField();
        textField6.setBounds(8, height6, mainPanel.getWidth() - 10, 40);
        textField6.disableInput();
        textField6.setText("\u5347\u7ea7\u6d88\u8017\u8d44\u91d1");
        if (currentTab == 0) {
            textField6.setTextSilently(new StringBuilder("").append(instance.getUpgradeCost()).toString());
        } else {
            textField6.setTextSilently(new StringBuilder("").append(selectedBuilding.getUpgradeCost()).toString());
        }
        // Like the cap row, the cost painter gets the base info on every tab.
        textField6.setPainter(new WealthColorRenderer(this, instance));
        mainPanel.addChild(textField6);
        int height7 = textField6.getHeight() + 10 + height6;
        com.ralbero.ui.LabelItem lineItem5 = new com.ralbero.ui.LabelItem();
        lineItem5.setBounds((mainPanel.getWidth() - divider.getWidth()) / 2, height7, divider.getWidth(), divider.getHeight());
        lineItem5.setImage(divider);
        mainPanel.addChild(lineItem5);
        // The cost is chosen the same way as in the cost row above, so the row and the button
        // check agree.
        int upgradeCost = currentTab == 0 ? instance.getUpgradeCost() : selectedBuilding.getUpgradeCost();
        // The upgrade button is offered only to members whose role may upgrade this building, and only while an upgrade costs something.
        TongMemberEntry ownEntry = GuildData.getInstance().getMyGuild().findMemberEntry((int) GameManager.getInstance().getPlayerStats().getOwnerId());
        if (ownEntry != null && mayUpgrade(ownEntry.getRole(), currentTab) && upgradeCost != 0) {
            int height8 = (height7 + lineItem5.getHeight()) + 10;
            com.ralbero.ui.ActionButton actionButton = new com.ralbero.ui.ActionButton();
            // Centred 115 x 65 button placed 10 below the last divider.
            actionButton.setBounds((mainPanel.getWidth() - 115) / 2, height8, 115, 65);
            actionButton.setText("\u5347\u7ea7");
            actionButton.setHandler(new UpgradeClickHandler(this, instance));
            mainPanel.addChild(actionButton);
        }
    }
}
