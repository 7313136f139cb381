/*
 * Singleton crafting window for one treasure slot. onInit loads three textures and lays out a
 * stretched background, a left preview of the slot icon, and a right material area covered by a
 * loading overlay, then sends request 12435. sendComposeRequest sends request 12436 and closes the
 * window. cancel releases the textures, clears the slot's items and drops the instance.
 */
package com.ralbero.treasure.compose;

import com.ralbero.treasure.ui.CompoundRecipe;
import com.ralbero.treasure.ui.TreasureSlot;
import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

/**
 * Singleton crafting window for one slot. onInit and sendComposeRequest dereference slotState and
 * imageSet, so both must be non-null before either runs.
 */
public final class TreasureComposeWindow extends AnimatedScreen {
    /**
     * Cleared only by cancel, so isOpen stays true from getInstance until the window is cancelled.
     */
    private static TreasureComposeWindow instance;
    /**
     * Slot being crafted; its group id indexes the TreasurePanel icon array and is written into
     * both requests.
     */
    TreasureSlot slotState;
    Texture windowImage;
    private ActionButtonHandler[] listeners = null;
    private String[] labels = null;
    private Panel1Renderer materials = new Panel1Renderer();
    private TitledWindowFrameRenderer scrollPanel = new TitledWindowFrameRenderer();
    private Container materialPanel = new Container();
    private CompoundRecipe imageSet;
    private Texture borderImage;
    /**
     * Background of the left preview; its size also sets the preview container's size in onInit.
     */
    Texture leftPanelImage;

    private TreasureComposeWindow() {
    }

    public final static TreasureComposeWindow getInstance() {
        if (instance == null) {
            instance = new TreasureComposeWindow();
        }
        return instance;
    }

    public final static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        // Textures must load before layout, because the preview container's bounds come from
        // leftPanelImage.
        this.windowImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/treasure/treasure_createWindow_bg.png");
        this.borderImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/treasure/treasure_create_border.png");
        this.leftPanelImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/treasure/treasure_create_leftPanel_bg.png");
        super.setTitle("灵宝材料合成");
        // Centered 750 by 500, so on a 1280 by 720 screen the window sits at (265, 110).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 750) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 500) / 2, 750, 500);
        super.setBackgroundRenderer(this.scrollPanel);
        super.setHeaderHeight(0);
        super.setListener(new ComposeClickHandler(this));
        Container holder = new Container();
        // The holder is inset 15 on the left and right, 30 at the top and 20 at the bottom, giving
        // 720 by 450 inside the 750 by 500 window.
        holder.setBounds(15, 30, super.getWidth() - 30, super.getHeight() - 50);
        holder.setPainter(new ComposePanelRenderer(this));
        super.addChild(holder);
        Container holder2 = new Container();
        holder2.setBounds(0, 5, this.leftPanelImage.getWidth(), this.leftPanelImage.getHeight());
        holder2.setPainter(new ComposePreviewRenderer(this));
        holder.add(holder2);
        // The material area takes the width right of the preview, minus a 15 gap and a 5 right
        // margin. With a 250-wide preview it sits at x 265 with width 720 - 250 - 20 = 450 and
        // height 450 - 10 = 440.
        this.materialPanel.setBounds(holder2.getWidth() + 15, 5, holder.getWidth() - holder2.getWidth() - 20,
                holder.getHeight() - 10);
        this.materialPanel.setPainter(this.materials);
        this.materialPanel.setInteractive(true);
        holder.add(this.materialPanel);
        LoadingOverlay loadingPanel = new LoadingOverlay();
        loadingPanel.setBounds(0, 0, this.materialPanel.getWidth(), this.materialPanel
                .getHeight());
        this.materialPanel.add(loadingPanel);
        // Request 12435 carries the recipe id and slot id in the body, and the recipe type and
        // icon index in the options. Request 12436 in sendComposeRequest uses the same layout plus
        // a true flag in the body.
        Packet packet = Packet.create(12435);
        packet.getBody().write(this.imageSet.getLayer());
        packet.getBody().write(this.slotState.getGroupId());
        packet.getTrailer().write(this.imageSet.getRequiredLevel());
        packet.getTrailer().write(this.slotState.getGroupId());
        packet.send();
    }

    @Override
    public final void cancel() {
        this.windowImage.release();
        this.borderImage.release();
        this.leftPanelImage.release();
        // cancel relies on onInit having loaded all three textures; only slotState is
        // null-checked.
        if (this.slotState != null) {
            this.slotState.clearItems();
        }
        this.leftPanelImage = null;
        this.borderImage = null;
        this.windowImage = null;
        instance = null;
    }

    /**
     * ConfirmClickHandler calls this once the player's gold covers requiredGold.
     */
    public final void sendComposeRequest() {
        Packet packet = Packet.create(12436);
        packet.getBody().write(this.imageSet.getLayer());
        packet.getBody().write(this.slotState.getGroupId());
        packet.getBody().putBoolean(true);
        packet.getTrailer().write(this.imageSet.getRequiredLevel());
        packet.getTrailer().write(this.slotState.getGroupId());
        packet.send();
        close();
    }
}
