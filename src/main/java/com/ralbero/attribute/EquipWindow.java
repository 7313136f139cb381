package com.ralbero.attribute;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.items.tips.BagScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.Window;
import com.ralbero.ui.widget.AnimatedScreen;

public final class EquipWindow extends AnimatedScreen {

    /**
     * Single shared window, cleared in cancel.
     */
    private static EquipWindow instance;

    /**
     * The id of the player whose equipment is shown; 0 for the own player.
     */
    private int selectedIndex = 0;

    /**
     * The keep-open flag.
     */
    private boolean keepOpen = true;

    /**
     * The slot panel.
     */
    private AttributePanel slotsPanel;

    /**
     * The attribute panel.
     */
    EquipSlotsPanel attrPanel = null;

    private Window pendingDialog;

    /**
     * Constructor.
     */
    private EquipWindow() {
    }

    /**
     * Creates the window when none exists. Use isOpen to test for it without creating one.
     */
    public static EquipWindow getInstance() {
        if (instance == null) {
            instance = new EquipWindow();
        }
        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }


    /**
     * Set selection index and start the screen.
     *
     * @param index
     * the selection index.
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        start();
    }

    /**
     * Set a pending dialog to be dismissed when this screen is cancelled.
     *
     * @param dlg
     * the dialog.
     */
    public final void setPendingDialog(Window dlg) {
        pendingDialog = dlg;
    }

    @Override
    public final void onInit() {
        super.setTitle("");

        if (BagScreen.isOpen()) {
            // Beside an open bag screen the window sits at x=5; otherwise it is centred
            // horizontally. The vertical offset uses 650, so a 1080 px screen gives y=215.
            super.setBounds(5, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 630, 675);
        } else {
            super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 630) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 630, 675);
        }

        super.getContentArea().setForceRedraw(true);

        TabbedPanel panel = new TabbedPanel();
        panel.setBounds(5, 0, super.getWidth() - 10, super.getHeight());
        panel.setVertical();
        panel.setSelectionListener(new EquipWindowListener(this));
        super.getContentArea().addChild(panel);

        slotsPanel = new AttributePanel(this);
        slotsPanel.setText("装备");
        panel.addChild(slotsPanel);
        slotsPanel.onInit();


        // Requests the equipment of the selected player, or of the own player when selectedIndex
        // is 0.
        Packet packet = Packet.create(12354);
        if (selectedIndex != 0) {
            packet.getTrailer().writeInt(selectedIndex);
        } else {
            // The player id is cast to int; ids beyond the int range are truncated.
            packet.getTrailer().writeInt((int) GameManager.getInstance().getPlayerStats().getPlayer().getUnitId());
        }
        packet.send();
    }

    @Override
    public final void cancel() {
        // Cleared first, so isOpen is false for the rest of cancel and the next
        // getInstance builds a fresh window.
        instance = null;
        // A pending dialog is dismissed instead of re-centring the bag screen.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        } else {
            if (BagScreen.isOpen()) {
                // Offsets for centring the bag screen on the display are passed to moveBy.
                int x = (DefaultPlatform.getDefault().getScreenWidth() - BagScreen.getInstance().getWidth()) / 2;
                int y = (DefaultPlatform.getDefault().getScreenHeight() - BagScreen.getInstance().getHeight()) / 2;
                BagScreen.getInstance().moveBy(x, y);
            }
        }

        if (AttributeWindow.isOpen()) {
            AttributeWindow.getInstance().dismiss();
        }

        // Clears the shared item list that the painters and click listeners read.
        AttributeManager.getInstance().reset();
    }

    /**
     * Get selected index.
     */
    public final long getSelectedIndex() {
        // Widened to long so it can be compared with a player id in SlotClickListener.
        return selectedIndex;
    }

    /**
     * Disable keep open.
     */
    public final void disableKeepOpen() {
        keepOpen = false;
    }

    /**
     * Returns keepOpen; false only after disableKeepOpen.
     */
    final boolean isKeepOpen() {
        if (!keepOpen) {
            return false;
        }
        return true;
    }

    /**
     * Shows the first item and uses its name as title.
     */
    public final void refreshDetail() {
        // Needs at least one loaded item; on an empty list elementAt throws.
        EquipItem eli = ((EquipItem) AttributeManager.getInstance().getItems().elementAt(0));
        slotsPanel.showItem(eli);
        super.setTitle(eli.getName());
    }
}
