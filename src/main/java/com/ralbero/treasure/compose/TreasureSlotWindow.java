package com.ralbero.treasure.compose;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.treasure.ui.TreasureSlot;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Singleton popup describing one treasure slot. setPosX, setPosY and setSlot must be called
 * before onInit, because onInit reads all three.
 */
public final class TreasureSlotWindow extends AnimatedScreen {
    private static TreasureSlotWindow instance;
    TreasureSlot slotState;
    Cursor statusLabel;
    Texture background;
    private int posX;
    private int posY;

    private TreasureSlotWindow() {
    }

    public final static TreasureSlotWindow getInstance() {
        if (instance == null) {
            instance = new TreasureSlotWindow();
        }
        return instance;
    }

    public final static boolean isOpen() {
        return instance != null;
    }



    public final void setPosX(int i) {
        this.posX = i;
    }

    public final void setSlot(TreasureSlot treasureSlot) {
        this.slotState = treasureSlot;
    }

    @Override
    public final void onInit() {
        this.background = DefaultPlatform.getDefault()
                .loadTexture("/images/ui/treasure/treasure_Compound_bg.png");
        this.statusLabel = DefaultPlatform.getDefault().createText("");
        super.setTitle("灵宝孔信息");
        super.setCloseOnMiss(true);
        super.setModal();
        int i = this.posX;
        int i2 = this.posY;
        // shift the window upwards when it would reach past the bottom limit
        if (this.background.getHeight() + i2 > 660) {
            // For example, a 300-high background at y 400 reaches 700, which is past 660, so y
            // becomes 400 - 370 = 30.
            i2 -= this.background.getHeight() + 70;
        }
        super.setBounds(i, i2, this.background.getWidth(), this.background.getHeight());
        // The label text chosen here is what SlotInfoRenderer colours by the same state test.
        if (this.slotState.getState() == TreasureSlot.STATE_SELECTED) {
            this.statusLabel.setText("无合成图纸");
        } else {
            this.statusLabel.setText("已激活");
        }
        super.setFramePainter(new SlotInfoRenderer(this));
    }

    public final void setPosY(int i) {
        this.posY = i;
    }

    @Override
    public final void cancel() {
        this.background.release();
        this.statusLabel.release();
        this.statusLabel = null;
        this.background = null;
        // Clearing instance makes isOpen false and lets the next getInstance build a
        // fresh window.
        instance = null;
    }
}
