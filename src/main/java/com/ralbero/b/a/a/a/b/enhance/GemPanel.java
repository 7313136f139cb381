/*
 * Builds and paints an equipment panel with eight quality slots, a material button and four gem
 * columns. loadTextures loads four textures and installs GemPanelRenderer as the painter. On its
 * first paint that renderer calls the three layout methods, and the matching laid-out flags keep
 * each from running twice, so child buttons are created from paint-time positions. Every child's
 * painter and click handler holds this panel. release frees what loadTextures loaded, so
 * loadTextures must run first.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;

public final class GemPanel extends Container {
    /**
     * GemPanelRenderer sets each flag after the matching layout method runs; clearing one would
     * add that group of buttons again on the next paint.
     */
    boolean attrsLaidOut;
    boolean gemsLaidOut;
    boolean slotsLaidOut;
    /**
     * Starts at -1 and is read only by getSelectedItem; nothing in this class changes it.
     */
    byte selectedSlot;
    Texture attrBackground;
    Texture lineImage;
    Texture gemBackground;
    Texture arrowImage;
    Texture background22;
    int panelX;
    int panelY;
    LoopAnimation animation;
    int selectedX;
    int selectedY;

    public GemPanel(Texture background) {
        super();
        attrsLaidOut = false;
        gemsLaidOut = false;
        slotsLaidOut = false;
        selectedSlot = -1;
        this.background22 = background;
    }

    // 左右两列装备槽，每列四个，自上而下排列
    void layoutAttributeSlots(int centerX, int bottomY) {
        // Coordinates are panel-relative because the renderer subtracts its own origin. Each call
        // adds one slot button, and y moves down by that button's height plus a 10 px gap. With a
        // 100 px slot texture the left slots start at bottomY-350, -240, -130 and -20.
        int leftX = centerX - 195;
        int leftY = bottomY - 350;
        leftY += measureElement(EquipmentCard.QUALITY_NORMAL, leftX, leftY)[1] + 10;
        leftY += measureElement(EquipmentCard.QUALITY_FINE, leftX, leftY)[1] + 10;
        leftY += measureElement(EquipmentCard.QUALITY_MYTH, leftX, leftY)[1] + 10;
        measureElement(EquipmentCard.QUALITY_LEGEND, leftX, leftY);
        // The right column's left edge sits 80 px inside centerX+195, mirroring the left column's
        // edge at centerX-195.
        int rightX = centerX + 195 - 80;
        int rightY = bottomY - 350;
        rightY += measureElement(EquipmentCard.QUALITY_RARE, rightX, rightY)[1] + 10;
        rightY += measureElement(EquipmentCard.QUALITY_EPIC, rightX, rightY)[1] + 10;
        rightY += measureElement(EquipmentCard.QUALITY_RELIC, rightX, rightY)[1] + 10;
        measureElement(EquipmentCard.QUALITY_SUPREME, rightX, rightY);
    }

    /**
     * Draws the background at x,y. Only when a track is selected, it also draws the name and level
     * in the size-26 font and the attributes in the size-20 font, then puts the caller's font
     * back.
     */
    void drawSelectedAttributes(Renderer renderer, int x, int y) {
        renderer.drawImage(attrBackground, x, y);
        UpgradeTrack track = getSelectedItem();
        if(track != null) {
            Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize26);
            int textX = x + 20;
            int textY = y + 20;
            renderer.drawText(track.getConfig().getNameText(), GameDisplayUtils.getStatColor(track.getConfig().getQuality()), 0, textX, textY, Alignment.LEFT);
            // The level line drops by the line height of the size-26 font set above.
            textY += renderer.getFont().getLineHeight();
            renderer.drawText(ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(track.getConfig().getLevel())).append("\u7ea7").toString()), GameDisplayUtils.getStatColor(track.getConfig().getQuality()), 0, textX, textY, Alignment.LEFT);
            renderer.setFont(GameResources.fontSize20);
            int attrX = x + 160;
            int attrY = y + 20;

            // 属性两列排布
            for(int index = 0; index < track.getConfig().getAttributes().length; ++index) {
                renderer.drawString(56565, track.getConfig().getAttributes()[index].getDisplayText(), attrX, attrY);
                attrX += 160;
                // After each odd index, x wraps to the first column and y drops one line height. For
                // example, indices 0 and 1 share a row at x+160 and x+320.
                if(index % 2 == 1) {
                    attrX = x + 160;
                    attrY += renderer.getFont().getLineHeight();
                }
            }

            renderer.setFont(font);
        }
    }

    /**
     * Adds one button at x,y the size of the special material background, painted by
     * CenteredRenderer and handled by TileClickListener.
     */
    void layoutSpecialMaterial(int x, int y) {
        Texture materialBg = UpgradeIcons.getInstance().getSpecialMaterialBg();
        ActionButton button = new ActionButton();
        button.setBounds(x, y, materialBg.getWidth(), materialBg.getHeight());
        button.setButtonPainter(new CenteredRenderer(this, materialBg));
        button.setHandler(new TileClickListener(this));
        super.addChild(button);
    }

    void layoutGemSlots(int x, int y) {
        // slotX is the current column's center; the first center is half a gem background width
        // right of x.
        int slotX = gemBackground.getWidth() / 2 + x;
        for(int slot = 0; slot < 4; ++slot) {
            ActionButton gem = new ActionButton();
            gem.setBounds(slotX - gemBackground.getWidth() / 2, y - gemBackground.getHeight() / 2, gemBackground.getWidth(), gemBackground.getHeight());
            gem.setButtonPainter(new SlotInfoRenderer(this, slot));
            gem.setHandler(new GemClickListener(this, slot));
            super.addChild(gem);
            // arrowY is 20 px below the gem button's bottom edge. The arrow frame, the material
            // panel 10 px under it and the 50 px label 50 px under that are each centered on
            // slotX.
            int arrowY = gem.getHeight() + y - gemBackground.getHeight() / 2 + 20;
            Container frame = new Container();
            frame.setBounds(slotX - arrowImage.getWidth() / 2, arrowY, arrowImage.getWidth(), arrowImage.getHeight());
            frame.setItemPainter(new SlotFrameRenderer(this, slot));
            super.addChild(frame);
            int panelY = arrowY + (frame.getHeight() + 10);
            Texture panelBg = UpgradeIcons.getInstance().getMaterialBg();
            ActionButton panel = new ActionButton();
            panel.setBounds(slotX - panelBg.getWidth() / 2, panelY, panelBg.getWidth(), panelBg.getHeight());
            panel.setButtonPainter(new SlotPanelRenderer(this, slot, panelBg));
            panel.setHandler(new EntryPanelClickListener(this, slot));
            super.addChild(panel);
            int labelY = panelY + (panel.getHeight() + 50);
            Texture labelBg = UpgradeIcons.getInstance().getMaterialBg();
            ActionButton label = new ActionButton();
            label.setBounds(slotX - labelBg.getWidth() / 2, labelY, labelBg.getWidth(), 50);
            label.setText("");
            label.setButtonPainter(new SlotActionLabeler(this, slot));
            label.setHandler(new SlotClickHandler(this, slot));
            super.addChild(label);
            // Columns step by the label height plus 80. With the 50 px label set above, centers
            // fall at x+w/2, then +130, +260 and +390, where w is the gem background width.
            slotX += label.getHeight() + 80;
        }

        Container overlay = new Container();
        // The overlay spans the whole panel at its size when layout runs.
        overlay.setBounds(0, 0, super.getWidth(), super.getHeight());
        overlay.setItemPainter(new AnimationOverlayRenderer(this));
        super.addChild(overlay);
    }

    @Override
    public final void release() {
        // Frees the four textures from loadTextures, so loadTextures must have run.
        attrBackground.release();
        lineImage.release();
        gemBackground.release();
        arrowImage.release();
    }

    public final void setSelection(int selX, int selY) {
        this.selectedX = selX;
        this.selectedY = selY;
        SoundBank.getInstance().play(3009);
    }

    public final UpgradeTrack getSelectedItem() {
        // With selectedSlot still -1 the result may be null, which drawSelectedAttributes checks.
        return TrackManager.getInstance().getTrack(this.selectedSlot);
    }

    /**
     * Adds one slot button at x,y, sized to the equipment container background, and gives kind to
     * both its painter and its handler. It returns width and height; layoutAttributeSlots uses
     * only the height.
     */
    private int[] measureElement(byte kind, int x, int y) {
        Texture containerBg = UpgradeIcons.getInstance().getEquipContainerBg();
        ActionButton button = new ActionButton();
        button.setBounds(x, y, containerBg.getWidth(), containerBg.getHeight());
        button.setButtonPainter(new SlotRenderer(this, containerBg, kind));
        button.setHandler(new SlotClickListener(this, kind));
        super.addChild(button);
        return new int[]{button.getWidth(), button.getHeight()};
    }

    public final void loadTextures() {
        this.attrBackground = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/gemming_equipattr_bg.png");
        this.lineImage = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/gemming_equipline.png");
        this.gemBackground = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/gemming_gem_containerbg.png");
        this.arrowImage = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/gemming_arrow.png");
        // The painter is set only after loading because its first paint lays out children using
        // lineImage, gemBackground and arrowImage.
        super.setItemPainter(new GemPanelRenderer(this));
    }
}
